/*
 * Shows a subscription dialog whose button starts a purchase through the hosting activity and, for
 * one app id, offers a terms panel loaded into a WebView. Views are bound in onCreateView and
 * released in onDestroyView. The key listener set in onResume checks termsWebView's visibility to
 * decide whether Back and left/right presses belong to the terms panel. In the terms flow, the
 * terms button builds a URL and loadTerms starts loading it. The WebViewClient then shows a
 * spinner on page start and calls showTerms on finish. hideTerms, run from the close button or
 * Back, collapses the panel and returns focus to the subscription button.
 */
package com.zalletia.android.infiniapp.tv.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.model.Customer;
import com.zalletia.android.infiniapp.model.InfiniApplication;
import com.zalletia.android.infiniapp.tv.activities.InfiniAppActivity;
import com.zalletia.android.infiniapp.utils.Handset;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BillingSubscriptionDialog extends BillingFragment {

    /**
     * Host activity, set in onAttach; the cast there throws ClassCastException if the dialog is
     * attached to any other kind of context.
     */
    protected InfiniAppActivity activity;

    @BindView(R.id.dialog_processing)
    protected ProgressBar billingProgress;

    @BindView(R.id.subscription_button)
    protected LinearLayout billingButton;

    @BindView(R.id.terms_loading)
    protected ProgressBar termsLoading;

    @BindView(R.id.terms_container)
    protected LinearLayout termsContainer;

    @BindView(R.id.terms_close_button)
    protected Button termsCloseButton;

    @BindView(R.id.terms_webview)
    protected WebView termsWebView;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (InfiniAppActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Installed on every resume; setOnKeyListener replaces the earlier listener, so handlers
        // don't stack. Returning true consumes the key, while false lets the dialog act normally,
        // so Back dismisses it when the terms are hidden.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // termsWebView's visibility serves as the terms-open flag: it is GONE after
                    // onCreateView and hideTerms, and VISIBLE after showTerms.
                    if (termsWebView.getVisibility() != View.GONE) {
                        Timber.i("handle back button to hide terms");
                        hideTerms();
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // While the terms are open, horizontal D-pad presses are consumed and focus is
                    // forced back to the close button.
                    if (termsWebView.getVisibility() != View.GONE) {
                        termsCloseButton.requestFocus();
                        return true;
                    }
                }

                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, so it comes before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_tv_subscription, container);

        // Fills the @BindView fields through BillingSubscriptionDialog_ViewBinding, which throws
        // if an id is missing from the layout; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        billingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown before the activity starts the purchase with this
                // fragment's arguments, which are null if none were set.
                billingProgress.setVisibility(View.VISIBLE);
                activity.startPurchase(getArguments());
            }
        });

        termsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTerms();
            }
        });

        // webview
        termsWebView.setVisibility(View.GONE);
        // The WebView starts GONE, so the key listener treats the terms as closed. Page start
        // reveals only the loading spinner; the WebView becomes visible once onPageFinished calls
        // showTerms.
        termsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                termsLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showTerms();
            }
        });

        // Only when the app id equals "Cashlog" does the dialog relabel the subscription text,
        // reveal three extra texts and the terms button, and give that button a click listener;
        // otherwise the terms panel can't be opened.
        if ("Cashlog".equals(activity.getInfiniApplication().getAppId())) {
            TextView subscriptionView = view.findViewById(R.id.subscription_text);
            subscriptionView.setText(activity.getResources().getString(R.string.confirm));
            view.findViewById(R.id.subscription_dialog_text6).setVisibility(View.VISIBLE);
            view.findViewById(R.id.subscription_dialog_text7).setVisibility(View.VISIBLE);
            view.findViewById(R.id.subscription_dialog_text8).setVisibility(View.VISIBLE);

            Button termsButton = view.findViewById(R.id.terms_button);
            termsButton.setVisibility(View.VISIBLE);
            termsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfiniApplication app = activity.getInfiniApplication();
                    String url = app.getAppSecret();
                    // Loading is skipped when the URL is null or empty, or when termsWebView is
                    // null after unbind.
                    if (null != url && null != termsWebView && !"".equals(url)) {
                        // Appends query parameters to the base, so base B becomes
                        // B?menu=0&platform=<platform>&billing_type=<app id>&cuid=<customer uid>.
                        StringBuilder builder = new StringBuilder(url).append("?menu=0")
                                .append("&platform=").append(Handset.getPlatform())
                                .append("&billing_type=").append(app.getAppId())
                                .append("&cuid=").append(Customer.getInstance(activity.getApplicationContext()).getUid());

                        loadTerms(builder.toString());
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the bound view fields are null; a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void loadTerms(String url) {
        termsWebView.loadUrl(url);
        // The container is shown at once, while the WebView and close button stay hidden until
        // onPageFinished calls showTerms.
        termsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to repeat: each call reapplies the same visibility and moves focus to the close button
     * again.
     */
    private void showTerms() {
        termsLoading.setVisibility(View.GONE);
        termsContainer.setVisibility(View.VISIBLE);
        termsWebView.setVisibility(View.VISIBLE);
        termsCloseButton.setVisibility(View.VISIBLE);
        termsCloseButton.requestFocus();
    }

    /**
     * Setting all four terms views to GONE makes the key listener treat the terms as closed again;
     * the WebView keeps its loaded page.
     */
    private void hideTerms() {
        termsLoading.setVisibility(View.GONE);
        termsContainer.setVisibility(View.GONE);
        termsWebView.setVisibility(View.GONE);
        termsCloseButton.setVisibility(View.GONE);
        billingButton.requestFocus();
    }

}

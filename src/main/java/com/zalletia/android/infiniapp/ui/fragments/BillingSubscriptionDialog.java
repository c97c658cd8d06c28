/*
 * Subscription confirmation dialog. The host must implement the subscribe provider, which is
 * captured on attach and checked in onCreate, so a missing provider fails before any view exists.
 * onCreateView inflates the layout given by getLayoutResId and binds the progress bar and confirm
 * button. A confirm click shows the progress bar and passes the fragment arguments to
 * requestSubscription, and onDestroyView releases the bindings.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.billing.Billing;

import timber.log.Timber;

@Deprecated
public class BillingSubscriptionDialog extends BillingFragment {

    public static final String canonicalName = BillingSubscriptionDialog.class.getCanonicalName();

    @BindView(R.id.dialog_processing)
    protected ProgressBar billingProgress;

    @BindView(R.id.dialog_confirm_button)
    protected Button billingButton;

    protected Billing.SubscribeProvider subscribeProvider;

    protected Unbinder unbinder;

    public BillingSubscriptionDialog() {
        // empty constructor required for DialogFragment
    }

    public static BillingSubscriptionDialog newInstance(Bundle args) {
        BillingSubscriptionDialog fragment = new BillingSubscriptionDialog();
        // A null bundle leaves the arguments unset, so getArguments returns null when the confirm
        // button later forwards them.
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Billing.SubscribeProvider) {
            setSubscribeProvider((Billing.SubscribeProvider) context);
        }
    }

    /**
     * @param activity the activity the fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Billing.SubscribeProvider) {
            setSubscribeProvider((Billing.SubscribeProvider) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attach runs before create, so by here either onAttach overload has had its chance to set
        // the provider; a host that doesn't implement it gets an IllegalStateException.
        if (this.subscribeProvider == null) {
            throw new IllegalStateException("Billing.SubscribeProvider required");
        }
    }

    protected void setSubscribeProvider(Billing.SubscribeProvider subscribeProvider) {
        // The first provider wins, so a repeat call from the other onAttach overload leaves it
        // unchanged.
        if (this.subscribeProvider == null) {
            this.subscribeProvider = subscribeProvider;
        }
    }

    /**
     * Override {@code getLayoutResId} for custom layout
     * @param savedInstanceState last saved instance state
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A subclass layout from getLayoutResId must still contain the dialog_processing and
        // dialog_confirm_button ids, because the binding requires both views and throws without
        // them.
        View rootView = layoutInflater.inflate(getLayoutResId(), container);
        Timber.i("ButterKnife.bind(this, rootView)");
        unbinder = ButterKnife.bind(this, rootView);

        billingButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        billingProgress.setVisibility(View.VISIBLE);

                        subscribeProvider.requestSubscription(getArguments());
                    }
                }
        );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields before the base teardown; unbinder is only set once onCreateView
        // has run.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Hook for subclasses to swap the layout; the default is the subscription dialog layout.
     */
    protected int getLayoutResId() {
        return R.layout.dialog_subscription;
    }
}

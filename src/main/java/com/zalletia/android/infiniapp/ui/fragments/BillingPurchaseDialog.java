/*
 * Confirmation dialog for a purchase: it picks up a purchase provider from the host it is attached
 * to, inflates the purchase layout, and on a confirm click shows the progress bar and hands the
 * fragment's arguments to that provider. The provider is captured in onAttach, before the view
 * exists, and the click is the only place it is used. Views are bound in onCreateView and released
 * in onDestroyView.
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

@Deprecated
public class BillingPurchaseDialog extends BillingFragment {

    @BindView(R.id.dialog_processing)
    protected ProgressBar billingProgress;

    @BindView(R.id.dialog_confirm_button)
    protected Button billingButton;

    protected Billing.PurcharseProvider purchaseProvider;

    protected Unbinder unbinder;

    public BillingPurchaseDialog() {
        super();
    }

    /**
     * @param context the context the fragment is attached to
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host implementing the provider interface is used; any other host leaves
        // purchaseProvider unset.
        if (context instanceof Billing.PurcharseProvider) {
            setPurchaseProvider((Billing.PurcharseProvider) context);
        }
    }

    /**
     * @param activity the activity the fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Billing.PurcharseProvider) {
            setPurchaseProvider((Billing.PurcharseProvider) activity);
        }
    }

    /**
     * Keeps the first provider it receives, so when both onAttach overloads run for the same host
     * the second call changes nothing.
     */
    protected void setPurchaseProvider(Billing.PurcharseProvider purchaseProvider) {
        if(this.purchaseProvider == null) {
            this.purchaseProvider = purchaseProvider;
        }
    }

    /**
     * @param savedInstanceState last saved instance state
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = layoutInflater.inflate(R.layout.dialog_purchase, container);
        unbinder = ButterKnife.bind(this, rootView);

        billingButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        billingProgress.setVisibility(View.VISIBLE);

                        // The arguments are passed on exactly as set on the fragment, which is
                        // null if none were given.
                        purchaseProvider.requestPurchase(getArguments());
                    }
                }
        );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields before the base class tears the view down; it
        // relies on onCreateView having already set unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }
}

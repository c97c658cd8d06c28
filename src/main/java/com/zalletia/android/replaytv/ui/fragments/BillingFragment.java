/*
 * Shows the billing screen for a customer without full access, in one of three modes held in
 * action: full-info, upgrade or restore. The static factories pick the mode from the customer's
 * access flags and store it with the auto-click flag in the arguments, which the injector copies
 * back into the fields. onCreate maps mode and access to a product type and looks up the matching
 * in-app purchase. onCreateView sets headline, button texts and visibility from mode and purchase,
 * and onResume may start a purchase or restore at once before binding events.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

public class BillingFragment extends AbstractBillingFragment {
    /**
     * Argument keys; they must match the keys read by BillingFragment$$ExtraInjector.
     */
    private static final String EXTRA_ACTION = "billing_action";
    private static final String EXTRA_AUTO_CLICK = "billing_auto_click";

    public static final int ACTION_FULL_INFO = 1;
    public static final int ACTION_FULL_UPGRADE = 2;
    public static final int ACTION_RESTORE = 3;

    public static final String canonicalName = BillingFragment.class.getCanonicalName();

    @BindView(R.id.headline) protected TextView billingHeadline;
    @BindView(R.id.button_subscription) protected Button billingButton;
    @BindView(R.id.button_subscription_restore) protected Button billingButtonRestore;
    @BindView(R.id.text_already_subscriber) protected View billingTextAlreadySubscriber;

    // set from the fragment arguments by BillingFragment$$ExtraInjector
    protected int action;
    protected boolean autoClick = false;

    public static BillingFragment createForCustomer(ModelCustomer customer) {
        return createForCustomerWithAutoClick(customer, false);
    }

    /**
     * Throws for a verified customer. A customer with none of any-access, live or series-on-demand
     * access gets the full-info mode; anyone else gets upgrade, e.g. a customer with live access
     * only.
     */
    public static BillingFragment createForCustomerWithAutoClick(ModelCustomer customer, boolean autoClick) {
        Preconditions.checkNotNull(customer, "Null parameter %s", "customer");
        if (customer.isCustomerVerified()) {
            throw new IllegalStateException(String.format("Billing request for customer with full access: %s", customer));
        }

        if (
            !customer.hasAnyAccess() && !customer.isCustomerVerified() && !customer.hasLiveAccess() && !customer.hasSeriesOnDemandAccess()
        ) {
            return createForAction(ACTION_FULL_INFO, autoClick);
        }

        return createForAction(ACTION_FULL_UPGRADE, autoClick);
    }

    /**
     * The action is not validated; a value outside the three constants falls through the switches
     * in onCreate and onCreateView, so no purchase is looked up and the layout keeps its default
     * texts.
     */
    public static BillingFragment createForAction(int action, boolean autoClick) {
        BillingFragment f = new BillingFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ACTION, action);
        args.putBoolean(EXTRA_AUTO_CLICK, autoClick);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeats the factory's check against the inherited customer, so a fragment built through
        // createForAction directly is also refused for a verified customer.
        if (customer.isCustomerVerified()) {
            throw new IllegalStateException(String.format("Billing request for customer with full access: %s", customer));
        }

        String fullAccessType = null;
        // The restore mode has no case, so fullAccessType stays null and no purchase is looked up.
        switch (action) {
            case ACTION_FULL_INFO:
                fullAccessType = "Service";
                break;
            case ACTION_FULL_UPGRADE: {
                // Replay and live access both map to the Video product, and series-on-demand
                // access alone maps to ReplaySubscription. With none of the three, no product type
                // is found and an IllegalStateException is thrown.
                if (customer.hasReplayAccess()) {
                    fullAccessType = "Video";
                } else if (customer.hasLiveAccess()) {
                    fullAccessType = "Video";
                } else if (customer.hasSeriesOnDemandAccess()) {
                    fullAccessType = "ReplaySubscription";
                }

                if (fullAccessType != null) {
                    break;
                }
                throw new IllegalStateException("Cant find InAppPurchase Product");
            }
        }
        // Sets the inherited fullAccessPurchase that onCreateView reads; it stays null if the
        // lookup finds nothing.
        if (fullAccessType != null) {
            fullAccessPurchase = ReplayTvMobileAppApi.getInstance().getDataApi().findInAppPurchaseByProduct(realm, fullAccessType);
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Full-info and restore show the already-subscriber text and the restore button. Upgrade
        // hides both and takes its texts from the purchase's description.
        switch (action) {
            case ACTION_FULL_INFO:
                billingTextAlreadySubscriber.setVisibility(View.VISIBLE);
                billingButtonRestore.setVisibility(View.VISIBLE);
                billingHeadline.setText(R.string.billing_fragment_full_subscription);
                break;
            case ACTION_FULL_UPGRADE: {
                billingTextAlreadySubscriber.setVisibility(View.GONE);
                billingButtonRestore.setVisibility(View.GONE);

                // Without a purchase, the layout's default headline and button text stay; this
                // branch only logs and shows a toast.
                if (fullAccessPurchase == null) {
                    Timber.d("FullAccessInAppPurchase not found!");
                    Toasty.d(getContext(), getString(R.string.an_error_occurred)).show();
                    break;
                }

                String purchaseType = fullAccessPurchase.getDescription();
                // A description other than the three known values leaves the texts unchanged.
                switch (purchaseType) {
                    case "Service":
                        billingHeadline.setText(R.string.billing_fragment_full_subscription);
                        billingButton.setText(R.string.billing_button_subscribe);
                        break;
                    case "Video":
                        billingHeadline.setText(R.string.billing_fragment_complete_with_video);
                        billingButton.setText(R.string.billing_fragment_button_complete_with_video);
                        break;
                    case "ReplaySubscription":
                        billingHeadline.setText(R.string.billing_fragment_complete_with_replaysubscription);
                        billingButton.setText(R.string.billing_fragment_button_complete_with_replaysubscription);
                        break;
                }
                break;
            }
            case ACTION_RESTORE:
                billingTextAlreadySubscriber.setVisibility(View.VISIBLE);
                billingButtonRestore.setVisibility(View.VISIBLE);
                break;
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-click acts only in the full-info and restore modes; upgrade ignores it. It runs on
        // every resume, not only the first.
        if (autoClick) {
            switch (action) {
                case ACTION_FULL_INFO:
                    purchaseFullAccess();
                    break;
                case ACTION_RESTORE:
                    restorePurchases();
                    break;
            }
        }

        // bindEvents is inherited and is called on each resume, after any auto-started action.
        bindEvents();
    }

    @OnClick(R.id.button_subscription_restore)
    public void onClickSubscriptionRestore() {
        restorePurchases();
    }

    @OnClick(R.id.button_subscription)
    public void onClickSubscription() {
        purchaseFullAccess();
    }

    @Override
    public String getTransactionTag() {
        return canonicalName;
    }

    @Override
    public String getTitle() {
        return getString(R.string.billing_fragment_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_billing;
    }
}

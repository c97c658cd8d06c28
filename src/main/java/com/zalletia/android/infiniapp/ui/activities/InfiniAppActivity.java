/*
 * Base activity that wires a customer, app data, billing and a web client together for its
 * subclasses, which supply the last three and the views through abstract factory methods. onCreate
 * fetches the Customer and builds the app data at once, while billing and the web client are built
 * lazily on first use. A purchase or subscription request looks up its InAppPurchase in the app
 * data, binds billing first when it is missing or unbound, and ends in handlePurchase. Error and
 * notice alerts are built by numeric id in onCreateDialog, while login, register, recover and
 * subscription screens are fragment dialogs.
 */
package com.zalletia.android.infiniapp.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.model.Customer;
import com.zalletia.android.infiniapp.billing.Billing;
import com.zalletia.android.infiniapp.billing.InAppPurchase;
import com.zalletia.android.infiniapp.model.InfiniAppData;
import com.zalletia.android.infiniapp.model.InfiniApplication;
import com.zalletia.android.infiniapp.model.Preferences;
import com.zalletia.android.infiniapp.ui.fragments.BillingCBSubscriptionDialog;
import com.zalletia.android.infiniapp.ui.fragments.BillingSubscriptionDialog;
import com.zalletia.android.infiniapp.ui.fragments.LoginDialog;
import com.zalletia.android.infiniapp.ui.fragments.RecoverDialog;
import com.zalletia.android.infiniapp.ui.fragments.RegisterDialog;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.infiniapp.utils.UserAgentHelper;

import es.dmoral.toasty.Toasty;

/**
 * Activity with info regarding in-app and login.
 *
 * Clients of this mini-api must extend this activity and implement the following methods:
 * - {@link #initBilling()}
 * - {@link #createAppData()}
 * - {@link #createWebClient()}
 * - {@link #initViews()}
 */
@Deprecated
public abstract class InfiniAppActivity extends AppCompatActivity implements
        Billing.PurcharseProvider,
        Billing.SubscribeProvider {

    /**
     * Obtained in onCreate from Customer.getInstance and given the current user agent there; null
     * before onCreate runs.
     */
    protected Customer customer;

    /**
     * Null until a subclass's initBilling assigns it; getBilling, requestPurchase and
     * requestSubscription call initBilling on demand, and onDestroy releases it when set.
     */
    protected Billing billing;

    /**
     * Built once in onCreate by createAppData and used by requestPurchase and requestSubscription
     * to find the product, so those calls need onCreate to have run first.
     */
    protected InfiniAppData appData;

    /**
     * Deferred action code read by runPendingAction: 0 means none, 1 the login dialog, 2 the
     * register dialog, 3 the default subscription dialog.
     */
    private int pendingAction = 0;

    /**
     * Computed once in onCreate from Handset.isTablet; false until then.
     */
    protected boolean isTablet = false;

    /**
     * Set to true each time a purchase or subscription request has to start a billing bind.
     */
    protected boolean billingBindPending = false;

    /**
     * Cached result of createWebClient, filled on the first getWebClient call.
     */
    protected InfiniWebClient webClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then the customer and app data are set up, so subclass code
        // placed after its own super.onCreate call can already use both.
        super.onCreate(savedInstanceState);

        customer = Customer.getInstance(getApplicationContext());
        customer.setUserAgent(new UserAgentHelper().getUserAgent());

        appData = createAppData();

        isTablet = Handset.isTablet(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Billing exists only if a purchase, subscription or getBilling call created it, hence the
        // null check before release.
        if (billing != null) {
            billing.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at every result; the superclass receives it only when
        // billing is null or reports the result as not its own.
        if (!(billing != null && billing.handleActivityResult(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Initializes the views for this activity.
     */
    public abstract void initViews();

    /**
     * Initializes the billing objects for checking payment state etc.
     */
    public abstract void initBilling();

    /**
     * Creates the data and state managing object.
     */
    public abstract InfiniAppData createAppData();

    /**
     * Creates the web representation of the customer, etc.
     */
    public abstract InfiniWebClient createWebClient();

    /**
     * Checks if connectivity is available and shows an error dialog if not.
     *
     * @return true if connectivity is available, false if not.
     */
    protected boolean checkConnectivity() {
        // On no connection, showDialog routes id 100 to onCreateDialog, which shows the
        // no_connection alert, and callers get false so they can stop before any network work.
        if (!ConnectivityUtils.getInstance().isConnected()) {
            showDialog(100);
            return false;
        }

        return true;
    }

    /**
     * The dialog is shown before styling because its title view is only in place once shown; the
     * title view id is looked up by name in the platform resources, and 0 means none was found, so
     * styling is then skipped.
     */
    protected void styleAndShow(Dialog alertDialog) {
        alertDialog.show();
        // Set the title color for the Dialog
        int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        if (dividerId != 0) {
            TextView textView = (TextView) alertDialog.findViewById(dividerId);
            textView.setTextColor(Color.DKGRAY);
        }
    }

    /**
     * Builds and shows an alert for each known id through styleAndShow, grouped by what it
     * reports: 100 to 103 for no connection, a generic error and two one-time notices, 200 to 301
     * for payment failures, 400 to 403 for login, registration and password recovery. Every path
     * returns what the superclass returns for the id.
     */
    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        AlertDialog alertDialog = null;

        switch (id) {
            case 100:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setIcon(R.drawable.error);
                alertDialog.setMessage(getString(R.string.no_connection));
                // The OK listener is empty, so pressing OK only closes the alert.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 101:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setIcon(R.drawable.error);
                alertDialog.setMessage(getString(R.string.an_error_occurred));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 102:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.data_warning_title);
                alertDialog.setMessage(getString(R.string.data_warning));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK records in Preferences that the data warning was seen.
                        Preferences.markDataWarningSeen(getApplicationContext());
                    }
                });
                styleAndShow(alertDialog);
                break;

            case 103:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.download_alert_title);
                alertDialog.setMessage(getString(R.string.download_alert));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK records in Preferences that the download alert was seen.
                        Preferences.markDownloadAlertSeen(getApplicationContext());
                    }
                });
                styleAndShow(alertDialog);
                break;

            case 200:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.payment_error));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // This payment alert uses the icon drawable instead of the error drawable used by
                // ids 100 and 101.
                alertDialog.setIcon(R.drawable.icon);
                styleAndShow(alertDialog);
                break;

            case 201:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.payment_unavailable));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 300:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.payment_already_subscriber_error));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 301:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.payment_refused_error));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 400:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.login_error));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 401:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.email_already_exists));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 402:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.error);
                alertDialog.setMessage(getString(R.string.register_error));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            case 403:
                alertDialog = new AlertDialog.Builder(this).create();
                // Id 403 reports success rather than an error: its title is recover_password and
                // its message says the recovery email was sent.
                alertDialog.setTitle(R.string.recover_password);
                alertDialog.setMessage(getString(R.string.recover_email_sent));
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                styleAndShow(alertDialog);
                break;

            // Any other id builds no alert and falls through to the superclass call below.
            default:
                break;
        }

        return super.onCreateDialog(id);
    }

    /**
     * Shows a no connection toast.
     */
    public void showNoConnectionToast() {
        // Uses the same no_connection string as alert 100, passed with LENGTH_LONG to Toasty
        // rather than opening a dialog.
        Toasty.c(this, getString(R.string.no_connection), android.widget.Toast.LENGTH_LONG).show();
    }

    public boolean hasPendingAction() {
        // True for any nonzero code, including one that runPendingAction has no branch for.
        return pendingAction != 0;
    }

    /**
     * Runs the dialog for codes 1 to 3 and clears the code only then, returning whether anything
     * ran; for example, code 2 opens the register dialog, resets to 0 and returns true, while code
     * 0 changes nothing and returns false.
     */
    public boolean runPendingAction() {
        boolean actionRan = false;

        if (pendingAction == 1) {
            actionRan = true;
            showLoginDialog();
        } else if (pendingAction == 2) {
            actionRan = true;
            showRegisterDialog();
        } else if (pendingAction == 3) {
            actionRan = true;
            showDefaultSubscription();
        }

        if (actionRan) {
            pendingAction = 0;
        }

        return actionRan;
    }

    /**
     * Shows the login dialog.
     */
    public void showLoginDialog() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        LoginDialog loginDialog = LoginDialog.newInstance();
        // Shown under the tag login_dialog; no earlier instance is looked up or dismissed first.
        loginDialog.show(fragmentManager, "login_dialog");
    }

    /**
     * Shows the register dialog.
     */
    public void showRegisterDialog() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        RegisterDialog registerDialog = RegisterDialog.newInstance();
        registerDialog.show(fragmentManager, "register_dialog");
    }

    public void showRecoverDialog(String email) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The given email is passed to RecoverDialog.newInstance, and the dialog is shown under
        // the tag recover_dialog.
        RecoverDialog recoverDialog = RecoverDialog.newInstance(email);
        recoverDialog.show(fragmentManager, "recover_dialog");
    }

    /**
     * Builds billing on first use by calling initBilling, which a subclass must write to assign
     * the billing field; whatever the field holds afterwards is returned.
     */
    public Billing getBilling() {
        if (billing == null) {
            initBilling();
        }

        return billing;
    }

    /**
     * Does nothing while billing is null. A subscription is started only when billing does not
     * already report it as owned, an in-app product is bought on every call, and a purchase of
     * neither kind is ignored.
     */
    public void handlePurchase(InAppPurchase purchase) {
        if (billing != null) {
            if (purchase.isSubscription()) { // Subscription
                if (!(billing.isOwned(purchase))) {
                    billing.subscribe(purchase);
                }
            } else if (purchase.isInApp()) { // In-app
                billing.purchase(purchase);
            }
        }
    }

    /**
     * Finds the in-app product for this application and its Android app, attaches any extras, then
     * buys at once when billing is bound, or else creates and binds billing and buys from the bind
     * listener.
     */
    @Override
    public void requestPurchase(Bundle args) {
        InAppPurchase purchase = appData.findPurchase(getInfiniApplication(), appData.getAndroidApp());
        if (args != null) {
            purchase.setExtras(args);
        }

        // Covers both a missing billing object and one not yet bound; initBilling runs in either
        // case before bind is called on whatever the field then holds.
        if (billing == null || !billing.isBound()) {
            billingBindPending = true;
            initBilling();
            // The purchase is handled only when the listener fires, not when bind returns.
            billing.bind(purchase, new Billing.OnBillingBoundListener() {
                @Override
                public void onHandleDeleted(InAppPurchase purchase) {
                    handlePurchase(purchase);
                }
            });
        } else {
            handlePurchase(purchase);
        }
    }

    /**
     * Same flow as requestPurchase, except the product comes from findSubscription, so
     * handlePurchase takes its subscription branch when the found product reports itself as one.
     */
    @Override
    public void requestSubscription(Bundle args) {
        InAppPurchase purchase = appData.findSubscription(getInfiniApplication(), appData.getAndroidApp());
        if (args != null) {
            purchase.setExtras(args);
        }

        if (billing == null || !billing.isBound()) {
            billingBindPending = true;
            initBilling();
            billing.bind(purchase, new Billing.OnBillingBoundListener() {
                @Override
                public void onHandleDeleted(InAppPurchase purchase) {
                    handlePurchase(purchase);
                }
            });
        } else {
            handlePurchase(purchase);
        }
    }

    /**
     * Opens the subscription dialog with no extras.
     */
    public void showDefaultSubscription() {
        showSubscriptionDialog(null);
    }

    /**
     * Show the subscription dialog
     */
    public void showSubscriptionDialog(Bundle extras) {
        // Without connectivity the no-connection alert appears and no dialog opens; getBilling may
        // build billing here, because its provider name picks the dialog class.
        if (checkConnectivity()) {
            String sku = getBilling().getBillingProvider();

            // AndroidCB uses its own subscription dialog
            if ("AndroidCB".equals(sku)) {
                final FragmentManager fragmentManager = getSupportFragmentManager();

                // A dialog still showing under the same tag is dismissed first so only one
                // subscription dialog remains.
                BillingCBSubscriptionDialog previousEntry = (BillingCBSubscriptionDialog) fragmentManager.findFragmentByTag("subscription_cb_dialog");
                if (previousEntry != null) {
                    previousEntry.dismiss();
                }

                BillingCBSubscriptionDialog billingSubscriptionDialog = BillingCBSubscriptionDialog.newInstance(extras);
                billingSubscriptionDialog.show(fragmentManager, "subscription_cb_dialog");
            } else {
                final FragmentManager fragmentManager = getSupportFragmentManager();

                // This branch uses the dialog class's canonicalName field as its tag, for both
                // lookup and show.
                BillingSubscriptionDialog previousEntry = (BillingSubscriptionDialog) fragmentManager.findFragmentByTag(BillingSubscriptionDialog.canonicalName);
                if (previousEntry != null) {
                    previousEntry.dismiss();
                }

                BillingSubscriptionDialog billingSubscriptionDialog = BillingSubscriptionDialog.newInstance(extras);
                billingSubscriptionDialog.show(fragmentManager, BillingSubscriptionDialog.canonicalName);
            }
        }
    }

    /**
     * The web client made by createWebClient, made once and kept.
     */
    public InfiniWebClient getWebClient() {
        // If createWebClient returns null, it is called again on the next request.
        if (webClient == null) {
            webClient = createWebClient();
        }

        return webClient;
    }

    /**
     * The data and state managing object made by createAppData.
     */
    public InfiniAppData getAppManager() {
        // Returns the app data built in onCreate; null before then.
        return appData;
    }

    /**
     * Refreshes the content once the customer changed (after a login or sign up).
     */
    public void refreshContent() {
        // Refreshing is just another initViews call, so initViews must cope with running more than
        // once.
        initViews();
    }

    public InfiniApplication getInfiniApplication() {
        // The cast throws ClassCastException when the application object is not an
        // InfiniApplication.
        return (InfiniApplication) getApplication();
    }
}

/*
 * Lets a customer register an account and then buy the in-app purchase whose SKU came in the
 * arguments, or buy it at once when the customer is already enabled. onCreate resolves the
 * purchase and the billing backend. onCreateView shows the product name, price and period, and
 * shows either the registration form or an already-registered message. A register click validates
 * the form, registers and persists the customer asynchronously, then starts the purchase. A shared
 * counter of running operations keeps the progress bar in place of the register button until every
 * registration and billing callback has reported back.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.billing.Purchase;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.concurrent.atomic.AtomicInteger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

public class BillingRegisterFragment extends AbstractBillingFragment {
    /**
     * Must match the key read by BillingRegisterFragment$$ExtraInjector.
     */
    private static String EXTRA_PURCHASE_SKU = "purchase_sku";

    public static final String canonicalName = BillingRegisterFragment.class.getCanonicalName();

    @BindView(R.id.billing_choice_name) protected TextView billingChoiceName;
    @BindView(R.id.billing_choice_price) protected TextView billingChoicePrice;
    @BindView(R.id.attempt_register_button) protected Button attemptRegisterButton;
    @BindView(R.id.email_text_field) protected EditText emailTextField;
    @BindView(R.id.password_text_field) protected EditText passwordTextField;
    @BindView(R.id.form_already_registered) protected TextView formAlreadyRegistered;
    @BindView(R.id.form_fields) protected ViewGroup formFields;
    @BindView(R.id.progress_bar) protected MaterialProgressBar progressBar;

    // set from the fragment arguments by BillingRegisterFragment$$ExtraInjector
    protected String expectedPurchaseSku;

    /**
     * Number of operations in flight: showProgress(true) increments it, showProgress(false)
     * decrements it, and the progress bar shows while it is above zero.
     */
    protected AtomicInteger progressCounter;

    /**
     * Stores only the product id, and inAppPurchase must not be null; onCreate looks the purchase
     * up again by this SKU.
     */
    public static BillingRegisterFragment newInstance(InfiniModelInAppPurchaseInterface inAppPurchase) {
        BillingRegisterFragment f = new BillingRegisterFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PURCHASE_SKU, inAppPurchase.getProductId());
        f.setArguments(args);
        return f;
    }

    {
        // Runs for every instance before the constructor body, so the counter exists before any
        // lifecycle callback uses it.
        progressCounter = new AtomicInteger(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup may return null; onCreateView then leaves the product name and price
        // untouched. billing comes from the inherited createBilling and is also checked for null
        // there.
        fullAccessPurchase = ReplayTvMobileAppApi.getInstance().getDataApi().findInAppPurchaseBySku(realm, expectedPurchaseSku);
        billing = createBilling();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        attemptRegisterButton.setAllCaps(true);
        // Without a billing backend the button keeps the layout's text; with one, the text names
        // that backend through getPublicName.
        if (billing != null) {
            attemptRegisterButton.setText(
                getString(R.string.billing_register_button_validate, new Object[]{billing.getPublicName()})
            );
        }

        if (fullAccessPurchase != null) {
            switch (fullAccessPurchase.getDescription()) {
                case "Service":
                    billingChoiceName.setText(getString(R.string.billing_register_purchase_service).toUpperCase());
                    break;
                case "Video":
                    billingChoiceName.setText(getString(R.string.billing_register_purchase_video).toUpperCase());
                    break;
                case "ReplaySubscription":
                    billingChoiceName.setText(getString(R.string.billing_register_purchase_replaysubscription).toUpperCase());
                    break;
            }
            // Zero marks an unknown period unit. Only Day, Week and Month produce a price line;
            // any other unit leaves the price view as laid out.
            int pluralsRes = 0;
            switch (fullAccessPurchase.getPeriodUnit()) {
                case "Day":
                    pluralsRes = R.plurals.billing_day;
                    break;
                case "Week":
                    pluralsRes = R.plurals.billing_week;
                    break;
                case "Month":
                    pluralsRes = R.plurals.billing_month;
                    break;
            }

            if (pluralsRes != 0) {
                // The formatter uses the default locale's currency style with the purchase's
                // currency code, and Currency.getInstance throws IllegalArgumentException for an
                // unknown code. For example, a Month purchase with period 3 gets its formatted
                // price and the billing_month plural form chosen for quantity 3, both inserted
                // into billing_choice_price.
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(fullAccessPurchase.getCurrencyCode()));
                billingChoicePrice.setText(
                    getString(
                        R.string.billing_choice_price,
                        new Object[]{
                            format.format(fullAccessPurchase.getPrice()),
                            getResources().getQuantityString(
                                pluralsRes,
                                fullAccessPurchase.getPeriod()
                            )
                        }
                    )
                );
            }
        }

        // Runs after the views are bound, so the form matches the customer as it was at creation.
        updateFormVisibility();

        return layout;
    }

    /**
     * An enabled customer sees the already-registered message with their email in place of the
     * form; otherwise the form shows. Called again after a successful registration, once the
     * customer field has been replaced.
     */
    protected void updateFormVisibility() {
        if (customer.isCustomerEnabled()) {
            formFields.setVisibility(View.GONE);
            formAlreadyRegistered.setText(
                getString(
                    R.string.billing_register_already_registered,
                    new Object[]{customer.getCustomerEmail()}
                )
            );
            formAlreadyRegistered.setVisibility(View.VISIBLE);
        } else {
            formFields.setVisibility(View.VISIBLE);
            formAlreadyRegistered.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_subscription_restore)
    protected void onClickSubscriptionRestore() {
        restorePurchases();
    }

    @OnClick(R.id.attempt_register_button)
    protected void onClickRegister() {
        // With no network available, the click does nothing further.
        if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
            return;
        }

        // The same button registers a customer who is not yet enabled and purchases directly for
        // an enabled one.
        if (!customer.isCustomerEnabled()) {
            submitRegistration();
        } else{
            purchaseFullAccess();
        }
    }

    protected void submitRegistration() {
        // Clears the errors of a previous attempt before validating again.
        emailTextField.setError(null);
        passwordTextField.setError(null);
        String email = emailTextField.getText().toString();
        String password = passwordTextField.getText().toString();

        View focusView = null;
        boolean cancel = false;

        // The checks stop at the first failure, so only one field shows an error at a time; for
        // example, an invalid email keeps any password problem hidden until the email is fixed.
        if (TextUtils.isEmpty(email)) {
            emailTextField.setError(getString(R.string.register_error_empty_email));
            focusView = emailTextField;
            cancel = true;
        } else if (!isValidEmail(email)) {
            emailTextField.setError(getString(R.string.register_error_invalid_email));
            focusView = emailTextField;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            passwordTextField.setError(getString(R.string.register_error_empty_password));
            focusView = passwordTextField;
            cancel = true;
        } else if (!isValidPassword(password)) {
            passwordTextField.setError(getString(R.string.register_error_invalid_password));
            focusView = passwordTextField;
            cancel = true;
        }

        if (cancel) {
            // focusView is always set when cancel is true, since each failing branch assigns both.
            focusView.requestFocus();
        } else {
            // onStart's increment is matched by the showProgress(false) in onSuccess or onError.
            UiUtils.hideKeyboard(getActivity());

            // Added to the inherited disposables. The registered customer goes through
            // persistCustomerAsync before the observer receives it.
            disposables.add(
                customerApi
                    .register(realm, email, password)
                    .flatMap(new Function<ModelCustomer, SingleSource<ModelCustomer>>() {
                        @Override
                        public SingleSource<ModelCustomer> apply(ModelCustomer customer) throws Exception {
                            return customerApi.persistCustomerAsync(realm, customer);
                        }
                    })
                    .subscribeWith(
                        new DisposableSingleObserver<ModelCustomer>() {
                            @Override
                            protected void onStart() {
                                super.onStart();

                                showProgress(true);
                            }

                            @Override
                            public void onSuccess(ModelCustomer modelCustomer) {
                                // The decrement comes before the purchase starts. Replacing
                                // customer before updateFormVisibility hides the form for the new
                                // account, and purchaseFullAccess may raise the counter again
                                // through showProgress(int).
                                showProgress(false);
                                customer = modelCustomer;

                                updateFormVisibility();
                                Toasty.a(
                                    BillingRegisterFragment.this.getContext(),
                                    BillingRegisterFragment.this.getString(R.string.account_created, new Object[]{email}),
                                    Toast.LENGTH_LONG
                                ).show();
                                purchaseFullAccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network error that LogUtils handles needs nothing more here.
                                if (LogUtils.handleNetworkException(e, BillingRegisterFragment.this.getContext())) {

                                } else if (e instanceof ApiErrorException) {
                                    // Error code 12 is shown on the email field; any other API
                                    // error code, like any non-API error, gives a generic toast.
                                    switch (((ApiErrorException)e).getErrorCode()){
                                        case 12:
                                            emailTextField.setError(BillingRegisterFragment.this.getString(R.string.register_error_email_already_registered));
                                            break;
                                        default:
                                            Toasty.c(
                                                BillingRegisterFragment.this.getContext(),
                                                BillingRegisterFragment.this.getString(R.string.an_error_occurred),
                                                Toast.LENGTH_SHORT
                                            ).show();
                                            break;
                                    }
                                } else {
                                    Timber.d(e);
                                    Toasty.c(
                                        BillingRegisterFragment.this.getContext(),
                                        BillingRegisterFragment.this.getString(R.string.an_error_occurred),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                }

                                // Always decrements, which balances the increment in onStart
                                // whichever branch ran.
                                showProgress(false);
                            }
                        }
                    )
            );
        }
    }

    /**
     * Uses the platform's EMAIL_ADDRESS pattern and matches the whole string.
     */
    protected boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Only the length is checked: "abc" fails and "abcd" passes.
     */
    protected boolean isValidPassword(String password) {
        return password.length() >= 4;
    }

    /**
     * Counting lets registration and billing overlap without one hiding a spinner the other still
     * needs. Two starts give 2; one finish gives 1 and the bar stays; the second finish gives 0
     * and the button returns. A decrement with nothing running gives -1 and is reset to 0, so
     * unmatched billing callbacks cannot leave the counter negative and hide the bar during later
     * work.
     */
    protected void showProgress(boolean show) {
        int total;

        if (show) {
            total = progressCounter.incrementAndGet();
        } else {
            total = progressCounter.decrementAndGet();
        }

        Timber.d("showProgress total: %d", total);

        if (total <= 0) {
            progressCounter.set(0);
            progressBar.setVisibility(View.GONE);
            attemptRegisterButton.setVisibility(View.VISIBLE);
            attemptRegisterButton.setEnabled(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            attemptRegisterButton.setVisibility(View.GONE);
            attemptRegisterButton.setEnabled(false);
        }
    }

    @Override
    public void showProgress(int message) {
        super.showProgress(message);
        showProgress(true);
    }

    /**
     * This and the following billing outcome callbacks each count one operation as finished, after
     * the inherited handling runs.
     */
    @Override
    public void handleBillingError(int responseCode, int state) {
        super.handleBillingError(responseCode, state);
        showProgress(false);
    }

    @Override
    public void onBillingCancelled(int responseCode) {
        super.onBillingCancelled(responseCode);
        showProgress(false);
    }

    @Override
    public void onBillingFailure(int responseCode, Throwable e) {
        super.onBillingFailure(responseCode, e);
        showProgress(false);
    }

    @Override
    public void onPurchasesResult(int responseCode, Purchase.PurchasesResult result) {
        super.onPurchasesResult(responseCode, result);
        showProgress(false);
    }

    @Override
    public void onBillingResponse(int responseCode, BillingResponseInterface response) {
        super.onBillingResponse(responseCode, response);
        showProgress(false);
    }

    @Override
    public String getTransactionTag() {
        return canonicalName;
    }

    @Override
    public String getTitle() {
        return getString(R.string.register_fragment_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_billing_register;
    }
}

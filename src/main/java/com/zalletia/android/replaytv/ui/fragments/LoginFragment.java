/*
 * Login and password-recovery screen with both forms in one layout, switched by toggling the
 * visibility of their containers. A login validates the email and password locally. It then chains
 * the customer login, a customer update and a data sync, and any failure in that chain ends in one
 * error handler. Recovery validates the email and requests a reset. The email text is carried
 * between the two fields when switching forms, and a back press while recovery is shown returns to
 * the login form. Each request's progress button spins from subscription until its terminal
 * callback, and every subscription is added to the shared disposables.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalix.apollo.core.Apollo;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.api.result.ReplayTvAppData;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class LoginFragment extends AbstractBillingFragment {

    public static final String TAG = LoginFragment.class.getCanonicalName();

    @BindView(R.id.container_login) protected View containerLogin;
    @BindView(R.id.container_password_recovery) protected View containerPasswordRecovery;
    @BindView(R.id.edittext_login_login) protected EditText loginLogin;
    @BindView(R.id.edittext_login_password) protected EditText loginPassword;
    @BindView(R.id.edittext_password_recovery_email) protected TextView passwordRecoveryEmail;
    @BindView(R.id.button_login_submit_form) protected CircularProgressButton loginButtonSubmit;
    @BindView(R.id.button_password_recovery_submit_form) protected CircularProgressButton passwordRecoveryButtonSubmit;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Both submit buttons display their labels in capitals whatever the string resources
        // contain.
        loginButtonSubmit.setAllCaps(true);
        passwordRecoveryButtonSubmit.setAllCaps(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the login form, so a recovery form left open is closed when the user
        // returns.
        showLoginForm();
    }

    @Override
    public boolean onBackPressedDispatched() {
        // Back is consumed only while the recovery form is visible; otherwise the base class
        // decides.
        if (View.VISIBLE == containerPasswordRecovery.getVisibility()) {
            showLoginForm();
            return true;
        }
        return super.onBackPressedDispatched();
    }

    @Override
    public void onDestroyView() {
        loginButtonSubmit.c();
        passwordRecoveryButtonSubmit.c();
        super.onDestroyView();
    }

    @OnClick(R.id.button_login_submit_form)
    protected void attemptLogin() {
        // Old errors are cleared before the connectivity check, so pressing submit while offline
        // clears them and then silently does nothing.
        loginLogin.setError(null);
        loginPassword.setError(null);
        if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
            return;
        }
        // Only the first failing check is reported, in this order: empty email, invalid email,
        // empty password, short password. For example, the input "bad" with an empty password
        // shows only the invalid-email error.
        boolean cancel = false;
        View focusView = null;

        final String login = loginLogin.getText().toString();
        final String password = loginPassword.getText().toString();

        if (TextUtils.isEmpty(login)) {
            loginLogin.setError(getString(R.string.login_fragment_login_error_empty_email));
            focusView = loginLogin;
            cancel = true;
        } else if (!isValidEmail(login)) {
            loginLogin.setError(getString(R.string.login_fragment_login_error_invalid_email));
            focusView = loginLogin;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            loginPassword.setError(getString(R.string.login_fragment_login_error_empty_password));
            focusView = loginPassword;
            cancel = true;
        } else if (!isValidPassword(password)) {
            loginPassword.setError(getString(R.string.login_fragment_login_error_invalid_password));
            focusView = loginPassword;
            cancel = true;
        }

        if (cancel) {
            // focusView is set in every branch that sets cancel, so it is non-null here.
            focusView.requestFocus();
        } else {
            UiUtils.hideKeyboard(getActivity());

            // Each step runs only after the previous one succeeds: login, then updateCustomerAsync
            // with the logged-in customer, then syncData. A failure at any step skips the rest and
            // reaches onError.
            final Disposable loginDisposable = customerApi.loginCustomer(realm, login, password)
                .flatMap(new Function<ModelCustomer, SingleSource<ModelCustomer>>() {
                    @Override
                    public SingleSource<ModelCustomer> apply(ModelCustomer loggedInCustomer) {
                        return customerApi.updateCustomerAsync(realm, loggedInCustomer);
                    }
                })
                .flatMap(new Function<ModelCustomer, SingleSource<ReplayTvAppData>>() {
                    @Override
                    public SingleSource<ReplayTvAppData> apply(ModelCustomer modelCustomer) {
                        return ReplayTvMobileAppApi.getInstance().getDataApi().syncData(getContext(), realm);
                    }
                })
                .subscribeWith(new DisposableSingleObserver<ReplayTvAppData>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        setLoginProgress(true);
                    }

                    @Override
                    public void onSuccess(ReplayTvAppData replayTvAppData) {
                        setLoginProgress(false);
                        Toasty.b(getContext(), getString(R.string.login_fragment_login_success), Toast.LENGTH_LONG).show();
                        Apollo.a("user.login");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!LogUtils.handleNetworkException(e, getContext())) {
                            if (e instanceof ApiErrorException) {
                                final ApiErrorException apiErrorException = (ApiErrorException) e;
                                final int errorCode = apiErrorException.getErrorCode();
                                // Error codes -1 and 11 show the no-account message on the login
                                // field; any other API error code shows the generic message there.
                                if (-1 == errorCode || 11 == errorCode) {
                                    loginLogin.setError(getString(R.string.login_fragment_login_error_no_account));
                                } else {
                                    loginLogin.setError(getString(R.string.an_error_occurred));
                                }
                            } else {
                                Timber.d(e);
                                loginLogin.setError(getString(R.string.an_error_occurred));
                            }
                        }
                        // The spinner is stopped on every error path, including network errors
                        // handled by LogUtils.
                        setLoginProgress(false);
                    }
                });
            disposables.add(loginDisposable);
        }
    }

    @OnClick(R.id.button_login_password_recovery)
    protected void showPasswordRecoveryForm() {
        // The recovery field is prefilled with the email typed into the login form.
        passwordRecoveryEmail.setText(loginLogin.getText());
        containerLogin.setVisibility(View.GONE);
        containerPasswordRecovery.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_forgot_password_login_page)
    protected void showLoginForm() {
        if (0 == loginLogin.getText().length() || passwordRecoveryEmail.getText().length() > 0) {
            loginLogin.setText(passwordRecoveryEmail.getText());
        }
        containerLogin.setVisibility(View.VISIBLE);
        containerPasswordRecovery.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_password_recovery_submit_form)
    protected void attemptPasswordRecovery() {
        // Unlike login, the connectivity check comes before clearing the error, so an offline
        // press leaves any previous error showing.
        if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
            return;
        }
        passwordRecoveryEmail.setError(null);
        final String login = passwordRecoveryEmail.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(login)) {
            passwordRecoveryEmail.setError(getString(R.string.login_fragment_recover_password_error_empty_email));
            focusView = passwordRecoveryEmail;
            cancel = true;
        } else if (!isValidEmail(login)) {
            passwordRecoveryEmail.setError(getString(R.string.login_fragment_recover_password_error_invalid_email));
            focusView = passwordRecoveryEmail;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            UiUtils.hideKeyboard(getActivity());

            // On success a toast is shown and the login form returns, and showLoginForm copies the
            // recovery email into the login field.
            final Disposable sendPasswordResetDisposable = customerApi.requestPasswordReset(login)
                .subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        setRecoveryProgress(true);
                    }

                    @Override
                    public void onComplete() {
                        setRecoveryProgress(false);
                        Toasty.b(getContext(), getString(R.string.login_fragment_recover_password_success), Toast.LENGTH_LONG).show();
                        showLoginForm();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!LogUtils.handleNetworkException(e, getContext())) {
                            if (e instanceof ApiErrorException) {
                                final ApiErrorException apiErrorException = (ApiErrorException) e;
                                // Error code 15 shows the no-account-found message on the email
                                // field; any other API error code shows a short toast instead.
                                if (15 == apiErrorException.getErrorCode()) {
                                    passwordRecoveryEmail.setError(getString(R.string.login_fragment_recover_password_error_no_account_found));
                                } else {
                                    Toasty.c(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Timber.d(e);
                                Toasty.c(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                            }
                        }
                        setRecoveryProgress(false);
                    }
                });
            disposables.add(sendPasswordResetDisposable);
        }
    }

    protected boolean isValidEmail(String email) {
        // Validation uses Android's built-in EMAIL_ADDRESS pattern, which must match the whole
        // string.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected boolean isValidPassword(String password) {
        // Length is the only rule: "abc" fails and "abcd" passes.
        return password.length() >= 4;
    }

    /**
     * Both network flows call these helpers: the spinner is turned on in onStart and turned off in
     * every terminal callback.
     */
    protected void setLoginProgress(boolean showSpinner) {
        if (showSpinner) {
            loginButtonSubmit.d();
        } else {
            loginButtonSubmit.b();
        }
    }

    protected void setRecoveryProgress(boolean showSpinner) {
        if (showSpinner) {
            passwordRecoveryButtonSubmit.d();
        } else {
            passwordRecoveryButtonSubmit.b();
        }
    }

    @OnClick(R.id.button_login_subscription_restore)
    public void onClickSubscriptionRestore() {
        // Restoring a subscription is delegated entirely to the billing base class.
        restorePurchases();
    }


    @Override
    public String getTransactionTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return getString(R.string.login_fragment_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }
}

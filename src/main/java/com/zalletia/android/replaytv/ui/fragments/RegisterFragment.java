/*
 * Collects an email and password, checks them locally and, if they pass, registers the customer
 * through customerApi and then stores the returned customer with persistCustomerAsync.
 * showProgress(true) is called once validation passes, and showProgress(false) when either outcome
 * arrives. Success shows a toast. Errors go first to LogUtils.handleNetworkException and otherwise
 * end up as a field error or a toast. RegisterFragment_ViewBinding binds the layout fields and the
 * two click handlers.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class RegisterFragment extends BaseFragment
{

	public static final String TAG = RegisterFragment.class.getCanonicalName();

	@BindView(R.id.email_text_field)
	protected EditText emailTextField;

	@BindView(R.id.password_text_field)
	protected EditText passwordTextField;

	@BindView(R.id.attempt_register_button)
	protected CircularProgressButton attemptRegisterButton;

	public static RegisterFragment newInstance()
	{
		return new RegisterFragment();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_register;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		attemptRegisterButton.setAllCaps(true);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		attemptRegisterButton.c();
		super.onDestroyView();
	}

	@OnClick(R.id.button_already_registered)
	protected void onClickAlreadyRegistered()
	{
		// Switches to a new login screen through the base fragment's provider; nothing typed in
		// this form is passed on.
		fragmentManagerProvider.attachFragment(LoginFragment.newInstance());
	}

	@OnClick(R.id.attempt_register_button)
	protected void attemptRegistration()
	{
		// When offline, a tap returns with no message and leaves the fields untouched.
		if (!ConnectivityUtils.isNetworkAvailable(getContext()))
		{
			return;
		}

		// Old errors are cleared first, so only the problem found on this attempt stays visible.
		emailTextField.setError(null);
		passwordTextField.setError(null);

		String email = emailTextField.getText()
				.toString();
		String password = passwordTextField.getText()
				.toString();

		boolean cancel = false;
		View focusView = null;

		// Checks stop at the first failure, email before password: an empty email reports only
		// that, even if the password is empty too.
		if (TextUtils.isEmpty(email))
		{
			emailTextField.setError(getString(R.string.register_error_empty_email));
			focusView = emailTextField;
			cancel = true;
		}
		else if (!isValidEmail(email))
		{
			emailTextField.setError(getString(R.string.register_error_invalid_email));
			focusView = emailTextField;
			cancel = true;
		}
		else if (TextUtils.isEmpty(password))
		{
			passwordTextField.setError(getString(R.string.register_error_empty_password));
			focusView = passwordTextField;
			cancel = true;
		}
		else if (!isValidPassword(password))
		{
			passwordTextField.setError(getString(R.string.register_error_invalid_password));
			focusView = passwordTextField;
			cancel = true;
		}

		if (cancel)
		{
			// focusView cannot be null here, since every branch that sets cancel also sets it.
			focusView.requestFocus();
		}
		else
		{
			showProgress(true);
			UiUtils.hideKeyboard(getActivity());

			// The register result feeds flatMap, so onSuccess fires only after the customer has
			// also been persisted, and a failure in either step reaches onError.
			disposables.add(customerApi
					.register(realm, email, password)
					.flatMap(new Function<ModelCustomer, SingleSource<ModelCustomer>>()
					{

						@Override
						public SingleSource<ModelCustomer> apply(ModelCustomer customer)
						{
							return customerApi.persistCustomerAsync(realm, customer);
						}
					})
					.subscribeWith(new DisposableSingleObserver<ModelCustomer>()
					{

						@Override
						protected void onStart()
						{
							super.onStart();
							showProgress(true);
						}

						@Override
						public void onSuccess(ModelCustomer customer)
						{
							showProgress(false);

							Toasty.b(getContext(), RegisterFragment.this.getString(R.string.register_success), Toast.LENGTH_LONG)
									.show();

							Apollo.a("user.registered");
						}

						@Override
						public void onError(Throwable e)
						{
							if (!LogUtils.handleNetworkException(e, getContext()))
							{
								if (e instanceof ApiErrorException)
								{
									// Error code 12 is shown on the email field with the
									// already-registered message; any other API error code gets
									// the generic toast.
									if (((ApiErrorException) e).getErrorCode() != 12)
									{
										Toasty.c(getContext(), RegisterFragment.this.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT)
												.show();
									}
									else
									{
										emailTextField.setError(RegisterFragment.this.getString(R.string.register_error_email_already_registered));
									}
								}
								else
								{
									Timber.d(e);
									Toasty.c(getContext(), RegisterFragment.this.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT)
											.show();
								}
							}

							// Runs whether or not handleNetworkException took the error, matching
							// the call in onSuccess.
							showProgress(false);
						}
					}));
		}
	}

	protected boolean isValidEmail(String email)
	{
		// Uses Android's built-in email pattern, which must match the whole string.
		return Patterns.EMAIL_ADDRESS.matcher(email)
				.matches();
	}

	protected boolean isValidPassword(String password)
	{
		// Only the length is checked: "abc" fails and "abcd" passes.
		return password.length() >= 4;
	}

	protected void showProgress(boolean show)
	{
		if (show)
		{
			this.attemptRegisterButton.d();
		}
		else
		{
			this.attemptRegisterButton.b();
		}
	}

	@Override
	public String getTransactionTag()
	{
		return TAG;
	}

	@Override
	public String getTitle()
	{
		return getString(R.string.register_fragment_title);
	}
}

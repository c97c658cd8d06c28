package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.Authentication;
import com.zalletia.android.infiniapp.api.model.CustomerSso;
import com.zalletia.android.infiniapp.api.model.SingleSignOn;
import com.zalletia.android.infiniapp.model.AndroidApp;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;

import es.dmoral.toasty.Toasty;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base dialog for login or sign up, including login with social accounts.
 * <p>
 * Checks the app for what social accounts are enabled and shows buttons for those;
 * only facebook is currently offered.
 * <p>
 * Subclasses must handle (implement) the specific layout shown and the auth type, login or signup.
 * Results of the social auth tasks are processed here.
 */
@Deprecated
public abstract class AuthenticationDialog extends DialogFragment {
	
	protected InfiniAppActivity activity;
	@BindView(R.id.social_login_facebook) protected LoginButton facebookButton;
	
	protected ProfileTracker profileTracker;
	protected CallbackManager callbackManager;
	
	protected boolean dialogShown = false;
	
	private boolean facebookEnabled = false;
	private boolean twitterEnabled = false;
	private boolean googleEnabled = false;
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both onAttach overloads may run on the same attach, so the null check keeps the first
		// cast and ignores the second; a host that is not an InfiniAppActivity fails here with a
		// ClassCastException.
		if(activity == null) activity = (InfiniAppActivity) context;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(this.activity == null) this.activity = (InfiniAppActivity) activity;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Facebook login results come back through this fragment because the button is given this
		// fragment in setupSocialButtons, so they must be forwarded to the callback manager.
		if(facebookEnabled && callbackManager != null) callbackManager.a(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after onAttach, so activity is already set; a null app leaves every provider
		// disabled.
		final AndroidApp app = activity.getAppManager().getAndroidApp();
		
		if(app != null) {
			final List<SingleSignOn> singleSignOns = app.getSingleSignOns();
			
			// enable the needed buttons
			if(singleSignOns != null && singleSignOns.size() > 0) {
				for(final SingleSignOn s : singleSignOns) {
					// A null token would throw in this string switch; unknown tokens are ignored,
					// and repeated entries only set the same flag again.
					switch(s.getToken()) {
						case "facebook":
							facebookEnabled = true;
							break;
						case "twitter":
							twitterEnabled = true;
							break;
						case "google":
							googleEnabled = true;
							break;
					}
				}
			}
		}
		
		// only facebook login is offered
		twitterEnabled = false;
		// Forced off after the scan so that only facebook can reach setupSocialButtons, whatever
		// the app lists.
		googleEnabled = false;
		
		// facebook callbacks
		if(facebookEnabled) callbackManager = CallbackManager.Factory.a();
	}
	
	// stop the profile tracker on pause
	@Override
	public void onPause() {
		super.onPause();
		if(facebookEnabled && profileTracker != null) profileTracker.a();
	}
	
	/**
	 * Subclasses must implement this to return the auth type of the dialog.
	 *
	 * @return authentication type, 1 for login, 2 for sign up
	 */
	protected abstract int getAuthType();
	
	/**
	 * Initializes the social login buttons for the provided view depending
	 * on which buttons are enabled for the App.
	 *
	 * @param container root view to reference buttons from
	 */
	protected void setupSocialButtons(final View container) {
		
		// With no provider enabled, the social section stays hidden and no views are looked up.
		if(!facebookEnabled && !twitterEnabled && !googleEnabled) {
			return;
		}
		
		container.findViewById(R.id.social_login_text).setVisibility(View.VISIBLE);
		container.findViewById(R.id.social_login).setVisibility(View.VISIBLE);
		
		if(facebookEnabled) {
			facebookButton.setVisibility(View.VISIBLE);
			facebookButton.setReadPermissions("public_profile", "email");
			facebookButton.setFragment(this);
			facebookButton.setPadding(10, 25, 10, 25);
			
			// This replaces the manager made in onCreate, so onActivityResult forwards to the one
			// registered with the button here.
			callbackManager = CallbackManager.Factory.a();
			
			facebookButton.a(callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(final LoginResult loginResult) {
					
					// Cleared on each new login so a later failure can show the error dialog
					// again.
					dialogShown = false;
					
					// get the graph info for the user
					final GraphRequest request = GraphRequest.a(loginResult.a(),
							new GraphRequest.GraphJSONObjectCallback() {
								@Override
								public void onCompleted(final JSONObject object, final GraphResponse response) {
									// A graph error means there is no profile, so the facebook
									// session is dropped through onAuthFailure(2).
									if(response.a() != null) {
										// log the error, we can't go on without customer info
										Timber.d("Can't get me object from graph request");
										Timber.i(response.a().e());
										onAuthFailure(2);
									} else {
										final CustomerSso customerSso = CustomerSso.builder()
												.setUserName(object.optString("name"))
												.setFirstName(object.optString("first_name"))
												.setLastName(object.optString("last_name"))
												.setEmail(object.optString("email"))
												.build();
										final String socialId = object.optString("id");
										
										// start register/login, depending on our type (1: login, 2: sign up)
										if(getAuthType() == 1) {
											// The request code 2 travels back in arg1 of the
											// result message, so failures from these tasks also
											// log out of facebook.
											new Thread(new LoginSso(2, socialId, "facebook", customerSso)).start();
										} else if(getAuthType() == 2) {
											new Thread(new RegisterSso(2, socialId, "facebook", customerSso)).start();
										}
									}
								}
							});
					
					// request fields from facebook profile
					final Bundle parameters = new Bundle();
					// Only these fields are read back in the callback; "email" also depends on the
					// email read permission set on the button.
					parameters.putString("fields", "id,name,first_name,last_name,email");
					request.a(parameters);
					request.j();
				}
				
				@Override
				public void onError(final FacebookException error) {
					Timber.d(error);
					onAuthFailure(2);
				}
				
				@Override
				public void onCancel() {
					// no need to handle
				}
			});
		}
		
		if(googleEnabled) {
			final ImageView googleButton = (ImageView) container.findViewById(R.id.social_login_google);
			googleButton.setVisibility(View.VISIBLE);
			googleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
				}
			});
		}
		
		if(twitterEnabled) {
			final ImageView twitterButton = (ImageView) container.findViewById(R.id.social_login_twitter);
			twitterButton.setVisibility(View.VISIBLE);
			twitterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
				
				}
			});
		}
	}
	
	// main handler
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// a result that comes back after the dialog was closed has no view left to update
			if(!isAdded()) return;
			switch(msg.what) {
				// auth success
				case 3:
					int type = msg.arg1;
					onAuthSuccess(type);
					break;
				// auth failure
				case 4:
					type = msg.arg1;
					onAuthFailure(type);
					break;
			}
		}
	};
	
	/**
	 * Called when the login/sign up with social was successful.
	 */
	protected void onAuthSuccess(final int type) {
		
		// show a toast message, if subclass is for registration or login
		if(getAuthType() == 1) {
			// type is not used here; the toast text follows the dialog's own auth type.
			Toasty.c(activity, getString(R.string.login_success)).show();
		} else if(getAuthType() == 2) {
			Toasty.c(activity, getString(R.string.register_success)).show();
		}
		
		// A pending action takes priority over a plain content refresh; in both cases the dialog
		// closes afterwards.
		if(activity.hasPendingAction()) {
			activity.runPendingAction();
		} else {
			activity.refreshContent();
		}
		
		dismiss();
	}
	
	/**
	 * Called when there was a failure in the login/sign up process
	 */
	protected void onAuthFailure(final int type) {
		// type 2 is facebook, log out of it if there is a token
		if(type == 2 && AccessToken.a() != null) {
			// Logging out of facebook lets the next attempt start with a fresh login instead of
			// reusing the failed token.
			LoginManager.a().b();
		}
		
		// error dialog
		if(!dialogShown) {
			activity.showDialog(400);
			dialogShown = true;
		}
	}
	
	/**
	 * Task for registering a user with a SSO token.
	 */
	private class RegisterSso implements Runnable {
		
		private int requestCode;
		private String userId;
		private String provider;
		private CustomerSso customer;
		
		public RegisterSso(final int requestCode, final String userId, final String provider, final CustomerSso customer) {
			this.requestCode = requestCode;
			this.userId = userId;
			this.provider = provider;
			this.customer = customer;
		}
		
		@Override
		public void run() {
			final Message dataMsg = new Message();
			dataMsg.what = 1;
			handler.sendMessage(dataMsg);
			
			// register request
			final Context context = activity.getApplicationContext();
			final Authentication auth = new Authentication(activity.getWebClient());
			final boolean result = auth.signUpWithSso(context, userId, provider, customer);
			Timber.i("== success: %s", result);
			
			final Message msgRequestFinished = new Message();
			msgRequestFinished.what = 2;
			handler.sendMessage(msgRequestFinished);
			
			//Send login status to main class
			final Message msgLoginSuccess = new Message();
			msgLoginSuccess.arg1 = requestCode;
			if(result) {
				msgLoginSuccess.what = 3;
			} else {
				msgLoginSuccess.what = 4;
			}
			handler.sendMessage(msgLoginSuccess);
		}
	}
	
	/**
	 * Task for logging in a redeemer
	 */
	private class LoginSso implements Runnable {
		
		private int requestCode;
		private String userId;
		private String provider;
		private CustomerSso customer;
		
		public LoginSso(final int requestCode, final String userId, final String provider, final CustomerSso customer) {
			this.requestCode = requestCode;
			this.userId = userId;
			this.provider = provider;
			this.customer = customer;
		}
		
		@Override
		public void run() {
			final Message dataMsg = new Message();
			dataMsg.what = 1;
			handler.sendMessage(dataMsg);
			
			// do the login request
			final Context context = activity.getApplicationContext();
			final Authentication auth = new Authentication(activity.getWebClient());
			final boolean result = auth.loginWithSso(context, userId, provider, customer);
			Timber.i("== success: %s", result);
			
			final Message msgRequestFinished = new Message();
			msgRequestFinished.what = 2;
			handler.sendMessage(msgRequestFinished);
			
			//Send login status to main class
			final Message msgLoginSuccess = new Message();
			msgLoginSuccess.arg1 = requestCode;
			if(result) {
				msgLoginSuccess.what = 3;
			} else {
				msgLoginSuccess.what = 4;
			}
			handler.sendMessage(msgLoginSuccess);
		}
	}
	
}

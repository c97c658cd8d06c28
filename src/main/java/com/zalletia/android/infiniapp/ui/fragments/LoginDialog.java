/*
 * Email and password login dialog built on AuthenticationDialog, which supplies the inherited
 * activity, handler, social button setup and dialogShown flag. onCreateView routes the sign-in
 * button and the password field's editor action into attemptLogin. attemptLogin validates the
 * input on the calling thread, then starts a background thread running LoginCredentials. That
 * runnable logs in through Authentication and reports progress only by posting messages 1, 2 and
 * then 3 or 4 to the handler. The recovery and registration buttons hand off to other activity
 * dialogs and dismiss this one.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.Authentication;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Tools;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

@Deprecated
public class LoginDialog extends AuthenticationDialog {

    @BindView(R.id.login_text)
    protected EditText loginText;

    @BindView(R.id.password_text)
    protected EditText passwordText;

    protected Unbinder unbinder;

    public LoginDialog() {
        // empty constructor required for DialogFragment
    }

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = layoutInflater.inflate(R.layout.dialog_login, container);
        // Binding must come before the uses of loginText and passwordText below, because those
        // fields are null until then.
        unbinder = ButterKnife.bind(this, rootView);

        // Set up the login form.
        Button loginSignInButton = (Button) rootView.findViewById(R.id.login_button);
        loginSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        // Explicitly request focus for login field
        loginText.requestFocus();

        // Any editor action on the login field, whatever its id, moves focus to the password field
        // and is consumed by returning true.
        loginText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                passwordText.requestFocus();
                return true;
            }
        });

        // Set up and handle the password form fields (and soft keyboard) properly.
        passwordText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Every editor action here starts a login attempt, not only Done, and returning true marks
        // the action as handled.
        passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                attemptLogin();
                return true;
            }
        });

        Button recoverPasswordButton = (Button) rootView.findViewById(R.id.recover_button);
        recoverPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPasswordRecovery();
            }
        });

        setupSocialButtons(rootView);

        Button registerButton = (Button) rootView.findViewById(R.id.registration_button);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showRegisterDialog();
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid email, missing fields), the
     * errors are shown and no login attempt is made.
     */
    private void attemptLogin() {
        // check internet connection
        if (!ConnectivityUtils.getInstance().isConnected()) {
            Timber.d("no internet connection");
            activity.showNoConnectionToast();
            return;
        }

        // Store values at the time of the login attempt.
        String username = loginText.getText().toString();
        // The checks run in a fixed order: connection, empty login, email format, then empty
        // password. The first failure shows its message and returns, so at most one message
        // appears per attempt.
        if (Strings.isNullOrEmpty(username)) {
            Toasty.c(activity, getString(R.string.login_empty), Toast.LENGTH_LONG).show();
            return;
        }

        if (!Tools.isValidEmail(username)) {
            Toasty.c(activity, getString(R.string.email_not_valid), Toast.LENGTH_LONG).show();
            return;
        }

        String password = passwordText.getText().toString();
        if (Strings.isNullOrEmpty(password)) {
            Toasty.c(activity, getString(R.string.password_empty), Toast.LENGTH_LONG).show();
            return;
        }

        // Resets the inherited dialogShown flag before the attempt begins.
        dialogShown = false;
        // The network call runs off the UI thread. The form values are copied into the runnable as
        // immutable strings, so later edits don't affect this attempt.
        new Thread(new LoginCredentials(username, password)).start();
    }

    private void requestPasswordRecovery() {
        // The login text goes to the activity's recovery dialog exactly as typed, even if it is
        // empty or not a valid email.
        activity.showRecoverDialog(loginText.getText().toString());
        dismiss();
    }

    /**
     * Implementation of Login + Password credentials
     */
    private class LoginCredentials implements Runnable {

        private String password;
        private String username;

        public LoginCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public void run() {
            // Messages go out in a fixed order: 1 before the request, 2 after it whatever the
            // outcome, then exactly one of 3 or 4.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message); // login attempt started

            boolean success;

            // application context
            Context context = activity.getApplicationContext();
            InfiniWebClient webClient = activity.getWebClient();
            // A new Authentication is built for each attempt around the activity's web client.
            Authentication authentication = new Authentication(webClient);
            try {
                success = authentication.login(context, username, password);
            } catch (Exception e) {
                // Any exception from login is logged and counted as a failed login, so the handler
                // still receives 2 and then 4.
                Timber.d(e);
                success = false;
            }

            message = new Message();
            message.what = 2;
            handler.sendMessage(message); // login attempt finished

            message = new Message();
            if (success) {
                message.what = 3;
            } else {
                message.what = 4;
            }
            handler.sendMessage(message); // login succeeded (3) or failed (4)
        }
    }

    @Override
    protected int getAuthType() {
        // Reports the fixed type value 1 to AuthenticationDialog through this override.
        return 1;
    }

}

/*
 * Registration dialog that validates a login email, a password typed twice and an optional promo
 * code, then registers the customer on a worker thread. The keyboard action on each field moves
 * focus to the next one and, on the last field, submits. The worker posts result codes to
 * registerResultHandler. On success the handler replaces this dialog with the login dialog;
 * otherwise it shows dialog 401 or 402. The activity field and setupSocialButtons are inherited
 * from AuthenticationDialog.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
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
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Tools;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

@Deprecated
public class RegisterDialog extends AuthenticationDialog {
  protected Unbinder unbinder;

  @BindView(R.id.login_text)
  protected EditText loginText;
  @BindView(R.id.password_text)
  protected EditText passwordText;
  @BindView(R.id.password_confirm_text)
  protected EditText passwordConfirmText;
  @BindView(R.id.codepromo_text)
  protected EditText codepromoText;

  public static RegisterDialog newInstance() {
    return new RegisterDialog();
  }

  /**
   * Codes 1 and 2 sent by the worker match no case and are dropped; 3 means success, 5 an already
   * registered login, 4 any other failure.
   */
  private Handler registerResultHandler = new Handler() {
    public void handleMessage(Message msg) {
      // a result that comes back after the dialog was closed has no view left to update
      if (!isAdded()) return;
      switch (msg.what) {
        case 3:
          switchChoice(1);
          break;
        case 4:
          activity.showDialog(402);
          break;
        case 5:
          activity.showDialog(401);
          break;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_register, container);
    // Binding must come before the listeners below, which dereference the bound fields.
    unbinder = ButterKnife.bind(this, view);
    ((Button) view.findViewById(R.id.register_button)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        attemptRegister();
      }
    });

    loginText.requestFocus();

    // The listener ignores the action id and event, so any editor action moves focus on; returning
    // true marks the action handled.
    loginText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        passwordText.requestFocus();
        return true;
      }
    });

    // The field shows a done key, yet its listener below only moves focus to the confirmation
    // field.
    passwordText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        passwordConfirmText.requestFocus();
        return true;
      }
    });

    passwordConfirmText.setImeOptions(EditorInfo.IME_ACTION_DONE);

    passwordConfirmText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        attemptRegister();
        return true;
      }
    });

    // setupSocialButtons runs after binding and after the listeners are set, so it sees bound fields.
    setupSocialButtons(view);
    return view;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  private void attemptRegister() {
    // Connectivity is checked before any field, so with no connection dialog 100 shows even when
    // the form is empty.
    if (!ConnectivityUtils.getInstance().isConnected()) {
      Timber.d("no internet connection");
      activity.showDialog(100);
      return;
    }
    String login = loginText.getText().toString();
    if (Strings.isNullOrEmpty(login)) {
      Toasty.c(activity, getString(R.string.login_empty), Toast.LENGTH_LONG).show();
      return;
    } else if (!Tools.isValidEmail(login)) {
      Toasty.c(activity, getString(R.string.email_not_valid), Toast.LENGTH_LONG).show();
      return;
    }
    String password = passwordText.getText().toString();
    String passwordConfirm = passwordConfirmText.getText().toString();
    // Password rules run in order: either field empty, then mismatch, then length; for example
    // "abc" typed twice passes the first two and stops at password_too_short, while "abcd" twice
    // passes.
    if (Strings.isNullOrEmpty(password) || Strings.isNullOrEmpty(passwordConfirm)) {
      Toasty.c(activity, getString(R.string.password_empty), Toast.LENGTH_LONG).show();
      return;
    } else if (!password.equals(passwordConfirm)) {
      Toasty.c(activity, getString(R.string.password_mismatch), Toast.LENGTH_LONG).show();
      return;
    } else if (password.length() < 4) {
      Toasty.c(activity, getString(R.string.password_too_short), Toast.LENGTH_LONG).show();
      return;
    }

    // An empty promo code is passed as it is; RegisterCredentials turns it into null.
    String codePromo = codepromoText.getText().toString();

    new Thread(new RegisterCredentials(login, password, codePromo)).start();
  }

  private class RegisterCredentials implements Runnable {

    private String login;
    private String password;
    private String codePromo;

    public RegisterCredentials(String login, String password, String codePromo) {
      this.login = login;
      this.password = password;
      this.codePromo = null;
      if (!Strings.isNullOrEmpty(codePromo)) {
        this.codePromo = codePromo;
      }
    }

    @Override
    public void run() {

      // Code 1 goes out before the web client is fetched and code 2 after it, both before the
      // request starts.
      Message msg = new Message();
      msg.what = 1;
      registerResultHandler.sendMessage(msg);

      InfiniWebClient client = activity.getWebClient();

      msg = new Message();
      msg.what = 2;
      registerResultHandler.sendMessage(msg);

      CustomerInterface customer;

      // One Message is filled by whichever branch runs and sent once after the try, so exactly one
      // of codes 3, 4 or 5 follows codes 1 and 2.
      msg = new Message();
      try {
        customer = client.getCustomerApi().registerCustomer(this.login, this.password, this.codePromo).blockingGet();

        msg.what = 3;
      } catch (Exception e) {
        // blockingGet hands a checked API error over wrapped in a RuntimeException
        Throwable error = e.getCause() != null ? e.getCause() : e;
        if (error instanceof ApiErrorException) {
          int errorCode = ((ApiErrorException) error).getErrorCode();
          // 12: the login is already registered
          if (errorCode == 12) {
            msg.what = 5;
          } else {
            msg.what = 4;
          }

        } else {
          msg.what = 4;
        }

      }

      registerResultHandler.sendMessage(msg);

    }

  }

  /**
   * Switches to the dialog of the auth choice (1: login, 2: sign up) in place of this one.
   */
  private void switchChoice(int choice) {
    // Any choice other than 1 or 2 opens nothing but still dismisses this dialog.
    if (choice == 1) {
      activity.showLoginDialog();
    } else if (choice == 2) {
      activity.showRegisterDialog();
    }
    dismiss();
  }

  @Override
  protected int getAuthType() {
    // Always 2; switchChoice likewise uses 2 for the register dialog.
    return 2;
  }

}

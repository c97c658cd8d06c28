/*
 * Dialog that asks for an email address and requests a password reset for it. The address given to
 * newInstance travels through the fragment arguments into onCreate and fills the field in advance.
 * The button validates the text and starts a Recover worker thread, which makes a blocking API
 * call and posts numbered messages to the handler. On success the handler shows dialog 403 and
 * closes this one; on failure it shows dialog 402.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;
import com.zalletia.android.infiniapp.utils.Tools;

import es.dmoral.toasty.Toasty;

@Deprecated
public class RecoverDialog extends DialogFragment {

  @BindView(R.id.login_text)
  protected EditText loginText;
  protected Unbinder unbinder;

  private InfiniAppActivity activity;
  private String email;

  public static RecoverDialog newInstance(String email) {
    RecoverDialog dialog = new RecoverDialog();
    Bundle args = new Bundle();
    args.putString("Email", email);
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * Created without an explicit Looper, so messages are handled on the thread that constructed the
   * fragment rather than on the worker; codes 1 and 2 match no case and are ignored.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      // a result that comes back after the dialog was closed has no view left to update
      if (!isAdded()) return;
      switch (msg.what) {
        case 3:
          activity.showDialog(403);
          dismiss();
          break;
        case 4:
          activity.showDialog(402);
          break;
      }
    }
  };

  @Override
  @TargetApi(23)
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run for one attach; the null check keeps the first cast, and a
    // host that is not an InfiniAppActivity fails with ClassCastException.
    if (activity == null) {
      activity = (InfiniAppActivity) context;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (this.activity == null) {
      this.activity = (InfiniAppActivity) activity;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments bundle set by newInstance; constructing the dialog directly leaves
    // getArguments null and this line throws.
    email = getArguments().getString("Email");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_recover, container);

    unbinder = ButterKnife.bind(this, view);

    loginText.requestFocus();
    loginText.setText(email);

    Button recoverButton = (Button) view.findViewById(R.id.recover_button);
    recoverButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        attemptRecover();
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    // Nulls loginText; the unbinder belongs to the current view and is replaced on the next
    // onCreateView.
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Checks run in order: empty text shows login_empty, then text failing Tools.isValidEmail shows
   * email_not_valid; only text passing both starts the worker, so an empty field stops at the
   * first toast.
   */
  private void attemptRecover() {
    String email = loginText.getText().toString();
    if (Strings.isNullOrEmpty(email)) {
      Toasty.c(activity, getString(R.string.login_empty), Toast.LENGTH_LONG).show();
    } else if (!Tools.isValidEmail(email)) {
      Toasty.c(activity, getString(R.string.email_not_valid), Toast.LENGTH_LONG).show();
    } else {
      new Thread(new Recover(email)).start();
    }

  }

  private class Recover implements Runnable {

    private String email;

    public Recover(String email) {
      this.email = email;
    }

    @Override
    public void run() {

      Message msg = new Message();
      msg.what = 1;
      handler.sendMessage(msg);

      // blockingGet holds this worker thread until the call finishes, which is why the request
      // runs off the main thread.
      Throwable exception = activity.getWebClient().getCustomerApi().forgotPassword(loginText.getText().toString()).blockingGet();

      msg = new Message();
      msg.what = 2;
      handler.sendMessage(msg);

      // A null result means the request succeeded; that shows dialog 403 and closes this dialog.
      if (exception == null) {
        msg = new Message();
        msg.what = 3;
        handler.sendMessage(msg);
      } else {
        msg = new Message();
        msg.what = 4;
        handler.sendMessage(msg);
      }
    }

  }

}

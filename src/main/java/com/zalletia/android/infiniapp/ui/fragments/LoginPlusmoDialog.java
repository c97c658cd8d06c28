/*
 * Phone-number login dialog: the user picks a carrier from a spinner and enters a number.
 * attemptLogin validates both, trims the number to its last ten characters and starts a background
 * thread. The runnable builds a CustomerSso from the number and the carrier's position and calls
 * Authentication.loginWithSso. Its only output is messages 1, 2 and then 3 or 4 posted to handler.
 * The host must be an InfiniAppActivity, captured on attach and used for the context, web client
 * and toasts.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.Authentication;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.model.CustomerSso;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

public class LoginPlusmoDialog extends DialogFragment {

    @BindView(R.id.progress)
    protected ProgressBar loadingProgress;

    @BindView(R.id.phone_number_text)
    protected EditText phoneNumberText;

    protected Unbinder unbinder;

    /**
     * Position 0 is an empty placeholder, so the valid carrier choices are positions 1 to 4, and
     * the chosen position itself becomes the carrier id.
     */
    protected final static String[] carriers = {"", "Claro", "Personal", "Movistar", "Nextel"};
    /**
     * Starts at 0, the placeholder, so attempts are refused until the spinner reports a real
     * selection.
     */
    protected int selectedCarrierIndex;
    protected boolean loading;

    protected InfiniAppActivity activity;

    protected Handler handler;

    public LoginPlusmoDialog() {
        // empty constructor required for DialogFragment
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casts the host to InfiniAppActivity, throwing ClassCastException for any other host; the
        // null check keeps the first host when both onAttach overloads run.
        if(activity == null) {
            activity = (InfiniAppActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(this.activity == null) {
            this.activity = (InfiniAppActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = layoutInflater.inflate(R.layout.dialog_login_plusmo, container);
        unbinder = ButterKnife.bind(this, rootView);

        Spinner carrierSpinner = (Spinner) rootView.findViewById(R.id.carrier_spinner);

        // The adapter shows the fixed carriers array, including its blank first entry.
        ArrayAdapter<String> carrierAdapter = new ArrayAdapter<>(activity.getApplicationContext(),
                R.layout.spinner_item, carriers);

        carrierAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        carrierSpinner.setAdapter(carrierAdapter);
        carrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored, and attemptLogin reads it later instead of the item
                // text.
                selectedCarrierIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // empty method
            }
        });

        // Phone Number
        phoneNumberText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action on the phone field triggers a login attempt, not just Done.
        phoneNumberText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return true;
            }
        });

        Button loginSignInButton = (Button) rootView.findViewById(R.id.login_button);
        loginSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void attemptLogin() {
        // check internet connection
        if (!ConnectivityUtils.getInstance().isConnected()) {
            Timber.d("no internet connection");
            activity.showNoConnectionToast();
            return;
        }

        // Rejects the placeholder at position 0 with the same message used for a missing number.
        if (selectedCarrierIndex <= 0 || selectedCarrierIndex > carriers.length) {
            Toasty.c(activity, getString(R.string.select_phone_number), Toast.LENGTH_LONG).show();
            return;
        }

        // Retrieve phone number text
        String phoneNumber = phoneNumberText.getText().toString();

        // Only an exactly empty string is rejected here; text made only of spaces passes this
        // check.
        if (phoneNumber.equals("")) {
            Toasty.c(activity, getString(R.string.select_phone_number), Toast.LENGTH_LONG).show();
            return; // phone number required
        }

        // Example: a 13-character entry "0012345678901" goes through substring(3) and becomes
        // "2345678901". Entries of 10 or fewer characters are kept as typed.
        if (phoneNumber.length() > 10) {
            // keep only the last 10 digits
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
        }

        loading = false;

        // The carrier position and trimmed number are captured in the runnable, so later spinner
        // or text changes don't affect this attempt.
        new Thread(new LoginPlusmo(selectedCarrierIndex, phoneNumber)).start();
    }

    protected class LoginPlusmo implements Runnable {
        private int carrierIndex;
        private String phoneNumber;

        public LoginPlusmo(int carrierIndex, String phoneNumber) {
            this.carrierIndex = carrierIndex;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void run() {
            boolean success;

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message); // login attempt started

            Context context = activity.getApplicationContext();
            // The carrier id is the spinner position as text, so position 2 gives "2".
            CustomerSso customerSso = CustomerSso.builder().setPhoneNumber(this.phoneNumber) // account
                    .setCarrierId(String.valueOf(this.carrierIndex)) // provider
                    .build();

            // The phone number doubles as the login passed to loginWithSso, alongside a fixed
            // provider string.
            String login = this.phoneNumber;

            String provider = "plusmo";
            InfiniWebClient webClient = activity.getWebClient();
            Authentication authentication = new Authentication(webClient);
            success = authentication.loginWithSso(context, login, provider, customerSso);
            Timber.i("== success: " + success);

            // Message 2 is sent whatever the result, and only then does the success flag pick 3 or
            // 4.
            message = new Message();
            message.what = 2;
            handler.sendMessage(message); // login attempt finished

            if (success) {
                message = new Message();
                message.what = 3;
                handler.sendMessage(message); // login succeeded
            } else {
                message = new Message();
                message.what = 4;
                handler.sendMessage(message); // login failed
            }
        }
    }
}

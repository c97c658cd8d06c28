package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.billing.CreditCard;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class for purchase, or subscription dialogs that use credit card.
 *
 * Some of the views shared with Purchase/Subscription can be bound in here.
 * The method called when button clicked must be implemented.
 */
@Deprecated
public abstract class BillingCBDialog extends BillingFragment {
	
	private Timer timer;
	
	protected InfiniAppActivity activity;
	
	protected Unbinder unbinder;
	
	@BindView(R.id.dialog_processing) protected ProgressBar billingProgress;
	@BindView(R.id.dialog_confirm_button) protected Button billingButton;
	
	@BindView(R.id.number_text) protected EditText numberText;
	@BindView(R.id.ccv_text) protected EditText ccvText;
	@BindView(R.id.date_month_text) protected EditText dateMonthText;
	@BindView(R.id.date_year_text) protected EditText dateYearText;
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onAttach(Context context) {
		super.onAttach(context);
		// Guarded so that billing is started only once, even when both onAttach overloads run.
		if(activity == null) {
			activity = (InfiniAppActivity) context;
			activity.initBilling();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(this.activity == null) {
			this.activity = (InfiniAppActivity) activity;
			this.activity.initBilling();
		}
	}
	
	@Override
	public void onPause() {
		
		// Cancelling here stops a pending timeout from touching views after the dialog is paused.
		if(timer != null) {
			timer.cancel();
		}
		
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		// unbinder is set by subclasses in onCreateView; releasing the bindings here drops
		// references to views that are being destroyed.
		if(unbinder != null) unbinder.unbind();
		super.onDestroyView();
	}
	
	/**
	 * Virtual method to be implemented by Subclasses that should use the credit card
	 * data to prepare and execute a payment order.
	 */
	protected abstract void submitPayment();
	
	/**
	 * Sets up the editor actions for the input fields.
	 *
	 * @param container container view containing the views for input
	 */
	protected void setupEditorActions(final View container) {
		// Moves through number, month, year, then ccv on any editor action, whatever the action
		// id.
		numberText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				dateMonthText.requestFocus();
				return true;
			}
		});
		
		dateMonthText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				dateYearText.requestFocus();
				return true;
			}
		});
		
		dateYearText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				ccvText.requestFocus();
				return true;
			}
		});
		
		ccvText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		ccvText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				// The last field submits straight away, just like the confirm button.
				submitPayment();
				return true;
			}
		});
	}
	
	/**
	 * Shows the progress bar and hides it again after 10 s (1000 * 10 ms) if nothing else does it
	 * first.
	 */
	protected void startProcessing() {
		// show a processing bar
		billingProgress.setVisibility(View.VISIBLE);
		
		// start a timer for the timeout
		timer = new Timer();
		// TimerTask runs on a timer thread, so it posts to timeoutHandler rather than touching the
		// view directly.
		timer.schedule(new TimerTask() {
			public void run() {
				final Message dataMsg = new Message();
				dataMsg.what = 1;
				timeoutHandler.sendMessage(dataMsg);
			}
		}, 1000 * 10);
	}
	
	/**
	 * Reads a credit card object from the entered text input views
	 * for use with a payment order request.
	 *
	 * @return credit card, or null if one or more fields are missing or invalid
	 */
	@Nullable
	protected CreditCard readCard() {
		
		// read the input fields
		String numberT = numberText.getText().toString();
		// Accepts only 15 or 16 digits, for example "4111111111111111". Spaces or dashes are
		// rejected.
		if(Strings.isNullOrEmpty(numberT) || (!(numberT.length() == 15 || numberT.length() == 16)) || !numberT.matches("[0-9]+")) {
			Toasty.c(activity, getString(R.string.cb_error_number), Toast.LENGTH_LONG).show();
			return null;
		}
		
		String ccvT = ccvText.getText().toString();
		if(Strings.isNullOrEmpty(ccvT) || ccvT.length() != 3 || !ccvT.matches("[0-9]+")) {
			Toasty.c(activity, getString(R.string.cb_error_ccv), Toast.LENGTH_LONG).show();
			return null;
		}
		
		String monthT = dateMonthText.getText().toString();
		if(Strings.isNullOrEmpty(monthT) || monthT.length() != 2 || !monthT.matches("[0-9]+")) {
			Toasty.c(activity, getString(R.string.cb_error_date_month), Toast.LENGTH_LONG).show();
			return null;
		}
		
		String yearT = dateYearText.getText().toString();
		// The expiry is two month digits followed by two year digits, for example "07" and "25"
		// become "0725". Values like "13" are not range checked.
		if(Strings.isNullOrEmpty(yearT) || yearT.length() != 2 || !yearT.matches("[0-9]+")) {
			Toasty.c(activity, getString(R.string.cb_error_date_year), Toast.LENGTH_LONG).show();
			return null;
		}
		
		final CreditCard creditCard = new CreditCard();
		creditCard.setNumber(numberT);
		creditCard.setCcv(ccvT);
		creditCard.setExpiry(monthT + yearT);
		
		return creditCard;
	}
	
	/**
	 * Hides the soft input keyboard if it was shown by the user for entering data.
	 */
	protected void hideKeyboard() {
		final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(numberText.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(ccvText.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(dateMonthText.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(dateYearText.getWindowToken(), 0);
	}
	
	// timeout task handler
	private Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if(msg.what == 1) {
				// cancel the timer
				if(timer != null) timer.cancel();
				
				// hide our status progress bar
				billingProgress.setVisibility(View.GONE);
			}
		}
	};
	
}

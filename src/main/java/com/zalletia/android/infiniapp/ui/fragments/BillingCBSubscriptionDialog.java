package com.zalletia.android.infiniapp.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.billing.CreditCard;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;

import timber.log.Timber;

/**
 * Dialog for a subscription type app, shows input for details of payment and subscribe button.
 */
@Deprecated
public class BillingCBSubscriptionDialog extends BillingCBDialog {
	
	/**
	 * Null arguments are not stored, so getArguments() then returns null in submitPayment.
	 */
	public static BillingCBSubscriptionDialog newInstance(final Bundle arguments) {
		BillingCBSubscriptionDialog fragment = new BillingCBSubscriptionDialog();
		if(arguments != null) {
			fragment.setArguments(arguments);
		}
		return fragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_cb_subscription, container);
		// Unlike the purchase dialog, the confirm button is wired only through the view binding's
		// click handler.
		unbinder = ButterKnife.bind(this, view);
		
		super.setupEditorActions(view);
		return view;
	}
	
	@OnClick(R.id.dialog_confirm_button)
	protected void onBillingButtonClick() {
		submitPayment();
	}
	
	/**
	 * Reads the entered card and starts the subscription with it.
	 */
	@Override
	protected void submitPayment() {
		
		hideKeyboard();
		final CreditCard card = super.readCard();
		if(card == null) {
			// this dialog has already shown input prompt errors
			return;
		}
		
		// do not launch request, if there is no internet connectivity
		if(!ConnectivityUtils.getInstance().isConnected()) {
			Timber.d("no internet connection");
			activity.showDialog(100);
			return;
		}
		
		super.startProcessing();
		
		activity.getBilling().setCreditCard(card);
		// Runs only after the card is accepted and the device has a connection.
		activity.requestSubscription(getArguments());
		
	}
	
}

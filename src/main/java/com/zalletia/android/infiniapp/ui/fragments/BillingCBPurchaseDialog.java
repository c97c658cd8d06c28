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
 * Dialog for a purchase paid with a credit card.
 * <p>
 * Shows views for entering credit card to use for a purchase. Bound here in the dialog and
 * handles setting up and receiving input entered. Also initiates payment process by submitting
 * payment.
 */
@Deprecated
public class BillingCBPurchaseDialog extends BillingCBDialog {
	
	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The title feature has to be requested before the content view exists, so it comes before
		// inflate.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_cb_purchase, container);
		unbinder = ButterKnife.bind(this, view);
		
		super.setupEditorActions(view);
		// This listener replaces the one the view binding puts on the same button; both paths call
		// submitPayment.
		billingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				submitPayment();
			}
		});
		return view;
	}
	
	
	@OnClick(R.id.dialog_confirm_button)
	protected void onBillingButtonClick() {
		submitPayment();
	}
	
	/**
	 * Reads the entered card and starts the purchase with it.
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
		// The purchase starts with the dialog's own arguments, which may be null if none were set.
		activity.requestPurchase(getArguments());
		
	}
	
}

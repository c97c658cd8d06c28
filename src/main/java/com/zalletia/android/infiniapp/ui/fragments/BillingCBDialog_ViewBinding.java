/*
 * Looks up the progress bar, confirm button and four card input fields in a view and assigns them
 * to the dialog's fields; unbind nulls them all and drops the dialog reference, so a second call
 * throws.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingCBDialog_ViewBinding implements Unbinder {
	
	private BillingCBDialog target;
	
	public BillingCBDialog_ViewBinding(BillingCBDialog target, View source) {
		this.target = target;
		
		// Required lookups: a layout missing any of these ids fails here rather than leaving a
		// null field for readCard or startProcessing to hit later.
		target.billingProgress = Utils.findRequiredViewAsType(source, R.id.dialog_processing, "field 'billingProgress'", ProgressBar.class);
		target.billingButton = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_button, "field 'billingButton'", Button.class);
		
		target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", EditText.class);
		target.ccvText = Utils.findRequiredViewAsType(source, R.id.ccv_text, "field 'ccvText'", EditText.class);
		target.dateMonthText = Utils.findRequiredViewAsType(source, R.id.date_month_text, "field 'dateMonthText'", EditText.class);
		target.dateYearText = Utils.findRequiredViewAsType(source, R.id.date_year_text, "field 'dateYearText'", EditText.class);
	}
	
	@Override
	public void unbind() {
		BillingCBDialog target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so the check above catches a repeated unbind.
		this.target = null;
		
		target.billingProgress = null;
		target.billingButton = null;
		
		target.numberText = null;
		target.ccvText = null;
		target.dateMonthText = null;
		target.dateYearText = null;
	}
}

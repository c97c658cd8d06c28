/*
 * Extends the shared card-dialog binding by wiring the confirm button to onBillingButtonClick
 * through a debouncing listener, and undoes that on unbind before the parent clears the shared
 * fields.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingCBPurchaseDialog_ViewBinding extends BillingCBDialog_ViewBinding {
	
	private BillingCBPurchaseDialog target;
	
	private View confirmButton;
	
	public BillingCBPurchaseDialog_ViewBinding(final BillingCBPurchaseDialog target, View source) {
		super(target, source);
		
		this.target = target;
		
		confirmButton = Utils.findRequiredView(source, R.id.dialog_confirm_button, "method 'onBillingButtonClick'");
		confirmButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View v) {
				target.onBillingButtonClick();
			}
		});
	}
	
	@Override
	public void unbind() {
		// This class keeps its own target, so a repeated unbind throws here before the parent's
		// check is reached.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;
		confirmButton.setOnClickListener(null);
		confirmButton = null;
		super.unbind();
	}
}

/*
 * Adds to the shared card-dialog binding a debounced click listener that routes the confirm button
 * to onBillingButtonClick, and removes it on unbind before the parent clears the card fields.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingCBSubscriptionDialog_ViewBinding extends BillingCBDialog_ViewBinding {
	
	private BillingCBSubscriptionDialog target;
	
	private View confirmButton;
	
	public BillingCBSubscriptionDialog_ViewBinding(final BillingCBSubscriptionDialog target, View source) {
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
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;
		// The listener captures the dialog, so detaching it here drops that reference together
		// with the button view.
		confirmButton.setOnClickListener(null);
		confirmButton = null;
		super.unbind();
	}
}

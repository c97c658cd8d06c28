/*
 * Binds the dialog's facebookButton field to the login button found in a view, and clears it on
 * unbind, which may run only once per instance.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.zalletia.android.infiniapp.R;

public class AuthenticationDialog_ViewBinding implements Unbinder {
	
	private AuthenticationDialog target;
	
	public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
		this.target = target;
		
		// Optional lookup, so a layout lacking this id leaves the field null rather than failing.
		target.facebookButton = Utils.findOptionalViewAsType(source, R.id.social_login_facebook, "field 'facebookButton'", LoginButton.class);
	}
	
	@Override
	public void unbind() {
		AuthenticationDialog target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.facebookButton = null;
	}
}

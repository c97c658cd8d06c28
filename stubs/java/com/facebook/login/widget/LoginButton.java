// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton (sign-in service
// stand-in): a button that logs in through LoginManager when clicked.
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {

    private final List<String> readPermissions = new ArrayList<>();
    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a login in this stub, even when a user is already signed in,
                // unlike the Facebook SDK's LoginButton, which then offers to log out instead.
                LoginManager.a().logIn(fragment, callbackManager, readPermissions);
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        readPermissions.clear();
        readPermissions.addAll(Arrays.asList(permissions));
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Registers the callback of the logins this button starts. */
    public void a(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        LoginManager.a().registerCallback(callbackManager, callback);
    }
}

/*
 * Landing screen with two buttons: register opens BillingChoiceFragment and already-registered
 * opens LoginFragment, each through fragmentManagerProvider.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.android.replaytv.R;

public class LandingFragment extends BaseFragment {
  public static final String TAG = LandingFragment.class.getCanonicalName();

  public static LandingFragment newInstance() {
    return new LandingFragment();
  }

  /**
   * Both button labels are forced to upper case in onCreateView, after super.onCreateView has
   * returned the root.
   */
  @BindView(R.id.button_register) protected Button buttonRegister;
  @BindView(R.id.button_already_registered) protected Button buttonAlreadySubscriber;

  public LandingFragment() {
    // Empty constructor.
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);

    // Upper case is set in code here, after the root view has been created.
    buttonRegister.setAllCaps(true);
    buttonAlreadySubscriber.setAllCaps(true);

    return root;
  }

  @Override public void onStart() {
    super.onStart();

    // The event bus is bound on every start; BaseFragment ends the binding in onStop.
    bindEvents();
  }

  @OnClick(R.id.button_register) public void onClickLandingButtonRegister() {
    // Registration goes first to the billing choice screen rather than to login.
    fragmentManagerProvider.attachFragment(BillingChoiceFragment.newInstance());
  }

  @OnClick(R.id.button_already_registered) public void onClickLandingButtonAlreadySubscriber() {
    fragmentManagerProvider.attachFragment(LoginFragment.newInstance());
  }

  @Override public String getFragmentTag() {
    return TAG;
  }

  @Override public String getTitle() {
    return getString(R.string.landing_fragment_title);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_landing;
  }
}

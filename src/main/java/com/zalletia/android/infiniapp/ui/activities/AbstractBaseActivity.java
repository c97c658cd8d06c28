/*
 * Base activity that saves and restores Icepick state, binds ButterKnife views on setContentView,
 * and wraps the base context with Iconics. It keeps a full-screen state. requestFullScreen and
 * requestExitFullScreen either settle the state at once when the orientation already matches, or
 * mark a pending request and change orientation. onConfigurationChanged then completes the pending
 * request. Rx subscriptions in disposables and back-press listeners added through addListener last
 * only until the next onPause, which clears both.
 */
package com.zalletia.android.infiniapp.ui.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.zalletia.android.infiniapp.events.OnBackPressedProviderImpl;
import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedListener;
import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedProvider;
import com.zalletia.android.infiniapp.ui.interfaces.FullScreenAwareUi;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Handset;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public abstract class AbstractBaseActivity extends AppCompatActivity implements OnBackPressedProvider, FullScreenAwareUi {

    /**
     * The *_REQUESTED values mean an orientation change is pending; IS_FULLSCREEN and
     * IS_NOT_FULLSCREEN are settled states.
     */
    protected FullScreenState fullScreenState = FullScreenState.IS_NOT_FULLSCREEN;

    protected OnBackPressedProviderImpl backPressedProvider = new OnBackPressedProviderImpl();

    /**
     * clear() in onPause disposes the current subscriptions but keeps the container usable, so
     * subscriptions added after resuming still work.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore our state with Icepick
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Subclasses get their views bound as soon as they set a layout by resource id; other
        // setContentView overloads are not bound here.
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Iconics wrapper is applied before the activity uses its context, so layout inflation
        // goes through it.
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save our state with Icepick
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called to obtain the ConnectivityUtils singleton; the returned instance isn't kept.
        ConnectivityUtils.getInstance();
    }

    @Override
    protected void onPause() {
        // remove disposables
        disposables.clear();

        // remove backPressedProvider listeners
        backPressedProvider.clearListeners();

        // super.onPause runs last, after subscriptions and back listeners have been dropped.
        super.onPause();
    }

    /**
     * Public Methods from FullScreenAwareUi
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a pending request is completed here: IN_REQUESTED becomes IS_FULLSCREEN and
        // OUT_REQUESTED becomes IS_NOT_FULLSCREEN through the callbacks, while settled states are
        // just logged. Subclasses overriding those callbacks must still update the state, or the
        // request stays pending.
        switch (fullScreenState) {
            case IN_REQUESTED:
                Timber.d("fullScreenState: IN_REQUESTED");
                onFullScreenEntered();
                break;
            case OUT_REQUESTED:
                Timber.d("fullScreenState: OUT_REQUESTED");
                onFullScreenExited();
                break;
            default:
                Timber.d("fullScreenState: %s", fullScreenState);
                break;
        }
    }

    @Override
    public void requestFullScreen(int orientation) {
        // Compares the current orientation with the normalized requested one. Example: in portrait
        // with landscape requested, the state becomes IN_REQUESTED until onConfigurationChanged
        // delivers the change. Already in landscape, nothing rotates, so the state becomes
        // IS_FULLSCREEN at once.
        if (Handset.getOrientation(this) != Handset.normalizeOrientation(orientation)) {
            fullScreenState = FullScreenState.IN_REQUESTED;
            setRequestedOrientation(orientation);
        } else {
            fullScreenState = FullScreenState.IS_FULLSCREEN;
        }
    }

    @Override
    public void onFullScreenEntered() {
        fullScreenState = FullScreenState.IS_FULLSCREEN;
    }

    @Override
    public void requestExitFullScreen(int orientation) {
        // Mirrors requestFullScreen: OUT_REQUESTED while rotating, IS_NOT_FULLSCREEN right away
        // when the orientation already matches.
        if (Handset.getOrientation(this) != Handset.normalizeOrientation(orientation)) {
            fullScreenState = FullScreenState.OUT_REQUESTED;
            setRequestedOrientation(orientation);
        } else {
            fullScreenState = FullScreenState.IS_NOT_FULLSCREEN;
        }
    }

    @Override
    public void onFullScreenExited() {
        fullScreenState = FullScreenState.IS_NOT_FULLSCREEN;
    }

    @Override
    public boolean isFullScreen() {
        // Pending states count as not full screen.
        return FullScreenState.IS_FULLSCREEN.equals(fullScreenState);
    }

    /**
     * Public Methods from OnBackPressedProvider
     */
    @Override
    public void addListener(OnBackPressedListener listener) {
        backPressedProvider.addListener(listener);
    }

    @Override
    public void removeListener(OnBackPressedListener listener) {
        backPressedProvider.removeListener(listener);
    }

    /**
     * Protected Methods
     */
    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar this only logs a warning, as showActionBar does.
        if (actionBar == null) {
            Timber.w("No ActionBar defined");
            return;
        }

        actionBar.hide();
    }

    protected void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            Timber.w("No ActionBar defined");
            return;
        }

        actionBar.show();
    }

}

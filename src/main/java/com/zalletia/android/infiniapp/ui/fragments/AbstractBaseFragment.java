/*
 * Base fragment that ties itself to its host activity and keeps a Realm open from creation until
 * pause, reopening it on each resume. onAttach requires the host to provide a support fragment
 * manager and takes optional full-screen, back-press, drawer and title hooks from it, keeping
 * dummy instances otherwise. onCreate injects argument extras and restores saved state,
 * onCreateView inflates getLayoutId and binds views, onResume reopens Realm, registers for back
 * presses and selects the drawer item, and onPause undoes these and clears both disposable sets.
 * The cast session callbacks do nothing here.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.f2prateek.dart.Dart;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedListener;
import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedProvider;
import com.zalletia.android.infiniapp.ui.interfaces.DrawerProvider;
import com.zalletia.android.infiniapp.ui.interfaces.DummyDrawerProvider;
import com.zalletia.android.infiniapp.ui.interfaces.DummyFullscreenAwareUi;
import com.zalletia.android.infiniapp.ui.interfaces.DummyTitleChangeListener;
import com.zalletia.android.infiniapp.ui.interfaces.FullScreenAwareUi;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

public abstract class AbstractBaseFragment extends Fragment implements
        SessionManagerListener<CastSession>,
        OnBackPressedListener,
        BackStackFragment,
        CommonFragment,
        TitleableWithListener {
    /**
     * Opened by initRealm or onResume, then closed and nulled in onPause, so it is usable from
     * onCreate until the first pause and from each resume until the next pause.
     */
    protected Realm realm;

    protected SupportFragmentManagerProvider fragmentManagerProvider;

    protected Unbinder unbinder;

    /**
     * Starts as the dummy listener, and setTitleChangeListener keeps that, so the field is never
     * null.
     */
    protected TitleChangeListener titleChangeListener = DummyTitleChangeListener.getInstance();

    protected FullScreenAwareUi fullScreenUi = DummyFullscreenAwareUi.getInstance();

    /**
     * Unlike the other hooks this one has no dummy and stays null when the host is not an
     * OnBackPressedProvider, hence the null checks in onResume and onPause.
     */
    protected OnBackPressedProvider backPressedProvider = null;

    protected DrawerProvider drawerProvider = DummyDrawerProvider.getInstance();

    /**
     * Both sets are cleared in onPause; clear disposes what they hold but keeps each set usable
     * after the next resume.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected CompositeDisposable viewDisposables = new CompositeDisposable();

    // Filled from the "corresponding_menu" extra
    protected Integer menuId = 0;

    /**
     * To register the proper listener if allowed by the enclosing activity
     */
    @Override
    public void onAttach(Context context) {
        // The check comes before super.onAttach, so a host lacking SupportFragmentManagerProvider
        // fails with a ClassCastException naming both the context and the interface.
        if (!(context instanceof SupportFragmentManagerProvider)) {
            throw new ClassCastException(context.toString()
                    + " must implement " + SupportFragmentManagerProvider.class.toString());
        }

        super.onAttach(context);
        fragmentManagerProvider = (SupportFragmentManagerProvider) context;

        // Each optional hook replaces its default only when the host implements the matching
        // interface.
        if (context instanceof FullScreenAwareUi) {
            fullScreenUi = (FullScreenAwareUi) context;
        }

        if (context instanceof OnBackPressedProvider) {
            backPressedProvider = (OnBackPressedProvider) context;
        }

        if (context instanceof DrawerProvider) {
            drawerProvider = (DrawerProvider) context;
        }

        if (context instanceof TitleChangeListener) {
            setTitleChangeListener((TitleChangeListener) context);
        }
    }

    protected void initRealm() {
        // Opens the default instance only when none is held, so repeated calls open no extra
        // instances.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRealm();
        // Dart fills fields such as menuId from the arguments, then Icepick overwrites its
        // annotated fields from any saved state.
        Dart.inject(this, getArguments());
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Layout to inflate. Will be used by default `onCreateView`
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        // Realm should be created in case we call its methods in
        // onCreateView() before onActivityCreated().
        initRealm();

        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handling Activity re-creation:
        // we need to make sure Realm is not closed
        // and re-init it if needed
        this.realm = Realm.getDefaultInstance();
        if (backPressedProvider != null) {
            backPressedProvider.addListener(this);
        }
        // The default 0 and a null extra both mean no drawer item gets selected.
        if (menuId != null && menuId != 0) {
            drawerProvider.selectDrawerItem(menuId);
        }
    }

    @Override
    public void onPause() {
        // Teardown runs before the superclass call: disposables cleared, back-press listener
        // removed, Realm closed.
        viewDisposables.clear();
        disposables.clear();
        if (backPressedProvider != null) {
            backPressedProvider.removeListener(this);
        }
        realm.close();
        // Nulling after close lets initRealm open a fresh instance if it runs before the next
        // resume.
        this.realm = null;
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the annotated fields that onCreate restores through Icepick.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setTitleChangeListener(TitleChangeListener c) {
        // A null listener falls back to the dummy instance.
        if (c == null) {
            titleChangeListener = DummyTitleChangeListener.getInstance();
        } else {
            titleChangeListener = c;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void a(CastSession session) {
        // nop
    }

    @Override
    public void a(CastSession session, String sessionId) {
        // nop
    }

    @Override
    public void a(CastSession session, boolean wasSuspended) {
        // nop
    }

    @Override
    public void a(CastSession session, int i) {
        // nop
    }

    @Override
    public void b(CastSession session) {
        // nop
    }

    @Override
    public void b(CastSession session, String s) {
        // nop
    }

    @Override
    public void b(CastSession session, int i) {
        // nop
    }

    @Override
    public void c(CastSession session, int i) {
        // nop
    }

    @Override
    public void d(CastSession session, int i) {
        // nop
    }


	@Override
	public boolean onBackPressedDispatched() {
		// Returns false by default; AbstractVideoFragment overrides this to handle back while in
		// full screen.
		return false;
	}
}

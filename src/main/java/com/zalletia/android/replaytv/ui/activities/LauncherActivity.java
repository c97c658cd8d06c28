package com.zalletia.android.replaytv.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Tools;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.api.result.ReplayTvAppData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.Realm;

import timber.log.Timber;

/**
 * Start screen: syncs the app data (products, customer, series, channels) with the server and then
 * opens HomeActivity, which picks the start screen from the customer. Offline, or when the sync
 * fails, HomeActivity opens on the data stored before.
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * In this class the flag is read only to be logged; both paths open HomeActivity the same way.
     */
    public static final String EXTRA_IS_RESTART = "is_restart";

    protected Realm realm;

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Restarts the app from the launcher in a new, cleared task (e.g. after a log out).
     */
    public static void start(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_RESTART, true);

        Tools.startActivityAndFinish(activity, LauncherActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sync is given this Realm, so it stays open until onDestroy.
        realm = Realm.getDefaultInstance();

        boolean restart = getIntent().getBooleanExtra(EXTRA_IS_RESTART, false);
        Timber.d("is_restart: %b", restart);

        // Offline, no sync is attempted and home opens on the stored data.
        if (!ConnectivityUtils.isNetworkAvailable(this)) {
            openHome();
            return;
        }

        disposables.add(ReplayTvMobileAppApi.getInstance().getDataApi().syncData(this, realm)
                .subscribeWith(new DisposableSingleObserver<ReplayTvAppData>() {
                    @Override
                    public void onSuccess(ReplayTvAppData appData) {
                        openHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.w(e, "App data not synced");
                        // A failed sync still opens home, so the launcher never stays on screen.
                        openHome();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // The sync is disposed before its Realm is closed; reversing the order would leave the
        // sync with a closed instance.
        disposables.clear();
        realm.close();
        super.onDestroy();
    }

    protected void openHome() {
        Tools.startActivityAndFinish(this, HomeActivity.class, null);
    }
}

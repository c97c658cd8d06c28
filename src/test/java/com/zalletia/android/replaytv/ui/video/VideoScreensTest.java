package com.zalletia.android.replaytv.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import backend.BackendServer;

import com.devbrackets.android.playlistcore.service.RemoteActions;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.billing.PurchaseInterface;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.player.widget.LocalVideoView;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;
import com.zalletia.android.replaytv.ui.fragments.ContentDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.ContentVideoFragment;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video screens in HomeActivity against the backend replacement, for a subscribed customer:
 * (a replay subscription bought as the app's billing client does, for the device's customer):
 * playback handed to the playlist manager and MediaService, stopped on leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalletia.android.replaytv.ui", qualifiers = "w1200dp-h2000dp")
public class VideoScreensTest {

    private static BackendServer server;
    private Host home;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startSubscribed() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> launcher.isFinishing());
        home = Robolectric.buildActivity(Host.class).setup().get();
        idle();

        Realm realm = Realm.getDefaultInstance();
        BillingResponseInterface response = new BillingGoogleClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId())
                .getBillingApi().savePurchase(new PurchaseInterface() {
                    @Override
                    public String getOriginalJson() {
                        return "{\"orderId\":\"GPA.1\",\"productId\":\"replaytv.replay.monthly\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
                    }

                    @Override
                    public String getSignature() {
                        return "sig";
                    }
                }).blockingGet();
        TestObserver<?> subscribed = ReplayTvMobileAppApi.getInstance().getCustomerApi()
                .applyBillingCustomerAsync(realm, response).test();
        await(() -> subscribed.valueCount() == 1);
        realm.close();
    }

    @After
    public void logOut() {
        Realm realm = Realm.getDefaultInstance();
        ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
        realm.close();
    }

    @Test
    public void playFromContentDetailsStartsTheMediaServiceOnTheContentAndLeavingStopsIt() {
        home.attachFragment(ContentDetailsFragment.newInstance(1002));
        idle();
        current().getView().findViewById(R.id.content_fab_play).performClick();
        idle();
        assertTrue(current() instanceof ContentVideoFragment);

        Intent start = startedService();
        assertEquals(RemoteActions.ACTION_START_SERVICE, start.getAction());
        assertEquals(0L, start.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, -1));
        assertEquals(1002L, ReplayTvMobileSingleton.getInstance().getPlaylistManager().k().a());
        LocalVideoView video = current().getView().findViewById(R.id.player_local_video_view);
        assertTrue(video.getVideoControls() instanceof VideoControlsMobile);
        assertEquals(View.VISIBLE, video.getVideoControls().findViewById(R.id.exomedia_controls_fullscreen_btn).getVisibility());

        home.onBackPressed();
        idle();
        assertEquals(RemoteActions.ACTION_STOP, startedService().getAction());
    }

    /** The screens' host: a container that the fragments replace one another in, with Back. */
    public static class Host extends FragmentActivity implements SupportFragmentManagerProvider {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            setContentView(container);
        }

        @Override
        public void attachFragment(Fragment fragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .addToBackStack(null).commit();
        }
    }

    private Intent startedService() {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            idle();
            intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(intent);
        return intent;
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}

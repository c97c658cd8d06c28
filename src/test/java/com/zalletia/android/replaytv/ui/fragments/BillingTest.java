/*
 * Drives the subscription screens under Robolectric. Each test stores a customer through the
 * customer API, starts LauncherActivity, waits for the HomeActivity intent it starts, then taps
 * billing buttons by id. Store purchases come from BillingClient's test hooks; these are cleared
 * before each test and armed with a Purchase that the purchase helper builds from JSON. Results
 * are checked on the screen in the fragment container, on the latest toast, and on the stored
 * customer's active flag read from the default Realm.
 */
package com.zalletia.android.replaytv.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import backend.BackendServer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.activities.HomeActivity;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Subscribe and restore through the app (LauncherActivity, HomeActivity, the billing screens)
 * against the backend replacement and the Play Billing stand-in, which answers unpaid unless the
 * test arms a purchase. Its own sandbox, so the app's singletons use this class's server. The
 * anonymous device customer stays unpaid until the last test (restore, by name order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalletia.android.infiniapp.billing")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BillingTest {

    /**
     * Started once per class; its base URL goes into replaytv.api.base before any test starts the
     * app.
     */
    private static BackendServer server;
    private Application app;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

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
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Otherwise a purchase armed by an earlier test would still be returned to this one.
        BillingClient.clearTestPurchases();
    }

    /** The app has one HomeActivity: the test's own leaves (and stops hearing app events). */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Stores the customer of the account (null: the device's anonymous one) and starts the app. */
    private void startAs(String login, String password) {
        Realm realm = Realm.getDefaultInstance();
        ReplayTvAppApi.CustomerApi api = ReplayTvMobileAppApi.getInstance().getCustomerApi();
        // Logs out first, so a null login leaves the device's anonymous customer. A given login
        // stores the customer that loginCustomer returns, through updateCustomerAsync, and get
        // waits on both.
        api.logout(realm);
        if (login != null) {
            get(api.updateCustomerAsync(realm, get(api.loginCustomer(realm, login, password))));
        }
        realm.close();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found, because a captured local must
        // be effectively final. getNextStartedActivity removes the intent from the queue, so it
        // cannot be asked for twice.
        await(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        // HomeActivity is built from that intent, so it sees the launcher's extras.
        controller = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        home = controller.get();
        idle();
    }

    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void click(int id) {
        screen().getView().findViewById(id).performClick();
        idle();
    }

    private boolean active() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Reads isActive while the Realm is open and closes it in finally.
            return ReplayTvMobileAppApi.getInstance().getCustomerApi().loadCustomer(realm).isActive();
        } finally {
            realm.close();
        }
    }

    /** The test's own purchase of the SKU on the store: the next flow for it ends paid. */
    private static Purchase purchase(String sku) throws Exception {
        // Sets the given SKU as productId and the current time as purchaseTime. purchaseState 0
        // with autoRenewing true describes a live subscription.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.zalletia.android.replaytv\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"t\",\"autoRenewing\":true}", "sig");
    }

    @Test
    public void choiceScreenShowsTheServersProducts() {
        startAs(null, null);
        // From the anonymous customer's start screen, the register button leads to the product
        // pager checked below.
        click(R.id.button_register);

        ViewPager pager = screen().getView().findViewById(R.id.pager);
        // The three titles and prices are the ones BackendServer serves.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("VIDEOS", pager.getAdapter().getPageTitle(0));
        assertEquals("LIVE TV", pager.getAdapter().getPageTitle(1));
        assertEquals("REPLAY", pager.getAdapter().getPageTitle(2));
        // A TreeSet sorts the prices as strings, so the check does not depend on the order of the
        // pager's child views: €4.99 comes before €6.99, which comes before €9.99.
        Set<String> prices = new TreeSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            prices.add(((TextView) pager.getChildAt(i).findViewById(R.id.billing_choice_price)).getText().toString());
        }
        assertEquals("[€4.99 / month, €6.99 / week, €9.99 / month]", prices.toString());
    }

    @Test
    public void purchasePaidIsSavedAndOpensHome() throws Exception {
        startAs("other@example.com", "other-pass");
        // An account without a subscription starts on BillingChoiceFragment; this is checked
        // before the purchase is armed.
        assertTrue(screen() instanceof BillingChoiceFragment);
        // Arms a purchase of the monthly service SKU, so the billing flow started by the next two
        // taps ends paid.
        BillingClient.setTestPurchase(purchase("replaytv.service.monthly"));
        click(R.id.button_continue);
        click(R.id.attempt_register_button);

        await(() -> screen() instanceof HomeFragment);
        assertTrue(active());
        assertEquals(app.getString(R.string.billing_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseUnpaidLeavesNoAccess() {
        // No purchase is armed, so the flow started below ends unpaid.
        startAs("user@example.com", "secret");
        click(R.id.button_continue);
        click(R.id.attempt_register_button);

        // The flow ends asynchronously, so the wait is on the toast text itself; the screen and
        // the flag are checked after it.
        await(() -> app.getString(R.string.billing_purchase_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof BillingRegisterFragment);
        assertFalse(active());
    }

    @Test
    public void restoreNothingSaysSo() {
        startAs("user@example.com", "secret");
        // This account has no store purchase, so the restore message is already shown once the
        // click has idled.
        click(R.id.button_subscription_restore);

        assertEquals(app.getString(R.string.billing_nothing_to_restore), ShadowToast.getTextOfLatestToast());
        assertFalse(active());
    }

    @Test
    public void restoreWithPurchaseMakesTheDeviceSubscriber() throws Exception {
        // Bought earlier on the store, outside the app.
        BillingClient.setTestPurchase(purchase("replaytv.video.monthly"));
        // A client of the test's own, separate from the app's, with a purchases listener that
        // ignores every update.
        BillingClient store = BillingClient.newBuilder(app).setListener((code, purchases) -> { }).build();
        store.a(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Runs anything this client queued on the main looper before the app starts.
        idle();
        startAs(null, null);
        // Expects 0, Play Billing's OK response code.
        assertEquals(0, store.a(home, BillingFlowParams.newBuilder().a("replaytv.video.monthly").b("subs").a()));
        click(R.id.button_register);
        click(R.id.button_subscription_restore);

        // A subscriber without an account is asked to register.
        await(() -> screen() instanceof RegisterFragment);
        // The restore has made the device customer active, even though it has no account yet.
        assertTrue(active());
    }

    private <T> T get(Single<T> single) {
        // Waits for one value or one error; an error fails the test, otherwise the first value is
        // returned.
        TestObserver<T> observer = single.test();
        await(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer.assertNoErrors().values().get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done; requests run on other threads. */
    private static void await(BooleanSupplier done) {
        // The condition is checked before each pass, so one already true returns without idling.
        // After 1000 passes of idle plus 5 ms, it throws "timed out".
        for (int i = 0; i < 1000; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}

/*
 * Starts the whole app through Screens.startHome for each test, against one BackendServer shared
 * by the class. The tests check the start screen and the login and subscription gates of
 * BaseFragment.forContent. They also open Home and Live from the drawer and walk Back through
 * HomeActivity's historyStack. Logins go through the customer API with a TestObserver polled by
 * Screens.await. Each test ends with a logout on the default Realm, so the next one starts without
 * a customer.
 */
package com.zalletia.android.replaytv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalletia.android.replaytv.ui.activities.Screens.await;
import static com.zalletia.android.replaytv.ui.activities.Screens.idle;
import static com.zalletia.android.replaytv.ui.activities.Screens.openOnDemand;
import static com.zalletia.android.replaytv.ui.activities.Screens.shown;
import static com.zalletia.android.replaytv.ui.activities.Screens.startHome;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.BackendServer;

import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.replaytv.ui.fragments.BaseFragment;
import com.zalletia.android.replaytv.ui.fragments.BillingFragment;
import com.zalletia.android.replaytv.ui.fragments.HomeFragment;
import com.zalletia.android.replaytv.ui.fragments.LandingFragment;
import com.zalletia.android.replaytv.ui.fragments.LiveFragment;
import com.zalletia.android.replaytv.ui.fragments.LoginFragment;
import com.zalletia.android.replaytv.ui.fragments.OnDemandChannelsFragment;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi.CustomerApi;

import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's own start (its Application, LauncherActivity, HomeActivity) against the backend
 * replacement: start screen, Home and Live from the drawer, Back through the history.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's API singletons then point at this class's server.
// A tall, wide screen lays out every row and programme.
@Config(instrumentedPackages = "com.zalletia.android.replaytv.ui", qualifiers = "w1200dp-h2000dp")
public class StartScreensTest {

    /**
     * Shared by every test in the class; startServer creates it and stopServer stops it.
     */
    private static BackendServer server;
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set in a class-level hook, before any startApp launches the app that reads it.
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() {
        // A fresh launch for each test, from LauncherActivity through to HomeActivity.
        home = startHome();
    }

    @After
    public void logOut() {
        // Logs out and closes the Realm, so the next test starts as a new customer.
        Realm realm = Realm.getDefaultInstance();
        ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
        realm.close();
    }

    @Test
    public void newCustomerLandsOnLanding() {
        // Because the previous test logged out, a fresh start lands on LandingFragment with the
        // title Welcome.
        assertTrue(current() instanceof LandingFragment);
        assertEquals("Welcome", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void afterLoginHomeShowsTheServersReplayRows() {
        Realm realm = Realm.getDefaultInstance();
        ReplayTvMobileAppApi api = ReplayTvMobileAppApi.getInstance();
        // the answer comes back on the main looper, which await idles
        TestObserver<ModelCustomer> login = api.getCustomerApi()
                .loginCustomer(realm, "user@example.com", "secret")
                .flatMap(customer -> api.getCustomerApi().updateCustomerAsync(realm, customer))
                .test();
        // Ends on a value or an error without asserting which. A failed login shows up in the
        // enabled check that follows.
        await(() -> login.valueCount() + login.errorCount() > 0);
        // Reads the customer stored in Realm, not the observer's value, so it checks what
        // updateCustomerAsync wrote.
        assertTrue(api.getCustomerApi().loadCustomer(realm).isCustomerEnabled());
        // Closed before Home opens; the test needs this Realm no further.
        realm.close();

        open(R.id.menu_home);
        assertTrue(current() instanceof HomeFragment);
        await(() -> shown(home, Arrays.asList("À la une", "Sport")));
    }

    @Test
    public void accessGatesSendToLoginThenBilling() {
        Realm realm = Realm.getDefaultInstance();
        CustomerApi customers = ReplayTvMobileAppApi.getInstance().getCustomerApi();
        InfiniModelContent content = new InfiniModelContent();
        // forContent is called with the same arguments before and after login. The change from
        // LoginFragment to BillingFragment can therefore come only from the stored customer.
        assertTrue(BaseFragment.forContent(customers.loadCustomer(realm), 3, content) instanceof LoginFragment);

        TestObserver<ModelCustomer> login = customers.loginCustomer(realm, "user@example.com", "secret")
                .flatMap(customer -> customers.updateCustomerAsync(realm, customer)).test();
        // The login's result is not asserted; the next forContent call shows its effect.
        await(() -> login.valueCount() + login.errorCount() > 0);
        // registered, without a subscription
        assertTrue(BaseFragment.forContent(customers.loadCustomer(realm), 3, content) instanceof BillingFragment);
        realm.close();
    }

    @Test
    public void drawerOpensLiveWithTheServersChannelsAndSchedules() {
        // Home -> Live -> On demand -> Home (its replay rows sync again) -> Back -> Back to Live,
        // which draws its stored schedules before its own fetch returns
        open(R.id.menu_home);
        open(R.id.menu_live);
        // Live's first load must finish before leaving it, so its schedules are stored for the
        // later return.
        await(() -> shown(home, Arrays.asList("Le journal", "La météo", "Les volcans", "Le match")));
        openOnDemand(home, R.id.menu_on_demand_filter_channel);
        Realm realm = Realm.getDefaultInstance();
        // A managed object for id 1001, taken before Home reopens. It turns invalid once that
        // record is deleted, which is how the wait below sees Home's rows stored again.
        InfiniModelGenericData journal = realm.where(InfiniModelGenericData.class).equalTo("id", 1001L).findFirst();
        open(R.id.menu_home);
        await(() -> !journal.isValid()); // Home's row items stored anew
        // Closed only after the wait, since journal stays usable only while this Realm is open.
        realm.close();
        // Each Back is followed by an idle, so the fragment change is done before current() is
        // checked.
        home.onBackPressed();
        idle();
        assertTrue(current() instanceof OnDemandChannelsFragment);
        home.onBackPressed();
        idle();
        assertTrue(current() instanceof LiveFragment);
        // Back restores Live's title as well as its fragment.
        assertEquals("Live", home.getSupportActionBar().getTitle().toString());
        // one row per channel in the server's order, each with its programmes
        await(() -> shown(home, Arrays.asList("Le journal", "La météo", "Les volcans", "Le match")));
        RecyclerView list = current().getView().findViewById(R.id.list_recycler_view);
        // Four programme texts over three rows, so at least one channel lists more than one
        // programme.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void backWalksTheHistoryWithTitleAndDrawerSelection() {
        open(R.id.menu_home);
        open(R.id.menu_live);
        open(R.id.menu_live); // the screen on top again: no new history entry
        // Three entries: the start screen, Home and Live. The second Live adds none.
        assertEquals(3, home.historyStack.size());

        home.onBackPressed();
        idle();
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        // Back also moves the drawer selection back, checked by menu id.
        assertEquals(R.id.menu_home, home.drawer.getCurrentSelection());
        assertEquals(2, home.historyStack.size());

        home.onBackPressed();
        idle();
        assertTrue(current() instanceof LandingFragment);
        assertEquals("Welcome", home.getSupportActionBar().getTitle().toString());
        // Only the start screen's entry is left.
        assertEquals(1, home.historyStack.size());
    }

    /**
     * Selects the drawer item and idles once, so the screen switch is done before current() is
     * checked.
     */
    private void open(int menuId) {
        home.drawer.setSelection(menuId, true);
        idle();
    }

    /**
     * The fragment now in fragment_container, or null if none has been added.
     */
    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

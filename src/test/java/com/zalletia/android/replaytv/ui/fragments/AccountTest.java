/*
 * Drives the account screens end to end under Robolectric. Each test starts the app from
 * LauncherActivity, waits for it to hand off to HomeActivity, then attaches a fragment and taps
 * its views by id. Requests go to a BackendServer started once per class, and its base URLs reach
 * the app through system properties set before any test runs. The live HomeActivity controller is
 * kept in a field so that the next start or the @After step can tear it down. The stored customer
 * is read back from the default Realm to check what a flow changed. Waiting is done by idling the
 * main looper in a bounded polling loop.
 */
package com.zalletia.android.replaytv.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.view.View;

import backend.BackendServer;

import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.model.Preferences;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.activities.HomeActivity;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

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
 * Log in, password recovery, register, settings, help pages and log out through the screens as
 * HomeActivity hosts them, against the backend replacement. Its own sandbox, so the app's
 * singletons use this class's server. Registering upgrades the device's anonymous customer until it logs out, so that test runs
 * last (name order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalletia.android.replaytv.ui.fragments")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    /**
     * Permission names passed to SettingsFragment.onRequestPermissionsResult and granted on the
     * application shadow. The grant-results array in that call needs one entry per name here, so
     * it has two.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static BackendServer server;
    private Application app;
    private ActivityController<HomeActivity> controller;
    /**
     * The activity of controller, used to attach fragments, find the current screen and press
     * Back.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Both properties are set before any activity is built, so they are in place the first
        // time the app starts in this class.
        System.setProperty("replaytv.api.base", server.baseUrl());
        System.setProperty("replaytv.web.base", server.webBase());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("replaytv.web.base");
        server.stop();
    }

    /** Each test starts with the device's anonymous customer. */
    @Before
    public void logOut() {
        // The application of this test's sandbox, used for string lookups and permission grants.
        app = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        // The logout needs an open Realm, which is closed right after because nothing else in the
        // setup uses it.
        ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
        realm.close();
    }

    /** A HomeActivity left bound would take the next test's events. */
    @After
    public void closeHome() {
        // Pause and stop run before destroy, so the activity goes down its lifecycle in order. The
        // field is then cleared, so a second call (from start() and then @After) does nothing.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void loginWrongPasswordStaysRightOneReloadsTheStartScreen() {
        LoginFragment login = startAndShow(LoginFragment.newInstance());
        login.loginLogin.setText("user@example.com");
        login.loginPassword.setText("wrong");
        click(R.id.button_login_submit_form);
        // The login answer arrives on another thread, so the error is set only after await has
        // idled the main looper enough times.
        await(() -> login.loginLogin.getError() != null);
        assertEquals(app.getString(R.string.login_fragment_login_error_no_account), login.loginLogin.getError().toString());
        // A refused login must not navigate, so the same fragment instance is still in the
        // container.
        assertSame(login, screen());

        login.loginPassword.setText("secret");
        click(R.id.button_login_submit_form);
        // registered, no subscription: the start screen is the billing choice
        await(() -> screen() instanceof BillingChoiceFragment);
        // Reads the flag from the customer that the successful login stored.
        assertTrue(customer(ModelCustomer::isCustomerEnabled));
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        LoginFragment login = startAndShow(LoginFragment.newInstance());
        login.loginPassword.setText("secret");
        click(R.id.button_login_submit_form);
        // No await here: the empty-email check runs within the click, so the error is already set
        // once click has idled.
        assertEquals(app.getString(R.string.login_fragment_login_error_empty_email), login.loginLogin.getError().toString());

        login.loginLogin.setText("user@example");
        click(R.id.button_login_submit_form);
        assertEquals(app.getString(R.string.login_fragment_login_error_invalid_email), login.loginLogin.getError().toString());
        // no request was started: the button never went into progress
        assertTrue(login.loginButtonSubmit.isEnabled());
        // The customer from @Before is still stored, so neither attempt reached the server.
        assertFalse(customer(ModelCustomer::isCustomerEnabled));
    }

    @Test
    public void passwordRecoveryUnknownThenKnownEmail() {
        LoginFragment login = startAndShow(LoginFragment.newInstance());
        // Switches the login fragment to its recovery form. The same fragment stays on screen, so
        // its fields are read directly.
        click(R.id.button_login_password_recovery);
        login.passwordRecoveryEmail.setText("nobody@example.com");
        click(R.id.button_password_recovery_submit_form);
        await(() -> login.passwordRecoveryEmail.getError() != null);
        assertEquals(app.getString(R.string.login_fragment_recover_password_error_no_account_found),
                login.passwordRecoveryEmail.getError().toString());

        // An address the BackendServer knows. On success, the fragment shows its login container
        // again and copies the address into the login field.
        login.passwordRecoveryEmail.setText("user@example.com");
        click(R.id.button_password_recovery_submit_form);
        await(() -> login.containerLogin.getVisibility() == View.VISIBLE);
        // ShadowToast returns the text of the most recent toast shown in the sandbox.
        assertEquals(app.getString(R.string.login_fragment_recover_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals("user@example.com", login.loginLogin.getText().toString());
    }

    @Test
    public void registerThenTheSameEmailAgainIsAlreadyRegistered() {
        // register starts the app anew, so this test does not depend on what earlier tests left on
        // screen.
        register("new@example.com", "new-pass");
        assertEquals("new@example.com", customer(ModelCustomer::getCustomerEmail));

        // show, not startAndShow: the app stays as registering left it, so the second attempt runs
        // with the now-registered customer.
        RegisterFragment again = show(RegisterFragment.newInstance());
        again.emailTextField.setText("new@example.com");
        again.passwordTextField.setText("other");
        click(R.id.attempt_register_button);
        await(() -> again.emailTextField.getError() != null);
        assertEquals(app.getString(R.string.register_error_email_already_registered), again.emailTextField.getError().toString());
    }

    @Test
    public void eachSettingChangesWhatTheCodeReads() {
        SettingsFragment settings = startAndShow(SettingsFragment.newInstance(R.id.menu_settings));
        // Two readers of the stored settings. Each block below checks the default value, clicks
        // the preference, then checks the flipped value through the same reader.
        ReplayTvAppApi.CustomerApi customerApi = ReplayTvMobileAppApi.getInstance().getCustomerApi();
        InfiniApi.CustomerApi infini = new InfiniApi(ReplayTvMobileClient.getInstance().getWebClient()).getCustomerApi();

        assertFalse(customerApi.isDownloadWithoutWifiAllowed());
        pref(settings, R.string.prefs_app_settings_key_download_without_wifi_key).performClick();
        assertTrue(customerApi.isDownloadWithoutWifiAllowed());

        // Quality reads HD by default; one click on the HD preference turns the reading to SD.
        assertEquals("HD", infini.getDownloadQuality());
        pref(settings, R.string.prefs_app_settings_key_download_hd_key).performClick();
        assertEquals("SD", infini.getDownloadQuality());

        assertTrue(Preferences.isResumePlaybackEnabled());
        pref(settings, R.string.prefs_app_settings_player_resume_playback_key).performClick();
        assertFalse(Preferences.isResumePlaybackEnabled());

        // external storage: permission asked, refused -> internal; granted -> external
        Preference location = pref(settings, R.string.prefs_storage_settings_item_content_location_key);
        String external = app.getString(R.string.prefs_storage_settings_item_content_location_external_value);
        // callChangeListener returns false while the storage permissions are not granted, so the
        // value is not applied yet.
        assertFalse(location.callChangeListener(external));
        // Request code 0, with both entries denied to match the two names in STORAGE.
        settings.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The location the code reads after the refusal is 1; once the change is accepted below,
        // it reads 2.
        assertEquals(1, infini.getStorageLocation());
        shadowOf(app).grantPermissions(STORAGE);
        // With both permissions granted through the application shadow, the same change is
        // accepted at once, without a second permission result.
        assertTrue(location.callChangeListener(external));
        assertEquals(2, infini.getStorageLocation());
    }

    @Test
    public void helpPageLoadsTheServersPageWithItsParameters() throws Exception {
        SettingsFragment settings = startAndShow(SettingsFragment.newInstance(R.id.menu_settings));
        // The FAQ link replaces the settings with a CommonHelpFragment. Its WebView shadow records
        // the URL that was loaded.
        pref(settings, R.string.prefs_useful_links_settings_item_link_faq_key).performClick();
        idle();

        // The cuid parameter is the stored customer's name, so the expected URL is built from it.
        String cuid = customer(ModelCustomer::getCustomerName);
        String url = shadowOf(((CommonHelpFragment) screen()).webView).getLastLoadedUrl();
        // The expected URL is webBase plus service/infos/faq with four parameters in order:
        // menu=0, the handset platform, billing_type=GooglePlay and the cuid.
        assertEquals(server.webBase() + "service/infos/faq?menu=0&platform=" + Handset.getPlatform()
                + "&billing_type=GooglePlay&cuid=" + cuid, url);
        // Fetches that URL from BackendServer with a plain stream. The \A delimiter makes Scanner
        // return the whole body as one token, which must contain the cuid.
        assertTrue(new Scanner(new URL(url).openStream()).useDelimiter("\\A").next().contains(cuid));

        // Back from another screen, the page loads again in its new view.
        show(SettingsFragment.newInstance(R.id.menu_settings));
        // Back pops the settings screen pushed just before, so the help fragment returns and
        // builds a new view, which loads the page again.
        home.onBackPressed();
        idle();
        assertEquals(url, shadowOf(((CommonHelpFragment) screen()).webView).getLastLoadedUrl());
    }

    @Test
    public void logoutOfACustomerRegisteredOnTheDeviceRestartsAtLandingThenLogsInAgain() {
        // Registers a new account, which becomes the stored customer on this device.
        register("device@example.com", "device-pass");
        SettingsFragment settings = show(SettingsFragment.newInstance(R.id.menu_settings));

        // one io thread here, so the log out reaches the server before the launcher's sync
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        try {
            // The logout clears the stored customer and starts LauncherActivity with the
            // is_restart extra set to true.
            pref(settings, R.string.prefs_information_settings_item_logout_button_key).performClick();
            assertFalse(customer(ModelCustomer::isCustomerEnabled));
            Intent restart = shadowOf(home).getNextStartedActivity();
            assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(restart.getBooleanExtra("is_restart", false));
            // start() closes the current HomeActivity, runs the launcher from this intent and
            // builds the HomeActivity it hands off to.
            start(restart);
        } finally {
            // Restores the default io scheduler even when an assertion above fails, so later tests
            // get their normal threads.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertTrue(screen() instanceof LandingFragment);
        assertFalse(customer(ModelCustomer::isCustomerEnabled));

        // Logs back in with the credentials just registered. The account has no subscription, so
        // the billing choice follows.
        LoginFragment login = show(LoginFragment.newInstance());
        login.loginLogin.setText("device@example.com");
        login.loginPassword.setText("device-pass");
        click(R.id.button_login_submit_form);
        await(() -> screen() instanceof BillingChoiceFragment);
        assertEquals("device@example.com", customer(ModelCustomer::getCustomerEmail));
    }

    /** Registers through the register form; registered without a subscription, on to billing. */
    private void register(String email, String password) {
        // startAndShow, so each registration begins from a freshly started HomeActivity. The wait
        // below ends on BillingFragment, not BillingChoiceFragment.
        RegisterFragment register = startAndShow(RegisterFragment.newInstance());
        register.emailTextField.setText(email);
        register.passwordTextField.setText(password);
        click(R.id.attempt_register_button);
        await(() -> screen() instanceof BillingFragment);
    }

    /** The app from its launcher, then the fragment on top of the start screen. */
    private <T extends Fragment> T startAndShow(T fragment) {
        // The launcher picks the start screen and hands off to HomeActivity; the given fragment is
        // then attached on top of it.
        start(new Intent(app, LauncherActivity.class));
        return show(fragment);
    }

    private void start(Intent launcher) {
        // Tears down any previous HomeActivity first, so only one is live at a time.
        closeHome();
        LauncherActivity launched = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        // The launcher finishes once it has started HomeActivity. This can take several looper
        // passes while its requests run elsewhere.
        await(launched::isFinishing);
        // HomeActivity is built from the exact intent the launcher started, so it receives the
        // launcher's extras.
        controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(launched).getNextStartedActivity()).setup();
        home = controller.get();
        idle();
    }

    private <T extends Fragment> T show(T fragment) {
        // attachFragment is HomeActivity's own navigation; idle lets the transaction and the new
        // view run before the fragment is returned.
        home.attachFragment(fragment);
        idle();
        return fragment;
    }

    private Fragment screen() {
        // The screen currently in the fragment container, or null before anything is attached.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void click(int id) {
        // The id is looked up in the current screen's view only, so the button must belong to
        // whichever screen is on top. A missing id throws NullPointerException.
        screen().getView().findViewById(id).performClick();
        idle();
    }

    private Preference pref(SettingsFragment settings, int key) {
        // Preferences are keyed by string resources, so the key id is resolved through the
        // application first.
        return settings.findPreference(app.getString(key));
    }

    /** A value of the stored customer, read while its Realm is open. */
    private static <T> T customer(Function<ModelCustomer, T> value) {
        // The Realm closes in finally, even when the function throws. For that reason the function
        // must extract a plain value, not return the managed customer.
        Realm realm = Realm.getDefaultInstance();
        try {
            return value.apply(ReplayTvMobileAppApi.getInstance().getCustomerApi().loadCustomer(realm));
        } finally {
            realm.close();
        }
    }

    private static <T> T get(Single<T> single) {
        // Waits for either one value or one error. An error fails the test through assertNoErrors;
        // otherwise the first value is returned.
        TestObserver<T> observer = single.test();
        await(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer.assertNoErrors().values().get(0);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper at this moment. Tasks posted later from other
        // threads need another call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done; requests run on other threads. */
    private static void await(BooleanSupplier done) {
        // Up to 1000 passes of idle plus a 5 ms sleep, so roughly five seconds or more before
        // giving up. The condition is checked before each pass, so one that is already true costs
        // no idle.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of continuing to poll.
                throw new AssertionError(e);
            }
        }
        // Turns a timeout into an assertion failure rather than letting the test go on.
        assertTrue(done.getAsBoolean());
    }
}

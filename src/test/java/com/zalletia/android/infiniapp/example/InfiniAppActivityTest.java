/*
 * Drives the example app's login, register, recover, credit-card and billing dialogs under
 * Robolectric against a local BackendServer that is started once for the whole class and whose
 * base URL is put in a system property before any activity is built. Each test builds a fresh
 * ExampleActivity, looks up a dialog by tag, fills its EditTexts and clicks its buttons through
 * small helpers, then polls with await until the expected toast or alert appears, because the
 * server replies arrive off the main looper. The server, that property, the latest-toast and
 * latest-alert shadows, the Customer instance and the static LoginManager test profile are shared
 * between tests, so tests that set a profile clear it again.
 */
package com.zalletia.android.infiniapp.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.facebook.login.LoginManager;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.model.Customer;
import com.zalletia.android.infiniapp.ui.fragments.BillingCBPurchaseDialog;
import com.zalletia.android.infiniapp.ui.fragments.BillingCBSubscriptionDialog;
import com.zalletia.android.infiniapp.ui.fragments.BillingPurchaseDialog;
import com.zalletia.android.infiniapp.ui.fragments.BillingSubscriptionDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's activities and dialogs through the example app (ExampleActivity,
 * ExampleTvActivity) against the backend replacement and the Facebook and Play Billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class InfiniAppActivityTest {

    /**
     * Shared by every test. It is started in startServer before the first test and stopped in
     * stopServer after the last.
     */
    private static BackendServer server;
    private ExampleActivity activity;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set here so it already holds when setUp builds the first activity.
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Undoes startServer in reverse order: the property is cleared before the server stops.
        System.clearProperty("replaytv.api.base");
        server.stop();
    }

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its fragment manager can
        // show dialogs at once.
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    @Test
    public void loginDialogLogsInASubscriberAndRefusesAWrongPassword() throws Exception {
        // Marks customer c-0002 as a subscriber on the server before any login attempt.
        subscribe("c-0002");
        activity.showLoginDialog();
        Fragment dialog = dialog("login_dialog");
        login(dialog, "other@example.com", "wrong");
        // The same fragment's view is typed into again next, so this step relies on a failed login
        // leaving the dialog in place.
        awaitAlert(R.string.login_error);
        login(dialog, "other@example.com", "other-pass");
        awaitToast(R.string.login_success);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void registerRefusesAKnownEmailAndSwitchesToLoginOnSuccess() throws Exception {
        activity.showRegisterDialog();
        Fragment dialog = dialog("register_dialog");
        register(dialog, "user@example.com");
        awaitAlert(R.string.email_already_exists);
        register(dialog, "new@example.com");
        // Success is detected by the login dialog appearing, not by a toast.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("login_dialog") != null);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void recoverTellsAnUnknownEmailAndSendsToAKnownOne() throws Exception {
        activity.showRecoverDialog("nobody@example.com");
        Fragment dialog = dialog("recover_dialog");
        // Nothing is typed before this first click, so it submits whatever the dialog holds after
        // being opened with the unknown address.
        click(dialog, R.id.recover_button);
        awaitAlert(R.string.register_error);
        type(dialog, R.id.login_text, "user@example.com");
        click(dialog, R.id.recover_button);
        awaitAlert(R.string.recover_email_sent);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void facebookSignUpThenLoginFindsTheCustomer() throws Exception {
        // LoginManager returns this profile in tests. The same profile is used for sign-up and
        // login, so the login must find the uid that the sign-up created.
        LoginManager.setTestProfile(new JSONObject().put("id", "fb-4242").put("name", "Ana Test")
                .put("first_name", "Ana").put("last_name", "Test").put("email", "ana@example.com"));
        activity.showRegisterDialog();
        click(dialog("register_dialog"), R.id.social_login_facebook);
        awaitToast(R.string.register_success);
        String uid = Customer.getInstance(activity).getUid();
        assertFalse(uid.isEmpty());
        // After the Facebook sign-up this preference holds 2. Its default here is 0.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("customer_logged_with", 0));

        // Clearing the uid means the equality check below proves that the login fetched the same
        // uid again.
        Customer.getInstance(activity).setUid("");
        activity.showLoginDialog();
        click(dialog("login_dialog"), R.id.social_login_facebook);
        awaitToast(R.string.login_success);
        assertEquals(uid, Customer.getInstance(activity).getUid());
        // LoginManager keeps the profile statically, so it is reset here to keep it out of later
        // tests.
        LoginManager.setTestProfile(null);
    }

    @Test
    public void aFacebookSignUpThatEndsAfterTheDialogClosedLeavesItClosed() throws Exception {
        LoginManager.setTestProfile(new JSONObject().put("id", "fb-5151").put("name", "Bo Late")
                .put("first_name", "Bo").put("last_name", "Late").put("email", "bo@example.com"));
        Customer.getInstance(activity).setUid("");
        activity.showRegisterDialog();
        // The cast is needed to call dismiss.
        DialogFragment dialog = (DialogFragment) dialog("register_dialog");
        click(dialog, R.id.social_login_facebook);
        // The dialog is dismissed right after the click, before the server replies, and
        // executePendingTransactions removes it at once.
        dialog.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // A non-empty uid marks the sign-up as finished after the dialog had closed. The sleep and
        // the idle then let any late callback run before the check that the dialog was not shown
        // again.
        await(() -> !Customer.getInstance(activity).getUid().isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        LoginManager.setTestProfile(null);
    }

    @Test
    public void aRegistrationThatEndsAfterItsScreenWasGoneIsDropped() throws Exception {
        // Keeps its own controller so the activity can be destroyed. Reassigning activity makes
        // dialog() search this instance.
        ActivityController<ExampleActivity> screen = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = screen.get();
        activity.showRegisterDialog();
        register(dialog("register_dialog"), "gone@example.com");
        // The activity is destroyed while the registration request is pending, and the sleep and
        // idle let its reply arrive. The test passes if nothing throws.
        screen.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void creditCardDialogsRefuseAMalformedCardBeforeAnyCall() throws Exception {
        // Row i differs from the valid card used at the end only in field i (number, ccv, month,
        // year), and errors[i] is the toast expected for it.
        String[][] cards = {
                {"4111 1111 1111", "123", "07", "30"}, {"4111111111111111", "12", "07", "30"},
                {"4111111111111111", "123", "7", "30"}, {"4111111111111111", "123", "07", "2030"}};
        int[] errors = {R.string.cb_error_number, R.string.cb_error_ccv, R.string.cb_error_date_month,
                R.string.cb_error_date_year};
        // Runs the same rows through both the purchase and the subscription card dialogs.
        for (DialogFragment cb : new DialogFragment[] {new BillingCBPurchaseDialog(),
                BillingCBSubscriptionDialog.newInstance(null)}) {
            cb.show(activity.getSupportFragmentManager(), "cb");
            Fragment dialog = dialog("cb");
            for (int i = 0; i < cards.length; i++) {
                card(dialog, cards[i]);
                // A refusal shows a toast, keeps the processing view hidden and leaves creditCard
                // null on the billing object, so validation runs before any call.
                assertEquals(activity.getString(errors[i]), ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, dialog.getView().findViewById(R.id.dialog_processing).getVisibility());
                assertNull(((ExampleBilling) activity.getBilling()).creditCard);
            }
            // Dismissed before the next dialog is shown under the same "cb" tag.
            cb.dismiss();
        }

        new BillingCBPurchaseDialog().show(activity.getSupportFragmentManager(), "cb");
        Fragment dialog = dialog("cb");
        ExampleBilling billing = (ExampleBilling) activity.getBilling();
        // A well-formed card reaches billing, so creditCard is set, and the payment still ends in
        // payment_error.
        card(dialog, new String[] {"4111111111111111", "123", "07", "30"});
        assertNotNull(billing.creditCard);
        awaitToast(R.string.payment_error);
    }

    @Test
    public void purchaseAndSubscriptionDialogsGoThroughPlayBillingUnpaid() throws Exception {
        activity.showDefaultSubscription();
        // The dialog is shown under the tag held in the dialog class's canonicalName field.
        Fragment dialog = dialog(BillingSubscriptionDialog.canonicalName);
        click(dialog, R.id.dialog_confirm_button);
        awaitToast(R.string.payment_error);
        assertTrue(activity.getBilling().isBound());

        // Reset because the next expected toast has the same text. Without it, awaitToast would
        // match the previous toast at once.
        ShadowToast.reset();
        new BillingPurchaseDialog().show(activity.getSupportFragmentManager(), "purchase");
        click(dialog("purchase"), R.id.dialog_confirm_button);
        awaitToast(R.string.payment_error);
    }

    @Test
    public void tvSubscriptionDialogGoesThroughPlayBillingUnpaid() throws Exception {
        // The TV activity has its own fragment manager, so the dialog() helper, which searches
        // activity, is not used here.
        ExampleTvActivity tv = Robolectric.buildActivity(ExampleTvActivity.class).setup().get();
        new com.zalletia.android.infiniapp.tv.fragments.BillingSubscriptionDialog()
                .show(tv.getSupportFragmentManager(), "tv_subscription");
        // Idling lets the show transaction run, so the dialog's view exists before the click.
        shadowOf(Looper.getMainLooper()).idle();
        tv.getSupportFragmentManager().findFragmentByTag("tv_subscription").getView()
                .findViewById(R.id.subscription_button).performClick();
        awaitToast(R.string.payment_error);
    }

    /** Makes the customer a subscriber on the server, as a saved Google Play purchase does. */
    private static void subscribe(String cuid) throws Exception {
        // No slash is added, so server.baseUrl() must end with "/".
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "billing/google-play/save").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Only the json value is URL-encoded, so cuid must not need encoding.
            out.write(("cuid=" + cuid + "&json=" + URLEncoder.encode("{\"productId\":\"replaytv.service.monthly\"}", "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request. Success means the body contains a Result
        // element equal to 1.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<Result>1</Result>"));
    }

    private Fragment dialog(String tag) {
        // Idling first commits show transactions still posted to the looper. The tag doubles as
        // the assertion message.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private void login(Fragment dialog, String login, String password) {
        type(dialog, R.id.login_text, login);
        type(dialog, R.id.password_text, password);
        click(dialog, R.id.login_button);
    }

    private void register(Fragment dialog, String login) {
        type(dialog, R.id.login_text, login);
        // Both password fields match, so only the email decides the outcome.
        type(dialog, R.id.password_text, "pass-1234");
        type(dialog, R.id.password_confirm_text, "pass-1234");
        click(dialog, R.id.register_button);
    }

    private void card(Fragment dialog, String[] card) {
        // The card array holds, in order, number, ccv, month and year.
        type(dialog, R.id.number_text, card[0]);
        type(dialog, R.id.ccv_text, card[1]);
        type(dialog, R.id.date_month_text, card[2]);
        type(dialog, R.id.date_year_text, card[3]);
        click(dialog, R.id.dialog_confirm_button);
    }

    private static void type(Fragment dialog, int id, String text) {
        ((EditText) dialog.getView().findViewById(id)).setText(text);
    }

    private static void click(Fragment dialog, int id) {
        // Idling after the click runs handlers posted to the main thread. Server replies still
        // need await.
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitAlert(int message) throws Exception {
        final String text = activity.getString(message);
        await(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // Only the latest alert is checked. String.valueOf turns a null message into the text
            // "null", which never equals a resource string, instead of throwing.
            return alert != null && text.equals(String.valueOf(shadowOf(alert).getMessage()));
        });
    }

    private void awaitToast(int message) throws Exception {
        final String text = activity.getString(message);
        // Only the latest toast is compared, so an earlier toast with the same text still matches.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (the dialogs call the server off it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, 20 ms apart, so roughly 10 seconds plus idle time. The condition
        // is evaluated once more afterwards, so a timeout fails through assertTrue.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}

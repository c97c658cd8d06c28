/*
 * Deprecated mutable customer record kept as a single process-wide instance. getInstance() loads
 * it on first use from the device (id, OS version, manufacturer, model, language, network type)
 * and from the default shared preferences, then marks it configured so later calls return it
 * unchanged. Setters change only memory. save() writes six of the fields back under the same
 * preference keys that load() reads, so the two must stay in step.
 */
package com.zalletia.android.infiniapp.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.preference.PreferenceManager;

import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.Tools;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Data class containing the full customer information.
 * It is built up bit by bit from different sources.
 */
@Deprecated
public class Customer {

    /**
     * Created eagerly and never replaced, so every caller of getInstance shares this one object.
     */
    private static final Customer instance = new Customer();

    /**
     * Set only at the end of load(), so a load that throws part-way leaves it false and the next
     * getInstance tries again.
     */
    protected boolean configured = false;
    protected String
            uid = "",
            udid = "",
            login = "",
            systemVersion = "",
            vendor = "",
            model = "",
            locale = "",
            country = "",
            bearer = "",
            userAgent = "";
    protected int
            serviceId = -1;
    protected boolean
            isSubscriber = false,
            isLogged = false,
            isRegistered = false;
    /**
     * The default of 1 matches the fallback load() uses when the preference is missing.
     */
    protected int
            loggedWith = 1;
    private com.zalletia.android.infiniapp.billing.Subscription
            subscription = new com.zalletia.android.infiniapp.billing.Subscription();

    public static Customer getInstance(Context context) {
        // Only the first call loads, and later calls ignore their context. Calling load() directly
        // reloads regardless of this flag.
        if (!instance.configured) {
            instance.load(context);
        }
        return instance;
    }

    public void load(Context context) {
        udid = Tools.getDeviceId(context);
        this.systemVersion = Build.VERSION.RELEASE;
        this.vendor = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.locale = Locale.getDefault().getLanguage();
        updateNetworkType(context);

        // Lists every preference file in the app data directory and logs each key.
        File sp = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        if (sp.exists() && sp.isDirectory()) {
            String[] files = sp.list();
            for (String prefFileName : files) {
                Timber.d("prefFileName: %s", prefFileName);
                // Preference files are stored as name.xml, so dropping the last four characters
                // gives the name getSharedPreferences expects. A file name shorter than four
                // characters would make substring throw.
                Map<String, ?> keys = context.getSharedPreferences(prefFileName.substring(0, prefFileName.length() - 4), Context.MODE_PRIVATE).getAll();
                for (Map.Entry<String, ?> entry : keys.entrySet()) {
                    Timber.d("key is %s", entry.getKey());
                }
            }
        }

        // Missing keys fall back to the same defaults the fields start with (empty strings, false,
        // 1), so a fresh install loads as a logged-out, unregistered customer.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.uid = preferences.getString("customer_uid", "");
        this.login = preferences.getString("customer_login", "");
        this.isSubscriber = preferences.getBoolean("customer_is_subscriber", false);
        this.isLogged = preferences.getBoolean("customer_is_logged", false);
        this.isRegistered = preferences.getBoolean("customer_is_registered", false);
        this.loggedWith = preferences.getInt("customer_logged_with", 1);

        configured = true;
        Timber.d("%s", this);
    }

    @Deprecated
    public void save(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("customer_uid", this.uid);
        editor.putString("customer_login", this.login);
        editor.putBoolean("customer_is_subscriber", this.isSubscriber);
        editor.putBoolean("customer_is_logged", this.isLogged);
        editor.putBoolean("customer_is_registered", this.isRegistered);
        editor.putInt("customer_logged_with", this.loggedWith);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a crash right after may lose the write.
        editor.apply();
    }

    public void updateNetworkType(Context context) {
        bearer = ConnectivityUtils.getNetworkType();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public void setLoggedWith(int loggedWith) {
        this.loggedWith = loggedWith;
    }

    @Override
    public String toString() {
        return "Customer{" +
                "configured=" + configured +
                ", UID='" + uid + '\'' +
                ", UDID='" + udid + '\'' +
                ", login='" + login + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", vendor='" + vendor + '\'' +
                ", model='" + model + '\'' +
                ", locale='" + locale + '\'' +
                ", country='" + country + '\'' +
                ", bearer='" + bearer + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", serviceID=" + serviceId +
                ", isSubscriber=" + isSubscriber +
                ", isLogged=" + isLogged +
                ", isRegistered=" + isRegistered +
                ", loggedWith=" + loggedWith +
                ", subscription=" + subscription +
                '}';
    }
}

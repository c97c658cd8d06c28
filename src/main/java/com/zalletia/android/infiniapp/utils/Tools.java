/*
 * Stateless helpers for hashing, package and permission checks, device identifiers, comparing
 * bundles and launching activities. getDeviceId ties the identifier helpers together: it tries the
 * Android ID first, then a hashed Wi-Fi or Ethernet MAC address, then the telephony device ID,
 * stopping at the first non-empty value. startActivityAndFinish builds its intent through
 * createActivityIntent, so every launch from it starts in a new, cleared task.
 */
package com.zalletia.android.infiniapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArraySet;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import timber.log.Timber;

public abstract class Tools {


    /**
     * Validates email string.
     */
    @Deprecated
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Creates MD5 hash.
     */
    public static String md5(String in) {
        // Null input gives an empty string, and so does a missing MD5 algorithm, so "" is the only
        // failure signal.
        if (in == null) {
            return "";
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            // The sign argument 1 keeps the hash positive; hex output has no leading zeros, so the
            // result can be shorter than 32 characters.
            BigInteger bi = new BigInteger(1, hash);
            return bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            Timber.d(e);
        }
        return "";
    }

    /**
     * Checks if given package is installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            // Any package found returns true; only NameNotFoundException is caught and turned into
            // false.
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks if the given permission is granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns wi-fi mac address
     */
    public static String getWifiMacAddress(Context context) {
        // The MAC address is not read on API 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the method returns null without checking permission or reading
            // anything.
            return null;
        }
        try {
            // Without ACCESS_WIFI_STATE the try block is skipped and null is returned.
            if (Tools.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                String unifiedMacAddress = wifiInf.getMacAddress();
                // The fixed address compared here is treated as no address, so it becomes null.
                if (unifiedMacAddress.equals("02:00:00:00:00:00")) {
                    unifiedMacAddress = null;
                }
                return unifiedMacAddress;
            }
        } catch (SecurityException exc) {
            Timber.d(exc);
        }
        return null;
    }

    public static String getEthernetMacAddress(Context context) {
        try {
            // Reads the whole eth0 address file into memory, then keeps its first 17 characters in
            // upper case; an IOException while reading gives null.
            StringBuilder buf = new StringBuilder(1000);
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));

            char[] buffer = new char[1024];
            int limit = 0;
            while ((limit = bufferedReader.read(buffer)) != -1) {
                buf.append(String.valueOf(buffer, 0, limit));
            }

            bufferedReader.close();

            String mac = buf.toString();
            return mac.toUpperCase().substring(0, 17);
        } catch (IOException e) {
            Timber.d(e);
        }
        return null;
    }


    /**
     * Gets unique ID for this device.
     */
    public static String getDeviceId(Context context) {
        Context applicationContext = context.getApplicationContext();
        // First choice is the system Android ID; the fallbacks below run only when it is null or
        // empty.
        String result = Settings.Secure.getString(
                applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //No Android id, let's generate one from a mac address
        if (Strings.isNullOrEmpty(result)) {
            // The permission decides the source: with ACCESS_WIFI_STATE only the Wi-Fi MAC is
            // tried, without it only the Ethernet MAC; either one is stored as its MD5 hash, never
            // raw.
            if (Tools.hasPermission(applicationContext, Manifest.permission.ACCESS_WIFI_STATE)) {
                String macAddress = Tools.getWifiMacAddress(applicationContext);
                Timber.i("Tools.getWifiMacAddress(context): %s", macAddress);
                if (!Strings.isNullOrEmpty(macAddress)) {
                    result = md5(macAddress);
                }
            } else {
                String macAddress = Tools.getEthernetMacAddress(applicationContext);
                Timber.i("Tools.getEthernetMacAddress(context): %s", macAddress);
                if (!Strings.isNullOrEmpty(macAddress)) {
                    result = md5(macAddress);
                }
            }
        }

        // Last resort is the telephony device ID, used only when still empty and READ_PHONE_STATE
        // is granted.
        if (Strings.isNullOrEmpty(result) && Tools.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            Timber.i("->telephonyManager.getDeviceId()");
            result = telephonyManager.getDeviceId();
        }

        // Can be null or empty when every source fails.
        return result;
    }


    /**
     * Compares two bundles by their keys and values. Bundles inside bundles are compared recursively.
     *
     * @param a First bundle.
     * @param b Second bundle.
     * @return True if both bundles contain the same keys with the same values.
     */
    public static boolean areBundlesEqual(Bundle a, Bundle b) {
        // Null bundles are treated as empty, so two nulls, or null and an empty bundle, compare
        // equal.
        if (a == null) {
            a = new Bundle();
        }

        if (b == null) {
            b = new Bundle();
        }

        // Unequal sizes end the check early; equal sizes still need the key-by-key pass below.
        if(a.size() != b.size()) {
            return false;
        }

        Set<String> keysA = new ArraySet<>(a.keySet());
        Set<String> keysB = b.keySet();

        // The union of keys catches keys present on one side only, e.g. {x:1} and {y:1} have equal
        // size but fail at key x.
        keysA.addAll(keysB);

        for (String key : keysA) {
            if (a.containsKey(key) && b.containsKey(key)) {
                Object valueA = a.get(key);
                Object valueB = b.get(key);

                // Only when both values are Bundles is the comparison recursive; a Bundle compared
                // against a non-Bundle falls to Objects.equal.
                if (valueA instanceof Bundle && valueB instanceof Bundle) {
                    if (!areBundlesEqual((Bundle) valueA, (Bundle) valueB)) {
                        return false;
                    }
                } else if (!Objects.equal(valueA, valueB)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }
    /**
     * Starts given activity and finish current activity.
     */
    public static void startActivityAndFinish(Context context, Class<? extends Activity> clazz, Bundle extras) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(clazz);

        Intent intent = createActivityIntent(context, clazz, extras);
        context.startActivity(intent);
        // Only an Activity context is finished; any other context just starts the new activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Creates an intent for starting a new activity in a new, cleared task.
     */
    public static Intent createActivityIntent(Context context, Class<? extends Activity> clazz, Bundle extras) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(clazz);

        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK together with CLEAR_TASK clears the target task before starting the activity,
        // so Back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}

/*
 * Tracks the device's network connectivity in one shared instance and turns it into a short
 * network label or a yes/no availability answer. The constructor takes a first Connectivity
 * snapshot and then subscribes to the ReactiveNetwork stream, replacing the stored snapshot on the
 * main thread each time the stream emits. getNetworkType and checkNetworkAvailable both read that
 * stored snapshot through isConnected, so their answers only change as the stream delivers
 * updates. ContextProvider must hold a context before the first getInstance call, since the
 * constructor asks it for the application context.
 */
package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.R;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ConnectivityUtils {

    /**
     * Latest known snapshot; reassigned from the subscription callback, so reads always see the
     * most recently delivered state rather than a fresh query.
     */
    protected Connectivity connectivity;

    protected ConnectivityUtils() {
        // The initial snapshot gives isConnected a value to read before the stream's first
        // emission arrives.
        connectivity = Connectivity.create(ContextProvider.getContext().getApplicationContext());

        /** Observe the connectivity stream to keep the connectivity state up to date
         */
        ReactiveNetwork.observeNetworkConnectivity(ContextProvider.getContext().getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    // Runs on the main thread because of observeOn; the subscription is never
                    // disposed, so updates continue for the life of the singleton.
                    @Override
                    public void accept(Connectivity connectivity) {
                        ConnectivityUtils.this.connectivity = connectivity;
                    }
                });
    }

    /**
     * The holder class defers construction, and therefore the subscription, until the first call
     * here.
     */
    public static ConnectivityUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns NONE when not connected; otherwise it maps the snapshot's type and, for mobile
     * networks, its subtype to one of ETHERNET, WIFI, HSDPA, UMTS, LTE or EDGE.
     */
    public static String getNetworkType() {
        ConnectivityUtils connectivityUtils = ConnectivityUtils.getInstance();
        if (!connectivityUtils.isConnected()) {
            return "NONE";
        }

        // Example: a connected snapshot of TYPE_WIFI returns WIFI without consulting the subtype
        // at all.
        int networkType = connectivityUtils.connectivity.type();
        switch (networkType) {
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile subtypes are grouped into four labels: HSPAP and HSUPA join LTE, EVDO_B
                // and EHRPD join HSDPA, and EDGE, GPRS, CDMA and every subtype not listed fall
                // through to EDGE.
                switch (connectivityUtils.connectivity.subType()) {
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "HSDPA";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "UMTS";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "LTE";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    default:
                        return "EDGE";
                }
            // Example: a connected TYPE_WIMAX snapshot is not matched above and is reported as
            // EDGE.
            default:
                // Other network types are treated as EDGE
                return "EDGE";
        }
    }

    /**
     * Same check as checkNetworkAvailable with the user message enabled.
     */
    public static boolean isNetworkAvailable(Context context) {
        return checkNetworkAvailable(context, true);
    }

    /**
     * Returns true when the stored snapshot is connected; otherwise it optionally builds a message
     * for the user and returns false. The context must be non-null even when showError is false,
     * since the precondition runs first.
     */
    public static boolean checkNetworkAvailable(Context context, boolean showError) {
        Preconditions.checkNotNull(context);
        ConnectivityUtils connectivityUtils = ConnectivityUtils.getInstance();
        if (!connectivityUtils.isConnected()) {
            if (showError) {
                // Starts at -1, so a label not matched by the switch keeps a nonzero value.
                int errorMessageResId = -1;
                String networkType = ConnectivityUtils.getNetworkType();
                switch (networkType) {
                    case "LTE":
                        errorMessageResId = 4;
                        break;
                    case "HSDPA":
                        errorMessageResId = 3;
                        break;
                    case "WIFI":
                        errorMessageResId = 5;
                        break;
                    case "ETHERNET":
                        errorMessageResId = 6;
                        break;
                    case "UMTS":
                        errorMessageResId = 2;
                        break;
                    case "EDGE":
                        errorMessageResId = 1;
                        break;
                    case "NONE":
                        errorMessageResId = 0;
                        break;
                }

                // Only zero versus nonzero matters: 0 picks the ask-for-connection string, and
                // every other value, including the initial -1, picks the poor-network string.
                String messageToShow = errorMessageResId == 0 ? context.getString(R.string.network_error_ask_for_internet_connection) :
                        context.getString(R.string.network_error_poor_network);

                Toasty.a(context, messageToShow).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Only the CONNECTED state counts, so states such as CONNECTING or SUSPENDED report false;
     * comparing from the constant side also gives false for a null state.
     */
    public boolean isConnected() {
        NetworkInfo.State state = connectivity.state();
        return NetworkInfo.State.CONNECTED.equals(state);
    }

    private static class SingletonHolder {
        private static final ConnectivityUtils instance = new ConnectivityUtils();
    }
}

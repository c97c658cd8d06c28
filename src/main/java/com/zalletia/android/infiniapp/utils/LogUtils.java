package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.exceptions.NetworkException;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

/**
 * Helpers that turn network errors into user-facing toasts.
 */
public abstract class LogUtils {

    /**
     * Check if it is the server error and displays the proper message to the user
     *
     * @param e       error to be checked for
     * @param context context to pull string resource on and
     *                display toast message
     * @return true if it is proper error, otherwise false
     */
    public static boolean handleNetworkException(Throwable e, Context context) {
        // Uses the generic poor-network message.
        return handleNetworkExceptionWithMessage(e, context, R.string.network_error_poor_network);
    }

    /**
     * Returns false for anything that is not a NetworkException; otherwise returns true whether or
     * not a toast could be shown.
     */
    public static boolean handleNetworkExceptionWithMessage(Throwable e, Context context,
                                                            int errorRes) {
        Preconditions.checkNotNull(e, "Null parameter %s", "e");

        if (!(e instanceof NetworkException)) {
            return false;
        }

        // Still treated as handled; only the toast is skipped.
        if (context == null) {
            return true;
        }

        try {
            String errorMessage = context.getString(errorRes);
            Toasty.c(context, errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException nfe) {
            Timber.w(nfe);
        }
        return true;
    }
}

// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (crash-report service stand-in):
// nothing leaves the device; logged lines go to android.util.Log and the last ones are kept in
// memory, as the report of a crash would hold them.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class Crashlytics extends Kit {

    private static final int KEPT = 64;
    private static final Deque<String> LOG = new ArrayDeque<>();
    private static Throwable lastException;

    public Crashlytics() {
    }

    @Override
    protected void onStart(Context context) {
        Log.i("Crashlytics", "Crash reporting started for " + context.getPackageName());
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, String.valueOf(msg));
        synchronized (LOG) {
            if (LOG.size() == KEPT) {
                LOG.removeFirst();
            }
            LOG.addLast(tag + ": " + msg);
        }
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
        synchronized (LOG) {
            lastException = throwable;
        }
    }

    /** The last logged lines, oldest first. */
    public static List<String> getLoggedLines() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** The last logged exception. */
    public static Throwable getLastException() {
        synchronized (LOG) {
            return lastException;
        }
    }
}

// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastContext
// (play-services-cast-framework): the shared Cast entry point of the application, configured by
// the OptionsProvider the manifest names. Its SessionManager has no device until a test calls
// startSession(deviceName) on it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CastContext {

    private static CastContext sharedInstance;

    private final Context context;
    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
    }

    /** The shared instance for the application of the given context. */
    public static synchronized CastContext a(Context context) {
        Context application = context.getApplicationContext();
        // The framework keeps one instance per process; here another application context replaces
        // it, session manager included.
        if (sharedInstance == null || sharedInstance.context != application) {
            sharedInstance = new CastContext(application, readOptions(application));
        }
        return sharedInstance;
    }

    private static CastOptions readOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null
                    : info.metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
            if (name == null) {
                throw new IllegalStateException("The manifest names no Cast OptionsProvider");
            }
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the Cast options", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    /** The session manager. */
    public SessionManager b() {
        return sessionManager;
    }
}

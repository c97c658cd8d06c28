// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionProvider
// (play-services-cast-framework): a provider of sessions besides the Cast one.
package com.google.android.gms.cast.framework;

/**
 * Empty here, unlike the Cast class, which has abstract methods that create sessions.
 */
public abstract class SessionProvider {
}

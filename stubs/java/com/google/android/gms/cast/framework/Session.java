// Stand-in for Google Cast's com.google.android.gms.cast.framework.Session
// (play-services-cast-framework): a session with a Cast device.
package com.google.android.gms.cast.framework;

public abstract class Session {

    private final String sessionId;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }
}

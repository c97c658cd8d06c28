// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionManager
// (play-services-cast-framework). There is no Cast device until a test calls
// startSession(deviceName); endCurrentSession(boolean) ends it.
package com.google.android.gms.cast.framework;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {

    private static final class Registration {
        final SessionManagerListener<Session> listener;
        final Class<?> sessionClass;

        Registration(SessionManagerListener<Session> listener, Class<?> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }

    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private CastSession currentSession;

    SessionManager() {
    }

    /** Adds a listener of the sessions of the given class. */
    @SuppressWarnings("unchecked")
    public <T extends Session> void a(SessionManagerListener<T> listener, Class<T> sessionClass) {
        registrations.add(new Registration((SessionManagerListener<Session>) listener, sessionClass));
    }

    /** Removes a listener. */
    public <T extends Session> void b(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (Registration registration : registrations) {
            if (registration.listener == listener && registration.sessionClass == sessionClass) {
                registrations.remove(registration);
            }
        }
    }

    /** The current Cast session, or null when no device is connected. */
    public CastSession b() {
        return currentSession;
    }

    /** Connects to the stand-in Cast device of the given name, ending any current session. */
    public CastSession startSession(String deviceName) {
        endCurrentSession(false);
        CastSession session = new CastSession(UUID.randomUUID().toString(), deviceName);
        currentSession = session;
        // Listeners run at once on the calling thread; the framework calls them on the main
        // thread.
        for (Registration registration : registrations) {
            if (registration.sessionClass.isInstance(session)) {
                registration.listener.a(session);
            }
        }
        session.setConnected(true);
        for (Registration registration : registrations) {
            if (registration.sessionClass.isInstance(session)) {
                registration.listener.a(session, session.getSessionId());
            }
        }
        return session;
    }

    /** Disconnects from the device; with stopCasting its playback stops first. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        if (stopCasting) {
            session.a().c();
        }
        for (Registration registration : registrations) {
            if (registration.sessionClass.isInstance(session)) {
                registration.listener.b(session);
            }
        }
        session.setConnected(false);
        currentSession = null;
        for (Registration registration : registrations) {
            if (registration.sessionClass.isInstance(session)) {
                registration.listener.b(session, 0);
            }
        }
    }
}

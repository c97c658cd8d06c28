// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionManagerListener
// (play-services-cast-framework), with the callback names its implementers use.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {

    /** The session is starting. */
    void a(T session);

    /** The session has started, with its id. */
    void a(T session, String sessionId);

    /** The session failed to start, with the error. */
    void a(T session, int error);

    /** The session is ending. */
    void b(T session);

    /** The session has ended, with the error (0: none). */
    void b(T session, int error);

    /** The session is resuming, with its id. */
    void b(T session, String sessionId);

    /** The session has resumed. */
    void a(T session, boolean wasSuspended);

    /** The session failed to resume, with the error. */
    void c(T session, int error);

    /** The session was suspended, with the reason. */
    void d(T session, int reason);
}

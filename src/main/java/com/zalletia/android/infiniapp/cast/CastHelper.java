/*
 * Returns true only when the session is non-null, its e() is true, a() yields a non-null client
 * and that client's t() is false; any failed check returns false.
 */
package com.zalletia.android.infiniapp.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastHelper {

    public static boolean isCastSessionReady(CastSession castSession) {

        if (castSession == null)
            return false;

        if (!castSession.e())
            return false;

        RemoteMediaClient remoteMediaClient = castSession.a();
        if (remoteMediaClient == null)
            return false;

        if (remoteMediaClient.t())
            return false;

        return true;
    }
}

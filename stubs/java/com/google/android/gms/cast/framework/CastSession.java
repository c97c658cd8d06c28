// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastSession
// (play-services-cast-framework): a session with a stand-in Cast device, started by
// SessionManager.startSession(String).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    private final String deviceName;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected;

    CastSession(String sessionId, String deviceName) {
        super(sessionId);
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Whether the device is connected. */
    public boolean e() {
        return connected;
    }

    /** The media client of the device; null while not connected. */
    public RemoteMediaClient a() {
        return connected ? remoteMediaClient : null;
    }
}

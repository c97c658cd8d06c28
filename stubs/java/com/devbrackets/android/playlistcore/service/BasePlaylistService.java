// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call (AbstractMediaService extends it).
package com.devbrackets.android.playlistcore.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.devbrackets.android.playlistcore.helper.MediaControlsHelper;
import com.devbrackets.android.playlistcore.helper.NotificationHelper;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

/**
 * The media service with its notification and lock screen controls. a = notification helper,
 * b = media controls helper, f = whether the notification (foreground) is set up.
 */
public abstract class BasePlaylistService<I extends IPlaylistItem, M extends BasePlaylistManager<I>>
        extends PlaylistServiceCore<I, M> {
    protected NotificationHelper a;
    protected MediaControlsHelper b;
    protected boolean f;

    /** getNotificationId */
    protected abstract int b();

    /** getNotificationClickPendingIntent: none unless a subclass gives one. */
    protected PendingIntent c() {
        return null;
    }

    /** getDefaultLargeNotificationImage */
    protected Bitmap d() {
        return null;
    }

    /** getLargeNotificationImage */
    protected Bitmap g() {
        return null;
    }

    /** getLargeNotificationSecondaryImage */
    protected Bitmap h() {
        return null;
    }

    /** getDefaultLargeNotificationSecondaryImage */
    protected Bitmap i() {
        return null;
    }

    /** getRemoteViewArtwork */
    protected Bitmap j() {
        return null;
    }

    @Override
    protected void k() {
        super.k();
        a = new NotificationHelper(getApplicationContext());
        b = new MediaControlsHelper(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (b != null) {
            b.release();
        }
    }

    @Override
    protected void E_() {
        if (f) {
            return;
        }
        f = true;
        a.setNotificationId(b());
        p();
        Notification notification = a.getNotification();
        if (notification != null) {
            startForeground(b(), notification);
        }
    }

    @Override
    protected void setupAsBackground(boolean removeNotification) {
        stopForeground(removeNotification);
        if (removeNotification) {
            f = false;
            if (a != null) {
                a.dismiss();
            }
        }
    }

    @Override
    protected void p() {
        if (n == null || !f || a == null) {
            return;
        }
        Bitmap largeImage = g();
        if (largeImage == null) {
            largeImage = d();
        }
        Bitmap secondaryImage = h();
        if (secondaryImage == null) {
            secondaryImage = i();
        }
        a.a(c());
        a.a(n.h(), n.i(), n.j(), largeImage, secondaryImage, mediaState());
    }

    @Override
    protected void q() {
        if (n == null || !f || b == null) {
            return;
        }
        b.a(n.h(), n.i(), n.j(), j(), mediaState());
    }

    /** updateNotification, under the name MediaService calls it by. */
    protected void updateNotification() {
        p();
    }

    protected NotificationHelper.NotificationMediaState mediaState() {
        NotificationHelper.NotificationMediaState state = new NotificationHelper.NotificationMediaState();
        state.a(B());
        state.b(u().i());
        state.c(u().h());
        return state;
    }
}

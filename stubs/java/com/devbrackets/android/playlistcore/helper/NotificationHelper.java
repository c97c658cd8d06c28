// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/** Builds and posts the playback notification. */
public class NotificationHelper {
    public static final String CHANNEL_ID = "PlaylistCore";

    /** What the notification shows of the playback: a = setPlaying, b = setPreviousEnabled, c = setNextEnabled. */
    public static class NotificationMediaState {
        protected boolean playing;
        protected boolean previousEnabled;
        protected boolean nextEnabled;

        public void a(boolean playing) {
            this.playing = playing;
        }

        public void b(boolean previousEnabled) {
            this.previousEnabled = previousEnabled;
        }

        public void c(boolean nextEnabled) {
            this.nextEnabled = nextEnabled;
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isPreviousEnabled() {
            return previousEnabled;
        }

        public boolean isNextEnabled() {
            return nextEnabled;
        }
    }

    protected final Context context;
    protected final NotificationManager notificationManager;
    protected int notificationId;
    protected int smallIconResId = android.R.drawable.ic_media_play;
    protected PendingIntent clickPendingIntent;
    protected Notification notification;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setSmallIconResId(int smallIconResId) {
        this.smallIconResId = smallIconResId;
    }

    /** setClickPendingIntent */
    public void a(PendingIntent pendingIntent) {
        clickPendingIntent = pendingIntent;
    }

    /** updateNotificationInformation: rebuilds the notification and posts it. */
    public Notification a(String title, String album, String artist, Bitmap largeImage, Bitmap secondaryImage,
                          NotificationMediaState state) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // Of the state, only the playing flag is read here: the previous and next flags are
        // ignored and no play, pause, next or previous buttons are added, unlike PlaylistCore,
        // whose playback notification carries those controls.
        builder.setSmallIcon(smallIconResId)
                .setContentTitle(title)
                .setContentText(album)
                .setSubText(artist)
                .setLargeIcon(largeImage != null ? largeImage : secondaryImage)
                .setContentIntent(clickPendingIntent)
                .setOngoing(state.isPlaying());
        notification = builder.build();
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
        return notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public void dismiss() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        notification = null;
    }
}

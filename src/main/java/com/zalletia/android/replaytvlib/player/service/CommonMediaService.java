package com.zalletia.android.replaytvlib.player.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.model.InfiniSeriesApi;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.service.AbstractSeriesMediaService;
import com.zalletia.android.replaytvlib.player.manager.CommonPlaylistManager;

/**
 * Media service of the ReplayTV apps: takes its playlist manager, APIs and notification look from
 * the app's subclass, saves the watch position of what it plays and tells the subclass when an
 * item starts or the current item changes.
 */
public abstract class CommonMediaService extends AbstractSeriesMediaService<PlaylistItem, CommonPlaylistManager<PlaylistItem>> {

    /**
     * Compared by reference, so an equal but distinct item object counts as a new item.
     */
    protected IPlaylistItem lastItem;

    protected abstract BasePlaylistManager getBasePlaylistManager();

    protected abstract InfiniApi getInfiniApi();

    public abstract InfiniSeriesApi getInfiniSeriesApi();

    protected abstract boolean isLockScreenSupported();

    protected abstract PendingIntent getContentIntent();

    protected abstract Bitmap getLargeIcon();

    protected abstract int getSmallIconResId();

    /**
     * The app's own notification id. The foreground notification keeps AbstractMediaService's id:
     * Android refuses a foreground notification of id 0.
     */
    protected abstract int getNotificationId();

    /**
     * A new item starts: the previous item's artwork is dropped and the notification shows the new
     * item.
     */
    protected void onItemInserted(int index, IPlaylistItem item) {
        largeBitmap = null;
        smallBitmap = null;
        p();
    }

    /**
     * The current item changed: the lock screen controls show it.
     */
    protected void onItemChanged(IPlaylistItem item) {
        q();
    }

    @Override
    protected CommonPlaylistManager<PlaylistItem> u() {
        // An unchecked cast: getBasePlaylistManager must return a CommonPlaylistManager, or this
        // line throws ClassCastException.
        return (CommonPlaylistManager<PlaylistItem>) getBasePlaylistManager();
    }

    @Override
    protected void k() {
        super.k();
        a.setSmallIconResId(getSmallIconResId());
    }

    @Override
    protected void r() {
        super.r();
        // With a null n the subclass hears nothing after super.r().
        if (n == null) {
            return;
        }
        // onItemInserted fires once per distinct n object. onItemChanged fires on every r() call
        // with a non-null n, repeats included.
        if (n != lastItem) {
            lastItem = n;
            onItemInserted(u().g(), n);
        }
        onItemChanged(n);
    }

    @Override
    protected InfiniApi getApi() {
        return getInfiniApi();
    }

    @Override
    public InfiniSeriesApi getSeriesApi() {
        return getInfiniSeriesApi();
    }

    @Override
    protected boolean shouldSaveProgress() {
        // Every ReplayTV app saves the watch position; subclasses cannot turn it off.
        return true;
    }

    @Override
    protected PendingIntent c() {
        return getContentIntent();
    }

    @Override
    protected Bitmap d() {
        return getLargeIcon();
    }

    @Override
    protected void q() {
        // Without lock screen support this does nothing, which also makes onItemChanged a no-op.
        if (isLockScreenSupported()) {
            super.q();
        }
    }
}

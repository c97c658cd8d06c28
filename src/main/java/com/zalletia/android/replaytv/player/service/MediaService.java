/*
 * Playback service that adds cover art to the base service's notification and lock screen. When an
 * item is inserted, the base handling runs first and then Glide loads the item's primary URL as a
 * bitmap into the notification target; when an item changes, the secondary URL goes into the lock
 * screen target. Each target stores its bitmap in the inherited largeBitmap or smallBitmap field
 * and asks for a notification refresh, and drops it when Glide clears the load. The playlist
 * manager and data APIs come from the app's singletons.
 */
package com.zalletia.android.replaytv.player.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.model.InfiniSeriesApi;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.player.manager.PlaylistManager;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytvlib.player.service.CommonMediaService;

import io.realm.Realm;

public class MediaService extends CommonMediaService {

    /**
     * Created once and reused, so Glide cancels a load still pending on a target when the next
     * item's art is requested into it.
     */
    protected GlideNotificationTarget notificationTarget;
    protected GlideLockScreenTarget lockScreenTarget;

    public MediaService() {
        super();

        this.notificationTarget = new GlideNotificationTarget();
        this.lockScreenTarget = new GlideLockScreenTarget();
    }

    @Override
    protected void onItemInserted(int index, IPlaylistItem item) {
        // The cast holds because the playlist manager this service uses is typed on PlaylistItem.
        insertItemWithArt(index, (PlaylistItem)item);
    }

    @Override
    protected void onItemChanged(IPlaylistItem item) {
        updateItemWithArt((PlaylistItem)item);
    }

    @Override
    protected BasePlaylistManager getBasePlaylistManager() {
        return getPlaylistManager();
    }

    protected PlaylistManager getPlaylistManager() {
        return ReplayTvMobileSingleton.getInstance().getPlaylistManager();
    }

    @Override
    protected InfiniApi getInfiniApi() {
        return getInfiniSeriesApi().getInfiniApi();
    }

    @Override
    public InfiniSeriesApi getInfiniSeriesApi() {
        return ReplayTvMobileAppApi.getInstance().getSeriesApi().getInfiniSeriesApi();
    }

    @Override
    protected InfiniModelCustomer getCustomer() {
        return ReplayTvMobileAppApi.getInstance().getCustomerApi().loadCustomer(Realm.k()).getCustomer();
    }

    protected void insertItemWithArt(int index, PlaylistItem item) {
        // The base insertion finishes before the image load starts; the bitmap arrives later,
        // asynchronously.
        super.onItemInserted(index, item);

        GlideApp.with(getApplicationContext())
                .asBitmap()
                .loadModel(item.getPrimaryUrl())
                .into(notificationTarget);
    }

    protected void updateItemWithArt(PlaylistItem item) {
        super.onItemChanged(item);

        GlideApp.with(getApplicationContext())
                .asBitmap()
                .loadModel(item.getSecondaryUrl())
                .into(lockScreenTarget);
    }

    @Override
    protected boolean isLockScreenSupported() {
        return true;
    }

    @Override
    protected PendingIntent getContentIntent() {
        return null;
    }

    @Override
    protected Bitmap getLargeIcon() {
        return null;
    }


    @Override
    protected int getSmallIconResId() {
        return R.drawable.ic_stat_surround_sound;
    }

    @Override
    protected int getNotificationId() {
        return 0;
    }

    protected class GlideNotificationTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            largeBitmap = resource;

            updateNotification();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            super.onLoadCleared(placeholder);

            largeBitmap = null;
        }
    }

    protected class GlideLockScreenTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            smallBitmap = resource;

            updateNotification();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            super.onLoadCleared(placeholder);

            smallBitmap = null;
        }
    }

}

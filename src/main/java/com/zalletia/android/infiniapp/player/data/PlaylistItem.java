/*
 * Base for playlist entries that holds an optional media URL, a primary and a secondary URL and
 * title pair, and a type that picks between the pairs. d and e return the secondary URL or title
 * when the type is 1, the primary one when it is 2, and null otherwise. hasTitleForType applies
 * the same mapping. Setters return the item so calls can be chained.
 */
package com.zalletia.android.infiniapp.player.data;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;

public abstract class PlaylistItem implements IPlaylistItem {
    protected int type;
    protected long position = 0L;
    protected MediaUrlInterface mediaUrl;
    protected String primaryUrl;
    protected String primaryTitle;
    protected String secondaryUrl;
    protected String secondaryTitle;

    public abstract int getItemType();

    public abstract long getDuration();



    public boolean hasMediaUrl() {
        // True only when a media URL is set and its name is present and non-empty.
        return (this.mediaUrl != null &&
                !Strings.isNullOrEmpty(this.mediaUrl.getName().orNull()));

    }

    public PlaylistItem setMediaUrl(MediaUrlInterface mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }
    public MediaUrlInterface getMediaUrl() {
        return this.mediaUrl;
    }


    public PlaylistItem setPrimaryUrl(MediaUrlInterface primaryUrl) {
        // Keeps only the URL string of the given object; passing null clears it.
        this.primaryUrl = primaryUrl == null ? null : primaryUrl.getUrl();
        return this;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    /**
     * The item's image: its artwork URL.
     */
    public String getImageUrl() {
        return g();
    }

    public PlaylistItem setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
        return this;
    }

    public PlaylistItem setSecondaryUrl(MediaUrlInterface secondaryUrl) {
        this.secondaryUrl = secondaryUrl == null ? null : secondaryUrl.getUrl();
        return this;
    }

    public PlaylistItem setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
        return this;
    }

    /**
     * The type starts at 0, so d and e return null until it is set to 1 or 2.
     */
    public PlaylistItem setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        String result;
        switch (type) {
            case 1:
                result = secondaryUrl;
                break;
            case 2:
                result = primaryUrl;
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public String e() {
        String result;
        switch (type) {
            case 1:
                result = secondaryTitle;
                break;
            case 2:
                result = primaryTitle;
                break;
            default:
                result = null;
        }
        return result;

    }

    /**
     * Takes the type as an argument instead of reading the field, and also treats an empty title
     * as missing.
     */
    public boolean hasTitleForType(int i) {
        switch (i) {
            case 1:
                return (!Strings.isNullOrEmpty(secondaryTitle));
            case 2:
                return (!Strings.isNullOrEmpty(primaryTitle));
            default:
                return false;
        }
    }

    @Override
    public int c() {
        return type;
    }


}

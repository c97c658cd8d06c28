/*
 * Defines the portrait replay tile: a fixed view type, layout and view holder, and image mode 1 so
 * the tile loads the data's image url. Instances come from newBuilder, whose build supplies data,
 * subtitle and owner image and then sets the item identifier.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;

import com.zalletia.android.replaytv.R;

public abstract class ReplayContentItemPortrait extends ReplayContentItem {

    public static class ViewHolder extends ReplayContentItem.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }

    public static class Builder extends ReplayContentItemPortrait_Builder {

        @Override
        public ReplayContentItemPortrait build() {
            // super.build throws IllegalStateException if data was never set, so the getData call
            // that follows cannot fail; the identifier is the data's timestamp.
            ReplayContentItemPortrait portrait = super.build();
            // the data's id becomes the item identifier
            portrait.withIdentifier(getData().getTimestamp());
            return portrait;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int getType() {
        // FastAdapter groups items by this type, so items that share it also share recycled view
        // holders of this layout.
        return R.id.fastadapter_replay_content_portrait_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_generic_content_portrait;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getImageMode() {
        // Any value other than 2 makes ReplayContentItem load the data's image url.
        return 1;
    }

}

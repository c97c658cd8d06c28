/*
 * Base list item for a channel logo in a FastAdapter list, with two image views, a normal logo and
 * a grayscale logo, each loaded with Glide from the channel's URLs. Binding loads whichever URLs
 * exist, and when both load, the selection state decides which logo is visible. Unbinding cancels
 * both Glide requests and wipes images and descriptions so a recycled holder starts empty.
 * Subclasses supply only the channel.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.GlideRequests;

import java.util.List;

import timber.log.Timber;

public abstract class ChannelItem extends AbstractItem {

    public abstract InfiniModelChannel getChannel();

    @Override
    public int getLayoutRes() {
        return R.layout.item_channel;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_channel_item_id;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    /**
     * Serves as the unbind routine: it runs the base unbindView, then clears pending Glide loads
     * before nulling the drawables, so a late load cannot refill a recycled view.
     */
    public void bindViewHolder(ViewHolder holder){
        super.unbindView(holder);
        GlideRequests glide = GlideApp.with(holder.itemView.getContext());
        glide.clear(holder.image);
        glide.clear(holder.imageGrayscale);
        holder.image.setImageDrawable(null);
        holder.image.setContentDescription(null);
        holder.imageGrayscale.setImageDrawable(null);
        holder.imageGrayscale.setContentDescription(null);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder){
        bindViewHolder((ViewHolder)holder);
    }

    /**
     * Typed bind reached through the raw override below; a channel that is no longer valid leaves
     * the holder as unbind left it.
     */
    public void bindView(ViewHolder viewHolder, List<Object> payloads){
        super.bindView(viewHolder, payloads);
        InfiniModelChannel channel = getChannel();
        if(!channel.isValid()){
            Timber.d("data is no more valid");
            return;
        }
        String channelName = channel.getChannelName();
        Context context = viewHolder.itemView.getContext();

        // The flags record which of the two logos got a URL; they stay false for null or empty
        // URLs.
        boolean loadedImage = false;
        boolean loadedImageGrayscale = false;

        // load normal image
        String imageUrl = channel.getLogoUrl();
        if(!Strings.isNullOrEmpty(imageUrl)) {
            GlideApp.with(context).load(imageUrl).into(viewHolder.image);
            viewHolder.image.setContentDescription(channelName);
            viewHolder.image.setVisibility(View.VISIBLE);
            loadedImage = true;
        }
        else {
            // A logo without a URL is hidden; a later bind with a URL makes it visible again on
            // a reused holder.
            viewHolder.image.setVisibility(View.GONE);
        }

        // load grayscale image
        imageUrl = channel.getLogoGrayscaleUrl();
        if(!Strings.isNullOrEmpty(imageUrl)) {
            GlideApp.with(context).load(imageUrl).into(viewHolder.imageGrayscale);
            viewHolder.imageGrayscale.setContentDescription(channelName);
            viewHolder.imageGrayscale.setVisibility(View.VISIBLE);
            loadedImageGrayscale = true;
        }
        else {
            viewHolder.imageGrayscale.setVisibility(View.GONE);
        }

        // When selected, the normal logo shows; when unselected, the grayscale one shows.
        // INVISIBLE keeps the hidden view's space. With only one URL present, that single logo
        // stays visible whatever the selection.
        if(loadedImage && loadedImageGrayscale) {
            if (isSelected()) {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.imageGrayscale.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.image.setVisibility(View.INVISIBLE);
                viewHolder.imageGrayscale.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads){
        bindView((ViewHolder)holder, payloads);
    }

    /**
     * Overridable factory used by getViewHolder.
     */
    public ViewHolder createViewHolder(View v){
        return new ViewHolder(v);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_grayscale)
        ImageView imageGrayscale;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

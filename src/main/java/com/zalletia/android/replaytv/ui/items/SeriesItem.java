/*
 * Shows a series in a FastAdapter list as a title and a rounded image, with the series supplied by
 * a concrete subclass built through Builder. bindView checks that the Realm series is still valid,
 * then sets the title and loads the backdrop image, or the poster when there is no backdrop,
 * through Glide. unbindView cancels that load and clears the image so the recycled holder starts
 * out empty. The builder makes the series id the item's adapter identifier, which FastAdapter uses
 * to tell items apart.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.glide.transformations.GradientTransform;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import timber.log.Timber;

public abstract class SeriesItem extends AbstractItem<SeriesItem, SeriesItem.ViewHolder> {

   public abstract InfiniModelSeries getSeries();

    public static class Builder extends SeriesItem_Builder {


        public Builder() {
            super();
        }

        // The series id becomes the adapter identifier of the item.
        @Override
        public SeriesItem build(){
            SeriesItem item = super.build();
            item.withIdentifier( getSeries().getSeriesId());
            return item;
        }
    }

    public static SeriesItem.Builder builder() {
        return new SeriesItem.Builder();
    }

    @Override
    public int getType() {
        // This resource id is the view type, so the adapter recycles only holders of the same kind
        // of item.
        return R.id.fastadapter_series_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_series;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);

        InfiniModelSeries data = getSeries();

        // An invalidated Realm object can no longer be read. In that case binding stops here and
        // the views keep whatever they held before.
        if(! data.isValid()){
            Timber.d("data is no more valid");
            return;
        }

        Context context = viewHolder.itemView.getContext();

        viewHolder.image.setContentDescription(data.getTitle());
        viewHolder.name.setText(data.getTitle());

        try {
            // emptyToNull turns an empty path into null, and find returns the first non-null
            // entry. For example, a backdrop of "" with a poster of "p.jpg" gives "p.jpg". If both
            // paths are null or empty, find throws NoSuchElementException, which selects the
            // placeholder branch.
            String imgUrl = Iterables.find(Arrays.asList(Strings.emptyToNull(data.getBackdropPath()),
                    Strings.emptyToNull(data.getPosterPath())), Predicates.notNull());

            GlideApp.with(context)
                    .load(imgUrl)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .setTransform(new MultiTransformation(new CenterCrop(), new GradientTransform(R.drawable.inner_gradient), new RoundedCorners(
                            Math.round(UiUtils.convertDpToPixel(5.0F, context)))))
                    .into(viewHolder.image);
        } catch (NoSuchElementException ignored) {
            // With no usable path, the placeholder drawable is loaded directly, so the holder does
            // not keep an image from an earlier item.
            GlideApp.with(context)
                    .load(R.drawable.generic_content_item_placeholder_with_corners)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(viewHolder.image);
        }


    }

    @Override
    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);
        // Clearing the request stops a load that is still running from landing in this holder
        // after it has been reused for another item.
        GlideApp.with(viewHolder.itemView.getContext()).clear(viewHolder.image);
        viewHolder.image.setContentDescription(null);
        viewHolder.image.setImageDrawable(null);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        TextView name;

        @BindView(R.id.item_image)
        ImageView image;


        ViewHolder(View view) {
            super(view);
            // bind sets name and image through the generated SeriesItem$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}

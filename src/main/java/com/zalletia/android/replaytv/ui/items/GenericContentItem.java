/*
 * Base row for a FastAdapter content list: it fills a shared ViewHolder with a title and an
 * optional owner image, and resets those views when the row is recycled. Subclasses supply the
 * data record, a subtitle and the owner image URL through the abstract methods. bindView reads
 * getData first and stops early when the record reports it is no longer valid. Shared static
 * formatters turn periods into short text, and createTransformation builds a Glide bitmap pipeline
 * for content images. bindView shows the owner image and unbindView hides it again, so the two
 * must stay paired.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.iconics.view.IconicsImageView;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.UiUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.GlideRequests;
import com.zalletia.android.replaytv.ui.glide.transformations.GradientTransform;

import java.util.List;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import timber.log.Timber;

public abstract class GenericContentItem<Item extends GenericContentItem, VH extends GenericContentItem.ViewHolder>
        extends AbstractItem<Item, VH> {

    /**
     * Holds the five views of one content row; ButterKnife assigns the annotated fields from
     * itemView in the constructor, so they are set before any bind call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.owner_image) ImageView ownerImage;
        @BindView(R.id.time_pictogram) IconicsImageView timePictogram;
        @BindView(R.id.time_text) TextView time;
        @BindView(R.id.content_image) ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static final Duration twoDayDuration = Duration.standardDays(2);
    public static final Duration oneHourDuration = Duration.standardHours(1);

    /**
     * Prints months, then days, each followed by its localized suffix and separated by a space. It
     * is built once when the class loads, so ContextProvider must already hold a context at that
     * moment, and the suffix strings keep the locale of that moment.
     */
    protected static PeriodFormatter monthDayFormatter
            = new PeriodFormatterBuilder()
            .appendMonths().appendSuffix(ContextProvider.getContext().getString(R.string.item_time_month_suffix)).appendSeparator(" ")
            .appendDays().appendSuffix(ContextProvider.getContext().getString(R.string.item_time_day_suffix))
            .toFormatter();
    /**
     * Prints hours, then minutes and seconds, with resource strings between them; from
     * printZeroAlways on, minutes and seconds are printed even when zero and padded to two digits.
     * Example: 1 h 5 min 0 s prints 1, the hours separator, 05, the minutes separator, 00.
     */
    protected static PeriodFormatter hourMinuteFormatter = new PeriodFormatterBuilder()
            .appendHours().appendSeparator(ContextProvider.getContext().getString(R.string.item_time_hours_suffix))
            .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSeparator(ContextProvider.getContext().getString(R.string.item_time_minutes_suffix))
            .appendSeconds().minimumPrintedDigits(2)
            .toFormatter();

    /**
     * The early return comes after super.bindView, so a row whose record is invalid keeps whatever
     * unbindView left, which is empty text and a hidden owner image.
     */
    @Override public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        InfiniModelGenericData data = getData();
        if (!data.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        holder.title.setText(data.getTitle());

        // The owner image becomes visible only for a present, non-empty URL; otherwise visibility
        // is left as it is, which is INVISIBLE after unbindView.
        if (getOwnerImageUrl().isPresent()) {
            String url = getOwnerImageUrl().orNull();
            if (!Strings.isNullOrEmpty(url)) {
                holder.ownerImage.setVisibility(View.VISIBLE);
                GlideApp.with(holder.itemView.getContext()).load(url).into(holder.ownerImage);
            }
        }
    }

    /**
     * Pending Glide loads for both images are cancelled first, so a late load cannot land in a
     * holder that is already showing another row. Then text and drawables are cleared and the
     * owner image is hidden, so the next bind starts blank.
     */
    @Override public void unbindView(VH holder) {
        final GlideRequests requests = GlideApp.with(holder.itemView.getContext());
        requests.clear(holder.image);
        requests.clear(holder.ownerImage);

        holder.time.setText(null);
        holder.title.setText(null);
        holder.image.setImageDrawable(null);
        holder.ownerImage.setImageDrawable(null);
        holder.ownerImage.setVisibility(View.INVISIBLE);
        super.unbindView(holder);
    }

    /**
     * Crops the bitmap to fill the view, lays the inner_gradient drawable over it, then rounds the
     * corners; the gradient and the rounding act on the cropped result. The radius is 5 dp passed
     * through UiUtils and rounded, so a converted value of 13.4 gives a 13 px radius.
     */
    protected Transformation<Bitmap> createTransformation(Context context) {
        return new MultiTransformation<>(
                   new CenterCrop(),
                   new GradientTransform(R.drawable.inner_gradient),
                   new RoundedCorners(Math.round(UiUtils.convertDpToPixel(5f, context)))
               );
    }

    /**
     * Record shown by this row; bindView calls it first and checks isValid before reading the
     * title.
     */
    public abstract InfiniModelGenericData getData();

    public abstract String getSubtitle();

    /**
     * An absent value and a present empty string both leave the owner image hidden.
     */
    protected abstract Optional<String> getOwnerImageUrl();
}

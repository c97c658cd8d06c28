/*
 * Binds a content tile. After the base binding, it picks an image URL according to the subclass's
 * image mode and loads it with Glide, falling back to a placeholder. It then shows how long
 * remains until the data's expiry date. That remaining time picks both the text format and one
 * color, and the time label and its pictogram share that color.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.utils.TimeUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import timber.log.Timber;

public abstract class ReplayContentItem<Item extends ReplayContentItem, VH extends ReplayContentItem.ViewHolder>
        extends GenericContentItem<Item, VH> {

    public static class ViewHolder extends GenericContentItem.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        InfiniModelGenericData data = getData();
        // When the data reports itself invalid, this returns before touching the image or time
        // views, so those views keep whatever an earlier bind left in them.
        if (!data.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        Context context = holder.itemView.getContext();
        Duration time = null;
        Period timePeriod = null;
        // Without an expiry date both values stay null, and the time views are hidden further
        // down. The Duration drives the color thresholds, while the year-month-day-time Period is
        // what the formatters print. An expiry already in the past gives a negative duration.
        if (data.hasExpiryDate()) {
            DateTime now = DateTime.now();
            DateTime end = new DateTime(data.getExpiryDate());
            time = new Duration(now, end);
            timePeriod = new Period(now, end, PeriodType.yearMonthDayTime());
        }
        String imgUrl;
        // image mode 2 loads the data's url instead of its image url
        if (getImageMode() != 2) {
            imgUrl = data.getImageUrl();
        } else {
            imgUrl = data.getUrl();
        }
        // A null or empty URL loads the placeholder drawable itself, without the item's
        // transformation.
        if (!Strings.isNullOrEmpty(imgUrl)) {
            GlideApp.with(context)
                    .load(imgUrl)
                    .setTransform(createTransformation(context))
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(holder.image);
        } else {
            GlideApp.with(context)
                    .load(R.drawable.generic_content_item_placeholder_with_corners)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(holder.image);
        }

        if (time != null) {
            final int activeColor;
            // getStandardDays counts whole 24-hour days. Thirty hours left gives 1 and takes this
            // branch, while 23 hours or a past expiry gives 0 or less and falls to the hour/minute
            // branch.
            if (time.getStandardDays() > 0) {
                if (time.isLongerThan(twoDayDuration))
                    activeColor = ContextCompat.getColor(context, R.color.replay_black);
                else
                    activeColor = ContextCompat.getColor(context, R.color.replay_dusty_orange);
                String timeTxt = monthDayFormatter.print(timePeriod);
                holder.time.setText(timeTxt);
            } else {
                // A negative duration is never longer than oneHourDuration, so an item whose
                // expiry has passed is colored red.
                if (time.isLongerThan(oneHourDuration))
                    activeColor = ContextCompat.getColor(context, R.color.replay_dusty_orange);
                else
                    activeColor = ContextCompat.getColor(context, R.color.replay_red);
                String timeTxt = hourMinuteFormatter.print(timePeriod);
                holder.time.setText(timeTxt);
            }
            // The pictogram icon and the text get the same color, so the two always match.
            holder.timePictogram.getIcon().color(activeColor);
            holder.time.setTextColor(activeColor);
            holder.time.setVisibility(View.VISIBLE);
            holder.timePictogram.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the time row, so tiles with and
            // without an expiry keep the same layout.
            holder.time.setVisibility(View.INVISIBLE);
            holder.timePictogram.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A return value of 2 selects the data's url; any other value selects its image url.
     */
    protected abstract int getImageMode();
}

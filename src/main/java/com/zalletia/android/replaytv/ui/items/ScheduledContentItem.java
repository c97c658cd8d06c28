/*
 * Base for list items that show a scheduled broadcast. It binds the cover image that the portrait
 * and landscape variants share, and it offers the time helpers and formatters they use for their
 * time labels. Subclasses choose the image source through getLayoutType and shape the loaded
 * bitmap through createTransformation. Their bindView methods call this one first and then write
 * their own time text.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.view.View;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import timber.log.Timber;

public abstract class ScheduledContentItem<Item extends ScheduledContentItem, VH extends ScheduledContentItem.ViewHolder> extends GenericContentItem<Item, VH> {
    /**
     * Three times oneHourDuration. The portrait item shows a clock time instead of a countdown
     * once the start lies further ahead than this.
     */
    protected static final Duration threshold = oneHourDuration.multipliedBy(3);

    @Override
    public void bindView(VH viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);

        InfiniModelGenericData data = getData();
        if (!data.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        String imageUrl;
        Context context = viewHolder.itemView.getContext();
        // Layout type 2 (landscape) shows a different image of the data
        if (getLayoutType() != 2) {
            imageUrl = data.getImageUrl();
        } else {
            imageUrl = data.getUrl();
        }
        // A null or empty URL skips the load and puts the placeholder drawable straight into the
        // image view, with no transformation.
        if (!Strings.isNullOrEmpty(imageUrl)) {
            // The same placeholder serves while loading and after a failed load.
            GlideApp.with(context)
                    .load(imageUrl)
                    .setTransform(createTransformation(context))
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(viewHolder.image);
        } else {
            GlideApp.with(context)
                    .load(R.drawable.generic_content_item_placeholder_with_corners)
                    .setError(R.drawable.generic_content_item_placeholder_with_corners)
                    .setPlaceholder(R.drawable.generic_content_item_placeholder_with_corners)
                    .into(viewHolder.image);
        }
    }

    /**
     * PeriodType.time folds days into the hours field, so an instant 26h10m ahead gives hours 26
     * and minutes 10. A past instant gives negative fields.
     */
    protected Period timeUntil(DateTime te) {
        DateTime now = DateTime.now();
        return new Period(now, te, PeriodType.time());
    }

    /**
     * The mirror of timeUntil, measured from the given instant to now. It is positive once that
     * instant has passed.
     */
    protected Period timeSince(DateTime ts) {
        DateTime now = DateTime.now();
        return new Period(ts, now, PeriodType.time());
    }

    public abstract int getLayoutType();

    public abstract InfiniModelSchedule getSchedule();

    public static class ViewHolder extends GenericContentItem.ViewHolder {
        /**
         * Prints the hours, the hours suffix, then the minutes, each padded to two digits. A
         * period of 2h5m prints 02, the suffix, then 05, and seconds are dropped.
         */
        protected static final PeriodFormatter hoursFormatter;

        /**
         * Prints only the minutes field, padded to two digits and followed by the minutes suffix.
         * The hours field is ignored, so 45m30s prints 45 plus the suffix.
         */
        protected static final PeriodFormatter minutesFormatter;

        /**
         * Prints a 24-hour clock time such as 09:05.
         */
        protected static final DateTimeFormatter timeFormatter;

        static {
            // The suffixes are read once, when the class loads, so ContextProvider must already
            // hold a context by then.
            hoursFormatter = new PeriodFormatterBuilder()
                    .minimumPrintedDigits(2)
                    .printZeroAlways()
                    .appendHours()
                    .printZeroAlways()
                    .appendSuffix(ContextProvider.getContext().getString(R.string.item_time_hours_suffix))
                    .printZeroAlways()
                    .appendMinutes()
                    .toFormatter();

            minutesFormatter = new PeriodFormatterBuilder()
                    .minimumPrintedDigits(2)
                    .printZeroAlways()
                    .appendMinutes()
                    .appendSuffix(ContextProvider.getContext().getString(R.string.item_time_minutes_suffix))
                    .toFormatter();

            timeFormatter = new DateTimeFormatterBuilder()
                    .appendHourOfDay(2)
                    .appendLiteral(':')
                    .appendMinuteOfHour(2)
                    .toFormatter();

        }

        public ViewHolder(View view) {
            super(view);
        }
    }
}

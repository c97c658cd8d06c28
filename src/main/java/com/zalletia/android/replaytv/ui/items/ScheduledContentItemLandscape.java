/*
 * Landscape list item for a schedule that is airing. On top of the shared image binding, it shows
 * the time left until the end and a progress bar for the elapsed share. The class extends the raw
 * base type, so the bindView and unbindView overloads with wider view holder types cast and
 * forward to the typed versions. A super call skips those overloads and runs the parent's own
 * logic. unbindView hides the time block and resets the progress, so a recycled view holder shows
 * nothing stale until its next bind.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.glide.transformations.GradientTransform;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;

import timber.log.Timber;

public abstract class ScheduledContentItemLandscape extends ScheduledContentItem {
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) { return newViewHolder(view); }

    @Override
    public void unbindView(RecyclerView.ViewHolder viewHolder) { unbindView((ViewHolder)viewHolder); }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, List list) { bindView((ViewHolder)viewHolder, (List<Object>)list); }

    @Override
    public void unbindView(GenericContentItem.ViewHolder viewHolder) { unbindView((ViewHolder)viewHolder); }

    @Override
    public void bindView(GenericContentItem.ViewHolder viewHolder, List list) { bindView((ViewHolder)viewHolder, (List<Object>)list); }

    @Override
    public void bindView(ScheduledContentItem.ViewHolder viewHolder, List list) { bindView((ViewHolder)viewHolder, (List<Object>)list); }

    public void bindView(ViewHolder viewHolder, List<Object> list) {
        super.bindView(viewHolder, list);

        InfiniModelSchedule schedule = getSchedule();
        if (!schedule.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        Context context = viewHolder.itemView.getContext();
        // The end is start plus duration. For example, a start at 20:00 lasting 90 minutes, bound
        // at 20:50, leaves 40 minutes. At or past the end the delta is zero or negative, and the
        // finished text is shown.
        Period toEnd = timeUntil(new DateTime(schedule.getStartDate()).plus(schedule.getJodaDuration()));
        Duration totalDelta = toEnd.toStandardDuration();
        if (totalDelta.getMillis() > 0) {
            // A delta of exactly oneHourDuration is not shorter, so it goes through
            // hoursFormatter.
            if (totalDelta.isShorterThan(oneHourDuration)) {
                viewHolder.time.setText(context.getString(R.string.item_remaining_time, viewHolder.minutesFormatter.print(toEnd)));
            } else {
                viewHolder.time.setText(context.getString(R.string.item_remaining_time, viewHolder.hoursFormatter.print(toEnd)));
            }
        } else {
            viewHolder.time.setText(context.getString(R.string.item_remaining_time_finished));
        }
        viewHolder.timeBlock.setVisibility(View.VISIBLE);
        // Elapsed share of the schedule in percent, capped at 100
        long since = timeSince(new DateTime(schedule.getStartDate())).toStandardDuration().getMillis();
        long duration = new Duration(schedule.getJodaDuration()).getMillis();
        // The >= test comes first, so a started schedule of zero duration gives 100 without
        // dividing. Otherwise, 15 of 60 minutes elapsed gives round(0.25 * 100) = 25.
        int progress = since >= duration ? 100 : Math.round((float) since / duration * 100);
        viewHolder.timeProgress.setVisibility(View.VISIBLE);
        viewHolder.timeProgress.setProgress(progress);
    }

    /**
     * Undoes what bindView set, so a recycled view holder starts with its owner image and time
     * block hidden and its progress empty.
     */
    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);

        viewHolder.ownerImage.setVisibility(View.GONE);
        viewHolder.ownerImage.setImageDrawable(null);
        viewHolder.timeBlock.setVisibility(View.GONE);
        viewHolder.timeProgress.setProgress(0);
    }

    public ScheduledContentItemLandscape.ViewHolder newViewHolder(View view) {
        return new ScheduledContentItemLandscape.ViewHolder(view);
    }

    @Override
    protected Transformation<Bitmap> createTransformation(Context context) {
        // Center-crops first, then lays the gradient drawable over the cropped bitmap.
        return new MultiTransformation<>(new CenterCrop(), new GradientTransform(R.drawable.inner_gradient));
    }

    @Override
    public int getType() { return R.id.fastadapter_scheduled_content_landscape_item_id; }

    @Override
    public int getLayoutRes() { return R.layout.scheduled_content_landscape; }

    /**
     * Makes the base bindView load the data's getUrl instead of getImageUrl.
     */
    @Override
    public int getLayoutType() { return 2; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends ScheduledContentItemLandscape_Builder {
        @Override
        public ScheduledContentItemLandscape build() {
            // The data is taken from the schedule, so callers only need to set the schedule.
            // getSchedule throws IllegalStateException if it is unset. The data's timestamp
            // becomes the item identifier.
            setData(getSchedule().getData());
            return (ScheduledContentItemLandscape) super.build().withIdentifier(getData().getTimestamp());
        }
    }

    public static class ViewHolder extends ScheduledContentItem.ViewHolder {
        @BindView(R.id.content_block_time)
        ViewGroup timeBlock;

        @BindView(R.id.content_time_progress)
        MaterialProgressBar timeProgress;

        public ViewHolder(View view) {
            super(view);

            // Matches the 0 to 100 percent scale that bindView computes. timeProgress must already
            // be bound when super returns.
            timeProgress.setMax(100);
        }
    }
}

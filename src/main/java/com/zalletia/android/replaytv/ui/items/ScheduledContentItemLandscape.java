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
    public RecyclerView.ViewHolder a(View view) { return newViewHolder(view); }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder) { a((ViewHolder)viewHolder); }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, List list) { a((ViewHolder)viewHolder, (List<Object>)list); }

    @Override
    public void a(GenericContentItem.ViewHolder viewHolder) { a((ViewHolder)viewHolder); }

    @Override
    public void a(GenericContentItem.ViewHolder viewHolder, List list) { a((ViewHolder)viewHolder, (List<Object>)list); }

    @Override
    public void a(ScheduledContentItem.ViewHolder viewHolder, List list) { a((ViewHolder)viewHolder, (List<Object>)list); }

    public void a(ViewHolder viewHolder, List<Object> list) {
        super.a(viewHolder, list);

        InfiniModelSchedule schedule = getSchedule();
        if (!schedule.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        Context context = viewHolder.itemView.getContext();
        // End of the broadcast is start plus duration; the remaining period is measured from now
        // to that end.
        Period toEnd = timeUntil(new DateTime(schedule.getStartDate()).a(schedule.getDuration2()));
        Duration totalDelta = toEnd.toStandardDuration();
        // Zero or negative remaining time counts as finished.
        if (totalDelta.a() > 0) {
            // Under an hour left uses the minutes format, otherwise hours and minutes.
            if (totalDelta.c(oneHourDuration)) {
                viewHolder.time.setText(context.getString(R.string.item_remaining_time, viewHolder.minutesFormatter.print(toEnd)));
            } else {
                viewHolder.time.setText(context.getString(R.string.item_remaining_time, viewHolder.hoursFormatter.print(toEnd)));
            }
        } else {
            viewHolder.time.setText(context.getString(R.string.item_remaining_time_finished));
        }
        viewHolder.timeBlock.setVisibility(View.VISIBLE);
        // Elapsed share of the schedule in percent, capped at 100
        long since = timeSince(new DateTime(schedule.getStartDate())).toStandardDuration().a();
        long duration = new Duration(schedule.getDuration2()).a();
        // Once elapsed time reaches the duration the bar is pinned at 100. Example: 30 of 120
        // minutes elapsed gives 25. A zero duration always takes the 100 branch unless since is
        // negative, so no division by zero reaches the float path only in that case.
        int progress = since >= duration ? 100 : Math.round((float) since / duration * 100);
        viewHolder.timeProgress.setVisibility(View.VISIBLE);
        viewHolder.timeProgress.setProgress(progress);
    }

    /**
     * Recycle reset: hides the time block and clears progress so a reused row shows no stale
     * values.
     */
    public void a(ViewHolder viewHolder) {
        super.a(viewHolder);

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
        return new MultiTransformation<>(new CenterCrop(), new GradientTransform(R.drawable.inner_gradient));
    }

    @Override
    public int h() { return R.id.fastadapter_scheduled_content_landscape_item_id; }

    @Override
    public int i() { return R.layout.scheduled_content_landscape; }

    @Override
    public int getLayoutType() { return 2; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends ScheduledContentItemLandscape_Builder {
        @Override
        public ScheduledContentItemLandscape build() {
            // Data is always taken from the schedule, overriding any value set before, so build
            // needs only the schedule set.
            setData(getSchedule().getData());
            return (ScheduledContentItemLandscape) super.build().b(getData().getTimestamp());
        }
    }

    public static class ViewHolder extends ScheduledContentItem.ViewHolder {
        @BindView
        ViewGroup timeBlock;

        @BindView
        MaterialProgressBar timeProgress;

        public ViewHolder(View view) {
            super(view);

            // Progress values computed in bind are percentages, so the bar range must be 0 to 100.
            timeProgress.setMax(100);
        }
    }
}

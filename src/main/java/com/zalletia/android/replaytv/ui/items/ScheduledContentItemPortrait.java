/*
 * Portrait list item for an upcoming schedule. After the shared image binding, it writes how long
 * remains until the start, or the start clock time when that is further ahead than threshold. The
 * class extends the raw base type, so the wider-typed bindView overloads cast and forward to the
 * typed bindView. The builder fills data from the schedule and uses the data's timestamp as the
 * identifier.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.replaytv.R;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;

import timber.log.Timber;

public abstract class ScheduledContentItemPortrait extends ScheduledContentItem {
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) { return newViewHolder(view); }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, List list) { bindView((ViewHolder)viewHolder, (List<Object>)list); }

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
        DateTime startsAt = new DateTime(schedule.getStartDate());
        Period untilStartDelta = timeUntil(startsAt);
        // The comparisons are strict. A delta equal to threshold uses hoursFormatter. A delta
        // equal to oneHourDuration or less, including a start already passed, uses
        // minutesFormatter.
        if (untilStartDelta.toStandardDuration().isLongerThan(threshold)) {
            viewHolder.time.setText(context.getString(R.string.item_scheduled_at, viewHolder.timeFormatter.print(startsAt)));
        } else if (untilStartDelta.toStandardDuration().isLongerThan(oneHourDuration)) {
            // A 2h10m delta prints 02, the hours suffix, then 10.
            viewHolder.time.setText(context.getString(R.string.item_scheduled_in, viewHolder.hoursFormatter.print(untilStartDelta)));
        } else {
            viewHolder.time.setText(context.getString(R.string.item_scheduled_in, viewHolder.minutesFormatter.print(untilStartDelta)));
        }
    }

    public ScheduledContentItemPortrait.ViewHolder newViewHolder(View view) {
        return new ScheduledContentItemPortrait.ViewHolder(view);
    }

    @Override
    public int getType() { return R.id.fastadapter_scheduled_content_portrait_item_id; }

    @Override
    public int getLayoutRes() { return R.layout.item_generic_content_portrait; }

    /**
     * Makes the base bindView load the data's getImageUrl.
     */
    @Override
    public int getLayoutType() { return 1; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends ScheduledContentItemPortrait_Builder {
        @Override
        public ScheduledContentItemPortrait build() {
            // The schedule must be set first, because the data is copied from it. The data's
            // timestamp then becomes the identifier.
            setData(getSchedule().getData());
            return (ScheduledContentItemPortrait) super.build().withIdentifier(getData().getTimestamp());
        }
    }

    public static class ViewHolder extends ScheduledContentItem.ViewHolder {
        public ViewHolder(View view) {
            super(view);

            // The portrait layout shows no time pictogram. timePictogram must be bound by the
            // parent constructor before this line runs.
            timePictogram.setVisibility(View.GONE);
        }
    }
}

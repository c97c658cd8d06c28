/*
 * Describes one row of a FastAdapter list for a channel: the channel logo plus a nested horizontal
 * RecyclerView with one item per schedule, ordered by scheduledAt. bindView rebuilds the nested
 * adapter and margin decoration from the channel on every bind. unbindView removes both and
 * cancels the logo load, so a recycled holder never keeps another channel's list. The channel, the
 * click hook and two dimension resource ids come from abstract getters that the builder's value
 * class implements. Builder gives each item the channel id as its identifier.
 */
package com.zalletia.android.replaytv.ui.items;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import io.realm.RealmList;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class ChannelScheduleRaw extends AbstractItem<ChannelScheduleRaw, ChannelScheduleRaw.ViewHolder> {

    protected abstract InfiniModelChannel getChannel();

    protected abstract ClickEventHook<ScheduledContentItem> getClickEventHook();

    /**
     * getListSpacing and getListPadding return dimension resource ids, not pixels; bindView
     * converts them with getDimensionPixelSize.
     */
    protected abstract int getListSpacing();

    protected abstract int getListPadding();

    @Override
    public int getType() {
        // The id resource also serves as the view type, so rows of this type share recycled
        // holders.
        return R.id.fastadapter_schedule_raw_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_generic_content_raw;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // A recycled holder can still carry the adapter and decoration from its last bind.
        // Dropping them here stops addItemDecoration below from stacking a second margin on the
        // list.
        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
        }
        if (holder.decoration != null) {
            holder.list.removeItemDecoration(holder.decoration);
            holder.decoration = null;
        }

        final Context ctx = holder.itemView.getContext();
        final InfiniModelChannel channel = getChannel();

        // A Realm object that was deleted, or whose Realm was closed, reports invalid. The row
        // then stays empty with no adapter, because the return comes before any setup.
        if (!channel.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        RealmList<InfiniModelSchedule> fullList = channel.listSchedules();
        Resources resources = ctx.getResources();
        // The spacing dimension sets the margin between items, and the padding size is passed to
        // the decoration together with the list.
        holder.decoration = new LayoutMarginDecoration(1,
                resources.getDimensionPixelSize(getListSpacing()));
        ((LayoutMarginDecoration)holder.decoration).a(holder.list, resources
                .getDimensionPixelSize(getListPadding()));
        holder.list.addItemDecoration(holder.decoration);

        // A new adapter is made on every bind and carries the hook from getClickEventHook, so
        // clicks on schedule items reach that hook.
        holder.adapter = new FastItemAdapter<ScheduledContentItem>();
        holder.adapter.withEventHook(getClickEventHook());
        holder.list.setAdapter(holder.adapter);

        final String logoUrl = channel.getLogoUrl();
        // With no logo URL no load starts, and the image keeps the null drawable that unbindView
        // set.
        if (!Strings.isNullOrEmpty(logoUrl)) {
            GlideApp.with(ctx)
                    .load(logoUrl)
                    .into(holder.image);
        }

        List<ScheduledContentItem> items = new ArrayList<>(fullList.size());
        int i = 0;
        // the first schedule gets the landscape layout, the rest portrait
        for (InfiniModelSchedule sch : fullList.sort("scheduledAt", Sort.ASCENDING)) {
            if (i == 0) {
                items.add(ScheduledContentItemLandscape.newBuilder()
                        .setSchedule(sch).build());
            } else {
                items.add(ScheduledContentItemPortrait.newBuilder()
                        .setSchedule(sch).build());
            }

            i++;
        }

        holder.adapter.set(items);
        items.clear();
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Clearing the Glide request first keeps a pending logo load from landing in a holder that
        // is about to show another row.
        GlideApp.with(holder.itemView.getContext()).clear(holder.image);

        if (holder.decoration != null) {
            holder.list.removeItemDecoration(holder.decoration);
            holder.decoration = null;
        }

        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
        }

        // After the adapter is cleared it is also detached, so the nested list shows nothing until
        // the next bindView.
        holder.list.setAdapter(null);
        holder.title.setText(null);
        holder.image.setImageDrawable(null);

        super.unbindView(holder);
    }

    public static class Builder extends ChannelScheduleRaw_Builder {
        @Override
        public ChannelScheduleRaw build() {
            // super.build has already checked that the channel is set. Its id becomes the
            // FastAdapter identifier that tells rows apart.
            return super.build().withIdentifier(getChannel().getId());
        }
    }

    public static ChannelScheduleRaw.Builder builder() {
        return new ChannelScheduleRaw.Builder();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.raw_title)
        TextView title;
        @BindView(R.id.raw_image)
        ImageView image;
        @BindView(R.id.list_recycler_view)
        RecyclerView list;

        FastItemAdapter<ScheduledContentItem> adapter;
        RecyclerView.ItemDecoration decoration;

        public ViewHolder(View v) {
            super(v);
            Context ctx = v.getContext();
            ButterKnife.bind(this, v);

            // The nested list lays items out horizontally and not reversed. setHasFixedSize tells
            // RecyclerView that the list's size does not depend on the adapter's contents.
            LinearLayoutManager sll = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(sll);
            list.setHasFixedSize(true);
        }
    }
}

/*
 * Row that shows a named group of content entries as a horizontal nested list. bindView casts the
 * holder and rebuilds it: it removes any earlier adapter and decoration, checks the data list,
 * adds spacing, attaches a new FastItemAdapter with the click hook, and sets the title or header
 * image. Then it opens a Realm from the row's configuration and turns each unexpired entry into a
 * child item, adding a channel logo or a schedule when one is found. unbind reverses the same
 * steps. All per-row settings come from the abstract getters, which GenericContentRaw_Builder's
 * Value and Partial classes implement.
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
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public abstract class GenericContentRaw extends AbstractItem {

    /**
     * The layout manager is set once per holder, while adapter and itemDecoration are replaced on
     * every bind and are null before the first bind and after unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.raw_title) TextView title;
        @BindView(R.id.raw_image) ImageView image;
        @BindView(R.id.list_recycler_view) RecyclerView list;

        FastItemAdapter<GenericContentItem> adapter;
        RecyclerView.ItemDecoration itemDecoration;

        public ViewHolder(View itemView) {
            super(itemView);

            final Context context = itemView.getContext();
            ButterKnife.bind(this, itemView);

            LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(horizontalLayoutManagaer);
            // Fixed size tells RecyclerView that adapter changes never resize the list view
            // itself, so updates to the child items do not force a relayout of the nested list.
            list.setHasFixedSize(true);
        }
    }

    /**
     * Goes through createViewHolder so holder creation has one overridable entry point.
     */
    @Override public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override public void unbindView(RecyclerView.ViewHolder holder) {
        unbind((ViewHolder) holder);
    }

    /**
     * The raw AbstractItem callbacks are cast to this class's ViewHolder; a holder of any other
     * type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindViewHolder((ViewHolder) holder, payloads);
    }

    /**
     * Any adapter and decoration left from an earlier bind are removed first; without this,
     * decorations would stack and the spacing would grow on each rebind. If the data list is no
     * longer valid, the method returns after that cleanup, leaving the nested list with no
     * adapter.
     */
    public void bindViewHolder(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
            holder.list.setAdapter(null);
        }

        if (holder.itemDecoration != null) {
            holder.list.removeItemDecoration(holder.itemDecoration);
            holder.itemDecoration = null;
        }

        final InfiniModelGenericDataList dataList = getDataList();
        if (!dataList.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        Context context = holder.itemView.getContext();
        RealmList<InfiniModelGenericData> items = dataList.getItems();
        Resources resources = context.getResources();

        // getListSpacing and getListPadding return dimension resource ids, so both are resolved to
        // pixel sizes here before use.
        LayoutMarginDecoration horizontalMargin
            = new LayoutMarginDecoration(1,
                                         resources.getDimensionPixelSize(getListSpacing()));
        horizontalMargin.a(holder.list, resources.getDimensionPixelSize(getListPadding()));

        // Kept on the holder so the next bind or unbind can remove exactly this decoration.
        holder.itemDecoration = horizontalMargin;
        holder.list.addItemDecoration(holder.itemDecoration);

        // A new adapter is made for each bind, and the click hook is registered before setAdapter
        // so it is already in place when the list creates its first child holders.
        holder.adapter = new FastItemAdapter<>();
        holder.adapter.withEventHook(getClickEventHook());
        holder.list.setAdapter(holder.adapter);

        if (isDisplayTitle()) {
            holder.title.setText(dataList.getName());
        }

        // With images enabled, a non-empty description is loaded into the header image as a URL.
        // If the description is empty and the title was not set above, the name is shown as a
        // fallback. Example: displayTitle false, displayImage true, description null gives the
        // name as title and no image.
        if (isDisplayImage()) {
            String descriptionUrl = dataList.getDescription();
            if (!Strings.isNullOrEmpty(descriptionUrl)) {
                GlideApp.with(context).load(descriptionUrl).into(holder.image);
            } else if (!isDisplayTitle()) {
                holder.title.setText(dataList.getName());
            }
        }

        // The capacity is only an upper bound, because expired entries and some position-20
        // entries add nothing.
        final List<GenericContentItem> contentItems = new ArrayList<>(items.size());

        // This realm serves every lookup in the loop and is closed right after the loop, before
        // the adapter receives the items.
        final Realm realm = Realm.b(getRealmConfiguration());
        ReplayTvAppApi.ChannelApi channelApi = ReplayTvMobileAppApi.getInstance().getChannelApi();
        ReplayTvAppApi.ContentApi contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();
        ReplayTvAppApi.SeriesApi seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();

        // The time is taken once, so every entry is compared against the same instant.
        Date today = DateTime.now().toDate();
        Timber.d("contents.size(): %d", items.size());
        for (InfiniModelGenericData data : items) {

            // A null expiry date keeps the entry; a date earlier than today, such as one hour ago,
            // drops it.
            final Date expiryDate = data.getExpiryDate();
            if ((expiryDate != null) && expiryDate.before(today)) {
                continue;
            }

            // Positions 12, 2 and 1 differ only in which record the entry's timestamp is used to
            // load (an episode, a content list or a content). From that record they take a
            // channel, whose logo, if present, becomes the parent image of a portrait item.
            // Position 20 uses the timestamp to load a channel and then its schedule. Any other
            // position adds a plain portrait item.
            switch (data.getPosition()) {
            case 12: {
                ReplayContentItemPortrait.Builder builder = ReplayContentItemPortrait.newBuilder();
                InfiniModelEpisode episode = seriesApi.loadEpisode(realm, data.getTimestamp());
                // A channel id of zero or less skips the channel lookup, and the item is then
                // built without a parent image.
                if (episode != null && episode.getChannelId() > 0) {
                    InfiniModelChannel channel = channelApi.loadChannel(realm, episode.getChannelId());
                    if (channel != null && channel.getLogoUrl() != null) {
                        builder.setParentImage(channel.getLogoUrl());
                    }
                }

                contentItems.add(builder
                                 .setParentName(dataList.getName())
                                 .setData(data)
                                 .build());
            }
            break;
            case 2: {
                ReplayContentItemPortrait.Builder builder = ReplayContentItemPortrait.newBuilder();
                InfiniModelContentList list = contentApi.loadContentList(realm, data.getTimestamp());
                if (list != null && list.getChannelId() > 0) {
                    InfiniModelChannel channel = channelApi.loadChannel(realm, list.getChannelId());
                    if (channel != null && channel.getLogoUrl() != null) {
                        builder.setParentImage(channel.getLogoUrl());
                    }
                }

                contentItems.add(builder
                                 .setParentName(dataList.getName())
                                 .setData(data)
                                 .build());
            }
            break;
            case 1: {
                ReplayContentItemPortrait.Builder builder = ReplayContentItemPortrait.newBuilder();
                InfiniModelContent content = contentApi.loadContent(realm, data.getTimestamp());
                if (content != null && content.getChannelId() > 0) {
                    InfiniModelChannel channel = channelApi.loadChannel(realm, content.getChannelId());
                    if (channel != null && channel.getLogoUrl() != null) {
                        builder.setParentImage(channel.getLogoUrl());
                    }
                }

                contentItems.add(builder
                                 .setParentName(dataList.getName())
                                 .setData(data)
                                 .build());
            }
            break;
            case 20: {
                // If the channel or its schedule is missing, the entry is dropped, so the row can
                // show fewer items than the data list holds.
                InfiniModelChannel channel = channelApi.loadChannel(realm, data.getTimestamp());
                if (channel != null) {
                    InfiniModelSchedule schedule = channelApi.loadSchedule(realm, channel);
                    if (schedule != null) {
                        contentItems.add(ScheduledContentItemLandscape.newBuilder()
                                         .setSchedule(schedule)
                                         .setParentName(dataList.getName())
                                         .setParentImage(Strings.nullToEmpty(channel.getLogoUrl()))
                                         .build());
                    }
                }
            }
            break;
            default: {
                contentItems.add(ReplayContentItemPortrait.newBuilder()
                                 .setParentName(dataList.getName())
                                 .setData(data).build());
            }
            }

        }
        realm.close();

        holder.adapter.set(contentItems);
        contentItems.clear();
    }

    /**
     * Cancels the header image load, removes the decoration, empties and drops the adapter, and
     * detaches any adapter from the list even if none was stored. Title and image are blanked, so
     * a later bindViewHolder starts from a clean holder.
     */
    public void unbind(ViewHolder holder) {
        GlideApp.with(holder.itemView.getContext()).clear(holder.image);

        if (holder.itemDecoration != null) {
            holder.list.removeItemDecoration(holder.itemDecoration);
            holder.itemDecoration = null;
        }

        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
        }

        holder.list.setAdapter(null);

        holder.title.setText(null);
        holder.image.setImageDrawable(null);

        super.unbindView(holder);
    }

    /**
     * Every setter of the returned builder must be called before build, or build throws.
     */
    public static GenericContentRaw.Builder newBuilder() {
        return new GenericContentRaw.Builder();
    }

    /**
     * Type id used by the adapter to pair rows of this class with holders inflated from
     * getLayoutRes.
     */
    @Override public int getType() {
        return R.id.fastadapter_content_raw_id;
    }

    @Override public int getLayoutRes() {
        return R.layout.item_generic_content_raw;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Must return the list this row displays; bindViewHolder checks isValid before reading its
     * items.
     */
    protected abstract InfiniModelGenericDataList getDataList();

    /**
     * Configuration for the Realm opened on every bind to look up channels, episodes, contents and
     * schedules.
     */
    protected abstract RealmConfiguration getRealmConfiguration();

    /**
     * Registered on each new child adapter, so it receives events from the child content items.
     */
    protected abstract ClickEventHook<GenericContentItem> getClickEventHook();

    protected abstract boolean isDisplayTitle();

    protected abstract boolean isDisplayImage();

    /**
     * Dimension resource ids, not pixel values; bindViewHolder resolves both with
     * getDimensionPixelSize.
     */
    protected abstract int getListPadding();

    protected abstract int getListSpacing();

    public static class Builder extends GenericContentRaw_Builder {
        // The built item is identified by the id of its data list.
        @Override
        public GenericContentRaw build() {
            // super.build has already checked that every property is set, so getData cannot throw
            // here, and the result of withIdentifier is cast back to the row type.
            return (GenericContentRaw) super.build().withIdentifier(getData().getUuidMostSignificantBits());
        }
    }
}

/*
 * Renders one row of content: an optional title and header image above a horizontal list of
 * portrait tiles, one tile per entry of the row's data list. bindView first drops any adapter and
 * margin decoration left on a recycled holder, then installs fresh ones and builds each tile
 * through ReplayContentItemPortrait's builder. When the header image is hidden, it uses one Realm
 * instance to look up a channel logo for each tile, closing it before the adapter is filled.
 * unbindView undoes the same holder state so the holder can be reused.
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
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class ReplayContentRaw extends AbstractItem<ReplayContentRaw, ReplayContentRaw.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.raw_title)
        TextView title;

        @BindView(R.id.raw_image)
        ImageView image;

        @BindView(R.id.list_recycler_view)
        RecyclerView list;

        FastItemAdapter<ReplayContentItem> adapter;
        /**
         * Both fields are kept so the next bind or unbind can remove exactly what was added;
         * otherwise each rebind would stack another decoration and widen the margins.
         */
        RecyclerView.ItemDecoration itemDecoration;

        public ViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            // Binding must come before the list is configured, because list stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
        }

    }

    public static class Builder extends ReplayContentRaw_Builder {

        /**
         * The built row takes its identifier from the data's getUuidMostSignificantBits.
         */
        @Override
        public ReplayContentRaw build() {
            // the data's id becomes the item identifier
            return super.build().withIdentifier(getData().getUuidMostSignificantBits());
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Clearing the Glide request stops a pending header load from landing in this holder after
        // it is reused for another row.
        GlideApp.with(holder.itemView.getContext()).clear(holder.image);
        if (holder.itemDecoration != null) {
            holder.list.removeItemDecoration(holder.itemDecoration);
            holder.itemDecoration = null;
        }
        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
        }
        // Detaching the adapter leaves the recycled list empty until the next bind attaches a new
        // one.
        holder.list.setAdapter(null);
        holder.title.setText(null);
        holder.image.setImageDrawable(null);

        super.unbindView(holder);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // A holder can be bound again without an unbind first, so leftovers from the previous bind
        // are removed here before the validity check.
        if (holder.adapter != null) {
            holder.adapter.clear();
            holder.adapter = null;
        }
        if (holder.itemDecoration != null) {
            holder.list.removeItemDecoration(holder.itemDecoration);
            holder.itemDecoration = null;
        }

        InfiniModelGenericDataList data = getData();
        // Returning here leaves the inner list emptied by the step above, while the title and
        // header image keep their earlier content.
        if (!data.isValid()) {
            Timber.d("data is no more valid");
            return;
        }

        Context context = holder.itemView.getContext();
        RealmList<InfiniModelGenericData> items = data.getItems();

        Resources res = context.getResources();
        // getListSpacing and getListPadding return dimension resource ids, which are converted to
        // pixels here.
        LayoutMarginDecoration decoration = new LayoutMarginDecoration(1, res.getDimensionPixelSize(getListSpacing()));
        decoration.a(holder.list, res.getDimensionPixelSize(getListPadding()));
        holder.itemDecoration = decoration;
        holder.list.addItemDecoration(holder.itemDecoration);

        holder.adapter = new FastItemAdapter<>();
        // The click hook is registered before the adapter is attached to the list.
        holder.adapter.withEventHook(getClickEventHook());
        holder.list.setAdapter(holder.adapter);

        // When the title is hidden, its text is not touched here; unbindView resets it to null.
        if (isDisplayTitle()) {
            holder.title.setText(data.getName());
        }
        if (isDisplayImage()) {
            // The data's description is used as the header image URL, and a null or empty value
            // skips the load.
            String imageUrl = data.getDescription();
            if (!Strings.isNullOrEmpty(imageUrl)) {
                GlideApp.with(context)
                        .load(imageUrl)
                        .into(holder.image);

            }
        }

        // This one instance serves every lookup in the loop below and is closed once all tiles are
        // built.
        Realm realm = Realm.getInstance(getRealmConfiguration());

        ReplayTvAppApi.ChannelApi channelApi = ReplayTvMobileAppApi.getInstance().getChannelApi();
        ReplayTvAppApi.ContentApi contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();
        ReplayTvAppApi.SeriesApi seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();

        List<ReplayContentItem> newItems = new ArrayList<>(items.size());
        for (InfiniModelGenericData item : items) {
            ReplayContentItemPortrait.Builder builder = ReplayContentItemPortrait.newBuilder();

            // Owner logos are looked up only when the header image is hidden. Each case reads the
            // item's timestamp as an id: position 1 loads a content, 2 a content list, 12 an
            // episode and 20 a channel directly. Other positions, a missing record, a channel id
            // of zero or less, or a null logo url leave the tile without an owner image.
            if (!isDisplayImage()) {
                switch (item.getPosition()) {
                    case 1: {
                        InfiniModelContent content = contentApi.loadContent(realm, item.getTimestamp());
                        if (content != null && content.getChannelId() > 0) {
                            InfiniModelChannel channel = channelApi.loadChannel(realm, content.getChannelId());
                            if (channel != null && channel.getLogoUrl() != null) {
                                // setParentImage rejects a null logo url, so a channel without one
                                // adds no owner image.
                                builder.setParentImage(channel.getLogoUrl());
                            }
                        }
                        break;
                    }
                    case 2: {
                        InfiniModelContentList channelList = contentApi.loadContentList(realm, item.getTimestamp());
                        if (channelList != null && channelList.getChannelId() > 0) {
                            InfiniModelChannel channel = channelApi.loadChannel(realm, channelList.getChannelId());
                            if (channel != null && channel.getLogoUrl() != null) {
                                builder.setParentImage(channel.getLogoUrl());
                            }
                        }
                        break;
                    }
                    case 12: {
                        InfiniModelEpisode episode = seriesApi.loadEpisode(realm, item.getTimestamp());
                        if (episode != null && episode.getChannelId() > 0) {
                            InfiniModelChannel channel = channelApi.loadChannel(realm, episode.getChannelId());
                            if (channel != null && channel.getLogoUrl() != null) {
                                builder.setParentImage(channel.getLogoUrl());
                            }
                        }
                        break;
                    }
                    case 20: {
                        InfiniModelChannel channel = channelApi.loadChannel(realm, item.getTimestamp());
                        if (channel != null && channel.getLogoUrl() != null) {
                            builder.setParentImage(channel.getLogoUrl());
                        }
                        break;
                    }
                }
            }

            // setData throws NullPointerException for a null item, and build then throws only if
            // data is unset, so every item that reaches here becomes a tile.
            newItems.add(builder
                    .setData(item)
                    .build());
        }
        realm.close();

        // The adapter's items are replaced with the freshly built tiles, in the order of the data
        // list.
        holder.adapter.set(newItems);
        newItems.clear();
    }

    @Override
    public int getType() {
        return R.id.fastadapter_content_raw_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_generic_content_raw;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * All of these are supplied by the builder's value class, which returns the values given to
     * the matching setters.
     */
    protected abstract boolean isDisplayTitle();

    protected abstract boolean isDisplayImage();

    protected abstract InfiniModelGenericDataList getData();

    protected abstract RealmConfiguration getRealmConfiguration();

    protected abstract ClickEventHook<ReplayContentItem> getClickEventHook();

    /**
     * This is a dimension resource id, not a pixel count; bindView resolves it through
     * getDimensionPixelSize.
     */
    protected abstract int getListPadding();

    protected abstract int getListSpacing();

}

/*
 * Opens schedule entries from ScheduledContentItem rows instead of using the base class's
 * type-based routing. Both handleClick and openItem are overridden to cast the item and reach
 * openScheduledItem. That method loads the schedule's parent channel through a channel API
 * supplied by a subclass, then asks BaseFragment.forSchedule for a fragment. It attaches the
 * fragment when one comes back and otherwise sends an error string to Toasty.
 */
package com.zalletia.android.replaytv.ui.listeners;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.mikepenz.fastadapter.FastAdapter;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.fragments.BaseFragment;
import com.zalletia.android.replaytv.ui.items.GenericContentItem;
import com.zalletia.android.replaytv.ui.items.ScheduledContentItem;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Extends the raw base type, so the overrides receive GenericContentItem and cast it; any other
 * item type fails with ClassCastException.
 */
public abstract class ScheduledContentItemClickEventHook
extends GenericContentItemClickEventHook {

    protected abstract ReplayTvAppApi.ChannelApi getChannelApi();

    /**
     * Only ScheduledContentItem holders give a view to listen on, and others get null.
     */
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ScheduledContentItem.ViewHolder) {
            return ((ScheduledContentItem.ViewHolder) viewHolder).itemView;
        } else {
            return null;
        }
    }

    public void onScheduledItemClick(View v, int position, FastAdapter<ScheduledContentItem> fastAdapter, ScheduledContentItem item) {
        openScheduledItem(v, position, item);
    }

    /**
     * Uses the schedule's parent id as the channel key. A missing channel is only logged as a
     * warning, and the null channel is still passed to forSchedule.
     */
    public void openScheduledItem(View v, int position, ScheduledContentItem item) {
        SupportFragmentManagerProvider fragmentManagerProvider = getFragmentManagerProvider();
        Realm realm = getRealm();
        long primaryKey;
        ModelCustomer customer = getCustomer();

        primaryKey = item.getSchedule().getParentId();
        InfiniModelChannel channel = getChannelApi().loadChannel(realm, primaryKey);
        if (channel == null) {
            Timber.w("Channel %d not found", primaryKey);
        }
        Fragment fragment = BaseFragment.forSchedule(customer, 2, channel, item.getSchedule());
        // A null fragment means nothing is attached, and the an_error_occurred string goes to
        // Toasty with Toast.LENGTH_SHORT instead.
        if (fragment == null) {
            Context context = v.getContext();
            Toasty.c(context, context.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
        } else {
            fragmentManagerProvider.attachFragment(fragment);
        }
    }

    /**
     * Sends the base class's openItem path into schedule handling.
     */
    @Override
    public void openItem(View v, int pos, GenericContentItem item) {
        openScheduledItem(v, pos, (ScheduledContentItem) item);
    }

    /**
     * Replaces the base click path, so a click never reaches the base class's type switch or its
     * subscription disposal.
     */
    @Override
    public void handleClick(View v, int pos, FastAdapter fastAdapter, GenericContentItem item) {
        onScheduledItemClick(v, pos, fastAdapter, (ScheduledContentItem) item);
    }

    /**
     * Returns a fresh, empty Builder, and all six setters must run before build succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Builder for {@link ScheduledContentItemClickEventHook}. */
    public static class Builder extends ScheduledContentItemClickEventHook_Builder {}
}

/*
 * Routes clicks on list rows built from GenericContentItem to detail screens. onBind chooses the
 * row view the hook listens on, and onClick hands the click to handleClick and then to openItem.
 * openItem picks a fragment from the item's numeric data type and attaches it through the fragment
 * manager provider that a subclass supplies. Subclasses can override handleClick or openItem to
 * change the routing, and must supply the realm and customer getters. The one mutable field,
 * subscription, is shared by openItem and disposeSubscription, and each resets it to null after
 * disposing it.
 */
package com.zalletia.android.replaytv.ui.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.replaytv.ui.fragments.ContentDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.ContentListFragment;
import com.zalletia.android.replaytv.ui.fragments.EpisodeDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.SeriesFragment;
import com.zalletia.android.replaytv.ui.items.GenericContentItem;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import timber.log.Timber;

public abstract class GenericContentItemClickEventHook<Item extends GenericContentItem>
 extends ClickEventHook<Item> {

    protected abstract SupportFragmentManagerProvider getFragmentManagerProvider();

    protected abstract Realm getRealm();

    protected abstract ModelCustomer getCustomer();

    /**
     * Holds at most one Rx subscription; setting it to null after dispose lets a later
     * disposeSubscription or openItem call skip it.
     */
    protected Disposable subscription = null;
    /**
     * Declares no methods here; the builders store it as a field type.
     */
    public interface SimpleNetworkRequestListener {
    }


    /**
     * Returns the whole row view for a GenericContentItem holder, so a tap anywhere on the row
     * counts. Any other holder type yields null and gets no view from this hook.
     */
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof GenericContentItem.ViewHolder) {
            return ((GenericContentItem.ViewHolder) viewHolder).itemView;
        } else {
            return null;
        }
    }

    /**
     * Goes through handleClick so subclasses can change the click path without overriding the
     * library callback.
     */
    @Override
    public void onClick(View v, int pos, FastAdapter<Item> fastAdapter, Item item) {
        handleClick(v, pos, fastAdapter, item);
    }

    public void handleClick(View v, int pos, FastAdapter<Item> fastAdapter, Item item) {
        openItem(v, pos, item);
    }

    /*
     * Disposes of the current subscription, if any.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }
    /**
     * Disposes the previous subscription first, exactly as disposeSubscription does. The item's
     * data id is the primary key for every fragment, and the subtitle is passed as the type string
     * to content and episode details only.
     */
    public void openItem(View v, int pos, Item item) {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        SupportFragmentManagerProvider fragmentManagerProvider = getFragmentManagerProvider();
        String itemTypeString = item.getSubtitle();
        Context context = v.getContext();
        long primaryKey = item.getData().getId();
        Timber.d("item.getIdentifier(): %d", item.getIdentifier());
        // Example: data type 1, logged as TYPE_CONTENT, attaches ContentDetailsFragment(id,
        // subtitle). Types 20 and 11 only log. A type with no case does nothing at all.
        switch (item.getData().getType()) {
            case 20:
                Timber.d("click on TYPE_CHANNEL");
                break;
            case 2:
                Timber.d("click on TYPE_CONTENT_LIST");
                fragmentManagerProvider.attachFragment(ContentListFragment.newInstance(primaryKey));
                break;
            case 1:
                Timber.d("click on TYPE_CONTENT");
                fragmentManagerProvider.attachFragment(ContentDetailsFragment.newInstance(primaryKey, itemTypeString));
                break;
            case 10:
                Timber.d("click on TYPE_SERIES");
                fragmentManagerProvider.attachFragment(SeriesFragment.newInstance(primaryKey));
                break;
            case 11:
                Timber.d("click on TYPE_SEASON");
                break;
            case 12:
                Timber.d("click on TYPE_EPISODE");
                fragmentManagerProvider.attachFragment(EpisodeDetailsFragment.newInstance(primaryKey, itemTypeString));
                break;
        }
    }
}

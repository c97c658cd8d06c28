/*
 * Shows one content list as a header image above a swipe-refreshable list of items, each paired
 * with the customer's record for that content. The list is read from the local store in onCreate
 * and rendered by populateList when the view is created and on resume. loadData refreshes it from
 * the network, and on success stores the new list and renders it again. Tapping an item's image or
 * play button opens a follow-up fragment for the locally stored content. Plain item clicks go to
 * this fragment as the adapter's click listener, and createItemFragment supplies a details screen
 * for an item.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.utils.EventHookUtil;
import com.mikepenz.iconics.IconicsDrawable;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.items.ContentItem;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import timber.log.Timber;

public class ContentListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {

    public final static String TAG = ContentListFragment.class.getCanonicalName();

    /**
     * Id from the required data_id extra, used for the local lookup and the network request.
     */
    protected long dataId;
    protected ReplayTvAppApi.ContentApi contentApi =
            ReplayTvMobileAppApi.getInstance().getContentApi();
    /**
     * Null until the list is found locally or fetched; populateList does nothing while it is null.
     */
    protected InfiniModelContentList contentList;

    @BindView(R.id.content_list_header_image)
    protected ImageView headerImage;

    @BindView(R.id.content_list_fab_download)
    protected FloatingActionButton buttonDownload;
    @BindView(R.id.content_list_fab_play)
    protected FloatingActionButton buttonPlay;

    /**
     * Create a new instance of this fragment
     */
    public static ContentListFragment newInstance(long dataId) {
        ContentListFragment fragment = new ContentListFragment();

        Bundle args = new Bundle();
        // The series menu id is stored under corresponding_menu alongside the list id.
        args.putInt("corresponding_menu", R.id.menu_series);
        args.putLong("data_id", dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createItemFragment(View view, IAdapter adapter, IItem item, int position) {
        // The cast expects every adapter item to be a ContentItem, which holds because
        // populateList only sets ContentItems.
        return buildItemFragment(view, adapter, (ContentItem)item, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the list is missing locally, contentList stays null until loadData succeeds.
        InfiniModelContentList contentList = contentApi.loadContentList(realm, dataId);
        if(contentList != null) {
            this.contentList = contentList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Context context = getContext();
        // Both buttons get 24dp white drawables from the icon font, which replace whatever image
        // the layout set.
        buttonDownload.setImageDrawable(new IconicsDrawable(context)
                .icon(ReplayTvFont.Icon.rtv_download_arrow_plain)
                .color(ContextCompat.getColor(context, R.color.replay_white))
                .sizeDp(24));
        buttonPlay.setImageDrawable(new IconicsDrawable(context)
                .icon(ReplayTvFont.Icon.rtv_play)
                .color(ContextCompat.getColor(context, R.color.replay_white))
                .sizeDp(24));

        // The spacing between items and the padding around the list both come from dimension
        // resources.
        LayoutMarginDecoration layoutMarginDecoration = new LayoutMarginDecoration(1,
                getResources().getDimensionPixelSize(R.dimen.contentlist_content_list_spacing));
        layoutMarginDecoration.a(list,
                getResources().getDimensionPixelSize(R.dimen.contentlist_content_list_padding));
        list.addItemDecoration(layoutMarginDecoration);

        // provide click events for an adapter
        adapter.withOnClickListener(this);
        adapter.withEventHook(new ClickEventHook<ContentItem>() {
            @Override
            public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
                // Only ContentItem view holders expose the image and play button; any other holder
                // falls back to the hook's default binding.
                if (viewHolder instanceof ContentItem.ViewHolder) {
                    return EventHookUtil.toList(((ContentItem.ViewHolder) viewHolder).image, ((ContentItem.ViewHolder) viewHolder).playButton);
                }

                return super.onBindMany(viewHolder);
            }

            @Override
            public void onClick(View v, int position, FastAdapter<ContentItem> fastAdapter, ContentItem model) {
                // The image and the play button lead to the same action, and clicks on any other
                // bound view are ignored.
                int itemId = v.getId();
                switch (itemId) {
                    case R.id.image:
                    case R.id.play_button: {
                        InfiniModelContentInterface content = model.getContent();
                        // The item's content is read again from the local store by its data id, so
                        // the next fragment gets the stored model rather than the item's interface
                        // object.
                        InfiniModelContent trueContent = contentApi.loadContent(realm, content.getDataId());

                        // A missing local item is only logged at debug level.
                        if (trueContent == null) {
                            Timber.d("content %d not found", content.getDataId());
                        }
                        // Nothing is attached when forContent returns null.
                        Fragment nextFragment = BaseFragment.forContent(customer, 3, trueContent);
                        if (nextFragment != null) {
                            fragmentManagerProvider.attachFragment(nextFragment);
                        }
                        break;
                    }
                }
            }

        });

        // Pull-to-refresh is turned on, and this fragment is registered as its refresh listener.
        swipeContainer.setEnabled(true);
        swipeContainer.setOnRefreshListener(this);

        // Any locally loaded list is rendered at once, before a network result arrives.
        populateList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The held list is rendered first, so the screen is filled even when no load follows.
        populateList();
        loadIfConnected();
    }

    @Override
    public void onDestroyView() {
        // The Glide request on the header is cleared before the view goes away, so a pending load
        // does not target a view that is being destroyed.
        GlideApp.with(this).clear(headerImage);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        // When offline the refresh indicator is turned off, so a pull-to-refresh does not keep
        // spinning.
        if(!ConnectivityUtils.isNetworkAvailable(getContext())) {
            updateRefreshing(false);
            return;
        }

        disposables.add(contentApi.loadCustomerContentList(realm, customer, this.dataId)
            .subscribeWith(new DisposableSingleObserver<InfiniModelContentList>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    // The refresh indicator shows from subscription until success or error, and
                    // both of those turn it off.
                    updateRefreshing(true);
                }

                @Override
                public void onSuccess(InfiniModelContentList item) {
                    // The fetched list replaces the held one even when a local copy was already
                    // present.
                    contentList = item;

                    populateList();
                    updateRefreshing(false);

                    disposables.remove(this);
                }

                @Override
                public void onError(Throwable e) {
                    Context context = getContext();
                    // Errors the network helper does not handle are logged and shown as a short
                    // toast, and the indicator is reset either way.
                    if(!LogUtils.handleNetworkException(e, context)) {
                        Timber.d(e);
                        Toasty.c(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                    }

                    updateRefreshing(false);

                    disposables.remove(this);
                }
            }));
    }

    protected void populateList() {
        // make sure contentList is not null first
        if(contentList != null) {

            // Populate header image
            String url = null;
            // The header URL is the landscape header first, then the catalog cover, with empty
            // strings treated as absent. For example, an empty landscape URL with a cover URL set
            // picks the cover.
            try {
                Iterable<String> candidateUrls = Arrays.asList(
                        Strings.emptyToNull(contentList.getHeaderLandscapeUrl()),
                        Strings.emptyToNull(contentList.getCoverCatalogUrl()));
                // Iterables.find throws NoSuchElementException when both candidates are null, and
                // the catch leaves url null.
                url = Iterables.find(candidateUrls, Predicates.notNull());
            } catch (NoSuchElementException e) {
                // no url found
            }

            // With no URL the placeholder drawable itself is loaded into the header, so it does
            // not keep showing an earlier image.
            if(url != null) {
                GlideApp.with(this)
                        .load(url)
                        .setPlaceholder(R.drawable.generic_content_item_placeholder) // placeholder image
                        .setError(R.drawable.generic_content_item_placeholder) // error image
                        .into(headerImage);
            } else {
                GlideApp.with(this)
                        .load(Integer.valueOf(R.drawable.generic_content_item_placeholder))
                        .setPlaceholder(R.drawable.generic_content_item_placeholder) // placeholder image
                        .setError(R.drawable.generic_content_item_placeholder) // error image
                        .into(headerImage);
            }

            // Populate content list
            List<ContentItem> contentItemList = new ArrayList<>(contentList.getListContents().size());
            // Each content is paired with the customer's record for it, and fromNullable turns a
            // null record into Optional.absent().
            for(InfiniModelContent content : contentList.getListContents()) {
                ContentItem item = ContentItem.builder()
                        .setContent(content)
                        .setCustomerContent(Optional.fromNullable(customerApi.loadCustomerContent(realm, customer, content)))
                        .build();
                contentItemList.add(item);
            }
            // All adapter items are replaced in one call.
            adapter.set(contentItemList);
            contentItemList.clear();

            // The title listener is notified because getTitle now returns the list name instead of
            // null.
            titleChangeListener.onTitleChanged(this);
        }
    }

    protected Fragment buildItemFragment(View view, IAdapter<ContentItem> adapter, ContentItem item, int position) {
        // Only the content's data id is passed, so the details screen loads the item itself and
        // takes its title from that content.
        return ContentDetailsFragment.newInstance(item.getContent().getDataId());
    }

    @Override
    public String getTitle() {
        if(contentList != null) {
            return contentList.getName();
        } else {
            return null;
        }
    }

    @Override
    public String getTransactionTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_content_list_simple;
    }
}

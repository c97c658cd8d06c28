/*
 * Shows the home list of replay rows, each a GenericContentRaw built from one
 * InfiniModelGenericDataList. onStart subscribes to the local Realm lists first so cached rows
 * show at once, then calls loadIfConnected. loadData fetches the customer's lists but only drives
 * the refresh indicator; the rows themselves come from the Realm subscription. Clicks on replay
 * and scheduled items go to two click hooks that are built in onCreateView and released in
 * onDestroyView.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.items.GenericContentItem;
import com.zalletia.android.replaytv.ui.items.GenericContentRaw;
import com.zalletia.android.replaytv.ui.items.ReplayContentItem;
import com.zalletia.android.replaytv.ui.items.ScheduledContentItem;
import com.zalletia.android.replaytv.ui.listeners.ReplayContentItemClickEventHook;
import com.zalletia.android.replaytv.ui.listeners.ScheduledContentItemClickEventHook;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends BaseListFragment<GenericContentRaw>
    implements SwipeRefreshLayout.OnRefreshListener {

  public static final String TAG = HomeFragment.class.getCanonicalName();

  protected ReplayTvAppApi.ReplayApi replayApi;

  /**
   * Stores the menu entry under "corresponding_menu"; this class never reads the value back.
   */
  public static HomeFragment newInstance(int correspondingMenu) {
    HomeFragment fragment = new HomeFragment();
    Bundle args = new Bundle();
    args.putInt("corresponding_menu", correspondingMenu);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Built in onCreateView with the same realm, customer and APIs; their subscriptions are disposed
   * in onDestroyView.
   */
  protected ScheduledContentItemClickEventHook scheduledClickHook;
  protected ReplayContentItemClickEventHook replayClickHook;
  protected ClickEventHook<GenericContentItem> itemClickHook;

  public HomeFragment() {
    replayApi = ReplayTvMobileAppApi.getInstance().getReplayApi();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);

    // Adds spacing between rows and padding around the list, both taken from dimension resources.
    LayoutMarginDecoration layoutMarginDecoration =
        new LayoutMarginDecoration(1, getResources().getDimensionPixelSize(R.dimen.home_list_spacing));
    layoutMarginDecoration.setPadding(list,
        getResources().getDimensionPixelSize(R.dimen.home_list_padding));
    list.addItemDecoration(layoutMarginDecoration);

    ReplayTvMobileAppApi i = ReplayTvMobileAppApi.getInstance();
    ReplayTvAppApi.SeriesApi seriesApi = i.getSeriesApi();
    ReplayTvAppApi.ContentApi contentApi = i.getContentApi();

    replayClickHook = ReplayContentItemClickEventHook.builder()
        .setFragmentManagerProvider(fragmentManagerProvider)
        .setRealm(realm)
        .setCustomer(customer)
        .setContentApi(contentApi)
        .setSeriesApi(seriesApi)
        .build();

    scheduledClickHook = ScheduledContentItemClickEventHook.builder()
        .setFragmentManagerProvider(fragmentManagerProvider)
        .setRealm(realm)
        .setCustomer(customer)
        .setContentApi(contentApi)
        .setSeriesApi(seriesApi)
        .setChannelApi(ReplayTvMobileAppApi.getInstance().getChannelApi())
        .build();


    // A single hook serves all rows: it picks the clickable view by holder type and passes the
    // click to the hook that matches the item type.
    itemClickHook = new ClickEventHook<GenericContentItem>() {
      @Override public View onBind(RecyclerView.ViewHolder viewHolder) {
        // For replay and scheduled holders the whole row view takes clicks; other holders get the
        // base hook's default.
        if (viewHolder instanceof ReplayContentItem.ViewHolder) {
          return ((ReplayContentItem.ViewHolder) viewHolder).itemView;
        } else if (viewHolder instanceof ScheduledContentItem.ViewHolder) {
          return ((ScheduledContentItem.ViewHolder) viewHolder).itemView;
        } else {
          return super.onBind(viewHolder);
        }
      }

      @Override
      public void onClick(View v, int position, FastAdapter<GenericContentItem> fastAdapter,
          GenericContentItem item) {
        // Items of any other type are ignored.
        if (item instanceof ReplayContentItem) {
          replayClickHook.openItem(v, position, (ReplayContentItem) item);
        } else if (item instanceof ScheduledContentItem) {
          scheduledClickHook.openScheduledItem(v, position, (ScheduledContentItem) item);
        }
      }
    };

    // Pull-to-refresh is turned on here, with this fragment as its listener.
    swipeContainer.setEnabled(true);
    swipeContainer.setOnRefreshListener(this);

    return root;
  }

  @Override public String getTitle() {
    return getString(R.string.fragment_home_title);
  }

  @Override public String getFragmentTag() {
    return TAG;
  }

  @Override public void onStart() {
    super.onStart();

    // Binds on every start; BaseFragment ends the binding in onStop.
    bindEvents();

    // Cached rows are bound before the network load, so the list is not empty while that load
    // runs.
    loadCachedItems();
    loadIfConnected();
  }

  protected void loadCachedItems() {
    // Each emission rebuilds the whole row list from the results it carries.
    disposables.add(replayApi.listReplays(realm).subscribeWith(new DisposableObserver() {
      @Override public void onNext(Object o) {
        //noinspection unchecked
        bindResults((RealmResults) o);
      }

      public void bindResults(RealmResults<InfiniModelGenericDataList> results) {
        List<GenericContentRaw> items = new ArrayList<>(results.size());

        RealmConfiguration configuration = realm.getConfiguration();

        for (InfiniModelGenericDataList local : results) {
          // Lists whose items have all expired get no row.
          if (local.allItemsExpired()) {
            continue;
          }

          // Each row gets the realm configuration, the shared itemClickHook and fixed spacing, and
          // it shows its title but no image.
          items.add(GenericContentRaw.newBuilder()
                  .setRealmConfiguration(configuration)
              .setData(local)
              .setClickEventHook(itemClickHook).setListPadding(R.dimen.home_list_line_padding)
              .setListSpacing(R.dimen.home_list_line_spacing)
              .setDisplayTitle(true)
              .setDisplayImage(false)
                  .build());
        }

        adapter.set(items);
        items.clear();
      }

      @Override public void onError(Throwable e) {
        // Errors are only logged, and the list keeps whatever it last showed.
        Timber.d(e);
      }

      @Override public void onComplete() {
        // Removed from the composite only on completion.
        disposables.remove(this);
      }
    }));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // The hooks are rebuilt in the next onCreateView, so their subscriptions end together with
    // this view.
    replayClickHook.disposeSubscription();
    scheduledClickHook.disposeSubscription();
  }

  @Override public void loadData() {
    // Without a network, the refresh indicator is stopped and nothing is fetched.
    if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
      updateRefreshing(false);
      return;
    }

    disposables.add(replayApi.listCustomerReplays(realm, customer)
        .subscribeWith(new DisposableSingleObserver<RealmList<InfiniModelGenericDataList>>() {

          @Override protected void onStart() {
            super.onStart();

            updateRefreshing(true);
          }

          @Override
          public void onSuccess(RealmList<InfiniModelGenericDataList> value) {
            updateRefreshing(false);
            disposables.remove(this);
          }

          @Override public void onError(Throwable e) {
            Context context = getContext();

            // Network failures are left to LogUtils, and any other error gets a generic toast;
            // refreshing stops in either case.
            boolean handled = LogUtils.handleNetworkException(e, context);
            if (!handled) {
              Timber.d(e);

              Toasty.error(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }

            updateRefreshing(false);
            disposables.remove(this);
          }
        })
    );
  }
}

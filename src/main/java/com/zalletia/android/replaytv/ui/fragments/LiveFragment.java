/*
 * Shows live channels as a list of schedule rows and supports pull-to-refresh. On each resume it
 * subscribes to the locally stored live channels and rebuilds every row whenever that query emits.
 * When a network is available, it also asks the channel API to refresh the customer's channel
 * list; the result of that refresh is not used directly, because rows come only from the local
 * query. Both subscriptions go into the shared disposables collection. One click hook, built in
 * onCreateView, is shared by every row and disposed in onDestroyView.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.items.ChannelScheduleRaw;
import com.zalletia.android.replaytv.ui.listeners.ScheduledContentItemClickEventHook;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.LiveFragmentChannel;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LiveFragment extends BaseListFragment<ChannelScheduleRaw> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The canonical class name doubles as the fragment tag returned by getTransactionTag.
     */
    public static final String TAG = LiveFragment.class.getCanonicalName();

    /**
     * The menu element id is stored under the "corresponding_menu" argument key; nothing in this
     * class reads it back.
     */
    public static LiveFragment newInstance(int menuElementId) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt("corresponding_menu", menuElementId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This field is initialised when the fragment is constructed, so the channel API is taken from
     * the app-wide singleton before any lifecycle callback runs.
     */
    protected ReplayTvAppApi.ChannelApi channelApi = ReplayTvMobileAppApi.getInstance().getChannelApi();
    protected ScheduledContentItemClickEventHook scheduledItemClickHook;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LayoutMarginDecoration listMarginDecoration = new LayoutMarginDecoration(1, getResources().getDimensionPixelSize(R.dimen.live_list_spacing));
        listMarginDecoration.a(list, getResources().getDimensionPixelSize(R.dimen.live_list_padding));
        list.addItemDecoration(listMarginDecoration);
        final ReplayTvMobileAppApi replayTvMobileAppApi = ReplayTvMobileAppApi.getInstance();
        // The hook is built from realm and customer set up by the base onCreateView, so it must
        // come after that call. Because it is built before onResume, it already exists when
        // loadChannels creates rows that hold it.
        scheduledItemClickHook = ScheduledContentItemClickEventHook.builder()
            .setFragmentManagerProvider(fragmentManagerProvider)
            .setRealm(realm)
            .setCustomer(customer)
            .setContentApi(replayTvMobileAppApi.getContentApi())
            .setSeriesApi(replayTvMobileAppApi.getSeriesApi())
            .setChannelApi(replayTvMobileAppApi.getChannelApi())
            .build();
        // Swipe gestures are routed to this fragment's OnRefreshListener implementation.
        swipeContainer.setEnabled(true);
        swipeContainer.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters: the local channel query is subscribed before the network refresh, so
        // cached rows can appear while the refresh is still running. Each resume subscribes anew.
        bindEvents();
        loadChannels();
        loadIfConnected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared row click hook is disposed only after the base view teardown.
        scheduledItemClickHook.disposeSubscription();
    }

    /**
     * Every emission of the local query rebuilds the whole row list from scratch. The observer
     * removes itself from disposables only when the stream completes.
     */
    protected void loadChannels() {
        Disposable channelSubscription = channelApi.loadLiveChannels(realm)
            .subscribeWith(new DisposableObserver<RealmResults<LiveFragmentChannel>>() {
                @Override
                public void onComplete() {
                    disposables.remove(this);
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged, so the list keeps whatever rows it showed last.
                    Timber.d(e);
                }

                @Override
                public void onNext(RealmResults<LiveFragmentChannel> list) {
                    buildScheduleList(list);
                }

                public void buildScheduleList(RealmResults<LiveFragmentChannel> channelsListScheduled) {
                    // The channel count is only an upper bound on capacity because unscheduled
                    // channels are skipped. For example, five channels of which two have no
                    // schedules give three rows.
                    List<ChannelScheduleRaw> cells = new ArrayList<>(channelsListScheduled.size());
                    for (LiveFragmentChannel liveFragmentChannel : channelsListScheduled) {
                        final InfiniModelChannel channel = liveFragmentChannel.getChannel();
                        // Channels without schedules get no row; a list of only such channels
                        // shows nothing.
                        if (channel.listSchedules().isEmpty()) {
                            continue;
                        }
                        cells.add(ChannelScheduleRaw
                            .builder()
                            .setChannel(channel)
                            .setClickEventHook(scheduledItemClickHook)
                            .setListPadding(R.dimen.live_list_line_padding)
                            .setListSpacing(R.dimen.live_list_line_spacing)
                            .build());
                    }
                    adapter.set(cells);
                    cells.clear();
                }
            });
        disposables.add(channelSubscription);
    }

    @Override
    public void loadData() {
        // When offline, the refresh spinner is stopped and no request is made, so a
        // pull-to-refresh ends at once.
        if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
            updateRefreshing(false);
            return;
        }
        // The refreshed channel list is not used here; onSuccess only stops the spinner and drops
        // the subscription.
        final Disposable loadSubscription = channelApi.loadCustomerChannelList(realm, customer)
            .subscribeWith(new DisposableSingleObserver<RealmList<InfiniModelChannel>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    // The spinner starts as soon as the subscription is made, before any network
                    // result arrives.
                    updateRefreshing(true);
                }

                @Override
                public void onSuccess(RealmList<InfiniModelChannel> channels) {
                    updateRefreshing(false);
                    disposables.remove(this);
                }

                @Override
                public void onError(Throwable e) {
                    Context context = getContext();
                    // Exceptions that LogUtils handles as network errors get no toast from this
                    // code. All other errors are logged and a short error toast is shown.
                    if (!LogUtils.handleNetworkException(e, context)) {
                        Timber.d(e);
                        Toasty.c(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                    }
                    // The spinner is stopped on both success and error, so a failed refresh never
                    // leaves it running.
                    updateRefreshing(false);
                    disposables.remove(this);
                }
            });
        disposables.add(loadSubscription);
    }

    @Override
    public String getTransactionTag() {
        return TAG;
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_live_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }
}

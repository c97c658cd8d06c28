/*
 * Shows a pull-to-refresh list of replay categories, one row per stored content list that has
 * items. On resume it subscribes to the recent replays cached in Realm and rebuilds every row on
 * each emission. When the network is available, it then requests the customer's recent replays and
 * uses that request only to drive the refresh indicator. All rows share one click hook, which is
 * built in onCreateView and disposed in onDestroyView, and each subscription is removed from the
 * inherited disposables once it finishes.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.items.ReplayContentRaw;
import com.zalletia.android.replaytv.ui.listeners.ReplayContentItemClickEventHook;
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

public class OnDemandCategoriesFragment extends BaseListFragment<ReplayContentRaw> implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * The canonical class name doubles as the fragment tag returned by getTransactionTag().
     */
    public static final String CATEGORIES_TAG = OnDemandCategoriesFragment.class.getCanonicalName();

    /**
     * Taken from the app-wide ReplayTvMobileAppApi instance at construction, so it is already set
     * when any lifecycle callback runs.
     */
    protected ReplayTvAppApi.ReplayApi replayApi;

    /**
     * Shared by every row built in loadCachedCategories, so it has to exist before onResume starts
     * that subscription.
     */
    protected ReplayContentItemClickEventHook clickEventHook;

    public OnDemandCategoriesFragment()
    {
        this.replayApi = ReplayTvMobileAppApi.getInstance()
                .getReplayApi();
    }

    public static OnDemandCategoriesFragment newInstance(int menuId)
    {
        OnDemandCategoriesFragment fragment = new OnDemandCategoriesFragment();

        Bundle args = new Bundle();
        // The menu id goes into the arguments bundle, which Android restores along with the
        // fragment, so it is not lost when the system recreates the fragment through the
        // no-argument constructor.
        args.putInt("corresponding_menu", menuId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Spacing and padding are read as pixel sizes here, whereas the rows built below receive
        // dimension resource ids.
        LayoutMarginDecoration spacingHorizontal = new LayoutMarginDecoration(1, getResources().getDimensionPixelSize(R.dimen.on_demand_categories_list_spacing));
        int padding = getResources().getDimensionPixelSize(R.dimen.on_demand_categories_list_padding);
        spacingHorizontal.a(this.list, padding);
        this.list.addItemDecoration(spacingHorizontal);

        final ReplayTvMobileAppApi mobileAppApi = ReplayTvMobileAppApi.getInstance();
        // One hook serves every row, and onDestroyView disposes its subscription, so a new hook is
        // built each time the view is created.
        this.clickEventHook = ReplayContentItemClickEventHook.builder()
                .setFragmentManagerProvider(this.fragmentManagerProvider)
                .setRealm(this.realm)
                .setCustomer(this.customer)
                .setContentApi(mobileAppApi.getContentApi())
                .setSeriesApi(mobileAppApi.getSeriesApi())
                .build();

        this.swipeContainer.setEnabled(true);
        this.swipeContainer.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The cached subscription starts before the network load, so rows can come from Realm
        // while the refresh runs; each resume adds new subscriptions to disposables.
        bindEvents();
        loadCachedCategories();
        loadIfConnected();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.clickEventHook.disposeSubscription();
    }

    @Override
    protected void loadIfConnected()
    {
        // Goes straight to loadData, which makes its own connectivity check.
        loadData();
    }

    protected void loadCachedCategories()
    {
        disposables.add(replayApi
                .listRecentReplays(this.realm)
                .subscribeWith(new DisposableObserver<RealmResults<InfiniModelGenericDataList>>()
                {

                    @Override
                    public void onNext(RealmResults<InfiniModelGenericDataList> contentLists)
                    {
                        handleResults(contentLists);
                    }

                    // Each emission carries the full current result set, so the rows are rebuilt
                    // from scratch every time rather than patched.
                    public void handleResults(RealmResults<InfiniModelGenericDataList> contentLists)
                    {
                        // The result count is only an upper bound, because empty lists are
                        // skipped: four lists with one of them empty yield three rows.
                        List<ReplayContentRaw> contentListItems = new ArrayList<>(contentLists.size());

                        RealmConfiguration realmConfiguration = realm.getConfiguration();

                        for (InfiniModelGenericDataList contentList : contentLists)
                        {
                            if (contentList.getItems().isEmpty())
                            {
                                Timber.d("skip contentList %s: empty data", contentList.getUuid());
                                continue;
                            }

                            // Category rows show the title and hide the image; padding and spacing
                            // are passed as dimension resource ids, not pixels.
                            ReplayContentRaw replayContentItem = ReplayContentRaw.newBuilder()
                                    .setRealmConfiguration(realmConfiguration)
                                    .setData(contentList)
                                    .setClickEventHook(clickEventHook)
                                    .setListPadding(R.dimen.on_demand_categories_list_line_padding)
                                    .setListSpacing(R.dimen.on_demand_categories_list_line_spacing)
                                    .setDisplayTitle(true)
                                    .setDisplayImage(false)
                                    .build();

                            contentListItems.add(replayContentItem);
                        }

                        adapter.set(contentListItems);
                        contentListItems.clear();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Errors from the cache are only logged, and the adapter keeps whatever
                        // rows it last received.
                        Timber.d(e);
                    }

                    @Override
                    public void onComplete()
                    {
                        // Drops the finished observer so completed subscriptions do not pile up
                        // across resumes.
                        disposables.remove(this);
                    }
                }));
    }

    @Override
    public void loadData()
    {
        // When offline, the refresh indicator is turned off and no request is made.
        if (!ConnectivityUtils.isNetworkAvailable(getContext()))
        {
            updateRefreshing(false);
            return;
        }

        // The reply is not turned into rows here; onSuccess only ends the refresh and removes this
        // observer.
        disposables.add(replayApi
                .listCustomerRecentReplays(this.realm, this.customer)
                .subscribeWith(new DisposableSingleObserver<RealmList<InfiniModelGenericDataList>>()
                {

                    @Override
                    protected void onStart()
                    {
                        super.onStart();
                        // onStart runs when the subscription begins, so the indicator is shown
                        // before the request is sent.
                        updateRefreshing(true);
                    }

                    @Override
                    public void onSuccess(RealmList<InfiniModelGenericDataList> contentLists)
                    {
                        updateRefreshing(false);
                        disposables.remove(this);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Context context = getContext();

                        // An error that handleNetworkException reports as handled gets no toast;
                        // any other error is logged and shown as a generic message.
                        if (!LogUtils.handleNetworkException(e, context))
                        {
                            Timber.d(e);
                            Toasty.c(context, OnDemandCategoriesFragment.this.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        // Success and failure both end the refresh indicator and remove the
                        // observer.
                        updateRefreshing(false);
                        disposables.remove(this);
                    }
                }));
    }

    @Override
    public String getTransactionTag()
    {
        return CATEGORIES_TAG;
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.fragment_on_demand_categories_title);
    }
}

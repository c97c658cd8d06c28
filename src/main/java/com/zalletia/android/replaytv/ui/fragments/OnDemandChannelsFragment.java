/*
 * Shows a pull-to-refresh list of replay channels, built the same way as the category list but
 * from popular replays. Cached popular lists in Realm feed the rows, and a network request for the
 * customer's popular replays drives only the refresh indicator. Rows hide the title and show the
 * image, with spacing and padding taken from the channel dimensions.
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

public class OnDemandChannelsFragment extends BaseListFragment<ReplayContentRaw> implements SwipeRefreshLayout.OnRefreshListener
{

	/**
	 * The canonical class name is used as the fragment transaction tag.
	 */
	public static final String CHANNELS_TAG = OnDemandChannelsFragment.class.getCanonicalName();

	protected ReplayTvAppApi.ReplayApi replayApi;

	protected ReplayContentItemClickEventHook clickEventHook;

	public OnDemandChannelsFragment()
	{
		// Fetched once at construction from the app-wide instance, so every later callback can
		// rely on it being set.
		this.replayApi = ReplayTvMobileAppApi.getInstance()
				.getReplayApi();
	}

	public static OnDemandChannelsFragment newInstance(int menuId)
	{
		OnDemandChannelsFragment fragment = new OnDemandChannelsFragment();

		Bundle args = new Bundle();
		// Kept in the arguments bundle so the menu id survives the system recreating the fragment.
		args.putInt("corresponding_menu", menuId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Converted to pixels here for the list decoration; the rows below get raw resource ids
		// instead.
		LayoutMarginDecoration spacingHorizontal = new LayoutMarginDecoration(1, getResources().getDimensionPixelSize(R.dimen.on_demand_channels_list_spacing));
		int padding = getResources().getDimensionPixelSize(R.dimen.on_demand_channels_list_padding);
		spacingHorizontal.a(this.list, padding);
		this.list.addItemDecoration(spacingHorizontal);

		final ReplayTvMobileAppApi mobileAppApi = ReplayTvMobileAppApi.getInstance();
		// Rebuilt on every onCreateView, because onDestroyView disposes the previous hook's
		// subscription.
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
		bindEvents();
		// Cached popular lists are subscribed before the network load, so Realm data can fill the
		// list while the indicator shows.
		loadCachedChannels();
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
		loadData();
	}

	protected void loadCachedChannels()
	{
		disposables.add(replayApi
				.listPopularReplays(this.realm)
				.subscribeWith(new DisposableObserver<RealmResults<InfiniModelGenericDataList>>()
				{

					@Override
					public void onNext(RealmResults<InfiniModelGenericDataList> contentLists)
					{
						handleResults(contentLists);
					}

					// Replaces the rows with a fresh list built from the whole RealmResults on
					// each emission.
					public void handleResults(RealmResults<InfiniModelGenericDataList> contentLists)
					{
						List<ReplayContentRaw> contentListItems = new ArrayList<>(contentLists.size());

						RealmConfiguration realmConfiguration = realm.getConfiguration();

						for (InfiniModelGenericDataList contentList : contentLists)
						{
							// Empty lists get no row: five results with two of them empty give
							// three rows.
							if (contentList.getItems().isEmpty())
							{
								Timber.d("skip contentList %s: empty data", contentList.getUuid());
								continue;
							}

							// Channel rows are image-only, the reverse of the category rows.
							ReplayContentRaw replayContentItem = ReplayContentRaw.newBuilder()
									.setRealmConfiguration(realmConfiguration)
									.setData(contentList)
									.setClickEventHook(clickEventHook)
									.setListPadding(R.dimen.on_demand_channels_list_line_padding)
									.setListSpacing(R.dimen.on_demand_channels_list_line_spacing)
									.setDisplayTitle(false)
									.setDisplayImage(true)
									.build();

							contentListItems.add(replayContentItem);
						}

						adapter.set(contentListItems);
						contentListItems.clear();
					}

					@Override
					public void onError(Throwable e)
					{
						Timber.d(e);
					}

					@Override
					public void onComplete()
					{
						disposables.remove(this);
					}
				}));
	}

	@Override
	public void loadData()
	{
		// An offline call returns at once, after clearing the refresh indicator.
		if (!ConnectivityUtils.isNetworkAvailable(getContext()))
		{
			updateRefreshing(false);
			return;
		}

		disposables.add(replayApi
				.listCustomerPopularReplays(this.realm, this.customer)
				.subscribeWith(new DisposableSingleObserver<RealmList<InfiniModelGenericDataList>>()
				{

					@Override
					protected void onStart()
					{
						super.onStart();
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

						// Only errors that handleNetworkException does not take are logged and
						// shown as a toast.
						if (!LogUtils.handleNetworkException(e, context))
						{
							Timber.d(e);
							Toasty.c(context, OnDemandChannelsFragment.this.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT)
									.show();
						}

						// Runs on every error, so the indicator never stays on after a failed
						// request.
						updateRefreshing(false);
						disposables.remove(this);
					}
				}));
	}

	@Override
	public String getTransactionTag()
	{
		return CHANNELS_TAG;
	}

	@Override
	public String getTitle()
	{
		return getString(R.string.fragment_on_demand_channels_title);
	}
}

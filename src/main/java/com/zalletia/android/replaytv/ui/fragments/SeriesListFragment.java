/*
 * Shows the series as a grid of cards that can be refreshed by swiping. When the fragment starts,
 * it first fills the adapter from the series stored in the local database. It then asks the
 * network for the customer's series list, but only when a connection is available. The network
 * call only drives the refresh indicator and error reporting; the adapter is filled solely by the
 * database listing. Tapping a card opens a fragment for that series, built from its series id.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.items.SeriesItem;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A {@link Fragment} listing the series available in the application.
 * It displays them as a vertical grid list.
 */
public class SeriesListFragment
		extends BaseListFragment
		implements
			SwipeRefreshLayout.OnRefreshListener
{

	/**
	 * Tag used as this fragment's identifier; getTransactionTag returns it as well.
	 */
	public static final String fragmentTag = SeriesListFragment.class.getCanonicalName();

	/**
	 * Shared by the database listing and the network load, so both work against the same series
	 * API.
	 */
	protected ReplayTvAppApi.SeriesApi seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();

	@Override
	protected Fragment createItemFragment(View view, IAdapter adapter, IItem item, int position) {
		// The casts hold because loadSeriesFromDb is the only code shown that fills the adapter,
		// and it only inserts SeriesItem instances.
		return createSeriesFragment(view, (IAdapter<SeriesItem>)adapter, (SeriesItem)item, position);
	}

    public static SeriesListFragment newInstance(int correspondingMenu) {
        SeriesListFragment fragment = new SeriesListFragment();
		// The menu id goes into the arguments Bundle rather than a field, so it comes back when
		// Android recreates the fragment.
		Bundle args = new Bundle();
		args.putInt("corresponding_menu", correspondingMenu);
		fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so it must stay public and
     * empty.
     */
    public SeriesListFragment() {
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This must run first: list, adapter and swipeContainer are used right after it, so the
		// parent has to have set them up.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		//NOTE: You must use the recyclerview instance!!!
		LayoutMarginDecoration mld = new LayoutMarginDecoration(
				getColumnCount(),
                getResources().getDimensionPixelSize(R.dimen.series_list_list_spacing)
		);
		// The spacing between columns is built from the same column count as the layout manager;
		// the outer padding is then applied to the list through mld.a.
		mld.a(/*your recyclerview*/list, getResources().getDimensionPixelSize(R.dimen.series_list_list_padding));
		// Each onCreateView builds a new view, so the decoration is added once per created list
		// and not stacked.
		list.addItemDecoration(mld);

		//Attach click handler only once: when creating fragment
		adapter.withOnClickListener(this);
		// Refresh gestures are handled by this fragment itself.
		swipeContainer.setEnabled(true);
		swipeContainer.setOnRefreshListener(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Events are bound before any load starts, so no result arrives before they are in place.
		bindEvents();

		//Load from DB while waiting for network if connected
		loadSeriesFromDb();
		// The database is read before the network call, so cached series show while the request
		// runs; when offline, only the cached series appear.
		loadIfConnected();
	}

	protected void loadSeriesFromDb() {
		// Keeping the observer in disposables lets it be disposed together with the fragment's
		// other subscriptions.
		disposables.add(
				seriesApi.listSeries(realm)
						.subscribeWith(new DisposableObserver<RealmResults<InfiniModelSeries>>() {
							@Override
							public void onNext(RealmResults<InfiniModelSeries> seriesRealmResults) {
								onResults(seriesRealmResults);
							}

							@Override
							public void onError(Throwable throwable) {
								Timber.d(throwable);
							}

							@Override
							public void onComplete() {
								// A finished observer removes itself, so disposables does not keep
								// growing with completed subscriptions.
								disposables.remove(this);
							}

							public void onResults(RealmResults<InfiniModelSeries> seriesRealmResults) {
								//After getting all the series...
								List<SeriesItem> seriesItemsList = new ArrayList<>(seriesRealmResults.size());
								for(InfiniModelSeries serie : seriesRealmResults) {
									//Generate item for adapter
									SeriesItem seriesItem =
											SeriesItem.builder()
											.setSeries(serie)
											.build();
									//and add it
									seriesItemsList.add(seriesItem);
								}
								// set replaces the list rather than appending, so repeated
								// emissions never duplicate cards.
								adapter.set(seriesItemsList); //add in adapter
								seriesItemsList.clear(); //clear data
							}
						})
		);
	}

	@Override
	public void loadData() {
		// When there is no network, the refresh spinner is stopped and no request is made; a
		// pull-to-refresh while offline just ends the spinner.
		if(!ConnectivityUtils.isNetworkAvailable(getContext())) {
			updateRefreshing(false);
			return;
		}

		//Get the list of series
		disposables.add(
				seriesApi.loadCustomerSeriesList(realm, customer)
						.subscribeWith(new DisposableSingleObserver<RealmList<InfiniModelSeries>>() {

							@Override
							protected void onStart() {
								super.onStart();
								// onStart runs when the subscription is made, so the spinner shows
								// before the request goes out.
								updateRefreshing(true);
							}

							@Override
							public void onSuccess(RealmList<InfiniModelSeries> infiniModelSeries) {
								// The returned list is not used here; success only stops the
								// spinner and releases this observer.
								updateRefreshing(false);
								disposables.remove(this);
							}

							@Override
							public void onError(Throwable throwable) {
								Context context = getContext();
								// handleNetworkException reports whether it dealt with the error;
								// only when it returns false is the generic toast shown.
								boolean handled = LogUtils.handleNetworkException(throwable, context);

								//If it's not handled, show a generic error
								if(!handled) {
									Timber.d(throwable);
									Toasty.c(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
								}

								// The spinner is stopped and the observer released on both the
								// success and the error path.
								updateRefreshing(false);
								disposables.remove(this);
							}
						})
		);
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager(Context context) {
		// The grid and the margin decoration must both use getColumnCount; otherwise the spacing
		// would be computed for the wrong number of columns.
		return new GridLayoutManager(context, getColumnCount());
	}

	protected int getColumnCount() {
		//Variable number of columns depending on device
		return getResources().getInteger(R.integer.series_list_columns);
	}

	protected Fragment createSeriesFragment(View view, IAdapter<SeriesItem> adapter, SeriesItem item, int relativePosition) {
		// Only the series id is passed, so the detail fragment works from the id alone.
		return SeriesFragment.newInstance(item.getSeries().getSeriesId());
	}

	@Override
	public String getTransactionTag() {
		return fragmentTag;
	}

	@Override
	public String getTitle() {
		return getString(R.string.fragment_series_list_title);
	}
}

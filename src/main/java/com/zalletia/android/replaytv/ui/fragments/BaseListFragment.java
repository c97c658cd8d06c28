/*
 * Shows a list of FastAdapter items in a RecyclerView inside a SwipeRefreshLayout, and opens a
 * detail fragment when an item is tapped. The adapter is built in onCreate and attached to the
 * list in onCreateView, so it outlives view re-creation and restores its state from the saved
 * bundle. Subclasses fill the list in loadData, which runs once through loadIfConnected or again
 * through onRefresh. They report running loads through updateRefreshing, whose counter drives the
 * spinner, and onPause clears disposables and that counter.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.replaytv.R;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseListFragment<ItemTypeWrapper extends IItem> extends BaseFragment
    implements FastAdapter.OnClickListener<ItemTypeWrapper> {

  @BindView(R.id.list_recycler_view) protected RecyclerView list;

  @BindView(R.id.parent_container) protected SwipeRefreshLayout swipeContainer;

  protected FastItemAdapter<ItemTypeWrapper> adapter;

  /**
   * Number of loads in progress; the spinner shows while it is above zero.
   */
  protected AtomicInteger refreshCount = new AtomicInteger(0);

  /**
   * Stays true until loadIfConnected actually calls loadData.
   */
  protected boolean firstLoad = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    adapter = createAdapter(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);

    // Runs after super.onCreateView, which must already have set list and swipeContainer;
    // pull-to-refresh starts disabled, so a subclass has to enable it before onRefresh can be
    // triggered by a pull.
    Context context = getContext();
    // configure the refresh layout
    swipeContainer.setEnabled(false);

    list.setLayoutManager(createLayoutManager(context));
    list.setAdapter(adapter);

    return v;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The adapter writes its state into the bundle and returns it, and that returned bundle is
    // what the superclass receives.
    outState = adapter.saveInstanceState(outState);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onPause() {
    resetState();

    super.onPause();
  }

  /** if you need to add somethings after the adapter is created overwrite this */
  protected FastItemAdapter<ItemTypeWrapper> createAdapter(Bundle savedInstanceState) {
    FastItemAdapter<ItemTypeWrapper> adapter = new FastItemAdapter<>();
    adapter.withSavedInstanceState(savedInstanceState);
    return adapter;
  }

  protected RecyclerView.LayoutManager createLayoutManager(Context context) {
    return new LinearLayoutManager(context);
  }

  @Override
  public boolean onClick(View v, IAdapter<ItemTypeWrapper> adapter, ItemTypeWrapper item, int position) {
    // A null item is left unhandled by returning false.
    if (item == null) return false;

    Fragment target = createItemFragment(v, adapter, item, position);
    // Returning true marks the click as consumed; with the default createItemFragment returning
    // null, clicks fall through as false.
    if (target != null) {
      fragmentManagerProvider.attachFragment(target);
      return true;
    }
    return false;
  }

  /**
   * used to create the fragment associated with the item that was just selected
   *
   * @return the Fragment to be opened when this item is selected
   */
  protected android.support.v4.app.Fragment createItemFragment(
      View v, IAdapter<ItemTypeWrapper> adapter, ItemTypeWrapper item, int position) {
    return null;
  }

  /** only loads content once, and only if we have a valid connection */
  protected void loadIfConnected() {
    // When offline it returns without touching firstLoad, so a later call can still do the first
    // load.
    if (!ConnectivityUtils.getInstance().isConnected()) {
      return;
    }
    // The first load is also skipped while a refresh is already showing.
    if (firstLoad && !swipeContainer.isRefreshing()) {
      loadData();
      firstLoad = false;
    }
  }

  protected void updateRefreshing(boolean add) {
    // Example: two starts give 2 and turn the spinner on; one finish gives 1 and it stays on; the
    // second finish gives 0 and turns it off. An extra finish that reaches -1 is reset to 0.
    // swipeContainer is null-checked because unbinding the views sets it to null.
    int count = add ? refreshCount.incrementAndGet() : refreshCount.decrementAndGet();

    if (count <= 0) {
      refreshCount.set(0);
      if (swipeContainer != null) {
        swipeContainer.setRefreshing(false);
      }
    } else if (swipeContainer != null && !swipeContainer.isRefreshing()) {
      swipeContainer.setRefreshing(true);
    }
  }

  protected void resetRefresh() {
    // The enabled flag is saved first, so the off-then-on toggle ends with the flag the container
    // had before; the counter is zeroed so the next updateRefreshing starts from nothing.
    boolean enabled = swipeContainer.isEnabled();
    // flush the swipe container
    swipeContainer.setRefreshing(false);
    swipeContainer.setEnabled(false);
    swipeContainer.setEnabled(enabled);
    refreshCount.set(0);
  }

  protected void resetState() {
    disposables.clear();
    resetRefresh();
  }

  /**
   * Empty by default; subclasses put their loading here.
   */
  public void loadData() {}

  /** A pull on the swipe container of a screen that listens for it loads again. */
  public void onRefresh() {
    loadData();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_base_list;
  }
}

/*
 * Lists, as one item each, the episodes that stored files point to, and turns item clicks into
 * playing or deleting. The list is rebuilt from Realm on each resume and after a delete. Playing
 * goes through the access gate with series access, so a customer without it gets the login or
 * billing screen instead.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.utils.EventHookUtil;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.ui.items.DownloadedEpisodeItem;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The downloads screen: the episodes that have files, downloaded or downloading. An episode plays
 * from its files (through the episode video screen) or is deleted with its files.
 */
public class DownloadsFragment extends BaseListFragment<DownloadedEpisodeItem> {

  protected ReplayTvAppApi.ContentApi contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();

  protected ReplayTvAppApi.SeriesApi seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();

  /**
   * The menu id goes in the arguments under "corresponding_menu", so it survives the fragment
   * being recreated.
   */
  public static DownloadsFragment newInstance(int menuId) {
    DownloadsFragment fragment = new DownloadsFragment();
    Bundle args = new Bundle();
    args.putInt("corresponding_menu", menuId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    adapter.withEventHook(new ClickEventHook<DownloadedEpisodeItem>() {
      @Override
      public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DownloadedEpisodeItem.ViewHolder) {
          DownloadedEpisodeItem.ViewHolder holder = (DownloadedEpisodeItem.ViewHolder) viewHolder;
          return EventHookUtil.toList(holder.image, holder.playButton, holder.deleteButton);
        }
        // Other holder types fall back to the default views.
        return super.onBindMany(viewHolder);
      }

      @Override
      public void onClick(View clickedView, int position, FastAdapter<DownloadedEpisodeItem> fastAdapter,
          DownloadedEpisodeItem item) {
        // The image, play and delete views all get this hook; only the delete button deletes, so a
        // tap on the image plays the episode just as the play button does.
        if (clickedView.getId() == R.id.delete_button) {
          deleteEpisode(item);
        } else {
          playEpisode(item);
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Binding again on each resume is needed because BaseFragment's onStop unbinds the events.
    bindEvents();
    refreshList();
  }

  /** Lists again the episodes that have files (also on "filedownloader.service.connected"). */
  public void refreshList() {
    // Without a Realm, the list keeps whatever it showed before.
    if (realm == null) {
      return;
    }
    // The LinkedHashSet drops repeats while keeping first-seen order: files pointing to 7, 7 and 3
    // give the set [7, 3] and two items.
    Set<Long> episodeIds = new LinkedHashSet<>();
    for (InfiniModelFile file : contentApi.listAllFiles(realm)) {
      episodeIds.add(file.u());
    }

    List<DownloadedEpisodeItem> items = new ArrayList<>(episodeIds.size());
    for (long episodeId : episodeIds) {
      InfiniModelEpisode episode = seriesApi.loadEpisode(realm, episodeId);
      // An id with no stored episode is logged and skipped, so the list can be shorter than the
      // set.
      if (episode == null) {
        Timber.d("Episode %d not found", episodeId);
        continue;
      }
      // A missing season gives season number 0 rather than dropping the item.
      InfiniModelSeason season = seriesApi.loadSeason(realm, episode.getSeasonId());
      items.add(DownloadedEpisodeItem.newBuilder()
          .setRealmConfiguration(realm.getConfiguration())
          .setData(episode)
          .setSeasonId(episode.getSeasonId())
          .setSeasonNumber(season != null ? season.getSeasonNumber() : 0)
          .setFiles(contentApi.listContentFiles(realm, episode))
          .build());
    }
    // set replaces all items, so episodes whose files are gone disappear from the list.
    adapter.set(items);
  }

  protected void playEpisode(DownloadedEpisodeItem item) {
    // The episode is read again from Realm by its data id; if it is gone and no gate applies,
    // forEpisode returns null and nothing is attached.
    Fragment fragment = forEpisode(customer, 1, seriesApi.loadEpisode(realm, item.getModel().getDataId()));
    if (fragment != null) {
      fragmentManagerProvider.attachFragment(fragment);
    }
  }

  /** Cancels the episode's downloads, deletes its files and their rows, then lists again. */
  protected void deleteEpisode(DownloadedEpisodeItem item) {
    // The observer removes itself from disposables on either outcome; only success rebuilds the
    // list, and an error is only logged.
    disposables.add(contentApi.isContentDownloaded(realm, item.getModel())
        .subscribeWith(new DisposableSingleObserver<Boolean>() {
          @Override
          public void onSuccess(Boolean deleted) {
            disposables.remove(this);
            refreshList();
          }

          @Override
          public void onError(Throwable e) {
            Timber.d(e);
            disposables.remove(this);
          }
        }));
  }

  @Override
  public String getTitle() {
    return getString(R.string.menu_downloads);
  }
}

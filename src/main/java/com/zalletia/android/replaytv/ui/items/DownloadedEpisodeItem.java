/*
 * Defines the list row for a downloaded episode, sharing the item_episode layout with EpisodeItem
 * but adding a trash-icon delete button. Builder lets its parent validate the required properties,
 * then attaches a new CompositeDisposable and uses the model's data id as the adapter identifier.
 * Each ViewHolder installs its own DownloadManager, whose overrides run the parent handling first
 * and then set the action and delete buttons for the current download state.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;

import butterknife.BindView;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageButton;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class DownloadedEpisodeItem extends AbstractEpisodeItem<DownloadedEpisodeItem, DownloadedEpisodeItem.ViewHolder> {

  public static DownloadedEpisodeItem.Builder newBuilder() {
    return new DownloadedEpisodeItem.Builder();
  }

  @Override
  public int getType() {
    // This type id differs from EpisodeItem's, so the adapter keeps the two row kinds apart
    // despite the shared layout.
    return R.id.fastadapter_downloaded_episode_item_id;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_episode;
  }

  @Override
  public DownloadedEpisodeItem.ViewHolder getViewHolder(View view) {
    return new DownloadedEpisodeItem.ViewHolder(view);
  }

  @Override
  public void bindView(DownloadedEpisodeItem.ViewHolder holder, List<Object> payloads) {
    super.bindView(holder, payloads);
  }

  public static class Builder extends DownloadedEpisodeItem_Builder {
    @Override
    public DownloadedEpisodeItem build() {
      // The parent build has already rejected any unset property, so getData() below cannot fail
      // its check.
      DownloadedEpisodeItem downloadEpisodeItem = super.build();
      downloadEpisodeItem.disposables = new CompositeDisposable();
      // Items built for the same episode data id get the same identifier.
      downloadEpisodeItem.withIdentifier(getData().getDataId());
      return downloadEpisodeItem;
    }
  }

  public static class ViewHolder extends AbstractEpisodeItem.ViewHolder {
    @BindView(R.id.delete_button) public IconicsImageButton deleteButton;

    public ViewHolder(View view) {
      super(view);
      downloadManager = new DownloadedEpisodeItem.DownloadManager(this);
      deleteButton.setImageDrawable(new IconicsDrawable(view.getContext()).sizeDp(20).icon(ReplayTvFont.Icon.rtv_trash));
      deleteButton.setVisibility(View.VISIBLE);
    }
  }

  protected static class DownloadManager extends AbstractEpisodeItem.DownloadManager {
    /**
     * Held with its concrete type because deleteButton exists only on this holder.
     */
    protected DownloadedEpisodeItem.ViewHolder viewHolder;

    public DownloadManager(DownloadedEpisodeItem.ViewHolder viewHolder) {
      super(viewHolder);
      this.viewHolder = viewHolder;
    }

    @Override
    protected void showIndeterminateProgress() {
      super.showIndeterminateProgress();
      viewHolder.actionButton.setVisibility(View.GONE);
      // While a download is reported in progress, the row shows its progress bar instead of the
      // delete button; otherwise it shows the delete button and hides the bar.
      if (ReplayTvMobileDownloadUtils.isDownloadInProgress()) {
        viewHolder.downloadProgressBar.setVisibility(View.VISIBLE);
        viewHolder.deleteButton.setVisibility(View.GONE);
      } else {
        viewHolder.downloadProgressBar.setVisibility(View.GONE);
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
      }
    }

    @Override
    protected void showDeterminateProgress() {
      super.showDeterminateProgress();
      // The delete button is hidden here without checking the download state.
      viewHolder.deleteButton.setVisibility(View.GONE);
    }

    @Override
    protected void hideCompletedProgress() {
      super.hideCompletedProgress();
      viewHolder.actionButton.setVisibility(View.GONE);
      if (ReplayTvMobileDownloadUtils.isDownloadInProgress()) {
        viewHolder.deleteButton.setVisibility(View.GONE);
      } else {
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
      }
    }

    @Override
    protected void hideProgress() {
      super.hideProgress();
      // This is the only state that shows the action button again; the indeterminate and completed
      // states hide it.
      viewHolder.actionButton.setVisibility(View.VISIBLE);
      if (ReplayTvMobileDownloadUtils.isDownloadInProgress()) {
        viewHolder.deleteButton.setVisibility(View.GONE);
      } else {
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
      }
    }
  }
}

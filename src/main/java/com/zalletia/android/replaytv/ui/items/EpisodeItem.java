/*
 * Defines the list row for an episode that can be downloaded, on the shared item_episode layout.
 * Builder validates through its parent, then attaches a new CompositeDisposable and uses the
 * model's data id as the identifier. Its DownloadManager makes the action button a disabled
 * checked icon during either progress state and after completion. When progress is hidden, the
 * button becomes an enabled download icon again. The progress bar stays hidden in every state.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;

import com.zalletia.android.replaytv.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class EpisodeItem extends AbstractEpisodeItem<EpisodeItem, EpisodeItem.ViewHolder> {

  public static EpisodeItem.Builder newBuilder() {
    return new EpisodeItem.Builder();
  }

  @Override
  public int getType() {
    return R.id.fastadapter_episode_item_id;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_episode;
  }

  @Override
  public EpisodeItem.ViewHolder getViewHolder(View view) {
    return new EpisodeItem.ViewHolder(view);
  }

  @Override
  public void bindView(EpisodeItem.ViewHolder holder, List<Object> payloads) {
    super.bindView(holder, payloads);
  }

  public static class Builder extends EpisodeItem_Builder {
    @Override
    public EpisodeItem build() {
      // The parent build has already checked every required property, so getData() cannot throw
      // here.
      EpisodeItem downloadEpisodeItem = super.build();
      downloadEpisodeItem.disposables = new CompositeDisposable();
      downloadEpisodeItem.withIdentifier(getData().getDataId());
      return downloadEpisodeItem;
    }
  }

  public static class ViewHolder extends AbstractEpisodeItem.ViewHolder {

    public ViewHolder(View view) {
      super(view);
      // Each holder gets its own manager, so state changes touch only this row's views.
      downloadManager = new EpisodeItem.DownloadManager(this);
    }
  }

  protected static class DownloadManager extends AbstractEpisodeItem.DownloadManager {

    public DownloadManager(AbstractEpisodeItem.ViewHolder viewHolder) {
      super(viewHolder);
    }

    @Override
    protected void showIndeterminateProgress() {
      super.showIndeterminateProgress();
      holder.actionButton.setImageDrawable(holder.checkedIcon);
      // Disabled together with the checked icon; only hideProgress enables the button again.
      holder.actionButton.setEnabled(false);
      holder.actionButton.setVisibility(View.VISIBLE);
      // The progress bar is hidden even in the progress states, and the checked icon alone marks
      // them.
      holder.downloadProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void showDeterminateProgress() {
      super.showDeterminateProgress();
      holder.actionButton.setImageDrawable(holder.checkedIcon);
      holder.actionButton.setEnabled(false);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.downloadProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void hideCompletedProgress() {
      super.hideCompletedProgress();
      holder.actionButton.setImageDrawable(holder.checkedIcon);
      holder.actionButton.setEnabled(false);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.downloadProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void hideProgress() {
      super.hideProgress();
      holder.actionButton.setImageDrawable(holder.downloadIcon);
      // This is the only state that enables the action button and shows the download icon.
      holder.actionButton.setEnabled(true);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.downloadProgressBar.setVisibility(View.GONE);
    }
  }
}

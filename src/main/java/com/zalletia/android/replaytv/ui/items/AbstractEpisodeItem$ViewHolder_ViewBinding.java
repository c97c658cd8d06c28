/*
 * Fills the episode row holder's eight view fields from its inflated item view and clears them
 * again on unbind. Each lookup goes by resource id and checks the view's class, failing with an
 * exception that names the field when the id is missing or the view has another type.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageButton;
import com.zalletia.android.replaytv.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AbstractEpisodeItem$ViewHolder_ViewBinding implements Unbinder {
  private AbstractEpisodeItem.ViewHolder target;

  public AbstractEpisodeItem$ViewHolder_ViewBinding(AbstractEpisodeItem.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order, so a failure stops binding at the first missing view and leaves the
    // later fields unset.
    target.name = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.content_description, "field 'description'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.episode_number, "field 'number'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.seeingProgressBar = Utils.findRequiredViewAsType(source, R.id.seeing_progress_bar, "field 'seeingProgressBar'", MaterialProgressBar.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'downloadProgressBar'", MaterialProgressBar.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", IconicsImageButton.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", IconicsImageButton.class);
  }

  @Override
  public void unbind() {
    AbstractEpisodeItem.ViewHolder target = this.target;
    // The target is dropped first, so a repeated unbind throws instead of running twice; after
    // unbind every view field of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.number = null;
    target.image = null;
    target.seeingProgressBar = null;
    target.downloadProgressBar = null;
    target.actionButton = null;
    target.playButton = null;
  }
}

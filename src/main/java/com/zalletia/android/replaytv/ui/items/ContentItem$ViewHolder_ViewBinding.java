/*
 * Connects a ContentItem.ViewHolder to its item view. The constructor finds the title,
 * description, image, progress bar and play button by id and stores them in the holder's public
 * fields, and unbind sets them back to null. ButterKnife.bind in the holder's constructor finds
 * this class by its name.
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

public class ContentItem$ViewHolder_ViewBinding implements Unbinder {
  private ContentItem.ViewHolder target;

  public ContentItem$ViewHolder_ViewBinding(ContentItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the layout lacks the id or the view there
    // has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.content_description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.seeingProgressBar = Utils.findRequiredViewAsType(source, R.id.seeing_progress_bar, "field 'seeingProgressBar'", MaterialProgressBar.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", IconicsImageButton.class);
  }

  @Override
  public void unbind() {
    ContentItem.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.image = null;
    target.seeingProgressBar = null;
    target.playButton = null;
  }
}

/*
 * Attaches the downloaded-episode row's delete button to its holder through ButterKnife, after the
 * parent binding has handled the shared episode views, and detaches it again on unbind.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;

import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageButton;
import com.zalletia.android.replaytv.R;

public class DownloadedEpisodeItem$ViewHolder_ViewBinding extends AbstractEpisodeItem$ViewHolder_ViewBinding {
  private DownloadedEpisodeItem.ViewHolder target;

  public DownloadedEpisodeItem$ViewHolder_ViewBinding(DownloadedEpisodeItem.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks a delete_button view that is an IconicsImageButton.
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", IconicsImageButton.class);
  }

  @Override
  public void unbind() {
    DownloadedEpisodeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    this.target = null;

    target.deleteButton = null;

    super.unbind();
  }
}

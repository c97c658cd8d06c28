/*
 * Binds the series header image, the two floating buttons, the header button row and the season
 * list from the inflated view into SeriesFragment, and sets them to null on unbind after the base
 * class bindings are handled.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class SeriesFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private SeriesFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has the wrong
   * type.
   */
  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.content_list_header_image, "field 'headerImage'", ImageView.class);
    target.buttonDownload = Utils.findRequiredViewAsType(source, R.id.content_list_fab_download, "field 'buttonDownload'", FloatingActionButton.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.content_list_fab_play, "field 'buttonPlay'", FloatingActionButton.class);
    target.headerButtonsContainer = Utils.findRequiredViewAsType(source, R.id.content_list_header_row_buttons, "field 'headerButtonsContainer'", ConstraintLayout.class);
    target.seasonFilter = Utils.findRequiredViewAsType(source, R.id.series_season_filter, "field 'seasonFilter'", RecyclerView.class);
  }

  @Override public void unbind() {
    SeriesFragment target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.buttonDownload = null;
    target.buttonPlay = null;
    target.headerButtonsContainer = null;
    target.seasonFilter = null;

    // The base class clears its own bindings after the series-specific fields are set to null.
    super.unbind();
  }
}

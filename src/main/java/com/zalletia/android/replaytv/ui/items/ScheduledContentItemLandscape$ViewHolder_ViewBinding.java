/*
 * Binds and releases the two landscape-only views of the view holder, on top of the binding of its
 * parent class.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ScheduledContentItemLandscape$ViewHolder_ViewBinding extends GenericContentItem$ViewHolder_ViewBinding {
    private ScheduledContentItemLandscape.ViewHolder target;

    public ScheduledContentItemLandscape$ViewHolder_ViewBinding(ScheduledContentItemLandscape.ViewHolder target, View source) {
        // The parent binding runs first for the inherited fields. Each lookup throws if the view
        // id is missing or the view has another type.
        super(target, source);
        this.target = target;

        target.timeBlock = Utils.findRequiredViewAsType(source, R.id.content_block_time, "field 'timeBlock'", ViewGroup.class);
        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.content_time_progress, "field 'timeProgress'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        // A second call throws. This class's own fields are cleared before the parent binding
        // clears the rest.
        ScheduledContentItemLandscape.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.timeBlock = null;
        target.timeProgress = null;

        super.unbind();
    }
}

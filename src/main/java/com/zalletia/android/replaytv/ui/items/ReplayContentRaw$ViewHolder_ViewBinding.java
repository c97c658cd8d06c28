/*
 * Looks up the three views of a ReplayContentRaw row holder by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.zalletia.android.replaytv.ui.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class ReplayContentRaw$ViewHolder_ViewBinding implements Unbinder {

    private ReplayContentRaw.ViewHolder target;

    public ReplayContentRaw$ViewHolder_ViewBinding(ReplayContentRaw.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or the view has another type; the
        // quoted field name appears only in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.raw_title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.raw_image, "field 'image'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReplayContentRaw.ViewHolder target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.image = null;
        target.list = null;
    }
}

/*
 * Finds the title text, header image and nested RecyclerView of a GenericContentRaw row by id and
 * type, and assigns them to the holder's fields. unbind nulls those fields and the stored holder,
 * and it throws if it is called a second time.
 */
package com.zalletia.android.replaytv.ui.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class GenericContentRaw$ViewHolder_ViewBinding implements Unbinder {
    private GenericContentRaw.ViewHolder target;

    public GenericContentRaw$ViewHolder_ViewBinding(GenericContentRaw.ViewHolder target,
            View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, when the holder is created, instead of later
        // when the view is first used.
        target.title = Utils.findRequiredViewAsType(source, R.id.raw_title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.raw_image, "field 'image'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenericContentRaw.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.image = null;
        target.list = null;
    }
}

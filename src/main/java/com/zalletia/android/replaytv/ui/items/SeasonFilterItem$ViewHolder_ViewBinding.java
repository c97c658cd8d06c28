/*
 * Binds the name text view of a season filter view holder and clears it again on unbind.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class SeasonFilterItem$ViewHolder_ViewBinding implements Unbinder {
    private SeasonFilterItem.ViewHolder target;

    public SeasonFilterItem$ViewHolder_ViewBinding(SeasonFilterItem.ViewHolder target, View source) {
        // Throws if item_name is missing from the view or is not a TextView.
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SeasonFilterItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.name = null;
    }
}

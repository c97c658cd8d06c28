/*
 * Extends the library's secondary drawer item with a stored visibility, set fluently and applied
 * to the view after every bind. FooterDrawerItem inherits this behaviour.
 */
package com.zalletia.android.materialdrawer.model;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.zalletia.android.replaytv.R;

public class SecondaryDrawerItem extends com.mikepenz.materialdrawer.model.SecondaryDrawerItem implements VisibilityAwareIDrawerItem {

    /**
     * Defaults to 0, the same value as View.VISIBLE.
     */
    protected int visibility;

    @Override
    public VisibilityAwareIDrawerItem withVisibility(int visibility) {
        return setVisibility(visibility);
    }

    public SecondaryDrawerItem setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    @Override
    public void onPostBindView(IDrawerItem item, View view) {
        super.onPostBindView(item, view);

        // Any value other than INVISIBLE or GONE, including unknown ones, makes the view visible.
        switch (visibility) {
            case View.INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;

            case View.GONE:
                view.setVisibility(View.GONE);
                break;

            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getType() {
        // Distinct id so these items get their own view type, apart from the library's secondary
        // item.
        return R.id.material_drawer_item_secondary_extended;
    }


    @Override
    public String toString() {
        return "SecondaryDrawerItem{" +
                "identifier=" + getIdentifier() +
                "visibility=" + visibility +
                "}";
    }

}

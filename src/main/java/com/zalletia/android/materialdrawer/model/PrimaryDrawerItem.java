/*
 * Extends the library's primary drawer item with a stored visibility that is applied to the item's
 * view after each bind. withVisibility and setVisibility both store the value and return the item
 * for chaining. onPostBindView then maps the value onto the view, and getType gives the item a
 * view type id of its own.
 */
package com.zalletia.android.materialdrawer.model;

import android.view.View;

import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.zalletia.android.replaytv.R;

import java.util.List;

public class PrimaryDrawerItem extends com.mikepenz.materialdrawer.model.PrimaryDrawerItem implements VisibilityAwareIDrawerItem {

    /**
     * Starts at 0, which equals View.VISIBLE, so an item shows unless told otherwise.
     */
    protected int visibility;

    @Override
    public VisibilityAwareIDrawerItem withVisibility(int visibility) {
        return setVisibility(visibility);
    }

    public PrimaryDrawerItem setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    @Override
    public void bindView(AbstractBadgeableDrawerItem.ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);
    }

    @Override
    public void onPostBindView(IDrawerItem item, View view) {
        super.onPostBindView(item, view);

        // Runs after the superclass call so this setting is the last one applied here; any value
        // other than INVISIBLE or GONE shows the view.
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
        // A separate id keeps these items from sharing a view type with the library's own primary
        // item.
        return R.id.material_drawer_item_primary_extended;
    }


    @Override
    public String toString() {
        return "PrimaryDrawerItem{" +
                "identifier=" + getIdentifier() +
                "visibility=" + visibility +
                "}";
    }

}

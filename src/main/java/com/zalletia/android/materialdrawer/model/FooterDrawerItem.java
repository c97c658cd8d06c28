/*
 * Secondary drawer item that keeps its visibility handling but reports its own view type id and
 * the footer layout.
 */
package com.zalletia.android.materialdrawer.model;

import com.zalletia.android.replaytv.R;

public class FooterDrawerItem extends SecondaryDrawerItem {

    @Override
    public int getType() {
        return R.id.material_drawer_item_footer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_footer;
    }

}

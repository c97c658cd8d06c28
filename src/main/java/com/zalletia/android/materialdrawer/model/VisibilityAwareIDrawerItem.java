/*
 * Drawer items whose visibility can be set fluently, returning the item itself.
 */
package com.zalletia.android.materialdrawer.model;

public interface VisibilityAwareIDrawerItem<Item extends VisibilityAwareIDrawerItem> {

    Item withVisibility(int visibility);


}

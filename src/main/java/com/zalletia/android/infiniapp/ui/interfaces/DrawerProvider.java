/*
 * Contract for selecting a drawer entry by its boxed Integer position.
 */
package com.zalletia.android.infiniapp.ui.interfaces;

public interface DrawerProvider {

    void selectDrawerItem(Integer position);
}

/*
 * Category contract with a name and a visibility flag; unlike the other contracts here it takes no
 * type parameter.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelGenericDataListCategoryInterface {
    String getCategoryName();

    boolean isVisible();
}

/*
 * Stores a category name as a Realm object and exposes it through the category interface.
 * getCategoryName reads the name through getName, and isVisible reports the object's Realm
 * validity.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelGenericDataListCategoryInterface;

import io.realm.InfiniModelGenericDataListCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InfiniModelGenericDataListCategory extends RealmObject
        implements InfiniModelGenericDataListCategoryInterface, InfiniModelGenericDataListCategoryRealmProxyInterface
{
    protected String name;

    public InfiniModelGenericDataListCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    @Override
    public String getCategoryName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Visible while the category is still valid (not deleted from the database).
     */
    @Override
    public boolean isVisible() {
        // RealmObject.isValid is also false after the owning Realm has been closed, and true for
        // an unmanaged instance that was never saved.
        return isValid();
    }
}

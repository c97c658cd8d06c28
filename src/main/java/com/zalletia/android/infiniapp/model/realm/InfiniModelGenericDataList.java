package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelGenericDataListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Realm-persisted named list of items, keyed by a UUID string.
 */
public class InfiniModelGenericDataList
        extends RealmObject
        implements InfiniModelGenericDataListRealmProxyInterface {

    protected String uuid;

    protected String name;
    protected InfiniModelGenericDataListCategory category;
    protected long updatedAt;
    protected int itemCount;
    protected String description;

    protected RealmList<InfiniModelGenericData> items;

    public InfiniModelGenericDataList() {
        // Proxy setup runs first so that any later accessor call on a managed instance is already
        // prepared.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    public String getUuid() {
        return g();
    }

    /**
     * Parses the stored string on each call, so a null or malformed uuid throws instead of
     * returning a value.
     */
    public long getUuidMostSignificantBits() {
        return UUID.fromString(g()).getMostSignificantBits();
    }

    public String getName() {
        return h();
    }

    public InfiniModelGenericDataList setName(String name) {
        d(name);
        return this;
    }

    public InfiniModelGenericDataList setUpdatedAt(long updatedAt) {
        b(updatedAt);
        return this;
    }

    public InfiniModelGenericDataList setItemCount(int itemCount) {
        b(itemCount);
        return this;
    }

    public String getDescription() {
        return l();
    }

    public InfiniModelGenericDataList setDescription(String description) {
        e(description);
        return this;
    }

    public RealmList<InfiniModelGenericData> getItems() {
        return m();
    }

    public InfiniModelGenericDataList setItems(RealmList<InfiniModelGenericData> items) {
        b(items);
        return this;
    }

    // True when the list is empty or every item's expiry date lies in the past.
    public boolean allItemsExpired() {
        // Throws if no items list has been set, since isEmpty() is called on it without a check.
        RealmList<InfiniModelGenericData> items = getItems();

        if (items.isEmpty()) {
            return true;
        }

        // Counts down from the full size. For 5 items with 2 past their expiry, 3 remain and the
        // result is false.
        int filteredItems = items.size();
        Date now = DateTime.now().toDate();

        for (InfiniModelGenericData item : items) {
            Date expiry = item.getExpiryDate();
            // An item with no expiry date never counts as expired, so one such item keeps the
            // result false.
            if (expiry != null && expiry.before(now)) {
                // An expiry equal to now is not before it, so that item still counts as live.
                filteredItems--;
            }
        }

        return (filteredItems == 0);
    }

    @Override
    public void a(InfiniModelGenericDataListCategory category) {
        this.category = category;
    }

    @Override
    public void b(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void b(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void b(RealmList items) {
        this.items = items;
    }

    @Override
    public void c(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    @Override
    public void e(String description) {
        this.description = description;
    }

    @Override
    public String g() {
        return uuid;
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public InfiniModelGenericDataListCategory i() {
        return category;
    }

    @Override
    public long j() {
        return updatedAt;
    }

    @Override
    public int k() {
        return itemCount;
    }

    @Override
    public String l() {
        return description;
    }

    @Override
    public RealmList m() {
        return items;
    }
}

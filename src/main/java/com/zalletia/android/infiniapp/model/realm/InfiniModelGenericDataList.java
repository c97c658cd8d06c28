/*
 * Stores a named, categorised list of generic records as a Realm object, keyed by a UUID string,
 * with an update time, an item count and a description. The public fluent setters return this and
 * write through the plain accessors, so the two names for each value always agree. allItemsExpired
 * walks the item list against the current clock to decide whether any entry is still live.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelGenericDataListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.UUID;

import org.joda.time.DateTime;

public class InfiniModelGenericDataList
        extends RealmObject
        implements InfiniModelGenericDataListRealmProxyInterface {

    /**
     * The UUID is kept as text and parsed again on each getUuidMostSignificantBits call.
     */
    protected String uuid;

    protected String name;
    protected InfiniModelGenericDataListCategory category;
    protected long updatedAt;
    protected int itemCount;
    protected String description;

    /**
     * The same RealmList reference is returned by getItems and getListGenericData.
     */
    protected RealmList<InfiniModelGenericData> items;

    public InfiniModelGenericDataList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    public String getUuid() {
        return getStoredUuid();
    }

    public long getUuidMostSignificantBits() {
        // UUID.fromString throws IllegalArgumentException for text that is not a UUID and
        // NullPointerException when no uuid has been set, so call this only on lists whose uuid is
        // filled.
        return UUID.fromString(getStoredUuid()).getMostSignificantBits();
    }

    public String getName() {
        return getStoredName();
    }

    public InfiniModelGenericDataList setName(String name) {
        setStoredName(name);
        return this;
    }

    public InfiniModelGenericDataList setUpdatedAt(long updatedAt) {
        // updatedAt is stored through setParent and read back with getParent.
        setParent(updatedAt);
        return this;
    }

    public InfiniModelGenericDataList setItemCount(int itemCount) {
        // The item count is written through setOrder and is not derived from the size of items.
        setOrder(itemCount);
        return this;
    }

    public String getDescription() {
        return getLogoUrl();
    }

    public InfiniModelGenericDataList setDescription(String description) {
        setLogoUrl(description);
        return this;
    }

    public RealmList<InfiniModelGenericData> getItems() {
        return getListGenericData();
    }

    public InfiniModelGenericDataList setItems(RealmList<InfiniModelGenericData> items) {
        setListGenericData(items);
        return this;
    }

    // True when the list is empty or every item's expiry date lies in the past.
    public boolean allItemsExpired() {
        RealmList<InfiniModelGenericData> items = getItems();

        // An empty list counts as fully expired.
        if (items.isEmpty()) {
            return true;
        }

        // The count starts at the list size and drops by one for each expired item, and the method
        // returns true only when it reaches zero. Example: three items, two dated yesterday and
        // one with no date, give 3, then 2, then 1, so the result is false.
        int filteredItems = items.size();
        Date now = DateTime.now().toDate();

        for (InfiniModelGenericData item : items) {
            Date expiry = item.getExpiryDate();
            // An item with a null expiry never counts as expired. Date.before is strict, so an
            // expiry exactly equal to now still counts as live.
            if (expiry != null && expiry.before(now)) {
                filteredItems--;
            }
        }

        return (filteredItems == 0);
    }

    public void setCategory(InfiniModelGenericDataListCategory category) {
        this.category = category;
    }

    public void setOrder(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setParent(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setListGenericData(RealmList<InfiniModelGenericData> items) {
        this.items = items;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStoredName(String name) {
        this.name = name;
    }

    public void setLogoUrl(String description) {
        this.description = description;
    }

    public String getStoredUuid() {
        return uuid;
    }

    public String getStoredName() {
        return name;
    }

    public InfiniModelGenericDataListCategory getCategory() {
        return category;
    }

    public long getParent() {
        return updatedAt;
    }

    public int getOrder() {
        return itemCount;
    }

    public String getLogoUrl() {
        return description;
    }

    public RealmList<InfiniModelGenericData> getListGenericData() {
        return items;
    }
}

/*
 * Stores one generic content record (numeric id, integer type, name, two image strings and an
 * optional expiration date) as a Realm object. Each public alias pair, such as getTitle with
 * setTitle, goes through the plain accessors below instead of touching the fields, so an alias and
 * its accessor always read and write the same stored value. The alias setters return this, so
 * several of them can be chained on one new record before it is saved.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelGenericDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class InfiniModelGenericData
        extends RealmObject
        implements InfiniModelGenericDataRealmProxyInterface {

    protected long id;
    protected int type;
    protected String name;
    protected String imageLandscape;
    protected String imagePortrait;
    protected Date expirationDate;

    public InfiniModelGenericData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // Sets id to zero only after the proxy check has run. Zero is also the default for a long,
        // so every new record starts with id 0 until setId is called.
        setId(0L);
    }

    // GenericData Getters

    public long getTimestamp() {
        // Returns the stored id; there is no separate time field behind this getter.
        return getId();
    }

    public int getPosition() {
        // The position is the stored type value, and setPosition writes that same field.
        return getType();
    }

    public InfiniModelGenericData setPosition(int position) {
        setType(position);
        return this;
    }

    public String getTitle() {
        return getName();
    }

    public InfiniModelGenericData setTitle(String title) {
        setName(title);
        return this;
    }

    public String getUrl() {
        // The url alias maps to imageLandscape, while the image-url pair below maps to
        // imagePortrait.
        return getImageLandscape();
    }

    public InfiniModelGenericData setUrl(String url) {
        setImageLandscape(url);
        return this;
    }

    public String getImageUrl() {
        return getImagePortrait();
    }

    public InfiniModelGenericData setImageUrl(String imageUrl) {
        setImagePortrait(imageUrl);
        return this;
    }

    public Date getExpiryDate() {
        return getExpirationDate();
    }

    public InfiniModelGenericData setExpiryDate(Date expiryDate) {
        setExpirationDate(expiryDate);
        return this;
    }

    public boolean hasExpiryDate() {
        // A null expiration date means the record has none, and getExpiryDate returns that null
        // unchanged.
        return getExpirationDate() != null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageLandscape(String imageLandscape) {
        this.imageLandscape = imageLandscape;
    }

    public void setImagePortrait(String imagePortrait) {
        this.imagePortrait = imagePortrait;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImageLandscape() {
        return imageLandscape;
    }

    public String getImagePortrait() {
        return imagePortrait;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}

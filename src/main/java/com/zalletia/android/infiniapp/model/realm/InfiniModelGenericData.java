package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelGenericDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-persisted item record. Each public getter and setter goes through the proxy accessors
 * below, so reads and writes reach the managed row when the object is a Realm proxy.
 */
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
        // A managed instance is a RealmObjectProxy; X_() is called on it before any field is set,
        // and plain unmanaged instances skip it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // Starts every new record with id 0 through the accessor, so a managed proxy sees the
        // write as well.
        a(0L);
    }

    // GenericData Getters

    public long getTimestamp() {
        return h();
    }

    public int getPosition() {
        return i();
    }

    /**
     * Setters return this so calls can be chained.
     */
    public InfiniModelGenericData setPosition(int position) {
        b(position);
        return this;
    }

    public String getTitle() {
        return j();
    }

    public InfiniModelGenericData setTitle(String title) {
        d(title);
        return this;
    }

    public String getUrl() {
        return k();
    }

    public InfiniModelGenericData setUrl(String url) {
        e(url);
        return this;
    }

    public String getImageUrl() {
        return l();
    }

    public InfiniModelGenericData setImageUrl(String imageUrl) {
        f(imageUrl);
        return this;
    }

    public Date getExpiryDate() {
        return m();
    }

    public InfiniModelGenericData setExpiryDate(Date expiryDate) {
        b(expiryDate);
        return this;
    }

    /**
     * False only when no expiry date is stored; the check goes through the accessor, not the
     * field.
     */
    public boolean hasExpiryDate() {
        return m() != null;
    }

    @Override
    public void a(long id) {
        this.id = id;
    }

    @Override
    public void b(int type) {
        this.type = type;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    @Override
    public void e(String imageLandscape) {
        this.imageLandscape = imageLandscape;
    }

    @Override
    public void f(String imagePortrait) {
        this.imagePortrait = imagePortrait;
    }

    @Override
    public void b(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public long h() {
        return id;
    }

    @Override
    public int i() {
        return type;
    }

    @Override
    public String j() {
        return name;
    }

    @Override
    public String k() {
        return imageLandscape;
    }

    @Override
    public String l() {
        return imagePortrait;
    }

    @Override
    public Date m() {
        return expirationDate;
    }
}

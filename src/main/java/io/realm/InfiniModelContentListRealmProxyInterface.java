/*
 * Getter and setter pairs for the six scalar fields and the listContents link list, the one type
 * through which copy, update and createDetachedCopy read and write both managed proxies and plain
 * InfiniModelContentList objects.
 */
package io.realm;

public interface InfiniModelContentListRealmProxyInterface {
    public long getId();
    public void setId(long value);
    public long getChannelId();
    public void setChannelId(long value);
    public String getName();
    public void setName(String value);
    public String getDescription();
    public void setDescription(String value);
    public String getHeaderLandscapeUrl();
    public void setHeaderLandscapeUrl(String value);
    public String getCoverCatalogUrl();
    public void setCoverCatalogUrl(String value);
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> getListContents();
    public void setListContents(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> value);
}

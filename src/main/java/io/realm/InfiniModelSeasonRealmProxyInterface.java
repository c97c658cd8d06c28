/*
 * Declares a getter and setter for each of the twelve InfiniModelSeason fields; copy, update and
 * createDetachedCopy cast model objects to this type so that one code path can read and write
 * fields on whatever object is passed in.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;

public interface InfiniModelSeasonRealmProxyInterface {
    public long getId();

    /**
     * On InfiniModelSeasonRealmProxy this throws unless proxyState.e() is true, so the id is fixed
     * when the row is created.
     */
    public void setId(long value);

    public long getChannelId();

    public void setChannelId(long value);

    public int getNumber();

    public void setNumber(int value);

    public String getHeaderLandscapeUrl();

    public void setHeaderLandscapeUrl(String value);

    public String getCoverCatalogUrl();

    public void setCoverCatalogUrl(String value);

    public RealmList<InfiniModelEpisode> getListEpisodes();

    public void setListEpisodes(RealmList<InfiniModelEpisode> value);

    public String getGenre();

    public void setGenre(String value);

    public String getCasting();

    public void setCasting(String value);

    public String getDirector();

    public void setDirector(String value);

    public String getProducer();

    public void setProducer(String value);

    public String getScriptWriter();

    public void setScriptWriter(String value);

    public String getYear();

    public void setYear(String value);
}

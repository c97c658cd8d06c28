/*
 * Stores one season of a series as a Realm object: id, season number, parent series id, a list of
 * episodes and several text fields. Fluent setters return this and write through the plain
 * accessors. Several plain accessors store into fields whose names differ from their own, so each
 * getter and setter pair below shares a field even where the names do not suggest it.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelSeasonRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InfiniModelSeason
        extends RealmObject
        implements InfiniModelSeasonRealmProxyInterface
{
    protected long id;
    protected int number;
    /**
     * The series id is written by setChannelId and read by getChannelId.
     */
    protected long seriesId;

    protected String headerLandscapeUrl;
    protected String overview;
    protected String releaseDate;
    protected String status;
    protected String posterPath;
    protected String backdropPath;
    protected String language;
    protected String countryCode;

    protected RealmList<InfiniModelEpisode> episodes;

    public InfiniModelSeason() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // The header URL and the overview text both start out null after the proxy check.
        setHeaderLandscapeUrl((String) null);
        setCoverCatalogUrl((String) null);
    }

    public long getSeasonId() {
        return getId();
    }

    public int getSeasonNumber() {
        return getNumber();
    }

    public InfiniModelSeason setSeasonNumber(int number) {
        setNumber(number);
        return this;
    }

    public String getOverview() {
        // Returns null on every call. The stored overview text is read through getCoverCatalogUrl.
        return null;
    }

    public RealmList<InfiniModelEpisode> getEpisodes() {
        return getListEpisodes();
    }

    public InfiniModelSeason setEpisodes(RealmList<InfiniModelEpisode> episodes) {
        setListEpisodes(episodes);
        return this;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHeaderLandscapeUrl(String headerLandscapeUrl) {
        this.headerLandscapeUrl = headerLandscapeUrl;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setChannelId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setListEpisodes(RealmList<InfiniModelEpisode> episodes) {
        this.episodes = episodes;
    }

    /**
     * Stores the overview field.
     */
    public void setCoverCatalogUrl(String overview) {
        this.overview = overview;
    }

    /**
     * The next six setters store posterPath, backdropPath, releaseDate, status, language and
     * countryCode in that order, and each is read back by the getter with the same suffix.
     */
    public void setGenre(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setCasting(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setDirector(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setProducer(String status) {
        this.status = status;
    }

    public void setScriptWriter(String language) {
        this.language = language;
    }

    public void setYear(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public long getChannelId() {
        return seriesId;
    }

    public String getHeaderLandscapeUrl() {
        return headerLandscapeUrl;
    }

    public String getCoverCatalogUrl() {
        return overview;
    }

    public RealmList<InfiniModelEpisode> getListEpisodes() {
        return episodes;
    }

    public String getGenre() {
        return posterPath;
    }

    public String getCasting() {
        return backdropPath;
    }

    public String getDirector() {
        return releaseDate;
    }

    public String getProducer() {
        return status;
    }

    public String getScriptWriter() {
        return language;
    }

    public String getYear() {
        return countryCode;
    }

}

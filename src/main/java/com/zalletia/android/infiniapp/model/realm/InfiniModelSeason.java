package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelSeasonRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-persisted season that holds its episodes as a RealmList.
 */
public class InfiniModelSeason
        extends RealmObject
        implements InfiniModelSeasonRealmProxyInterface
{
    protected long id;
    protected int number;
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
        // Proxy setup has to run before the defaults that follow.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // The casts choose the String overloads, since a bare null would be ambiguous among the
        // overloaded accessors.
        a((String) null);
        b((String) null);
    }

    public long getSeasonId() {
        return e();
    }

    public int getSeasonNumber() {
        return g();
    }

    public InfiniModelSeason setSeasonNumber(int number) {
        b(number);
        return this;
    }

    public String getOverview() {
        // Always returns null, whatever has been stored.
        return null;
    }

    public RealmList<InfiniModelEpisode> getEpisodes() {
        return j();
    }

    /**
     * Stores the list reference through the proxy accessor; setters return this so calls can be
     * chained.
     */
    public InfiniModelSeason setEpisodes(RealmList<InfiniModelEpisode> episodes) {
        b(episodes);
        return this;
    }

    @Override
    public void a(long id) {
        this.id = id;
    }

    @Override
    public void a(String headerLandscapeUrl) {
        this.headerLandscapeUrl = headerLandscapeUrl;
    }

    @Override
    public void b(int number) {
        this.number = number;
    }

    @Override
    public void b(long channelId) {
        this.seriesId = channelId;
    }

    @Override
    public void b(RealmList episodes) {
        this.episodes = episodes;
    }

    @Override
    public void b(String coverCatalogUrl) {
        this.overview = coverCatalogUrl;
    }

    @Override
    public void c(String genre) {
        this.posterPath = genre;
    }

    @Override
    public void d(String casting) {
        this.backdropPath = casting;
    }

    @Override
    public void e(String director) {
        this.releaseDate = director;
    }

    @Override
    public void f(String producer) {
        this.status = producer;
    }

    @Override
    public void g(String scriptWriter) {
        this.language = scriptWriter;
    }

    @Override
    public void h(String year) {
        this.countryCode = year;
    }

    @Override
    public long e() {
        return id;
    }

    @Override
    public int g() {
        return number;
    }

    @Override
    public long f() {
        return seriesId;
    }

    @Override
    public String h() {
        return headerLandscapeUrl;
    }

    @Override
    public String i() {
        return overview;
    }

    @Override
    public RealmList j() {
        return episodes;
    }

    @Override
    public String k() {
        return posterPath;
    }

    @Override
    public String l() {
        return backdropPath;
    }

    @Override
    public String m() {
        return releaseDate;
    }

    @Override
    public String n() {
        return status;
    }

    @Override
    public String o() {
        return language;
    }

    @Override
    public String p() {
        return countryCode;
    }

}

/*
 * Stores a series as a Realm object: id, title, overview, poster and backdrop paths, release date,
 * season and episode counts, and a list of seasons. Fluent public setters and getters delegate to
 * one-letter accessors that implement the Realm proxy interface. A letter does not name one field:
 * the no-argument and one-argument forms of f, h and i touch different fields.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelSeriesRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InfiniModelSeries
        extends RealmObject
        implements InfiniModelSeriesRealmProxyInterface
{
    protected long id;

    protected RealmList<InfiniModelSeason> seasons;

    protected String title;
    protected String overview;
    protected String posterPath;
    protected String backdropPath;
    protected String releaseDate;
    protected long seasonCount;
    protected long episodeCount;

    public InfiniModelSeries() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // Clears overview, posterPath, backdropPath and releaseDate through f, g, h and i with a
        // String argument; title and the counts are left at their defaults.
        f(null);
        g(null);
        h(null);
        i(null);
    }

    public long getSeriesId() {
        // f() returns the id field, while f(String) writes overview.
        return f();
    }

    public String getTitle() {
        return i();
    }

    public InfiniModelSeries setTitle(String title) {
        e(title);
        return this;
    }

    public InfiniModelSeries setOverview(String overview) {
        f(overview);
        return this;
    }

    public String getPosterPath() {
        return k();
    }

    public InfiniModelSeries setPosterPath(String posterPath) {
        g(posterPath);
        return this;
    }

    public String getBackdropPath() {
        return l();
    }

    public InfiniModelSeries setReleaseDate(String releaseDate) {
        // h(String) is the one-argument form and writes backdropPath.
        h(releaseDate);
        return this;
    }

    public RealmList<InfiniModelSeason> getSeasons() {
        return n();
    }

    public InfiniModelSeries setSeasons(RealmList<InfiniModelSeason> seasons) {
        // The RealmList argument selects the list overload of b; b(long) stores seasonCount
        // instead.
        b(seasons);
        return this;
    }

    @Override
    public void a(long id) {
        this.id = id;
    }

    @Override
    public void b(long seasonCount) {
        this.seasonCount = seasonCount;
    }

    @Override
    public void b(RealmList<InfiniModelSeason> seasons) {
        this.seasons = seasons;
    }

    @Override
    public void c(long episodeCount) {
        this.episodeCount = episodeCount;
    }

    @Override
    public void e(String title) {
        this.title = title;
    }

    @Override
    public void f(String overview) {
        this.overview = overview;
    }

    @Override
    public void g(String posterPath) {
        this.posterPath = posterPath;
    }

    @Override
    public void h(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    @Override
    public void i(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    @Override
    public long f() {
        return id;
    }

    @Override
    public long g() {
        return seasonCount;
    }

    /**
     * h() returns episodeCount, unlike h(String), which writes backdropPath.
     */
    @Override
    public long h() {
        return episodeCount;
    }

    /**
     * i() returns title, while i(String) writes releaseDate.
     */
    @Override
    public String i() {
        return title;
    }

    @Override
    public String j() {
        return overview;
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
    public RealmList<InfiniModelSeason> n() {
        return seasons;
    }

}

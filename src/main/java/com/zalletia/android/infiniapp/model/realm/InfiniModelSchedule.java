package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelScheduleRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.joda.time.Duration;

/**
 * Realm-persisted schedule slot that links to one item record and keeps its length in
 * milliseconds.
 */
public class InfiniModelSchedule
        extends RealmObject
        implements InfiniModelScheduleRealmProxyInterface {

    protected String label;

    protected long startTimeMillis;

    protected Date startDate;

    protected long durationMillis;

    protected InfiniModelGenericData data;

    public InfiniModelSchedule() {
        // Proxy setup has to come before the defaults below so that they reach a managed row.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // Both the start time and the duration start at 0 instead of being left unset.
        b(0L);
        c(0L);
    }

    public long getStartTimeMillis() {
        return f();
    }

    public InfiniModelSchedule setStartTimeMillis(long startTimeMillis) {
        b(startTimeMillis);
        return this;
    }

    public Date getStartDate() {
        return g();
    }

    public InfiniModelSchedule setStartDate(Date startDate) {
        b(startDate);
        return this;
    }

    /**
     * Built from the stored millisecond count, so it is zero until a duration is set.
     */
    public Duration getDuration2() {
        return Duration.c(h());
    }

    public InfiniModelSchedule setDuration(Duration duration) {
        // Only the millisecond count is persisted; the Duration object itself is not stored.
        c(duration.a());
        return this;
    }

    public InfiniModelGenericData getData() {
        return i();
    }

    public InfiniModelSchedule setData(InfiniModelGenericData data) {
        b(data);
        return this;
    }

    @Override
    public void a(String uuid) {
        this.label = uuid;
    }

    @Override
    public void b(long parentId) {
        this.startTimeMillis = parentId;
    }

    @Override
    public void b(InfiniModelGenericData genericData) {
        this.data = genericData;
    }

    @Override
    public void b(Date scheduledAt) {
        this.startDate = scheduledAt;
    }

    @Override
    public void c(long duration) {
        this.durationMillis = duration;
    }

    @Override
    public String e() {
        return label;
    }

    @Override
    public long f() {
        return startTimeMillis;
    }

    @Override
    public Date g() {
        return startDate;
    }

    @Override
    public long h() {
        return durationMillis;
    }

    @Override
    public InfiniModelGenericData i() {
        return data;
    }
}

/*
 * Stores one scheduled slot as a Realm object: a label, a start time in milliseconds, a start
 * date, a duration in milliseconds and a link to one generic data record. Fluent setters return
 * this and write through the plain accessors. The Joda Duration methods convert to and from the
 * stored millisecond count.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelScheduleRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.joda.time.Duration;

public class InfiniModelSchedule
        extends RealmObject
        implements InfiniModelScheduleRealmProxyInterface {

    protected String label;

    /**
     * Written and read through setParentId and getParentId, which the start-time aliases wrap.
     */
    protected long startTimeMillis;

    protected Date startDate;

    protected long durationMillis;

    protected InfiniModelGenericData data;

    public InfiniModelSchedule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
        // Start time and duration are zeroed after the proxy check, so a new slot begins at time 0
        // with zero length.
        setParentId(0L);
        setDuration(0L);
    }

    public long getStartTimeMillis() {
        return getParentId();
    }

    public InfiniModelSchedule setStartTimeMillis(long startTimeMillis) {
        setParentId(startTimeMillis);
        return this;
    }

    public Date getStartDate() {
        return getScheduledAt();
    }

    public InfiniModelSchedule setStartDate(Date startDate) {
        setScheduledAt(startDate);
        return this;
    }

    public Duration getJodaDuration() {
        // Wraps the stored milliseconds in a Joda Duration; for example, 90000 gives a duration of
        // 90 seconds.
        return Duration.millis(getDuration());
    }

    public InfiniModelSchedule setDuration(Duration duration) {
        // Stores duration.getMillis() through the long overload of setDuration, so passing a null
        // Duration throws NullPointerException.
        setDuration(duration.getMillis());
        return this;
    }

    public InfiniModelGenericData getData() {
        return getGenericData();
    }

    public InfiniModelSchedule setData(InfiniModelGenericData data) {
        setGenericData(data);
        return this;
    }

    /**
     * The label field is read and written under the uuid accessor names.
     */
    public void setUuid(String label) {
        this.label = label;
    }

    public void setParentId(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setGenericData(InfiniModelGenericData genericData) {
        this.data = genericData;
    }

    public void setScheduledAt(Date scheduledAt) {
        this.startDate = scheduledAt;
    }

    public void setDuration(long duration) {
        this.durationMillis = duration;
    }

    public String getUuid() {
        return label;
    }

    public long getParentId() {
        return startTimeMillis;
    }

    public Date getScheduledAt() {
        return startDate;
    }

    public long getDuration() {
        return durationMillis;
    }

    public InfiniModelGenericData getGenericData() {
        return data;
    }
}

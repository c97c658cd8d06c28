/*
 * Declares the getters and setters for the five InfiniModelSchedule fields; the copy methods cast
 * both managed and unmanaged objects to this type to move values between them.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;

import java.util.Date;

public interface InfiniModelScheduleRealmProxyInterface {

    void setUuid(String value);

    void setParentId(long value);

    void setGenericData(InfiniModelGenericData value);

    void setScheduledAt(Date value);

    void setDuration(long value);

    String getUuid();

    long getParentId();

    Date getScheduledAt();

    long getDuration();

    InfiniModelGenericData getGenericData();
}

/*
 * A time slot: start date, Joda duration, and the generic data item it schedules.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import java.util.Date;

import org.joda.time.Duration;

public interface ScheduleInterface {
    Date getStartDate();

    Duration getDuration();

    GenericDataInterface getData();
}

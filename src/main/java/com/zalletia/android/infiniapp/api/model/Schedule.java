/*
 * Immutable value pairing a start date and a Joda Duration with the generic data item that fills
 * that slot, implementing ScheduleInterface; AutoValue generates the concrete class, with equals,
 * hashCode and toString built from the three getters.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ScheduleInterface;

import java.util.Date;

import org.joda.time.Duration;

@AutoValue
public abstract class Schedule implements ScheduleInterface {
    @Override
    public abstract Date getStartDate();

    @Override
    public abstract Duration getDuration();

    @Override
    public abstract GenericDataInterface getData();

    /**
     * The generated builder's build() throws if any of the three setters was not called, and the
     * setters reject null.
     */
    public static Builder builder() {
        return new AutoValue_Schedule.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setStartDate(Date value);

        public abstract Builder setDuration(Duration value);

        public abstract Builder setData(GenericDataInterface value);

        public abstract Schedule build();
    }
}

/*
 * Contract for a numbered, positioned channel that is itself generic data. withContents and
 * withSchedules take lists and return a ChannelInterface rather than void, and getSchedules is
 * wrapped in Optional, so it may be absent.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

import java.util.List;

public interface ChannelInterface extends GenericDataInterface {
    long getNumber();

    long getPosition();

    boolean isAvailable();

    String getCode();

    ChannelInterface withContents(List<ContentRawInterface> contents);

    Optional<List<ScheduleInterface>> getSchedules();

    ChannelInterface withSchedules(List<ScheduleInterface> schedules);
}

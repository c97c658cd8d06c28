/*
 * Shared Joda-Time helpers: a one-millisecond Duration plus one period formatter and one date-time
 * formatter, each created once on first use by its own holder class. Both formatter types are
 * immutable, so the single instances can be reused across threads.
 */
package com.zalletia.android.infiniapp.utils;

import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public abstract class TimeUtils {

    public static final Duration ONE_MILLISECOND = new Duration(1L);

    public static DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatterHolder.dateTimeFormatter;
    }

    public static PeriodFormatter getPeriodFormatter() {
        return TimeFormatterHolder.periodFormatter;
    }

    private static class TimeFormatterHolder {
        /**
         * Prints hours, minutes and seconds joined by colons without zero padding, e.g. a period
         * of 1 h 2 min 3 s prints as 1:2:3.
         */
        private static final PeriodFormatter periodFormatter = new PeriodFormatterBuilder()
                .appendHours()
                .appendSeparator(":")
                .appendMinutes()
                .appendSeparator(":")
                .appendSeconds()
                .toFormatter();
    }

    private static class DateTimeFormatterHolder {
        /**
         * Uses a 24-hour clock (HH) with year-month-day order, e.g. 2000-01-31 13:05:09.
         */
        private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat
                .forPattern("yyyy-MM-dd HH:mm:ss");
    }
}

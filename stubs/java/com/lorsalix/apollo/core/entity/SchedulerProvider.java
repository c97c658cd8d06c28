// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: the schedulers events are
// subscribed and delivered on.
package com.lorsalix.apollo.core.entity;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public enum Tag { MAIN, IO }

    private final Scheduler main;

    public SchedulerProvider(Scheduler main) {
        this.main = main;
    }

    public Scheduler a(Tag tag) {
        return tag == Tag.MAIN ? main : Schedulers.io();
    }
}

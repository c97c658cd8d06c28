// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: one emitted event.
package com.lorsalix.apollo.core.entity;

import java.io.Serializable;

public class Event implements Serializable {

    private final String tag;
    private final Object object;
    private final int pid;

    public Event(String tag, Object object, int pid) {
        this.tag = tag;
        this.object = object;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    /** The payload, or null for an event emitted with its tag only. */
    public Object getObject() {
        return object;
    }

    /** The process the event was emitted in. */
    public int getPid() {
        return pid;
    }
}

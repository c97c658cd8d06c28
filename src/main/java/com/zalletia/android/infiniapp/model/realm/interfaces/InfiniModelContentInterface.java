/*
 * Content contract: title, description, Joda duration, thumbnail and video URLs and a subtitle, on
 * top of the data id and enabled flag.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

import org.joda.time.Duration;

public interface InfiniModelContentInterface<T extends InfiniModelContentInterface>
        extends InfiniModelGenericDataInterface<T> {
    String getTitle();
    String getDescription();
    Duration getDuration();

    String getThumbnailUrl();
    String getVideoUrl();

    String getSubtitle();

}

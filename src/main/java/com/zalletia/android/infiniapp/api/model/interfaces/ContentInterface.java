/*
 * Contract for a media item that adds list position, optional and file sizes, quality, processing
 * status, resume point, description, thumbnail, rating and running time to the generic data
 * fields.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

import org.joda.time.Duration;

public interface ContentInterface extends GenericDataInterface {
    long getPosition();

    Optional<Long> getSize();

    long getFileSize();

    int getQuality();

    /**
     * Media state: 3 done, 2 processing, 1 any other.
     */
    int getStatus();

    Optional<Long> getLastPosition();

    Optional<String> getDescription();

    String getThumbnailUrl();

    String getRating();

    Duration getDuration();
}

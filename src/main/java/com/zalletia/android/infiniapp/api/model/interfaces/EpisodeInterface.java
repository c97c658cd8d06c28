/*
 * Media item that also has an episode number and an optional resume position.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

public interface EpisodeInterface extends ContentInterface {
    int getEpisodeNumber();

    Optional<Long> getResumePosition();
}

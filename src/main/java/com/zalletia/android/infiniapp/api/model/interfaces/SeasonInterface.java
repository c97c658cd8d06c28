/*
 * Content list of episodes that also carries an integer index.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

public interface SeasonInterface<C extends EpisodeInterface> extends ContentListInterface<C> {
    int getIndex();
}

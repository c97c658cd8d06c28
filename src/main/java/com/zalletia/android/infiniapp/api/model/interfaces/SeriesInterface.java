/*
 * List of seasons of episodes; adds no methods to ListContentListInterface.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

public interface SeriesInterface<L extends SeasonInterface<C>, C extends EpisodeInterface> extends ListContentListInterface<L, C> {
}

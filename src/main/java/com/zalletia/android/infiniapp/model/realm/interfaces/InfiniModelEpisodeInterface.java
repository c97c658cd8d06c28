/*
 * Content contract extended with an integer episode number.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelEpisodeInterface<T extends InfiniModelEpisodeInterface>
        extends InfiniModelContentInterface<T> {
    int getEpisodeNumber();
}

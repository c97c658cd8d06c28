/*
 * Base contract shared by channels, media items and both kinds of list: id, title, type name, plus
 * an optional attribute map and date.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.Map;

public interface GenericDataInterface {
    long getId();

    String getTitle();

    Optional<Map<String, String>> getAttributes();

    Optional<Date> getDate();

    String getTypeName();
}

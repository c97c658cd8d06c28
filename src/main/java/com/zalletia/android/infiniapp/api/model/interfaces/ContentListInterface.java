/*
 * Generic data grouping items of type C, with a description, an optional count and an Optional
 * item list.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

import java.util.List;

public interface ContentListInterface<C extends ContentInterface> extends GenericDataInterface {
    Optional<Long> getCount();

    @Override
    String getTitle();

    String getDescription();

    Optional<List<C>> getItems();
}

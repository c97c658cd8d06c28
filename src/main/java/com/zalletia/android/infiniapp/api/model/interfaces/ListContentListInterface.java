/*
 * Generic data whose items are themselves content lists L of items C, with an added subtitle.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

import java.util.List;

public interface ListContentListInterface<L extends ContentListInterface<C>, C extends ContentInterface> extends GenericDataInterface {
    @Override
    String getTitle();

    String getSubtitle();

    Optional<List<L>> getItems();
}

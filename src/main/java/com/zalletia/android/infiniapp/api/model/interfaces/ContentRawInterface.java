/*
 * Named, typed entry with a source string and a list of generic data children.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import java.util.List;

public interface ContentRawInterface {
    String getName();

    int getType();

    String getSource();

    List<GenericDataInterface> getChildren();
}

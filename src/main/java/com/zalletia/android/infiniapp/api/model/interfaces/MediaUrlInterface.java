/*
 * A media URL with an optional name and a validity flag.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import com.google.common.base.Optional;

public interface MediaUrlInterface {
    String getUrl();

    Optional<String> getName();

    boolean isValid();
}

/*
 * Immutable AutoValue pair of a URL and a token implementing SingleSignOnInterface; the generated
 * builder needs both setters called before build(), and both values take part in equals and
 * hashCode.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;

@AutoValue
public abstract class SingleSignOn implements SingleSignOnInterface {
    @Override
    public abstract String getUrl();

    @Override
    public abstract String getToken();

    public static Builder builder() {
        return new AutoValue_SingleSignOn.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setUrl(String value);

        public abstract Builder setToken(String value);

        public abstract SingleSignOn build();
    }
}

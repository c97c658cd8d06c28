/*
 * Immutable AutoValue record of one subscription, implementing SubscriptionInterface: id, count,
 * name, active flag, code, Joda expiry time and label. Equality and hashing cover all seven
 * values.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.SubscriptionInterface;

import org.joda.time.DateTime;

@AutoValue
public abstract class Subscription implements SubscriptionInterface {

    @Override
    public abstract String getId();

    @Override
    public abstract int getCount();

    @Override
    public abstract String getName();

    @Override
    public abstract boolean isActive();

    @Override
    public abstract String getCode();

    @Override
    public abstract DateTime getExpiry();

    @Override
    public abstract String getLabel();

    public static Builder builder() {
        return new AutoValue_Subscription.Builder();
    }

    /**
     * build() throws unless every one of the seven setters was called, including the primitive
     * count and active flag; the generated setters also reject null for the object-typed values.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String value);
        public abstract Builder setCount(int value);
        public abstract Builder setName(String value);
        public abstract Builder setActive(boolean value);
        public abstract Builder setCode(String value);
        public abstract Builder setExpiry(DateTime value);
        public abstract Builder setLabel(String value);

        public abstract Subscription build();
    }
}

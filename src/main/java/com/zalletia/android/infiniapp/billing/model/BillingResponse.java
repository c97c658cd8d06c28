/*
 * Abstract value type for a server billing reply. builder() returns the concrete builder, and
 * callers set success and customer before calling build(). Both properties are required, so
 * build() fails if either is missing, and setCustomer rejects null.
 */
package com.zalletia.android.infiniapp.billing.model;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;

@AutoValue
public abstract class BillingResponse implements BillingResponseInterface {

    public static BillingResponse.Builder builder() {
        return new AutoValue_BillingResponse.Builder();
    }

    @Override
    public abstract boolean isSuccessful();

    @Override
    public abstract CustomerInterface getCustomer();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setSuccess(boolean value);
        public abstract Builder setCustomer(CustomerInterface value);

        public abstract BillingResponse build();
    }
}

/*
 * Immutable holder for the current app and customer, each optional. A builder with neither setter
 * called still builds, giving two absent values; calling a setter makes the matching getter read
 * present.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;

@AutoValue
public abstract class InfiniAppData {

  public static Builder builder() {
    return new AutoValue_InfiniAppData.Builder();
  }

  public abstract Optional<AppInterface> getApp();

  public abstract Optional<CustomerInterface> getCustomer();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setApp(AppInterface app);

    public abstract Builder setCustomer(CustomerInterface customer);

    public abstract InfiniAppData build();

  }

}

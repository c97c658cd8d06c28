/*
 * Immutable single-sign-on profile with six string properties, all nullable, exposed through
 * CustomerSsoInterface. builder() starts every property at null, so build() succeeds even when the
 * caller sets none of them, and any missing value simply reads back as null.
 */
package com.zalletia.android.infiniapp.api.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerSsoInterface;

@AutoValue
public abstract class CustomerSso implements CustomerSsoInterface {

  /**
   * Callers overwrite only the values they have; every other property keeps this null, and getters
   * must be treated as possibly returning null.
   */
  public static Builder builder() {
    return new AutoValue_CustomerSso.Builder()
            .setUserName(null)
            .setFirstName(null)
            .setLastName(null)
            .setEmail(null)
            .setPhoneNumber(null)
            .setCarrierId(null);
  }

  @Override
  @Nullable
  public abstract String getUserName();

  @Override
  @Nullable
  public abstract String getFirstName();

  @Override
  @Nullable
  public abstract String getLastName();

  @Override
  @Nullable
  public abstract String getEmail();

  @Override
  @Nullable
  public abstract String getPhoneNumber();

  @Override
  @Nullable
  public abstract String getCarrierId();

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder setUserName(String userName);

    public abstract Builder setFirstName(String firstName);

    public abstract Builder setLastName(String lastName);

    public abstract Builder setEmail(String email);

    public abstract Builder setPhoneNumber(String phoneNumber);

    public abstract Builder setCarrierId(String carrierId);

    public abstract CustomerSso build();
  }


}

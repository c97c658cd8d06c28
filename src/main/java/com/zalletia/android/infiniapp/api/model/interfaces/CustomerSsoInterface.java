package com.zalletia.android.infiniapp.api.model.interfaces;

/**
 * Profile of a customer signing in through a single sign-on service; every field may be null.
 */
public interface CustomerSsoInterface {

    /**
     * All getters may return null, including for a customer who signed in; callers check each
     * value.
     */
    String getUserName();

    String getFirstName();

    String getLastName();

    String getEmail();

    String getPhoneNumber();

    String getCarrierId();
}

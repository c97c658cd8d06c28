/*
 * Sign-on endpoint given by a URL and a token.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

public interface SingleSignOnInterface {
    String getUrl();

    String getToken();
}

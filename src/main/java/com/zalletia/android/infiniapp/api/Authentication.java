/*
 * Runs InfiniWebClient customer calls synchronously by blocking on their results, and for SSO
 * sign-in or sign-up records the returned customer in the Customer singleton. Both SSO methods
 * pass their customerId argument to saveCustomer as the provider type and store the server's
 * customer id as the uid.
 */
package com.zalletia.android.infiniapp.api;

import android.content.Context;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.api.model.Customer;
import com.zalletia.android.infiniapp.api.model.CustomerSso;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;

@Deprecated
public class Authentication {
    private InfiniWebClient client;

    public Authentication(InfiniWebClient client) {
        this.client = client;
    }

    @Deprecated
    public boolean login(Context context, String username, String password) {
        // blockingGet holds the calling thread until the call finishes or fails; unlike the SSO
        // methods, this returns the active flag and saves nothing.
        return ((CustomerInterface) client.getCustomerApi().login(username, password).blockingGet()).isActive();
    }

    @Deprecated
    public boolean loginWithSso(Context context, String appKey, String customerId, CustomerSso data) {
        CustomerInterface customer = (CustomerInterface) client.getCustomerApi().getCustomerBySso(appKey, customerId, data).blockingGet();
        return saveCustomer(context, customerId, customer.getId());
    }

    @Deprecated
    public boolean signUpWithSso(Context context, String appKey, String customerId, CustomerSso data) {
        CustomerInterface customer = (CustomerInterface) client.getCustomerApi().registerCustomerWithSso(appKey, customerId, data).blockingGet();
        return saveCustomer(context, customerId, customer.getId());
    }

    @Deprecated
    protected boolean saveCustomer(Context context, String type, String id) {
        // An empty or null id returns false and leaves the stored customer untouched.
        if (Strings.isNullOrEmpty(id)) {
            return false;
        }

        Customer customer = Customer.getInstance(context);
        customer.setUid(id);
        customer.setLogged(true);

        // maps the sign-in provider to the customer's profile type
        switch (type) {
            case "facebook":
                customer.setLoggedWith(2);
                break;
            case "google":
                customer.setLoggedWith(4);
                break;
            case "plusmo":
                customer.setLoggedWith(5);
                break;
            case "twitter":
                customer.setLoggedWith(3);
                break;
            // An unmatched type leaves the previous loggedWith value in place while uid and logged
            // state still change.
            default:
                break;
        }

        // Persisted only after uid, logged state and provider code are all set.
        customer.save(context);

        return true;
    }
}

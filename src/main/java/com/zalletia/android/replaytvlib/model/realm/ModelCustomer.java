/*
 * Stores a Realm record of a customer together with three access flags derived from the customer's
 * subscriptions. fromInfiniCustomer builds a new record and updateAccess refreshes an existing
 * one, both with the same rules, and then attaches the customer object; the name, email, type and
 * state getters read through that attached object, so it must be set before they are called. The
 * public with and has methods delegate to the proxy-interface setters and getters at the end of
 * the class, which hold the field access.
 */
package com.zalletia.android.replaytvlib.model.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;
import com.zalletia.android.replaytvlib.model.realm.interfaces.ModelCustomerInterface;

import io.realm.ModelCustomerRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * @description Class for saving the projection of InfiniCustomer data to Realm DB, together with the subscription access rights of the customer.
 */
public class ModelCustomer extends RealmObject implements ModelCustomerInterface<ModelCustomer>, ModelCustomerRealmProxyInterface {

    /**
     * Starts at 0 from the constructor; neither fromInfiniCustomer nor updateAccess copies an id
     * from the customer, so withCustomerId is what sets it.
     */
    protected long customerId;

    protected InfiniModelCustomer customer;

    /**
     * SeriesOnDemand access
     */
    protected boolean seriesOnDemandAccess;
    /**
     * Live access
     */
    protected boolean liveAccess;
    /**
     * RePlay access
     */
    protected boolean replayAccess;

    /**
     * Whether the customer was refreshed since it was loaded; not part of the stored schema.
     */
    @Ignore
    protected boolean synced;

    public ModelCustomer() {
        setId(0);
    }

    /**
     * Every flag starts at false; full access grants all three, otherwise each known subscription
     * id adds its flags and unknown ids add none. Example: "Video" alone gives series-on-demand
     * only, while "Video" plus "ReplaySubscription" gives all three.
     */
    public static ModelCustomer fromInfiniCustomer(InfiniModelCustomer customer) {
        ModelCustomer modelCustomer = new ModelCustomer();

        RealmList<InfiniModelCustomerSubscription> subscriptionList = customer.getSubscriptions();
        boolean seriesOnDemand = false;
        boolean live = false;
        boolean replay = false;

        // Full access takes priority, so the subscription list is not read at all in that case.
        if (customer.hasFullAccess()) {
            seriesOnDemand = true;
            live = true;
            replay = true;
        } else {
            for (InfiniModelCustomerSubscription subscription : subscriptionList) {
                // A subscription whose id is null throws NullPointerException here, since a string
                // switch needs a non-null value.
                switch (subscription.getSubscriptionId()) {
                    case "Service":
                        seriesOnDemand = true;
                        live = true;
                        replay = true;
                        break;
                    case "Video":
                        seriesOnDemand = true;
                        break;
                    case "ReplaySubscription":
                        live = true;
                        replay = true;
                        break;
                }
            }
        }
        return modelCustomer
                .withSeriesOnDemandAccess(seriesOnDemand)
                .withLiveAccess(live)
                .withReplayAccess(replay)
                .assignCustomer(customer);
    }

    /**
     * Applies the same rules as fromInfiniCustomer to this record and keeps its id; because the
     * flags restart at false, an access no longer backed by a subscription is cleared rather than
     * kept.
     */
    public ModelCustomer updateAccess(InfiniModelCustomer customer) {
        RealmList<InfiniModelCustomerSubscription> subscriptionList = customer.getSubscriptions();
        boolean seriesOnDemand = false;
        boolean live = false;
        boolean replay = false;

        if (customer.hasFullAccess()) {
            seriesOnDemand = true;
            live = true;
            replay = true;
        } else {
            for (InfiniModelCustomerSubscription subscription : subscriptionList) {
                switch (subscription.getSubscriptionId()) {
                    case "Service":
                        seriesOnDemand = true;
                        live = true;
                        replay = true;
                        break;
                    case "Video":
                        seriesOnDemand = true;
                        break;
                    case "ReplaySubscription":
                        live = true;
                        replay = true;
                        break;
                }
            }
        }
        // The customer is attached last, so the returned record's flags and customer come from the
        // same input.
        return this
                .withSeriesOnDemandAccess(seriesOnDemand)
                .withLiveAccess(live)
                .withReplayAccess(replay)
                .assignCustomer(customer);
    }

    /**
     * Assigning the customer object to this object
     * @param customer customer object
     * @return this
     */
    protected ModelCustomer assignCustomer(InfiniModelCustomer customer) {
        setInfiniCustomer(customer);
        return this;
    }

    public InfiniModelCustomer getCustomer() {
        return getInfiniCustomer();
    }

    @Override
    public long getCustomerId() {
        return getId();
    }

    public ModelCustomer withCustomerId(long customerId) {
        setId(customerId);
        return this;
    }

    /**
     * Takes the name from the customer's cuid; like the getters below it needs an attached
     * customer, or it throws NullPointerException.
     */
    public String getCustomerName() {
        return getInfiniCustomer().getCuid();
    }

    public String getCustomerEmail() {
        return getInfiniCustomer().getLogin();
    }


    public int getCustomerType() {
        return getInfiniCustomer().getLoginTypeValue();
    }


    public boolean isCustomerEnabled() {
        return getInfiniCustomer().isRegistered();
    }

    @Override
    public boolean isActive() {
        return getInfiniCustomer().isActive();
    }

    /**
     * Verified here means the customer has full access, the same check that grants all three
     * flags.
     */
    public boolean isCustomerVerified() {
        return getInfiniCustomer().hasFullAccess();
    }

    public boolean hasSeriesOnDemandAccess() {
        return getHasSeriesOnDemandAccess();
    }

    public ModelCustomer withSeriesOnDemandAccess(boolean access) {
        setHasSeriesOnDemandAccess(access);
        return this;
    }

    public boolean hasLiveAccess() {
        return getHasLiveAccess();
    }

    public ModelCustomer withLiveAccess(boolean access) {
        setHasLiveAccess(access);
        return this;
    }

    public boolean hasReplayAccess() {
        return getHasReplayAccess();
    }

    /** Whether the customer holds any of the three access kinds. */
    public boolean hasAnyAccess() {
        // False only when all three flags are false.
        return hasSeriesOnDemandAccess() || hasLiveAccess() || hasReplayAccess();
    }

    /**
     * Sets the non-persisted synced flag; nothing in this class clears it again.
     */
    public void markSynced() {
        this.synced = true;
    }

    public ModelCustomer withReplayAccess(boolean access) {
        setHasReplayAccess(access);
        return this;
    }


    /**
     * Leaves out synced because it is outside the stored schema.
     */
    public String toString() {
        return "ModelCustomer{" +
                "id=" + getId() +
                ", infiniCustomer=" + getInfiniCustomer() +
                ", hasSeriesOnDemandAccess=" + getHasSeriesOnDemandAccess() +
                ", hasLiveAccess=" + getHasLiveAccess() +
                ", hasReplayAccess=" + getHasReplayAccess() +
                '}';
    }

    /**
     * These overrides are the only places that touch the persisted fields; the rest of the class
     * goes through them.
     */
    @Override
    public void setId(long id) {
        this.customerId = id;
    }

    @Override
    public void setInfiniCustomer(InfiniModelCustomer infiniCustomer) {
        this.customer = infiniCustomer;
    }

    @Override
    public void setHasSeriesOnDemandAccess(boolean hasSeriesOnDemandAccess) {
        this.seriesOnDemandAccess = hasSeriesOnDemandAccess;
    }

    @Override
    public void setHasLiveAccess(boolean hasLiveAccess) {
        this.liveAccess = hasLiveAccess;
    }

    @Override
    public void setHasReplayAccess(boolean hasReplayAccess) {
        this.replayAccess = hasReplayAccess;
    }

    @Override
    public long getId() {
        return this.customerId;
    }

    @Override
    public InfiniModelCustomer getInfiniCustomer() {
        return this.customer;
    }

    @Override
    public boolean getHasSeriesOnDemandAccess() {
        return this.seriesOnDemandAccess;
    }

    @Override
    public boolean getHasLiveAccess() {
        return this.liveAccess;
    }

    @Override
    public boolean getHasReplayAccess() {
        return this.replayAccess;
    }
}

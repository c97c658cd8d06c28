/*
 * Collects the dependencies for a ReplayContentItemClickEventHook and turns them into the private
 * Value subclass. Each setter rejects null, stores the value and removes its entry from a set of
 * pending properties. That set starts full, and build throws until it is empty. Setters cast this
 * to the concrete Builder so calls can chain, and the cast holds because builder() creates Builder
 * instances. Value copies every field once, implements the abstract getters, and defines equality,
 * hashing and toString over all stored fields.
 */
package com.zalletia.android.replaytv.ui.listeners;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import io.realm.Realm;

import java.util.EnumSet;
import java.util.Objects;

abstract class ReplayContentItemClickEventHook_Builder {

    /**
     * skipNulls lets toString drop the listener entry entirely when the listener is null, rather
     * than printing a null element.
     */
    private static final Joiner joiner = Joiner.on(", ").skipNulls();

    /**
     * Labels appear in the build error. With only realm and customer set, the message reads "Not
     * set: [fragmentManagerProvider, seriesApi, contentApi]", because EnumSet lists its entries in
     * declaration order.
     */
    private enum Property {
        FRAGMENT_MANAGER_PROVIDER("fragmentManagerProvider"),
        REALM("realm"),
        CUSTOMER("customer"),
        SERIES_API("seriesApi"),
        CONTENT_API("contentApi");

        private final String label;

        Property(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Starts with all five properties. Calling a setter twice is harmless: the second removal is a
     * no-op, and the newer value replaces the older one.
     */
    private final EnumSet<Property> properties = EnumSet.allOf(Property.class);
    private SupportFragmentManagerProvider fragmentManagerProvider;
    private Realm realm;
    private ModelCustomer customer;
    private ReplayTvAppApi.SeriesApi seriesApi;
    private ReplayTvAppApi.ContentApi contentApi;
    /**
     * No setter exists for this field, so every built hook gets null here.
     */
    private GenericContentItemClickEventHook.SimpleNetworkRequestListener networkRequestListener = null;

    /**
     * checkNotNull throws NullPointerException before any field or set changes, so a null argument
     * leaves the property still pending.
     */
    public ReplayContentItemClickEventHook.Builder setFragmentManagerProvider(SupportFragmentManagerProvider fragmentManagerProvider) {
        this.fragmentManagerProvider = Preconditions.checkNotNull(fragmentManagerProvider);
        properties.remove(Property.FRAGMENT_MANAGER_PROVIDER);
        return (ReplayContentItemClickEventHook.Builder) this;
    }

    public ReplayContentItemClickEventHook.Builder setRealm(Realm realm) {
        this.realm = Preconditions.checkNotNull(realm);
        properties.remove(Property.REALM);
        return (ReplayContentItemClickEventHook.Builder) this;
    }
    public ReplayContentItemClickEventHook.Builder setCustomer(ModelCustomer customer) {
        this.customer = Preconditions.checkNotNull(customer);
        properties.remove(Property.CUSTOMER);
        return (ReplayContentItemClickEventHook.Builder) this;
    }
    public ReplayContentItemClickEventHook.Builder setSeriesApi(ReplayTvAppApi.SeriesApi seriesApi) {
        this.seriesApi = Preconditions.checkNotNull(seriesApi);
        properties.remove(Property.SERIES_API);
        return (ReplayContentItemClickEventHook.Builder) this;
    }
    public ReplayContentItemClickEventHook.Builder setContentApi(ReplayTvAppApi.ContentApi contentApi) {
        this.contentApi = Preconditions.checkNotNull(contentApi);
        properties.remove(Property.CONTENT_API);
        return (ReplayContentItemClickEventHook.Builder) this;
    }

    /**
     * Returns a newly-created {@link ReplayContentItemClickEventHook} based on the contents of the
     * {@code Builder}.
     */
    public ReplayContentItemClickEventHook build() {
        // Throws IllegalStateException listing the unset labels. The builder stays usable after
        // build, and later setter calls do not affect hooks already built, because Value copies
        // the fields.
        Preconditions.checkState(properties.isEmpty(), "Not set: %s", properties);
        return new Value(this);
    }

    /**
     * Stores all fields as final, so a built hook's dependencies cannot be swapped afterwards.
     */
    private static final class Value extends ReplayContentItemClickEventHook {
        private final SupportFragmentManagerProvider fragmentManagerProvider;
        private final Realm realm;
        private final ModelCustomer customer;
        private final ReplayTvAppApi.SeriesApi seriesApi;
        private final ReplayTvAppApi.ContentApi contentApi;
        private final GenericContentItemClickEventHook.SimpleNetworkRequestListener networkRequestListener;

        private Value(ReplayContentItemClickEventHook_Builder builder) {
            fragmentManagerProvider = builder.fragmentManagerProvider;
            realm = builder.realm;
            customer = builder.customer;
            seriesApi = builder.seriesApi;
            contentApi = builder.contentApi;
            networkRequestListener = builder.networkRequestListener;
        }

        @Override
        public SupportFragmentManagerProvider getFragmentManagerProvider() {
            return fragmentManagerProvider;
        }

        @Override
        public Realm getRealm() {
            return realm;
        }

        @Override
        public ModelCustomer getCustomer() {
            return customer;
        }

        /**
         * Two hooks are equal only when both are Value instances with equal values in all six
         * fields. The comparison uses Objects.equals, so two null listeners count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Value)) {
                return false;
            }
            Value other = (Value) o;
            return Objects.equals(fragmentManagerProvider, other.fragmentManagerProvider)
                    && Objects.equals(realm, other.realm)
                    && Objects.equals(customer, other.customer)
                    && Objects.equals(seriesApi, other.seriesApi)
                    && Objects.equals(contentApi, other.contentApi)
                    && Objects.equals(networkRequestListener, other.networkRequestListener);
        }

        /**
         * Hashes the same six fields that equals compares, which keeps the two consistent.
         */
        @Override
        public int hashCode() {
            return Objects.hash(fragmentManagerProvider, realm, customer, seriesApi, contentApi, networkRequestListener);
        }

        /**
         * Produces "ReplayContentItemClickEventHook{fragmentManagerProvider=…, realm=…,
         * customer=…, seriesApi=…, contentApi=…}", and adds the listener entry only when it is
         * non-null.
         */
        @Override
        public String toString() {
            return "ReplayContentItemClickEventHook{"
                    + joiner.join(
                            "fragmentManagerProvider=" + fragmentManagerProvider,
                            "realm=" + realm,
                            "customer=" + customer,
                            "seriesApi=" + seriesApi,
                            "contentApi=" + contentApi,
                            networkRequestListener != null ? "networkRequestListener=" + networkRequestListener : null)
                    + "}";
        }
    }
}

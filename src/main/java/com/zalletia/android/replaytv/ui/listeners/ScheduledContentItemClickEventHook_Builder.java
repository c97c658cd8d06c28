/*
 * Collects the dependencies for a ScheduledContentItemClickEventHook and produces its private
 * Value subclass. It follows the same pattern as the replay builder, with one more required
 * property: the channel API that openScheduledItem reads through getChannelApi. Each setter
 * rejects null, stores the value, marks its property as set by removing it from a pending set, and
 * returns the concrete Builder for chaining. build throws until all six properties are set. Value
 * then copies the fields and defines equality, hashing and toString over all seven stored fields.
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

abstract class ScheduledContentItemClickEventHook_Builder {

    /**
     * skipNulls makes toString omit the listener entry when the listener is null, so the other
     * entries stay correctly comma-joined.
     */
    private static final Joiner joiner = Joiner.on(", ").skipNulls();

    /**
     * Labels used in the build error. Setting everything except channelApi yields "Not set:
     * [channelApi]".
     */
    private enum Property {
        FRAGMENT_MANAGER_PROVIDER("fragmentManagerProvider"),
        REALM("realm"),
        CUSTOMER("customer"),
        SERIES_API("seriesApi"),
        CONTENT_API("contentApi"),
        CHANNEL_API("channelApi");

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
     * Starts with all six properties. Repeating a setter overwrites the value, and the removal is
     * a no-op.
     */
    private final EnumSet<Property> properties = EnumSet.allOf(Property.class);
    private SupportFragmentManagerProvider fragmentManagerProvider;
    private Realm realm;
    private ModelCustomer customer;
    private ReplayTvAppApi.SeriesApi seriesApi;
    private ReplayTvAppApi.ContentApi contentApi;
    private ReplayTvAppApi.ChannelApi channelApi;

    /**
     * No setter assigns this field, so every built hook carries null here.
     */
    private GenericContentItemClickEventHook.SimpleNetworkRequestListener networkRequestListener = null;
    /**
     * A null argument throws NullPointerException before anything changes, so the property remains
     * pending.
     */
    public ScheduledContentItemClickEventHook.Builder setFragmentManagerProvider(SupportFragmentManagerProvider fragmentManagerProvider) {
        this.fragmentManagerProvider = Preconditions.checkNotNull(fragmentManagerProvider);
        properties.remove(Property.FRAGMENT_MANAGER_PROVIDER);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }

    public ScheduledContentItemClickEventHook.Builder setRealm(Realm realm) {
        this.realm = Preconditions.checkNotNull(realm);
        properties.remove(Property.REALM);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }
    public ScheduledContentItemClickEventHook.Builder setCustomer(ModelCustomer customer) {
        this.customer = Preconditions.checkNotNull(customer);
        properties.remove(Property.CUSTOMER);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }
    public ScheduledContentItemClickEventHook.Builder setSeriesApi(ReplayTvAppApi.SeriesApi seriesApi) {
        this.seriesApi = Preconditions.checkNotNull(seriesApi);
        properties.remove(Property.SERIES_API);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }
    public ScheduledContentItemClickEventHook.Builder setContentApi(ReplayTvAppApi.ContentApi contentApi) {
        this.contentApi = Preconditions.checkNotNull(contentApi);
        properties.remove(Property.CONTENT_API);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }
    /**
     * Required like the other setters. Without it, build fails, and Value would have no channel
     * API to load channels with.
     */
    public ScheduledContentItemClickEventHook.Builder setChannelApi(ReplayTvAppApi.ChannelApi channelApi) {
        this.channelApi = Preconditions.checkNotNull(channelApi);
        properties.remove(Property.CHANNEL_API);
        return (ScheduledContentItemClickEventHook.Builder) this;
    }

    /**
     * Returns a newly-created {@link ScheduledContentItemClickEventHook} based on the contents of the
     * {@code Builder}.
     */
    public ScheduledContentItemClickEventHook build() {
        // Throws IllegalStateException naming every unset label. The builder can be reused, and
        // changes made after build do not reach hooks already built.
        Preconditions.checkState(properties.isEmpty(), "Not set: %s", properties);
        return new Value(this);
    }

    /**
     * Keeps all fields final, so a built hook's dependencies stay fixed.
     */
    private static final class Value extends ScheduledContentItemClickEventHook {
        private final SupportFragmentManagerProvider fragmentManagerProvider;
        private final Realm realm;
        private final ModelCustomer customer;
        private final ReplayTvAppApi.SeriesApi seriesApi;
        private final ReplayTvAppApi.ContentApi contentApi;
        private final GenericContentItemClickEventHook.SimpleNetworkRequestListener networkRequestListener;
        private final ReplayTvAppApi.ChannelApi channelApi;

        private Value(ScheduledContentItemClickEventHook_Builder builder) {
            fragmentManagerProvider = builder.fragmentManagerProvider;
            realm = builder.realm;
            customer = builder.customer;
            seriesApi = builder.seriesApi;
            contentApi = builder.contentApi;
            networkRequestListener = builder.networkRequestListener;
            channelApi = builder.channelApi;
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
         * Supplies the channel API that openScheduledItem uses to load the schedule's parent
         * channel.
         */
        @Override
        public ReplayTvAppApi.ChannelApi getChannelApi() {
            return channelApi;
        }

        /**
         * Only another Value with equal values in all seven fields is equal. Objects.equals treats
         * two null listeners as a match.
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
                    && Objects.equals(networkRequestListener, other.networkRequestListener)
                    && Objects.equals(channelApi, other.channelApi);
        }

        /**
         * Hashes the same seven fields that equals compares, so equal hooks share a hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(fragmentManagerProvider, realm, customer, seriesApi, contentApi, networkRequestListener, channelApi);
        }

        /**
         * Example output: "ScheduledContentItemClickEventHook{fragmentManagerProvider=…, realm=…,
         * customer=…, seriesApi=…, contentApi=…, channelApi=…}". The listener entry appears only
         * when it is non-null.
         */
        @Override
        public String toString() {
            return "ScheduledContentItemClickEventHook{"
                    + joiner.join(
                            "fragmentManagerProvider=" + fragmentManagerProvider,
                            "realm=" + realm,
                            "customer=" + customer,
                            "seriesApi=" + seriesApi,
                            "contentApi=" + contentApi,
                            networkRequestListener != null ? "networkRequestListener=" + networkRequestListener : null,
                            "channelApi=" + channelApi)
                    + "}";
        }
    }
}

package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;

import io.realm.RealmConfiguration;

import java.util.EnumSet;
import java.util.Objects;

/**
 * Base builder for {@link ReplayContentRaw}; every property must be set before {@link #build()}.
 */
abstract class ReplayContentRaw_Builder {

    /**
     * skipNulls drops the pieces that toString produces as null for unset properties.
     */
    private static final Joiner joiner = Joiner.on(", ").skipNulls();

    /**
     * Enumerates the ReplayContentRaw properties.
     */
    private enum Property {

        // Properties
        DATA("data"),
        /**
         * Every property is required, including the booleans and ints, so false or 0 must still be
         * set explicitly.
         */
        REALM_CONFIGURATION("realmConfiguration"),
        CLICK_EVENT_HOOK("clickEventHook"),
        DISPLAY_TITLE("displayTitle"),
        DISPLAY_IMAGE("displayImage"),
        LIST_PADDING("listPadding"),
        LIST_SPACING("listSpacing");

        private final String label;

        Property(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    private InfiniModelGenericDataList data;

    private RealmConfiguration realmConfiguration;

    private ClickEventHook<ReplayContentItem> clickEventHook;

    private boolean displayTitle;

    private boolean displayImage;

    private int listPadding;

    private int listSpacing;

    /**
     * Starts with all seven properties; each setter removes one, and build needs the set empty.
     */
    private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

    /**
     * Sets the parameter property to data. Overrides any previous call. Must be non-null.
     *
     * @param data the data to set. Must be non-null
     * @return this builder for use in a chained invocation
     * @throws NullPointerException if data is null
     */
    public ReplayContentRaw.Builder setData(InfiniModelGenericDataList data) {
        // Null is rejected before DATA is marked set, so a failed call leaves it unset.
        this.data = Preconditions.checkNotNull(data);
        unsetProperties.remove(Property.DATA);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Returns the value that will be used to set the parameter property to data.
     *
     * @return data the value that will be used to set
     */
    public InfiniModelGenericDataList getData()  {
        // Reading before setData throws IllegalStateException; ReplayContentRaw.Builder.build
        // relies on this after super.build has already checked.
        Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");

        return data;
    }

    /**
     * Sets the parameter property to realmConfiguration. Overrides any previous call. Must be non-null.
     *
     * @param realmConfiguration the realmConfiguration to set. Must be non-null
     * @return this builder for use in a chained invocation
     * @throws NullPointerException if realmConfiguration is null
     */
    public ReplayContentRaw.Builder setRealmConfiguration(RealmConfiguration realmConfiguration) {
        // Same order as setData: the null check first, then the property is marked set.
        this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration);
        unsetProperties.remove(Property.REALM_CONFIGURATION);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Sets the parameter property to clickEventHook. Overrides any previous call. Must be non-null.
     *
     * @param clickEventHook the clickEventHook to set. Must be non-null
     * @return this builder for use in a chained invocation
     * @throws NullPointerException if clickEventHook is null
     */
    public ReplayContentRaw.Builder setClickEventHook(ClickEventHook<ReplayContentItem> clickEventHook) {
        this.clickEventHook = Preconditions.checkNotNull(clickEventHook);
        unsetProperties.remove(Property.CLICK_EVENT_HOOK);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Sets the parameter property to displayTitle. Overrides any previous call.
     *
     * @param displayTitle the displayTitle to set
     * @return this builder for use in a chained invocation
     */
    public ReplayContentRaw.Builder setDisplayTitle(boolean displayTitle) {
        // The value is stored and marked set even when false, which is what build checks.
        this.displayTitle = displayTitle;
        unsetProperties.remove(Property.DISPLAY_TITLE);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Sets the parameter property to displayImage. Overrides any previous call.
     *
     * @param displayImage the displayImage to set
     * @return this builder for use in a chained invocation
     */
    public ReplayContentRaw.Builder setDisplayImage(boolean displayImage) {
        this.displayImage = displayImage;
        unsetProperties.remove(Property.DISPLAY_IMAGE);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Sets the parameter property to listPadding. Overrides any previous call.
     *
     * @param listPadding the listPadding to set
     * @return this builder for use in a chained invocation
     */
    public ReplayContentRaw.Builder setListPadding(int listPadding) {
        // Expected to be a dimension resource id, since bindView passes it to
        // getDimensionPixelSize.
        this.listPadding = listPadding;
        unsetProperties.remove(Property.LIST_PADDING);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Sets the parameter property to listSpacing. Overrides any previous call.
     *
     * @param listSpacing the listSpacing to set
     * @return this builder for use in a chained invocation
     */
    public ReplayContentRaw.Builder setListSpacing(int listSpacing) {
        // Expected to be a dimension resource id, like listPadding.
        this.listSpacing = listSpacing;
        unsetProperties.remove(Property.LIST_SPACING);

        return (ReplayContentRaw.Builder) this;
    }

    /**
     * Checks that all required properties have been set and returns a new {@link ReplayContentRaw} with the provided properties.
     *
     * @return a new ReplayContentRaw instance
     * @throws IllegalStateException if one of the required properties has not been set
     */
    public ReplayContentRaw build() {
        // The message lists missing properties by their labels, as in "Not set: [listPadding,
        // listSpacing]".
        Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);

        // Value copies every field, so later setter calls do not affect an item already built.
        return new Value(this);
    }

    /**
     * Value instance for {@link ReplayContentRaw}
     */
    private static final class Value extends ReplayContentRaw {

        // Property declarations
        private final InfiniModelGenericDataList data;

        private final RealmConfiguration realmConfiguration;

        private final ClickEventHook<ReplayContentItem> clickEventHook;

        private final boolean displayTitle;

        private final boolean displayImage;

        private final int listPadding;

        private final int listSpacing;

        // Constructor
        private Value(ReplayContentRaw_Builder builder) {
            // Property assignments
            this.data = builder.data;
            this.realmConfiguration = builder.realmConfiguration;
            this.clickEventHook = builder.clickEventHook;
            this.displayTitle = builder.displayTitle;
            this.displayImage = builder.displayImage;
            this.listPadding = builder.listPadding;
            this.listSpacing = builder.listSpacing;
        }

        @Override
        public InfiniModelGenericDataList getData() {
            return data;
        }

        @Override
        public RealmConfiguration getRealmConfiguration() {
            return realmConfiguration;
        }

        @Override
        public ClickEventHook<ReplayContentItem> getClickEventHook() {
            return clickEventHook;
        }

        @Override
        public boolean isDisplayTitle() {
            return displayTitle;
        }

        @Override
        public boolean isDisplayImage() {
            return displayImage;
        }

        @Override
        public int getListPadding() {
            return listPadding;
        }

        @Override
        public int getListSpacing() {
            return listSpacing;
        }

        // Override properties equality checks
        @Override
        public boolean equals(Object obj) {
            // A Value never equals a Partial, which matches Partial.equals and keeps equality
            // symmetric.
            if (obj instanceof Partial)
                return false;
            // Everything else is decided by the superclass, which does not compare the properties
            // declared here.
            return super.equals(obj);
        }

        @Override
        public String toString() {
            // Unlike the partial form, every property is printed because all are guaranteed set.
            return "ReplayContentRaw{data=" + data + ", realmConfiguration=" + realmConfiguration + ", clickEventHook=" + clickEventHook + ", displayTitle=" + displayTitle + ", displayImage=" + displayImage + ", listPadding=" + listPadding + ", listSpacing=" + listSpacing + "}";
        }
    }

    /**
     * Partial implementation of {@link ReplayContentRaw} whose getters fail for unset properties.
     */
    private static final class Partial extends ReplayContentRaw {

        // Cached field of unset properties
        private EnumSet<Property> unsetProperties;

        // Property declarations
        private InfiniModelGenericDataList data;

        private RealmConfiguration realmConfiguration;

        private ClickEventHook<ReplayContentItem> clickEventHook;

        private boolean displayTitle;

        private boolean displayImage;

        private int listPadding;

        private int listSpacing;

        @Override
        public InfiniModelGenericDataList getData() {
            // Each getter throws UnsupportedOperationException for an unset property rather than
            // returning a default such as false or 0.
            if (unsetProperties.contains(Property.DATA)) {
                throw new UnsupportedOperationException("data not set");
            }

            return data;
        }

        @Override
        public RealmConfiguration getRealmConfiguration() {
            if (unsetProperties.contains(Property.REALM_CONFIGURATION)) {
                throw new UnsupportedOperationException("realmConfiguration not set");
            }

            return realmConfiguration;
        }

        @Override
        public ClickEventHook<ReplayContentItem> getClickEventHook() {
            if (unsetProperties.contains(Property.CLICK_EVENT_HOOK)) {
                throw new UnsupportedOperationException("clickEventHook not set");
            }

            return clickEventHook;
        }

        @Override
        public boolean isDisplayTitle() {
            if (unsetProperties.contains(Property.DISPLAY_TITLE)) {
                throw new UnsupportedOperationException("displayTitle not set");
            }

            return displayTitle;
        }

        @Override
        public boolean isDisplayImage() {
            if (unsetProperties.contains(Property.DISPLAY_IMAGE)) {
                throw new UnsupportedOperationException("displayImage not set");
            }

            return displayImage;
        }

        @Override
        public int getListPadding() {
            if (unsetProperties.contains(Property.LIST_PADDING)) {
                throw new UnsupportedOperationException("listPadding not set");
            }

            return listPadding;
        }

        @Override
        public int getListSpacing() {
            if (unsetProperties.contains(Property.LIST_SPACING)) {
                throw new UnsupportedOperationException("listSpacing not set");
            }

            return listSpacing;
        }

        // Override properties equality checks
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Partial)) {
                return false;
            }

            Partial other = (Partial) obj;
            // Primitives are boxed for Objects.equals, so values compare by value; unsetProperties
            // keeps partials with different set states apart.
            return Objects.equals(data, other.data) &&
                    Objects.equals(realmConfiguration, other.realmConfiguration) &&
                    Objects.equals(clickEventHook, other.clickEventHook) &&
                    Objects.equals(displayTitle, other.displayTitle) &&
                    Objects.equals(displayImage, other.displayImage) &&
                    Objects.equals(listPadding, other.listPadding) &&
                    Objects.equals(listSpacing, other.listSpacing) &&
                    Objects.equals(unsetProperties, other.unsetProperties);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields equals compares, keeping the two consistent.
            return Objects.hash(data,
                    realmConfiguration,
                    clickEventHook,
                    displayTitle,
                    displayImage,
                    listPadding,
                    listSpacing,
                    unsetProperties);
        }

        @Override
        public String toString() {
            // Each property is printed only when set, so an unset 0 or false is never shown as a
            // real value.
            return "partial ReplayContentRaw{" + joiner.join(!unsetProperties.contains(Property.DATA) ? "data=" + data : null, !unsetProperties.contains(Property.REALM_CONFIGURATION) ? "realmConfiguration=" + realmConfiguration : null, !unsetProperties.contains(Property.CLICK_EVENT_HOOK) ? "clickEventHook=" + clickEventHook : null, !unsetProperties.contains(Property.DISPLAY_TITLE) ? "displayTitle=" + displayTitle : null, !unsetProperties.contains(Property.DISPLAY_IMAGE) ? "displayImage=" + displayImage : null, !unsetProperties.contains(Property.LIST_PADDING) ? "listPadding=" + listPadding : null, !unsetProperties.contains(Property.LIST_SPACING) ? "listSpacing=" + listSpacing : null) + "}";
        }
    }
}

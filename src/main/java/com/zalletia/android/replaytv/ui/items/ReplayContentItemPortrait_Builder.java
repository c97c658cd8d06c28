package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;

import java.util.EnumSet;
import java.util.Objects;

/**
 * Base builder for {@link ReplayContentItemPortrait}; only data is required before {@link #build()}.
 */
abstract class ReplayContentItemPortrait_Builder {

    /**
     * skipNulls drops the null pieces that toString produces for optional properties left null.
     */
    private static final Joiner joiner = Joiner.on(", ").skipNulls();

    /**
     * Enumerates the ReplayContentItemPortrait properties.
     */
    private enum Property {

        // Properties
        DATA("data");

        private final String label;

        Property(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    private InfiniModelGenericData data;

    /**
     * parentName and parentImage are optional; they stay null unless a setter is called.
     */
    private String parentName = null;

    private String parentImage = null;

    /**
     * Holds every required property at the start; setters remove entries and build requires the
     * set to be empty.
     */
    private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

    /**
     * Sets the parameter property to data. Overrides any previous call. Must be non-null.
     *
     * @param data the data to set. Must be non-null
     * @return this builder for use in a chained invocation
     * @throws NullPointerException if data is null
     */
    public ReplayContentItemPortrait.Builder setData(InfiniModelGenericData data) {
        // Null is rejected before the property is marked set, so a failed call leaves DATA still
        // unset.
        this.data = Preconditions.checkNotNull(data);
        unsetProperties.remove(Property.DATA);

        return (ReplayContentItemPortrait.Builder) this;
    }

    /**
     * Returns the value that will be used to set the parameter property to data.
     *
     * @return data the value that will be used to set
     */
    public InfiniModelGenericData getData()  {
        // Reading before setData throws IllegalStateException instead of returning null.
        Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");

        return data;
    }

    /**
     * Sets the parameter property to parentName. Overrides any previous call. Defaults to null when not called.
     *
     * @param parentName the parentName to set
     * @return this builder for use in a chained invocation
     */
    public ReplayContentItemPortrait.Builder setParentName(String parentName) {
        // Unlike parentImage, null is accepted here and simply leaves no subtitle.
        this.parentName = parentName;

        return (ReplayContentItemPortrait.Builder) this;
    }

    /**
     * Sets the parameter property to parentImage. Overrides any previous call. Must be non-null.
     *
     * @param parentImage the parentImage to set. Must be non-null
     * @return this builder for use in a chained invocation
     * @throws NullPointerException if parentImage is null
     */
    public ReplayContentItemPortrait.Builder setParentImage(String parentImage) {
        // parentImage is not tracked in unsetProperties, so build succeeds without it; the null
        // check applies only when this is called.
        this.parentImage = Preconditions.checkNotNull(parentImage);

        return (ReplayContentItemPortrait.Builder) this;
    }

    /**
     * Checks that all required properties have been set and returns a new {@link ReplayContentItemPortrait} with the provided properties.
     *
     * @return a new ReplayContentItemPortrait instance
     * @throws IllegalStateException if one of the required properties has not been set
     */
    public ReplayContentItemPortrait build() {
        Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);

        // Value copies the fields, so later setter calls on this builder do not change an item
        // already built.
        return new Value(this);
    }

    /**
     * Value instance for {@link ReplayContentItemPortrait}
     */
    private static final class Value extends ReplayContentItemPortrait {

        // Property declarations
        private final InfiniModelGenericData data;

        private final String parentName;

        private final String parentImage;

        // Constructor
        private Value(ReplayContentItemPortrait_Builder builder) {
            // Property assignments
            this.data = builder.data;
            this.parentName = builder.parentName;
            this.parentImage = builder.parentImage;
        }

        @Override
        public InfiniModelGenericData getData() {
            return data;
        }

        @Override
        public String getSubtitle() {
            return parentName;
        }

        @Override
        public Optional<String> getOwnerImageUrl() {
            // Absent when no parent image was set.
            return Optional.fromNullable(parentImage);
        }

        // Override properties equality checks
        @Override
        public boolean equals(Object obj) {
            // A Value never equals a Partial, which matches Partial.equals accepting only Partials
            // and keeps equality symmetric.
            if (obj instanceof Partial)
                return false;
            // All other cases fall to the superclass, which compares none of the properties
            // declared here.
            return super.equals(obj);
        }

        @Override
        public String toString() {
            // Optional properties appear only when non-null, so output for a tile without a parent
            // stays short.
            return "ReplayContentItemPortrait{" + joiner.join("data=" + data, parentName != null ? "parentName=" + parentName : null, parentImage != null ? "parentImage=" + parentImage : null) + "}";
        }
    }

    /**
     * Partial implementation of {@link ReplayContentItemPortrait} whose getters fail for unset required properties.
     */
    private static final class Partial extends ReplayContentItemPortrait {

        // Cached field of unset properties
        private EnumSet<Property> unsetProperties;

        // Property declarations
        private InfiniModelGenericData data;

        private String parentName;

        private String parentImage;

        @Override
        public InfiniModelGenericData getData() {
            // Throws UnsupportedOperationException, whereas the builder throws
            // IllegalStateException for the same missing data.
            if (unsetProperties.contains(Property.DATA)) {
                throw new UnsupportedOperationException("data not set");
            }

            return data;
        }

        @Override
        public String getSubtitle() {
            return parentName;
        }

        @Override
        public Optional<String> getOwnerImageUrl() {
            return Optional.fromNullable(parentImage);
        }

        // Override properties equality checks
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Partial)) {
                return false;
            }

            Partial other = (Partial) obj;
            // unsetProperties takes part, so two partials with equal values but different set
            // states are not equal.
            return Objects.equals(data, other.data) &&
                    Objects.equals(parentName, other.parentName) &&
                    Objects.equals(parentImage, other.parentImage) &&
                    Objects.equals(unsetProperties, other.unsetProperties);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields equals compares, which keeps hashing consistent with
            // equality.
            return Objects.hash(data,
                    parentName,
                    parentImage,
                    unsetProperties);
        }

        @Override
        public String toString() {
            // Only data is tested against unsetProperties; the optional fields are shown whenever
            // non-null.
            return "partial ReplayContentItemPortrait{" + joiner.join(!unsetProperties.contains(Property.DATA) ? "data=" + data : null, parentName != null ? "parentName=" + parentName : null, parentImage != null ? "parentImage=" + parentImage : null) + "}";
        }
    }
}

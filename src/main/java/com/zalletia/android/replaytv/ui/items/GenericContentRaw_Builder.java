/*
 * Builder for GenericContentRaw rows that tracks which of its seven properties have been set. Each
 * setter stores its value, rejects null for reference properties, and removes that property from
 * unsetProperties. build refuses to run until that set is empty, then copies the values into a
 * Value row. Value returns its fields directly, while Partial throws for any getter whose property
 * it records as unset. Every setter casts this to GenericContentRaw.Builder, so an instance of any
 * other subclass fails with ClassCastException on its first setter call.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;

import io.realm.RealmConfiguration;

import java.util.EnumSet;
import java.util.Objects;

abstract class GenericContentRaw_Builder {
    /**
     * Used by Partial.toString; a null part stands for an unset property and is skipped.
     */
    private static final Joiner joiner = Joiner.on(", ").skipNulls();
    /**
     * Starts with every property and shrinks as setters run; build and getData read it to decide
     * whether values are present. Setting a property twice keeps the last value.
     */
    private final EnumSet<Property> unsetProperties = EnumSet
    .allOf(Property.class);
    private InfiniModelGenericDataList data;
    private RealmConfiguration realmConfiguration;
    private ClickEventHook<GenericContentItem> clickEventHook;
    /**
     * The primitive fields default to false and 0, so unsetProperties, not the field value, tells
     * whether they were set.
     */
    private boolean displayTitle;
    private boolean displayImage;
    private int listPadding;
    private int listSpacing;

    /**
     * checkNotNull throws NullPointerException before any state changes, so a failed call leaves
     * data unset.
     */
    public GenericContentRaw.Builder setData(InfiniModelGenericDataList data) {
        this.data = Preconditions.checkNotNull(data);
        unsetProperties.remove(Property.DATA);
        return (GenericContentRaw.Builder) this;
    }

    /**
     * Throws IllegalStateException while data is unset, instead of returning the null field.
     */
    public InfiniModelGenericDataList getData() {
        Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
        return data;
    }

    public GenericContentRaw.Builder setRealmConfiguration(RealmConfiguration realmConfiguration) {
        this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration);
        unsetProperties.remove(Property.REALM_CONFIGURATION);
        return (GenericContentRaw.Builder) this;
    }

    public GenericContentRaw.Builder setClickEventHook(ClickEventHook<GenericContentItem> clickEventHook) {
        this.clickEventHook = Preconditions.checkNotNull(clickEventHook);
        unsetProperties.remove(Property.CLICK_EVENT_HOOK);
        return (GenericContentRaw.Builder) this;
    }

    /**
     * Primitive setters cannot fail; calling one, even with false or 0, is what marks the property
     * as set.
     */
    public GenericContentRaw.Builder setDisplayTitle(boolean displayTitle) {
        this.displayTitle = displayTitle;
        unsetProperties.remove(Property.DISPLAY_TITLE);
        return (GenericContentRaw.Builder) this;
    }

    public GenericContentRaw.Builder setDisplayImage(boolean displayImage) {
        this.displayImage = displayImage;
        unsetProperties.remove(Property.DISPLAY_IMAGE);
        return (GenericContentRaw.Builder) this;
    }

    /**
     * Takes a dimension resource id, which GenericContentRaw resolves to pixels when binding.
     */
    public GenericContentRaw.Builder setListPadding(int listPadding) {
        this.listPadding = listPadding;
        unsetProperties.remove(Property.LIST_PADDING);
        return (GenericContentRaw.Builder) this;
    }

    public GenericContentRaw.Builder setListSpacing(int listSpacing) {
        this.listSpacing = listSpacing;
        unsetProperties.remove(Property.LIST_SPACING);
        return (GenericContentRaw.Builder) this;
    }

    /**
     * The message lists the missing labels in declaration order, for example "Not set:
     * [listPadding, listSpacing]" when only those two setters were skipped.
     */
    public GenericContentRaw build() {
        Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
        return new GenericContentRaw_Builder.Value(this);
    }

    /**
     * Each constant carries its property name, and toString returns it so messages that print the
     * set read like field names.
     */
    private enum Property {
        DATA("data"), REALM_CONFIGURATION("realmConfiguration"), CLICK_EVENT_HOOK(
            "clickEventHook"), DISPLAY_TITLE("displayTitle"), DISPLAY_IMAGE("displayImage"), LIST_PADDING(
                "listPadding"), LIST_SPACING("listSpacing");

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
     * Row variant that may lack properties: each getter throws UnsupportedOperationException when
     * its property is in unsetProperties, so an unset value fails instead of reading as null,
     * false or 0.
     */
    private static final class Partial extends GenericContentRaw {
        private InfiniModelGenericDataList data;
        private RealmConfiguration realmConfiguration;
        private ClickEventHook<GenericContentItem> clickEventHook;
        private boolean displayTitle;
        private boolean displayImage;
        private int listPadding;
        private int listSpacing;
        private EnumSet<GenericContentRaw_Builder.Property> unsetProperties;

        @Override
        public InfiniModelGenericDataList getDataList() {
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
        public ClickEventHook<GenericContentItem> getClickEventHook() {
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

        @Override
        public boolean equals(Object o) {
            // Only another Partial can be equal; Value rows are never equal to it.
            if (!(o instanceof GenericContentRaw_Builder.Partial)) {
                return false;
            }
            GenericContentRaw_Builder.Partial other = (GenericContentRaw_Builder.Partial) o;
            // unsetProperties is compared too, so two partials with equal field values but
            // different unset sets are not equal; the primitives are boxed for Objects.equals.
            return Objects.equals(data, other.data)
                   && Objects.equals(realmConfiguration, other.realmConfiguration)
                   && Objects.equals(clickEventHook, other.clickEventHook)
                   && Objects.equals(displayTitle, other.displayTitle)
                   && Objects.equals(displayImage, other.displayImage)
                   && Objects.equals(listPadding, other.listPadding)
                   && Objects.equals(listSpacing, other.listSpacing)
                   && Objects.equals(unsetProperties, other.unsetProperties);
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields that equals compares, so equal partials get equal hash
            // codes.
            return Objects.hash(data, realmConfiguration, clickEventHook, displayTitle, displayImage, listPadding, listSpacing, unsetProperties);
        }

        @Override
        public String toString() {
            // Only set properties appear; with just data and listSpacing set to 8, the text is the
            // data, then "listSpacing=8", inside "partial GenericContentRaw{...}".
            return "partial GenericContentRaw{" + GenericContentRaw_Builder.joiner.join(unsetProperties.contains(Property.DATA) ? null : "data=" + data, unsetProperties.contains(Property.REALM_CONFIGURATION)
                    ? null : "realmConfiguration=" + realmConfiguration, unsetProperties.contains(Property.CLICK_EVENT_HOOK)
                    ? null
                    : "clickEventHook=" + clickEventHook, unsetProperties.contains(Property.DISPLAY_TITLE)
                    ? null : "displayTitle=" + displayTitle, unsetProperties.contains(Property.DISPLAY_IMAGE)
                    ? null : "displayImage=" + displayImage, unsetProperties.contains(Property.LIST_PADDING)
                    ? null : "listPadding=" + listPadding, unsetProperties.contains(Property.LIST_SPACING)
                    ? null : "listSpacing=" + listSpacing) + "}";
        }
    }

    /**
     * Complete row produced by build; its fields are final and copied from the builder once, so
     * later setter calls on that builder do not change it.
     */
    private static final class Value extends GenericContentRaw {
        private final InfiniModelGenericDataList data;
        private final ClickEventHook<GenericContentItem> clickEventHook;
        private final RealmConfiguration realmConfiguration;
        private final boolean displayTitle;
        private final boolean displayImage;
        private final int listPadding;
        private final int listSpacing;

        /**
         * Reads the builder's fields directly without checks, since build has already confirmed
         * that all of them are set.
         */
        private Value(GenericContentRaw_Builder builder) {
            this.data = builder.data;
            this.realmConfiguration = builder.realmConfiguration;
            this.clickEventHook = builder.clickEventHook;
            this.displayTitle = builder.displayTitle;
            this.displayImage = builder.displayImage;
            this.listPadding = builder.listPadding;
            this.listSpacing = builder.listSpacing;
        }

        @Override
        public InfiniModelGenericDataList getDataList() {
            return data;
        }

        @Override
        public RealmConfiguration getRealmConfiguration() {
            return realmConfiguration;
        }

        @Override
        public ClickEventHook<GenericContentItem> getClickEventHook() {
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

        @Override
        public boolean equals(Object o) {
            if (o instanceof GenericContentRaw_Builder.Partial) {
                return false; // Partial instances don't equals full instances.
            }
            // Any other comparison uses the inherited equality.
            return super.equals(o);
        }

        @Override
        public String toString() {
            // Prints every property, because a Value always has all of them set.
            return "GenericContentRaw{data=" + data + ", realmConfiguration=" + realmConfiguration + ", clickEventHook=" + clickEventHook + ", displayTitle=" + displayTitle + ", displayImage=" + displayImage + ", listPadding=" + listPadding + ", listSpacing=" + listSpacing + "}";
        }
    }
}

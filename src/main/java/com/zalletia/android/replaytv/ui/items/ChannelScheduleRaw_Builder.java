/*
 * Builds immutable ChannelScheduleRaw items. Each setter stores one value and removes its entry
 * from unsetProperties, and build refuses to run until that set is empty, then copies the four
 * values into a Value. Value answers ChannelScheduleRaw's abstract getters from its final fields.
 * Partial is a second subclass whose getters throw for any property still in its own
 * unsetProperties, and whose equality and hash cover every field. ChannelScheduleRaw.Builder
 * extends this class, which is why each setter may cast this to that type.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;

import java.util.EnumSet;
import java.util.Objects;

abstract class ChannelScheduleRaw_Builder {
  /**
   * skipNulls lets Partial.toString drop an unset property by passing null in its place.
   */
  private static final Joiner joiner =
      Joiner.on(", ").skipNulls();

  /**
   * Each constant's label is the name that appears in build's error and in Partial's messages; the
   * channel, for instance, is reported as data.
   */
  private enum Property {
    DATA("data"),
    CLICK_EVENT_HOOK("clickEventHook"),
    LIST_PADDING("listPadding"),
    LIST_SPACING("listSpacing"),
    ;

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
   * Starts with all four properties in the set, and an empty set means the builder is complete.
   * Calling a setter twice only removes an entry that is already gone.
   */
  private final EnumSet<Property> unsetProperties =
      EnumSet.allOf(Property.class);

  private InfiniModelChannel channel;
  private ClickEventHook<ScheduledContentItem> clickEventHook;
  private int listPadding;
  private int listSpacing;

  ChannelScheduleRaw_Builder() {
  }

  public ChannelScheduleRaw.Builder setChannel(InfiniModelChannel channel) {
    // checkNotNull throws before the property is marked set, so a call with null leaves DATA
    // unset.
    this.channel = Preconditions.checkNotNull(channel);
    unsetProperties.remove(Property.DATA);
    return (ChannelScheduleRaw.Builder) this;
  }

  /**
   * Throws IllegalStateException until setChannel has run. ChannelScheduleRaw.Builder.build reads
   * it after super.build has passed.
   */
  public InfiniModelChannel getChannel() {
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return channel;
  }

  public ChannelScheduleRaw.Builder setClickEventHook(
      ClickEventHook<ScheduledContentItem> clickEventHook) {
    this.clickEventHook = Preconditions.checkNotNull(clickEventHook);
    unsetProperties.remove(Property.CLICK_EVENT_HOOK);
    return (ChannelScheduleRaw.Builder) this;
  }

  /**
   * The int is a dimension resource id, turned into pixels in ChannelScheduleRaw.bindView. No
   * range check is made here, so any int, including 0, is stored.
   */
  public ChannelScheduleRaw.Builder setListPadding(int listPadding) {
    this.listPadding = listPadding;
    unsetProperties.remove(Property.LIST_PADDING);
    return (ChannelScheduleRaw.Builder) this;
  }

  public ChannelScheduleRaw.Builder setListSpacing(int listSpacing) {
    this.listSpacing = listSpacing;
    unsetProperties.remove(Property.LIST_SPACING);
    return (ChannelScheduleRaw.Builder) this;
  }

  public ChannelScheduleRaw build() {
    // If only setChannel was called, the message reads Not set: [clickEventHook, listPadding,
    // listSpacing], in enum order because EnumSet iterates that way.
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new Value(this);
  }

  private static final class Value extends ChannelScheduleRaw {
    private final InfiniModelChannel channel;
    private final ClickEventHook<ScheduledContentItem> clickEventHook;
    private final int listPadding;
    private final int listSpacing;

    /**
     * Fields are read once, so later calls on the builder do not change an item that was already
     * built.
     */
    private Value(ChannelScheduleRaw_Builder builder) {
      this.channel = builder.channel;
      this.clickEventHook = builder.clickEventHook;
      this.listPadding = builder.listPadding;
      this.listSpacing = builder.listSpacing;
    }

    @Override
    public InfiniModelChannel getChannel() {
      return channel;
    }

    @Override
    public ClickEventHook<ScheduledContentItem> getClickEventHook() {
      return clickEventHook;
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
      // A Value never equals a Partial; all other comparisons fall through to the
      // ChannelScheduleRaw base class.
      if (o instanceof ChannelScheduleRaw_Builder.Partial) {
        return false;
      }
      return super.equals(o);
    }

    @Override
    public String toString() {
      return "ChannelScheduleRaw{"
          + "data=" + channel
          + ", clickEventHook=" + clickEventHook
          + ", listPadding=" + listPadding
          + ", listSpacing=" + listSpacing
          + "}";
    }
  }

  private static final class Partial extends ChannelScheduleRaw {
    private EnumSet<Property> unsetProperties;
    private InfiniModelChannel channel;
    private ClickEventHook<ScheduledContentItem> clickEventHook;
    private int listPadding;
    private int listSpacing;

    @Override
    public InfiniModelChannel getChannel() {
      // Instead of returning a default, each Partial getter throws UnsupportedOperationException,
      // so a missing property fails where it is read.
      if (unsetProperties.contains(Property.DATA)) {
        throw new UnsupportedOperationException("data not set");
      }
      return channel;
    }

    @Override
    public ClickEventHook<ScheduledContentItem> getClickEventHook() {
      if (unsetProperties.contains(Property.CLICK_EVENT_HOOK)) {
        throw new UnsupportedOperationException("clickEventHook not set");
      }
      return clickEventHook;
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
      if (!(o instanceof ChannelScheduleRaw_Builder.Partial)) {
        return false;
      }

      ChannelScheduleRaw_Builder.Partial that = (ChannelScheduleRaw_Builder.Partial) o;
      // Two partials match only if their values and their unset sets are the same; listPadding and
      // listSpacing are boxed for Objects.equals.
      return Objects.equals(this.channel, that.channel)
          && Objects.equals(this.clickEventHook, that.clickEventHook)
          && Objects.equals(this.listPadding, that.listPadding)
          && Objects.equals(this.listSpacing, that.listSpacing)
          && Objects.equals(this.unsetProperties, that.unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(channel, clickEventHook, listPadding, listSpacing, unsetProperties);
    }

    @Override
    public String toString() {
      // Lists only the properties that are set. With just listSpacing 5 set, the result is partial
      // ChannelScheduleRaw{listSpacing=5}.
      return "partial ChannelScheduleRaw{" + joiner.join(
          unsetProperties.contains(Property.DATA)
              ? null
              : "data=" + channel,
          unsetProperties.contains(Property.CLICK_EVENT_HOOK)
              ? null
              : "clickEventHook=" + clickEventHook,
          unsetProperties.contains(Property.LIST_PADDING)
              ? null
              : "listPadding=" + listPadding,
          unsetProperties.contains(Property.LIST_SPACING)
              ? null
              : "listSpacing=" + listSpacing) + "}";
    }
  }
}

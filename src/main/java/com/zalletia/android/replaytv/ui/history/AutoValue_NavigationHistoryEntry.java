/*
 * Concrete immutable NavigationHistoryEntry holding a Fragment class and an optional Bundle, with
 * value-based equals, hashCode and toString. Its builder starts with an absent bundle, rejects
 * null in both setters and refuses to build without a class, so neither field is null in a built
 * entry.
 */
package com.zalletia.android.replaytv.ui.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.common.base.Optional;

final class AutoValue_NavigationHistoryEntry extends NavigationHistoryEntry {

  private final Class<? extends Fragment> clazz;
  private final Optional<Bundle> bundle;

  private AutoValue_NavigationHistoryEntry(
      Class<? extends Fragment> clazz,
      Optional<Bundle> bundle) {
    this.clazz = clazz;
    this.bundle = bundle;
  }

  @Override
  public Class<? extends Fragment> getClazz() {
    return clazz;
  }

  @Override
  public Optional<Bundle> getBundle() {
    return bundle;
  }

  @Override
  public String toString() {
    return "NavigationHistoryEntry{"
         + "clazz=" + clazz
         + ", bundle=" + bundle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NavigationHistoryEntry compares equal when both getters match; bundles compare through
    // Optional, and Bundle keeps Object's equals, so two separate Bundle instances with the same
    // contents are unequal.
    if (o instanceof NavigationHistoryEntry) {
      NavigationHistoryEntry that = (NavigationHistoryEntry) o;
      return (this.clazz.equals(that.getClazz()))
           && (this.bundle.equals(that.getBundle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by a multiply by 1000003 then an XOR, with int overflow wrapping:
    // for class hash c and bundle hash b the result is ((1 * 1000003) ^ c) * 1000003 ^ b.
    int h = 1;
    h *= 1000003;
    h ^= clazz.hashCode();
    h *= 1000003;
    h ^= bundle.hashCode();
    return h;
  }

  static final class Builder extends NavigationHistoryEntry.Builder {
    private Class<? extends Fragment> clazz;
    private Optional<Bundle> bundle = Optional.absent();
    Builder() {
    }
    @Override
    public NavigationHistoryEntry.Builder setClazz(Class<? extends Fragment> clazz) {
      if (clazz == null) {
        throw new NullPointerException("Null clazz");
      }
      this.clazz = clazz;
      return this;
    }
    @Override
    public NavigationHistoryEntry.Builder setBundle(Bundle bundle) {
      if (bundle == null) {
        throw new NullPointerException("Null bundle");
      }
      this.bundle = Optional.of(bundle);
      return this;
    }
    @Override
    public NavigationHistoryEntry build() {
      String missing = "";
      if (clazz == null) {
        missing += " clazz";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NavigationHistoryEntry(
          clazz,
          bundle);
    }
  }

}

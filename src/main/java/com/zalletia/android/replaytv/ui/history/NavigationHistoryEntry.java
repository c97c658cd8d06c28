/*
 * Public face of a navigation history step: the Fragment class to show and optional arguments,
 * built only through the builder, which needs the class and leaves the bundle absent unless set.
 */
package com.zalletia.android.replaytv.ui.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;

@AutoValue
public abstract class NavigationHistoryEntry {
    public abstract Class<? extends Fragment> getClazz();

    public abstract Optional<Bundle> getBundle();

    public static Builder builder() {
        return new AutoValue_NavigationHistoryEntry.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setClazz(Class<? extends Fragment> clazz);

        public abstract Builder setBundle(Bundle bundle);

        public abstract NavigationHistoryEntry build();
    }
}

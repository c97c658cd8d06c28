// Stand-in for simple-storage's com.sromku.simple.storage.helpers.SizeUnit: units of size.
package com.sromku.simple.storage.helpers;

public enum SizeUnit {
    /**
     * Only bytes here; the library also has KB, MB, GB and TB.
     */
    B(1);

    private final long inBytes;

    SizeUnit(long inBytes) {
        this.inBytes = inBytes;
    }

    public long inBytes() {
        return inBytes;
    }
}

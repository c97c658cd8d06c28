// Stand-in for simple-storage's com.sromku.simple.storage.AbstractDiskStorage: a storage rooted at
// a directory of the disk, working on java.io files.
package com.sromku.simple.storage;

import com.sromku.simple.storage.helpers.SizeUnit;

import java.io.File;

public abstract class AbstractDiskStorage implements Storage {

    /** The root directory. */
    protected abstract File getRoot();

    @Override
    public boolean a(String name) {
        File directory = c(name);
        return directory.isDirectory() || directory.mkdirs();
    }

    @Override
    public File c(String name) {
        return new File(getRoot(), name);
    }

    /** The space free for the app on the disk of the root, in the unit. */
    public long a(SizeUnit unit) {
        return getRoot().getUsableSpace() / unit.inBytes();
    }
}

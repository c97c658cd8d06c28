// Stand-in for simple-storage's com.sromku.simple.storage.Storage: directories under a storage
// root.
package com.sromku.simple.storage;

import java.io.File;

public interface Storage {

    /** Creates the directory (and its parents) under the root; true when it exists afterwards. */
    boolean a(String name);

    /** The file or directory of the name under the root. */
    File c(String name);
}

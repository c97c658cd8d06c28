// Stand-in for the storage of a Realm file (Realm's native core): the tables of one configuration, held in memory,
// with its write transaction, a version that moves on every change, and the listeners told of each commit.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final List<Runnable> commitListeners = new ArrayList<>();
    private Map<Table, Object[]> snapshot;
    private Thread writer;
    private long version;

    /** The table of a class (by its schema), made on first use. */
    public synchronized Table table(OsObjectSchemaInfo schema) {
        String name = "class_" + schema.getClassName();
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name, schema, this);
            tables.put(name, table);
        }
        return table;
    }

    Table tableOfClass(String className) {
        return tables.get("class_" + className);
    }

    Collection<Table> tables() {
        return tables.values();
    }

    public long version() {
        return version;
    }

    void changed() {
        version++;
    }

    public synchronized void beginTransaction() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = Thread.currentThread();
        snapshot = new HashMap<>();
        for (Table table : tables.values()) {
            snapshot.put(table, table.snapshot());
        }
    }

    public void commitTransaction() {
        List<Runnable> listeners;
        synchronized (this) {
            checkWrite();
            writer = null;
            snapshot = null;
            version++;
            notifyAll();
            listeners = new ArrayList<>(commitListeners);
        }
        // Listeners run at once on the committing thread, after the lock is released, whereas
        // Realm delivers change notifications later, through each listening thread's looper.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Rolls every table back to where the transaction began. */
    public synchronized void cancelTransaction() {
        checkWrite();
        for (Table table : new ArrayList<>(tables.values())) {
            Object[] saved = snapshot.get(table);
            if (saved == null) {
                tables.remove(table.j());
            } else {
                table.restore(saved);
            }
        }
        writer = null;
        snapshot = null;
        version++;
        notifyAll();
    }

    public synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    void checkWrite() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    public synchronized void addCommitListener(Runnable listener) {
        commitListeners.add(listener);
    }
}

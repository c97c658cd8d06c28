// Stand-in for Realm's io.realm.BaseRealm: an open instance over the in-memory store of its configuration.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    /** objectContext: what the next proxy built on this thread is bound to. */
    static final ThreadLocal<RealmObjectContext> f = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    /** threadId */
    final long c;
    final RealmConfiguration configuration;
    final Store store;
    final RealmSchema schema;
    int referenceCount;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.c = Thread.currentThread().getId();
        this.configuration = configuration;
        this.store = store;
        this.schema = new RealmSchema(configuration.getMediator(), store);
    }

    /** checkIfValid */
    void e() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** getPath */
    public String f() {
        return configuration.getPath();
    }

    /** getConfiguration */
    public RealmConfiguration g() {
        return configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** getSchema */
    RealmSchema i() {
        return schema;
    }

    /** get(Class, rowIndex, ...): a proxy over an existing row. */
    <E extends RealmModel> E a(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.table(clazz);
        return configuration.getMediator().a(clazz, this, table.e(rowIndex), schema.c(clazz), acceptDefaultValue,
                excludeFields);
    }

    public boolean isInTransaction() {
        e();
        return store.isInTransaction();
    }

    public void beginTransaction() {
        e();
        store.beginTransaction();
    }

    public void commitTransaction() {
        e();
        store.commitTransaction();
    }

    public void cancelTransaction() {
        e();
        store.cancelTransaction();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Any thread may close the instance in this stub, whereas Realm throws
        // IllegalStateException when close is called from a thread other than the one that opened
        // it.
        if (closed) {
            return;
        }
        if (--referenceCount <= 0) {
            if (store.isInTransaction()) {
                store.cancelTransaction();
            }
            closed = true;
            Realm.removeInstance(this);
        }
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        /** set */
        void a(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        /** getRealm */
        BaseRealm a() {
            return realm;
        }

        /** getRow */
        Row b() {
            return row;
        }

        /** getColumnInfo */
        ColumnInfo c() {
            return columnInfo;
        }

        /** getAcceptDefaultValue */
        boolean d() {
            return acceptDefaultValue;
        }

        /** getExcludeFields */
        List<String> e() {
            return excludeFields;
        }

        /** clear */
        void f() {
            a(null, null, null, false, null);
        }
    }
}

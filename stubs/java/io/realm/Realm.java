// Stand-in for Realm's io.realm.Realm (Realm Java 4.x API), running in memory: instances per configuration and
// thread over one store per configuration, write transactions, and objects created, read and copied through the
// generated module mediators and proxies. Carries both the real and the obfuscated names its callers use.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<String, Map<Long, Realm>> INSTANCES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /** A unit of work run inside a write transaction; implementations override one of the two names. */
    public interface Transaction {
        /**
         * Both methods have bodies here and each calls the other, whereas in Realm execute is the
         * one abstract method that every transaction must implement.
         */
        default void execute(Realm realm) {
            a(realm);
        }

        default void a(Realm realm) {
            execute(realm);
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        // Beyond this null check the context is neither used nor kept, unlike Realm, whose first
        // init loads its native library and prepares files under the context's files directory.
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().a();
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = l();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** getDefaultInstance */
    public static Realm k() {
        return getDefaultInstance();
    }

    /** getDefaultConfiguration */
    public static synchronized RealmConfiguration l() {
        return defaultConfiguration;
    }

    /** setDefaultConfiguration */
    public static synchronized void c(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<Long, Realm> perThread = INSTANCES.get(configuration.getPath());
        if (perThread == null) {
            perThread = new HashMap<>();
            INSTANCES.put(configuration.getPath(), perThread);
        }
        // Instances and stores are keyed by path only, so a later configuration with the same path
        // gets the first instance and its configuration, unlike Realm, which throws
        // IllegalArgumentException when two different configurations open the same file.
        Realm realm = perThread.get(Thread.currentThread().getId());
        if (realm == null) {
            Store store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getPath(), store);
            }
            realm = new Realm(configuration, store);
            perThread.put(realm.c, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /** getInstance */
    public static Realm b(RealmConfiguration configuration) {
        return getInstance(configuration);
    }

    static synchronized void removeInstance(BaseRealm realm) {
        Map<Long, Realm> perThread = INSTANCES.get(realm.f());
        if (perThread != null && perThread.get(realm.c) == realm) {
            perThread.remove(realm.c);
        }
    }

    /** getTable */
    Table b(Class<? extends RealmModel> clazz) {
        return schema.table(clazz);
    }

    /** createObjectInternal: a new row with the given primary key, refused when the key exists. */
    <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
            List<String> excludeFields) {
        e();
        Table table = b(clazz);
        long rowIndex = table.addRow(primaryKeyValue);
        return configuration.getMediator().a(clazz, this, table.e(rowIndex), schema.c(clazz), acceptDefaultValue,
                excludeFields);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return a(clazz, primaryKeyValue, true, Collections.<String>emptyList());
    }

    /** createObject */
    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue) {
        return createObject(clazz, primaryKeyValue);
    }

    private <E extends RealmModel> E copyOrUpdate(E object, boolean update) {
        e();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return configuration.getMediator().a(this, object, update, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /** copyToRealm */
    public <E extends RealmModel> E a(E object) {
        return copyOrUpdate(object, false);
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> E b(E object) {
        return copyOrUpdate(object, true);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return b(object);
    }

    /** copyFromRealm: a detached copy of a managed, valid object and everything it links to. */
    public <E extends RealmModel> E c(E realmObject) {
        return copyFromRealm(realmObject, new IdentityHashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    private <E extends RealmModel> E copyFromRealm(E realmObject, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        e();
        if (!RealmObject.c(realmObject) || !RealmObject.b(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return configuration.getMediator().a(realmObject, Integer.MAX_VALUE, cache);
    }

    /** copyFromRealm(Iterable) */
    public <E extends RealmModel> List<E> a(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object, cache));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        e();
        return RealmQuery.ofTable(this, clazz);
    }

    /** where */
    public <E extends RealmModel> RealmQuery<E> a(Class<E> clazz) {
        return where(clazz);
    }

    /** Runs the transaction in a write transaction: committed when it returns, rolled back when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }
}

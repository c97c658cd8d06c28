// Stand-in for Realm's CompositeMediator: joins the mediators of a configuration's modules, class by class.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CompositeMediator extends RealmProxyMediator {
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators = new HashMap<>();

    CompositeMediator(List<RealmProxyMediator> moduleMediators) {
        for (RealmProxyMediator mediator : moduleMediators) {
            for (Class<? extends RealmModel> clazz : mediator.b()) {
                mediators.put(clazz, mediator);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private RealmProxyMediator of(Class<?> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        RealmProxyMediator mediator = mediators.get(clazz);
        if (mediator == null) {
            throw c((Class<? extends RealmModel>) clazz);
        }
        return mediator;
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>();
        for (RealmProxyMediator mediator : new java.util.HashSet<>(mediators.values())) {
            map.putAll(mediator.a());
        }
        return map;
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        return of(clazz).a(clazz, schemaInfo);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        return of(clazz).a(clazz);
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        return of(clazz).a(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> b() {
        return mediators.keySet();
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return of(object.getClass()).a(realm, object, update, cache);
    }

    @Override
    public <E extends RealmModel> E a(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return of(realmObject.getClass()).a(realmObject, maxDepth, cache);
    }

    @Override
    public boolean c() {
        // Always true in this stub, whereas Realm's CompositeMediator reports true only when every
        // module mediator it joins reports true.
        return true;
    }
}

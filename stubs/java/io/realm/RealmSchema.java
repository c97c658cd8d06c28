// Stand-in for Realm's io.realm.RealmSchema: the column infos and tables of a realm's model classes.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final RealmProxyMediator mediator;
    private final Store store;
    private final OsSchemaInfo schemaInfo;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(RealmProxyMediator mediator, Store store) {
        this.mediator = mediator;
        this.store = store;
        this.schemaInfo = new OsSchemaInfo(mediator.a().values());
        for (io.realm.internal.OsObjectSchemaInfo info : mediator.a().values()) {
            store.table(info);
        }
    }

    /** getColumnInfo */
    ColumnInfo c(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            info = mediator.a(clazz, schemaInfo);
            columnInfos.put(clazz, info);
        }
        return info;
    }

    Table table(Class<? extends RealmModel> clazz) {
        String tableName = mediator.a(clazz);
        return store.table(schemaInfo.a(tableName.substring("class_".length())));
    }
}

// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.MemoryStore;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model classes of a Realm: which mediator serves each one, its table and its column indices.
 */
public class RealmSchema {
    private final MemoryStore store;
    private final OsSchemaInfo osSchemaInfo;
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
    private final Map<Class<? extends RealmModel>, String> classNames = new HashMap<Class<? extends RealmModel>, String>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    RealmSchema(MemoryStore store, List<RealmProxyMediator> mediatorList) {
        this.store = store;
        List<OsObjectSchemaInfo> infos = new ArrayList<OsObjectSchemaInfo>();
        for (RealmProxyMediator mediator : mediatorList) {
            for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : mediator.getExpectedObjectSchemaInfoMap().entrySet()) {
                mediators.put(entry.getKey(), mediator);
                classNames.put(entry.getKey(), entry.getValue().getClassName());
                infos.add(entry.getValue());
                store.getOrCreateTable(entry.getValue());
            }
        }
        osSchemaInfo = new OsSchemaInfo(infos);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> modelClass(Class<? extends RealmModel> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmModel>) clazz.getSuperclass();
        }
        return clazz;
    }

    RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediators.get(modelClass(clazz));
        if (mediator == null) {
            throw new io.realm.exceptions.RealmException(clazz + " is not part of the schema for this Realm.");
        }
        return mediator;
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> model = modelClass(clazz);
        ColumnInfo info = columnInfos.get(model);
        if (info == null) {
            info = getMediator(model).createColumnInfo(model, osSchemaInfo);
            columnInfos.put(model, info);
        }
        return info;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        getMediator(clazz);
        return store.getTable(classNames.get(modelClass(clazz)));
    }

    /**
     * Takes a class here; Realm Java's RealmSchema.contains takes a class name string.
     */
    public boolean contains(Class<? extends RealmModel> clazz) {
        return mediators.containsKey(modelClass(clazz));
    }
}

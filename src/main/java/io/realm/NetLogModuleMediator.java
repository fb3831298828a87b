/*
 * Routes Realm's per-class work for five network-log model classes to the matching proxy class:
 * schema info, column info, field and table names, instance creation, copy-or-update, inserts,
 * JSON import and detached copies. Each method first gets a model class, either from its Class
 * argument or from the object's runtime class. It then walks the same five equals checks in the
 * same order and calls the static method of the proxy for that class. A class that matches none of
 * the five ends in the exception built by getMissingProxyClassException. The only state held here
 * is the fixed set of model classes; newInstance also fills and clears the object context taken
 * from BaseRealm.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private and in the io.realm package, so it is reached through Realm's own code; every
 * override below answers one RealmProxyMediator hook for the five model classes.
 */
@RealmModule
class NetLogModuleMediator extends RealmProxyMediator {

    /**
     * Read-only view that getModelClasses hands out as is, so no caller can add or remove a class;
     * it holds exactly the five classes that every dispatch chain in this class tests.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Built in a temporary HashSet and only then wrapped, so the field only ever refers to the
        // read-only view; the order of the adds carries no meaning because a HashSet keeps no
        // order.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(com.example.deviceinfomanager.netlog.database.NetDBLog.class);
        modelClasses.add(com.example.deviceinfomanager.netlog.database.RealmMap.class);
        modelClasses.add(com.example.deviceinfomanager.netlog.database.NetRequest.class);
        modelClasses.add(com.example.deviceinfomanager.netlog.database.OverView.class);
        modelClasses.add(com.example.deviceinfomanager.netlog.database.NetResponse.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, sized for five entries; each entry pairs a model class
        // with the schema info its proxy reports.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(com.example.deviceinfomanager.netlog.database.NetDBLog.class, io.realm.NetDBLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.example.deviceinfomanager.netlog.database.RealmMap.class, io.realm.RealmMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.example.deviceinfomanager.netlog.database.NetRequest.class, io.realm.NetRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.example.deviceinfomanager.netlog.database.OverView.class, io.realm.OverViewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.example.deviceinfomanager.netlog.database.NetResponse.class, io.realm.NetResponseRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The superclass check runs before any branch; a class that passes it but matches none of
        // the five still reaches the throw at the end.
        checkClass(clazz);

        // Matching uses equals on the exact Class object, so a subclass of a model class matches
        // no branch and falls through to the exception.
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return io.realm.NetDBLogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return io.realm.RealmMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return io.realm.NetRequestRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return io.realm.OverViewRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return io.realm.NetResponseRealmProxy.createColumnInfo(schemaInfo);
        }
        // getMissingProxyClassException only builds the exception; this throw is what ends the
        // chain, as it does in every chain below.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Same check and chain as createColumnInfo; each proxy supplies the field-name list for
        // its own model class.
        checkClass(clazz);

        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return io.realm.NetDBLogRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return io.realm.RealmMapRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return io.realm.NetRequestRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return io.realm.OverViewRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return io.realm.NetResponseRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Same check and chain again; the table name comes from the proxy, not from the model
        // class name.
        checkClass(clazz);

        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return io.realm.NetDBLogRealmProxy.getTableName();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return io.realm.RealmMapRealmProxy.getTableName();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return io.realm.NetRequestRealmProxy.getTableName();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return io.realm.OverViewRealmProxy.getTableName();
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return io.realm.NetResponseRealmProxy.getTableName();
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm rather than from this class; it is filled before
        // the proxy is constructed and emptied in finally, so it holds these values only for the
        // span of this call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here; a value of another type throws
            // ClassCastException before any proxy is built, and the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check comes after the context is set, so a rejected class also leaves
            // through the finally block that clears it.
            checkClass(clazz);

            if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
                // clazz.cast returns type E without an unchecked cast; it succeeds because the
                // proxy class extends the model class matched just above, the same link that
                // getSuperclass relies on in copyOrUpdate.
                return clazz.cast(new io.realm.NetDBLogRealmProxy());
            }
            if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
                return clazz.cast(new io.realm.RealmMapRealmProxy());
            }
            if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
                return clazz.cast(new io.realm.NetRequestRealmProxy());
            }
            if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
                return clazz.cast(new io.realm.OverViewRealmProxy());
            }
            if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
                return clazz.cast(new io.realm.NetResponseRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally empties the context after a normal return and after any
            // exception thrown in the try block.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself rather than a copy.
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example of the class lookup: an instance of NetDBLogRealmProxy yields its superclass
        // NetDBLog, and a plain NetDBLog yields NetDBLog itself; both take this branch. There is
        // no checkClass call here, so an unlisted class fails only at the final throw. The update
        // flag and the cache of originals to proxies pass through unchanged.
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return clazz.cast(io.realm.NetDBLogRealmProxy.copyOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetDBLog) obj, update, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return clazz.cast(io.realm.RealmMapRealmProxy.copyOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.RealmMap) obj, update, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return clazz.cast(io.realm.NetRequestRealmProxy.copyOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetRequest) obj, update, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return clazz.cast(io.realm.OverViewRealmProxy.copyOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.OverView) obj, update, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return clazz.cast(io.realm.NetResponseRealmProxy.copyOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetResponse) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Same class lookup as copyOrUpdate; the caller's cache goes to the proxy's insert
        // unchanged and nothing is returned.
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            io.realm.NetDBLogRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetDBLog) object, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            io.realm.RealmMapRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.RealmMap) object, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            io.realm.NetRequestRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetRequest) object, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            io.realm.OverViewRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.OverView) object, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            io.realm.NetResponseRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetResponse) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // For an empty collection hasNext is false at once, so nothing is inserted and no
        // exception is thrown.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the insert of the first element and the
        // bulk insert of the rest.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class chooses the proxy; every later element is handed to
            // that same proxy through the iterator, so elements after the first are not routed one
            // by one.
            if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
                io.realm.NetDBLogRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetDBLog) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
                io.realm.RealmMapRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.RealmMap) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
                io.realm.NetRequestRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetRequest) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
                io.realm.OverViewRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.OverView) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
                io.realm.NetResponseRealmProxy.insert(realm, (com.example.deviceinfomanager.netlog.database.NetResponse) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // By this point the iterator is past the first element, so the bulk call sees only the
            // rest. Example: three NetRequest objects give one single insert and then
            // NetRequestRealmProxy.insert with the iterator for the other two; a collection with
            // one element skips this block.
            if (iterator.hasNext()) {
                if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
                    io.realm.NetDBLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
                    io.realm.RealmMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
                    io.realm.NetRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
                    io.realm.OverViewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
                    io.realm.NetResponseRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same lookup and chain as the single insert, but each proxy's insertOrUpdate is called
        // instead.
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            io.realm.NetDBLogRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetDBLog) obj, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            io.realm.RealmMapRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.RealmMap) obj, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            io.realm.NetRequestRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetRequest) obj, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            io.realm.OverViewRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.OverView) obj, cache);
        } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            io.realm.NetResponseRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetResponse) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Same plan as the bulk insert: an empty collection does nothing, the first element picks
        // the proxy and is written alone, and the rest follow through the iterator with the same
        // cache.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
                io.realm.NetDBLogRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetDBLog) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
                io.realm.RealmMapRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.RealmMap) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
                io.realm.NetRequestRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetRequest) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
                io.realm.OverViewRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.OverView) object, cache);
            } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
                io.realm.NetResponseRealmProxy.insertOrUpdate(realm, (com.example.deviceinfomanager.netlog.database.NetResponse) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when a second element exists; the iterator already points past the first,
            // so no element is written twice.
            if (iterator.hasNext()) {
                if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
                    io.realm.NetDBLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
                    io.realm.RealmMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
                    io.realm.NetRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
                    io.realm.OverViewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
                    io.realm.NetResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag goes to the proxy unchanged; a JSONException raised while reading the
        // object propagates to the caller, as the signature declares.
        checkClass(clazz);

        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return clazz.cast(io.realm.NetDBLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return clazz.cast(io.realm.RealmMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return clazz.cast(io.realm.NetRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return clazz.cast(io.realm.OverViewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return clazz.cast(io.realm.NetResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is passed as it stands and IOException propagates; the proxy builds the
        // object from what it reads.
        checkClass(clazz);

        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return clazz.cast(io.realm.NetDBLogRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return clazz.cast(io.realm.RealmMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return clazz.cast(io.realm.NetRequestRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return clazz.cast(io.realm.OverViewRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return clazz.cast(io.realm.NetResponseRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, the class is always taken from the superclass, so realmObject is
        // expected to be a proxy instance. Each proxy starts at depth 0 with the caller's
        // maxDepth, and the shared cache holds copies already made.
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetDBLog.class)) {
            return clazz.cast(io.realm.NetDBLogRealmProxy.createDetachedCopy((com.example.deviceinfomanager.netlog.database.NetDBLog) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.RealmMap.class)) {
            return clazz.cast(io.realm.RealmMapRealmProxy.createDetachedCopy((com.example.deviceinfomanager.netlog.database.RealmMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetRequest.class)) {
            return clazz.cast(io.realm.NetRequestRealmProxy.createDetachedCopy((com.example.deviceinfomanager.netlog.database.NetRequest) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.OverView.class)) {
            return clazz.cast(io.realm.OverViewRealmProxy.createDetachedCopy((com.example.deviceinfomanager.netlog.database.OverView) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.example.deviceinfomanager.netlog.database.NetResponse.class)) {
            return clazz.cast(io.realm.NetResponseRealmProxy.createDetachedCopy((com.example.deviceinfomanager.netlog.database.NetResponse) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Returns true unconditionally; no method in this class reads it.
        return true;
    }
}

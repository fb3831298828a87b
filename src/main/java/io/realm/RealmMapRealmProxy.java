/*
 * Maps the four-field RealmMap model (date, index, key, value) onto a Realm table. The static
 * schema and column-info helpers describe that table, and the instance getters and setters read
 * and write the single row this proxy is bound to. Other static helpers build rows from JSON, copy
 * unmanaged objects in, bulk-insert them, or make unmanaged copies of managed ones. proxyState
 * must already be set by realm$injectObjectContext when the constructor body runs, or the
 * constructor throws NullPointerException. Until construction is marked finished, setters write
 * only when the context accepts default values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.deviceinfomanager.netlog.database.RealmMap;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of RealmMap (one key/value pair of a request's or response's headers or parameters) that reads and writes each field straight to a row of the
 * "RealmMap" table.
 */
@SuppressWarnings("all")
public class RealmMapRealmProxy extends RealmMap
        implements RealmObjectProxy, RealmMapRealmProxyInterface {

    /**
     * Built once when the class loads; it does not depend on FIELD_NAMES, so the order of these
     * two static initializers does not matter.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Lists the same field names, in the same order, as the properties declared in
     * createExpectedObjectSchemaInfo; it is wrapped as unmodifiable so callers cannot change the
     * shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("date");
        fieldNames.add("index");
        fieldNames.add("key");
        fieldNames.add("value");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes of this class in the open Realm, taken from the object context at injection;
     * every getter and setter looks up its column here.
     */
    private RealmMapColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; that null is the signal the injection
     * method checks to avoid binding twice.
     */
    private ProxyState<RealmMap> proxyState;

    /**
     * After this call isUnderConstruction is false, so later setter calls write through the row
     * instead of taking the default-value branch.
     */
    RealmMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the existing binding alone, so the proxy is never moved to another
        // row or realm.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from this
        // one context object, so they describe the same row.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmMapColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmMap>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$date() {
        // Every getter validates the realm before touching the row, so reads through a realm that
        // is no longer usable fail here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    public void realmSet$date(String value) {
        // While the object is still being constructed, values assigned to it count as defaults.
        // They are written only when the context accepts default values and are otherwise dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this as a default-value write, unlike the plain row
                // setters used after construction.
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        // After construction every write validates the realm first; a null value clears the cell,
        // which the schema allows because date is not required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, but it is only ever written from an int by the setter and the
        // insert helpers, so narrowing it back to int keeps the value.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    public void realmSet$index(int value) {
        // There is no null branch here because an int cannot be null; the default-value rule is
        // otherwise the same as for the string fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.indexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    public void realmSet$key(String value) {
        // Same two-phase logic as realmSet$date, applied to the key column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$value() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    public void realmSet$value(String value) {
        // Same two-phase logic as realmSet$date, applied to the value column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.valueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
    }

    /**
     * Declares the table layout that is compared with the Realm's schema. All four columns are
     * neither primary key nor indexed, and index alone has its last flag set, matching the JSON
     * readers, which refuse a null index but accept null strings.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmMap");
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column indexes are resolved by name from the actual schema, so they need not follow the
     * order in which the fields are declared here.
     */
    public static RealmMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmMapColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then applies only the keys present in json; a linked object or
     * list is created from its nested JSON.
     */
    @SuppressWarnings("cast")
    public static RealmMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read, so keys missing from json leave their columns
        // as the new row was created. For example {"key":"Accept","value":null} sets key to Accept
        // and value to null and leaves date and index untouched.
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmMap obj = realm.createObjectInternal(RealmMap.class, true, excludeFields);
        final RealmMapRealmProxyInterface objProxy = (RealmMapRealmProxyInterface) obj;
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((java.lang.String) json.getString("date"));
            }
        }
        if (json.has("index")) {
            // A null index is rejected with IllegalArgumentException because the column is
            // required; a missing index key is simply skipped.
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("key")) {
            if (json.isNull("key")) {
                objProxy.realmSet$key(null);
            } else {
                objProxy.realmSet$key((java.lang.String) json.getString("key"));
            }
        }
        if (json.has("value")) {
            if (json.isNull("value")) {
                objProxy.realmSet$value(null);
            } else {
                objProxy.realmSet$value((java.lang.String) json.getString("value"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain RealmMap from the stream, then copies it into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static RealmMap createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are first set on a plain RealmMap, so nothing reaches the Realm until copyToRealm
        // at the end; a null index therefore throws before any row exists.
        final RealmMap obj = new RealmMap();
        final RealmMapRealmProxyInterface objProxy = (RealmMapRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("date")) {
                // Each field name is followed by exactly one value, which is either read or
                // skipped, so the next nextName call lands on a name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((java.lang.String) reader.nextString());
                } else {
                    // A JSON null must still be consumed with skipValue before the field is
                    // cleared, or the reader would stay on the null token.
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("index")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$index((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                }
            } else if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
            } else if (name.equals("value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$value((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$value(null);
                }
            } else {
                // Unknown names have their value skipped, so extra keys in the stream are ignored
                // instead of causing an error.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for any
        // enclosing structure.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Objects managed on another thread are rejected; objects already in this Realm file are
     * returned as they are; anything else is copied, with the cache keeping one copy per source.
     */
    public static RealmMap copyOrUpdate(Realm realm, RealmMap object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only an object bound to a realm carries one here; an unmanaged object skips these
            // checks and goes straight to the cache lookup.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from another thread is
                // rejected even when it belongs to the same Realm file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm at the same path is returned as it is, and
                // no second row is created.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // A source already copied during this operation returns that earlier copy, so an object
        // reached twice maps to one row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (RealmMap) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field into it; linked objects and list elements
     * are copied through their own proxies.
     */
    public static RealmMap copy(Realm realm, RealmMap newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This cache check repeats the one in copyOrUpdate, so a direct call to copy also produces
        // one row per source.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmMap) realmObjectProxy;
        } else {
            // The new object is registered in the cache before its fields are copied, so any later
            // lookup of the same source during this copy finds it.
            RealmMap realmObject = realm.createObjectInternal(RealmMap.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmMapRealmProxyInterface realmObjectSource = (RealmMapRealmProxyInterface) newObject;
            RealmMapRealmProxyInterface realmObjectCopy = (RealmMapRealmProxyInterface) realmObject;

            // Each field is read from the source through its getter and written to the new managed
            // row through the proxy setters.
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$index(realmObjectSource.realmGet$index());
            realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
            realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
            return realmObject;
        }
    }

    /**
     * Bulk insert path: writes straight to the table and returns the new row index. Null strings
     * are not written.
     */
    public static long insert(Realm realm, RealmMap object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm at this path is not inserted again; its existing
        // row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmMap.class);
        long tableNativePtr = table.getNativePtr();
        RealmMapColumnInfo columnInfo = (RealmMapColumnInfo) realm.getSchema().getColumnInfo(RealmMap.class);
        // createRow adds an empty row and returns its index, which is cached against the source
        // object and returned.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        RealmMapRealmProxyInterface objectProxy = (RealmMapRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        // A null string is skipped, so that column keeps whatever the freshly created row holds.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        // index is always written because an int has no null case; the trailing false marks an
        // ordinary write rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        String realmGet$key = objectProxy.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$value = objectProxy.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        }
        return rowIndex;
    }

    /**
     * Same as the single-object insert, for many objects of this class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column info are looked up once and reused for every object
        // in the iterator.
        Table table = realm.getTable(RealmMap.class);
        long tableNativePtr = table.getNativePtr();
        RealmMapColumnInfo columnInfo = (RealmMapColumnInfo) realm.getSchema().getColumnInfo(RealmMap.class);
        RealmMap object = null;
        while (objects.hasNext()) {
            object = (RealmMap) objects.next();
            // Objects already in the cache are skipped, so an iterator yielding a, b, a creates
            // two rows, not three.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed in this realm is recorded under its existing row
                    // index, and no row is created for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on each new object is written exactly as in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmMapRealmProxyInterface objectProxy = (RealmMapRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                String realmGet$key = objectProxy.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                String realmGet$value = objectProxy.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written, null strings and empty links included.
     */
    public static long insertOrUpdate(Realm realm, RealmMap object, Map<RealmModel,Long> cache) {
        // This class has no primary key, so nothing is looked up to update: every unmanaged object
        // gets a new row, and only objects already managed here keep their row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmMap.class);
        long tableNativePtr = table.getNativePtr();
        RealmMapColumnInfo columnInfo = (RealmMapColumnInfo) realm.getSchema().getColumnInfo(RealmMap.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        RealmMapRealmProxyInterface objectProxy = (RealmMapRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        // Unlike insert, a null string is written as an explicit null, so every column of the new
        // row is set by this call.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        // index is written the same way in insert and insertOrUpdate, since an int has no null
        // case.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        String realmGet$key = objectProxy.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$value = objectProxy.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Same skipping rules as the iterator form of insert, with the explicit null writes of the
        // single-object insertOrUpdate.
        Table table = realm.getTable(RealmMap.class);
        long tableNativePtr = table.getNativePtr();
        RealmMapColumnInfo columnInfo = (RealmMapColumnInfo) realm.getSchema().getColumnInfo(RealmMap.class);
        RealmMap object = null;
        while (objects.hasNext()) {
            object = (RealmMap) objects.next();
            // Objects already in the cache are skipped, so each distinct source object yields at
            // most one row.
            if(!cache.containsKey(object)) {
                // An object already managed in this realm keeps its row; only its index is
                // recorded in the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmMapRealmProxyInterface objectProxy = (RealmMapRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                // Here too a null string becomes an explicit null cell rather than being skipped.
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                String realmGet$key = objectProxy.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }
                String realmGet$value = objectProxy.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy for use off the Realm, following links and lists down to maxDepth.
     * Past maxDepth, or for a null input, the result is null.
     */
    public static RealmMap createDetachedCopy(RealmMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth counts down from the root. For example, with maxDepth 0 the root at depth 0 is
        // copied and anything reached at depth 1 becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmMap unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new RealmMap();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // A copy made at a depth no deeper than this one is reused as it is. If the earlier
            // copy was made deeper (say depth 2, now depth 1), the same copy object is filled
            // again and its minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmMap)cachedObject.object;
            }
            unmanagedCopy = (RealmMap)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        RealmMapRealmProxyInterface unmanagedCopyProxy = (RealmMapRealmProxyInterface) unmanagedCopy;
        RealmMapRealmProxyInterface realmSource = (RealmMapRealmProxyInterface) realmObject;
        // The four fields are read from the managed object and set on the unmanaged copy; there
        // are no links, so nothing here goes deeper.
        unmanagedCopyProxy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopyProxy.realmSet$index(realmSource.realmGet$index());
        unmanagedCopyProxy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopyProxy.realmSet$value(realmSource.realmGet$value());

        return unmanagedCopy;
    }

    @Override
    public String toString() {
        // For an invalid object this returns a placeholder string instead of calling getters that
        // would fail on the realm check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a row with date null, index 3, key Accept and value gzip prints as RealmMap
        // = proxy[{date:null},{index:3},{key:Accept},{value:gzip}].
        StringBuilder stringBuilder = new StringBuilder("RealmMap = proxy[");
        stringBuilder.append("{date:");
        // A null string is printed as the text null, so the output has the same shape whether or
        // not a field is set.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The stored table name is the model name with a class_ prefix, while the schema builder and
     * column info use the bare name RealmMap.
     */
    public static String getTableName() {
        return "class_RealmMap";
    }

    /**
     * Holds the column index of each RealmMap field in the open Realm.
     */
    static final class RealmMapColumnInfo extends ColumnInfo {
        /**
         * Filled once from the schema by the first constructor and copied field by field by the
         * copy constructor; each holds the column index of the field it is named after.
         */
        long dateIndex;
        long indexIndex;
        long keyIndex;
        long valueIndex;

        RealmMapColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns registered below.
            super(4);
            // Each index is looked up by field name in the RealmMap object schema, so these names
            // must match those given to the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmMap");
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", objectSchemaInfo);
        }

        RealmMapColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor is given the mutable flag, and copy then fills in the four
            // indexes from src.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmMapColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to RealmMapColumnInfo, so this copy works only between
            // column infos of this class.
            final RealmMapColumnInfo src = (RealmMapColumnInfo) rawSrc;
            final RealmMapColumnInfo dst = (RealmMapColumnInfo) rawDst;
            dst.dateIndex = src.dateIndex;
            dst.indexIndex = src.indexIndex;
            dst.keyIndex = src.keyIndex;
            dst.valueIndex = src.valueIndex;
        }
    }
}

/*
 * Maps a NetRequest object onto one row of the "NetRequest" table: a nullable date string, a
 * required int index, and two ordered lists of links (header and params) to rows of the RealmMap
 * table. Instance accessors work only after realm$injectObjectContext has bound the column indices
 * and the row. Until the constructor marks construction finished, setters follow a separate branch
 * that writes values flagged as defaults. The static methods declare the expected schema and move
 * objects in and out of the Realm: from JSON objects or streams, by copying plain objects, by bulk
 * insert straight into the table, or by detaching unmanaged copies. List elements are always
 * handed to RealmMapRealmProxy, and one cache map is passed through each recursion so that every
 * source object maps to a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.deviceinfomanager.netlog.database.NetRequest;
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
 * Proxy subclass of NetRequest (the request side of a logged request: its header and parameter pairs) that reads and writes each field straight to a row of the
 * "NetRequest" table.
 */
@SuppressWarnings("all")
public class NetRequestRealmProxy extends NetRequest
        implements RealmObjectProxy, NetRequestRealmProxyInterface {

    /**
     * Built once when the class loads; every caller of getExpectedObjectSchemaInfo gets this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Field names in the order the schema and NetRequestColumnInfo declare the columns; the list
     * is wrapped unmodifiable so callers cannot change the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("date");
        fieldNames.add("index");
        fieldNames.add("header");
        fieldNames.add("params");
        // The wrapper is read-only, but it still reads through to the local list; nothing else
        // keeps a reference to that list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; any accessor
     * called before then fails on the null.
     */
    private NetRequestColumnInfo columnInfo;
    private ProxyState<NetRequest> proxyState;
    /**
     * Lazily built wrappers around the row's two list columns, kept so repeated getter calls
     * return the same RealmList instance.
     */
    private RealmList<RealmMap> headerRealmList;
    private RealmList<RealmMap> paramsRealmList;

    /**
     * proxyState must already be set when this body runs, and realm$injectObjectContext is the
     * only place that sets it. Until this call, the setters take their under-construction branch.
     */
    NetRequestRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once if the proxy is already bound, so a second call keeps the first context
        // instead of rebinding to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        // Copies everything the pending object context carries: column indices, owning Realm,
        // target row, whether default values are accepted, and which fields to leave untouched.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NetRequestColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NetRequest>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$date() {
        // Every getter validates the owning Realm before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        // The date column is nullable, so a null read here is a stored null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    public void realmSet$date(String value) {
        // While the object is under construction, the value is a default. It is dropped when the
        // context does not accept defaults, and otherwise written through the table with the
        // trailing true marking it as a default write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, the Realm is validated and the write goes through the row. A null is
        // stored as a real null because the schema declares date as optional.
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
        // The column holds a 64-bit integer that is narrowed to int. Values written through this
        // class always start as an int and so fit. A larger value written by other means would
        // wrap; for example, 2^32 + 5 would read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    /**
     * There is no null branch because the field is a primitive and the schema declares the column
     * required.
     */
    public void realmSet$index(int value) {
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

    /**
     * The managed list is made once and then reused; it reads the row's list column live.
     */
    public RealmList<RealmMap> realmGet$header() {
        proxyState.getRealm$realm().checkIfValid();
        // The OsList is fetched only on the first call; after that the cached wrapper keeps
        // reading the row's list column directly, so it sees later changes.
        if (headerRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.headerIndex);
            headerRealmList = new RealmList<RealmMap>(RealmMap.class, osList, proxyState.getRealm$realm());
        }
        return headerRealmList;
    }

    /**
     * Replaces the list's contents. Plain elements are copied into the Realm first; null leaves the
     * list empty.
     */
    public void realmSet$header(RealmList<RealmMap> value) {
        // During construction, a list default is skipped when defaults are not accepted or when
        // "header" is among the excluded fields. In either case the row keeps its empty list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("header")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Row indices are collected before the list is cleared. A null element or an element from
        // another Realm therefore throws while the stored list is still unchanged, though plain
        // elements earlier in the input may already have been copied into the Realm.
        List<Long> rowIndices = new ArrayList<Long>();
        if (value != null) {
            for (RealmMap item : value) {
                if (item == null) {
                    throw new IllegalArgumentException("Each element of 'value' must not be null.");
                }
                // A plain element is copied into this Realm and its new managed copy is linked.
                // The cast to Realm throws ClassCastException if the owning Realm is of another
                // kind.
                if (!RealmObject.isManaged(item)) {
                    item = ((Realm) proxyState.getRealm$realm()).copyToRealm(item);
                } else if (((RealmObjectProxy) item).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                rowIndices.add(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
        // The stored list is cleared and refilled in input order, and duplicates are kept. Input
        // [a, b, a] gives three links: to the rows of a, of b, and of a again.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.headerIndex);
        osList.removeAll();
        for (Long rowIndex : rowIndices) {
            osList.addRow(rowIndex);
        }
    }

    /**
     * The managed list is made once and then reused; it reads the row's list column live.
     */
    public RealmList<RealmMap> realmGet$params() {
        proxyState.getRealm$realm().checkIfValid();
        // Works like the header getter, but on the params list column.
        if (paramsRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paramsIndex);
            paramsRealmList = new RealmList<RealmMap>(RealmMap.class, osList, proxyState.getRealm$realm());
        }
        return paramsRealmList;
    }

    /**
     * Replaces the list's contents. Plain elements are copied into the Realm first; null leaves the
     * list empty.
     */
    public void realmSet$params(RealmList<RealmMap> value) {
        // Same construction rules as realmSet$header, with "params" as the excluded-field key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("params")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Validates every element before the stored list is touched, so an invalid element leaves
        // params unchanged.
        List<Long> rowIndices = new ArrayList<Long>();
        if (value != null) {
            for (RealmMap item : value) {
                if (item == null) {
                    throw new IllegalArgumentException("Each element of 'value' must not be null.");
                }
                if (!RealmObject.isManaged(item)) {
                    item = ((Realm) proxyState.getRealm$realm()).copyToRealm(item);
                } else if (((RealmObjectProxy) item).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                rowIndices.add(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
        // Replaces the whole params list with the collected rows in input order, duplicates
        // included.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paramsIndex);
        osList.removeAll();
        for (Long rowIndex : rowIndices) {
            osList.addRow(rowIndex);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetRequest");
        // date is declared optional and index required, which matches the null handling in the
        // setters and JSON readers. Neither scalar is a primary key, so create paths never look up
        // an existing row.
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        // Both list columns link to rows of the RealmMap class.
        builder.addPersistedLinkProperty("header", RealmFieldType.LIST, "RealmMap");
        builder.addPersistedLinkProperty("params", RealmFieldType.LIST, "RealmMap");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the schema of the Realm actually opened, which is why
     * accessors read indices from columnInfo instead of using fixed positions.
     */
    public static NetRequestColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NetRequestColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then applies only the keys present in json; a linked object or
     * list is created from its nested JSON.
     */
    @SuppressWarnings("cast")
    public static NetRequest createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The managed object is created first with defaults accepted, so any key absent from json
        // keeps its default value. The update flag is passed only to the RealmMap elements; this
        // object is always newly created.
        final List<String> excludeFields = Collections.<String> emptyList();
        NetRequest obj = realm.createObjectInternal(NetRequest.class, true, excludeFields);
        final NetRequestRealmProxyInterface objProxy = (NetRequestRealmProxyInterface) obj;
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((java.lang.String) json.getString("date"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                // By the time this throws, the object has already been created; what happens to it
                // depends on the caller's transaction.
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("header")) {
            if (json.isNull("header")) {
                objProxy.realmSet$header(null);
            } else {
                // An existing array replaces the list's contents. For example,
                // {"header":[{...},{...}]} leaves exactly two elements, each built by
                // RealmMapRealmProxy from its JSON object. getJSONArray and getJSONObject throw
                // JSONException if the types do not match.
                objProxy.realmGet$header().clear();
                JSONArray array = json.getJSONArray("header");
                for (int i = 0; i < array.length(); i++) {
                    RealmMap item = RealmMapRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$header().add(item);
                }
            }
        }
        if (json.has("params")) {
            if (json.isNull("params")) {
                // A JSON null for params empties the list, in the same way as for header.
                objProxy.realmSet$params(null);
            } else {
                // Clears params and then appends one RealmMap per array entry, in array order.
                objProxy.realmGet$params().clear();
                JSONArray array = json.getJSONArray("params");
                for (int i = 0; i < array.length(); i++) {
                    RealmMap item = RealmMapRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$params().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Fills a plain NetRequest from the stream, then copies it into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static NetRequest createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain, unmanaged NetRequest is filled from the stream and copied into the Realm only
        // at the end. If reading fails partway, no NetRequest row has been created.
        final NetRequest obj = new NetRequest();
        final NetRequestRealmProxyInterface objProxy = (NetRequestRealmProxyInterface) obj;
        reader.beginObject();
        // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites the
        // earlier value; a repeated list key starts again from a fresh empty list.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("date")) {
                // A null token still has to be consumed with skipValue so the reader stays on the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("index")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$index((int) reader.nextInt());
                } else {
                    // The null is consumed before the throw, but the reader is abandoned anyway
                    // because the exception ends the whole parse.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                }
            } else if (name.equals("header")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$header(null);
                } else {
                    // A fresh unmanaged list is set on the plain object, and each element read
                    // from the nested array is appended to it. These elements are carried over by
                    // the final copyToRealm.
                    objProxy.realmSet$header(new RealmList<RealmMap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMap item = RealmMapRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$header().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("params")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$params(null);
                } else {
                    // Reads the params array the same way as header; endArray must follow the last
                    // element so the reader returns to object level.
                    objProxy.realmSet$params(new RealmList<RealmMap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmMap item = RealmMapRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$params().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the plain object and its list elements into the Realm and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Objects managed on another thread are rejected; objects already in this Realm file are
     * returned as they are; anything else is copied, with the cache keeping one copy per source.
     */
    public static NetRequest copyOrUpdate(Realm realm, NetRequest object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects bound to some Realm are checked. Those from a Realm on another thread
        // throw, and those whose Realm has this same file path are returned unchanged with nothing
        // copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Plain objects, and managed objects from another file on the same thread, are copied
        // unless the cache already maps them to a copy.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (NetRequest) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field into it; linked objects and list elements
     * are copied through their own proxies.
     */
    public static NetRequest copy(Realm realm, NetRequest newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The new managed object is put into the cache before its lists are copied. A RealmMap
        // that appears in both header and params, or twice in one list, is therefore copied once,
        // and every link points to that one row.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (NetRequest) realmObjectProxy;
        } else {
            // Created without default values and with no excluded fields. Construction finishes
            // inside this call, so the setters below take their normal write path and overwrite
            // every column.
            NetRequest realmObject = realm.createObjectInternal(NetRequest.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            NetRequestRealmProxyInterface realmObjectSource = (NetRequestRealmProxyInterface) newObject;
            NetRequestRealmProxyInterface realmObjectCopy = (NetRequestRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$index(realmObjectSource.realmGet$index());

            // A null source list, which is possible on a plain object, leaves the copy's list
            // empty. A non-null list is copied element by element in order.
            RealmList<RealmMap> headerList = realmObjectSource.realmGet$header();
            if (headerList != null) {
                RealmList<RealmMap> headerRealmList = realmObjectCopy.realmGet$header();
                headerRealmList.clear();
                // Each element is reused from the cache when it has already been copied, and
                // otherwise passed to RealmMapRealmProxy.copyOrUpdate, which fills the same cache.
                for (int i = 0; i < headerList.size(); i++) {
                    RealmMap headerItem = headerList.get(i);
                    RealmMap cacheheader = (RealmMap) cache.get(headerItem);
                    if (cacheheader != null) {
                        headerRealmList.add(cacheheader);
                    } else {
                        headerRealmList.add(RealmMapRealmProxy.copyOrUpdate(realm, headerItem, update, cache));
                    }
                }
            }

            // Copies params with the same rules as header, using the shared cache.
            RealmList<RealmMap> paramsList = realmObjectSource.realmGet$params();
            if (paramsList != null) {
                RealmList<RealmMap> paramsRealmList = realmObjectCopy.realmGet$params();
                paramsRealmList.clear();
                for (int i = 0; i < paramsList.size(); i++) {
                    RealmMap paramsItem = paramsList.get(i);
                    RealmMap cacheparams = (RealmMap) cache.get(paramsItem);
                    if (cacheparams != null) {
                        paramsRealmList.add(cacheparams);
                    } else {
                        paramsRealmList.add(RealmMapRealmProxy.copyOrUpdate(realm, paramsItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Bulk insert path: writes straight to the table and returns the new row index. Null strings
     * are not written.
     */
    public static long insert(Realm realm, NetRequest object, Map<RealmModel,Long> cache) {
        // An object already managed in this Realm file is not written again, and its existing row
        // index is returned. This single-object form does not check the cache first, so calling it
        // twice on the same plain object creates two rows.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetRequest.class);
        long tableNativePtr = table.getNativePtr();
        NetRequestColumnInfo columnInfo = (NetRequestColumnInfo) realm.getSchema().getColumnInfo(NetRequest.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its lists are walked, so an element reached again during the
        // recursion reuses the row index instead of inserting another row.
        cache.put(object, rowIndex);
        NetRequestRealmProxyInterface objectProxy = (NetRequestRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        // A null date is not written, so the column keeps whatever value a new row starts with.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        // Links are appended to the fresh row's list. An element already in the cache is linked by
        // its index; any other element is inserted first through RealmMapRealmProxy.insert, which
        // records it in the same cache.
        OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
        RealmList<RealmMap> headerList = objectProxy.realmGet$header();
        if (headerList != null) {
            for (RealmMap headerItem : headerList) {
                Long cacheItemIndexheader = cache.get(headerItem);
                if (cacheItemIndexheader == null) {
                    cacheItemIndexheader = RealmMapRealmProxy.insert(realm, headerItem, cache);
                }
                headerOsList.addRow(cacheItemIndexheader);
            }
        }
        // Fills params the same way as header on the same new row.
        OsList paramsOsList = new OsList(table.getRow(rowIndex), columnInfo.paramsIndex);
        RealmList<RealmMap> paramsList = objectProxy.realmGet$params();
        if (paramsList != null) {
            for (RealmMap paramsItem : paramsList) {
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = RealmMapRealmProxy.insert(realm, paramsItem, cache);
                }
                paramsOsList.addRow(cacheItemIndexparams);
            }
        }
        return rowIndex;
    }

    /**
     * Same as the single-object insert, for many objects of this class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table pointer and column indices are looked up once for the whole batch and not once
        // for every object.
        Table table = realm.getTable(NetRequest.class);
        long tableNativePtr = table.getNativePtr();
        NetRequestColumnInfo columnInfo = (NetRequestColumnInfo) realm.getSchema().getColumnInfo(NetRequest.class);
        NetRequest object = null;
        while (objects.hasNext()) {
            object = (NetRequest) objects.next();
            // An object already in the cache is skipped entirely, so an object listed twice in the
            // iterator still produces only one row.
            if(!cache.containsKey(object)) {
                // An object already managed in this Realm file is recorded with its own row index
                // so that later links reuse it, and no row is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on, the steps match the single-object insert: create the row, cache
                // it, write date only when it is not null, write index, then add the links.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetRequestRealmProxyInterface objectProxy = (NetRequestRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
                RealmList<RealmMap> headerList = objectProxy.realmGet$header();
                if (headerList != null) {
                    for (RealmMap headerItem : headerList) {
                        Long cacheItemIndexheader = cache.get(headerItem);
                        if (cacheItemIndexheader == null) {
                            cacheItemIndexheader = RealmMapRealmProxy.insert(realm, headerItem, cache);
                        }
                        headerOsList.addRow(cacheItemIndexheader);
                    }
                }
                OsList paramsOsList = new OsList(table.getRow(rowIndex), columnInfo.paramsIndex);
                RealmList<RealmMap> paramsList = objectProxy.realmGet$params();
                if (paramsList != null) {
                    for (RealmMap paramsItem : paramsList) {
                        Long cacheItemIndexparams = cache.get(paramsItem);
                        if (cacheItemIndexparams == null) {
                            cacheItemIndexparams = RealmMapRealmProxy.insert(realm, paramsItem, cache);
                        }
                        paramsOsList.addRow(cacheItemIndexparams);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but every column is written, null strings and empty links included.
     */
    public static long insertOrUpdate(Realm realm, NetRequest object, Map<RealmModel,Long> cache) {
        // Despite the name, an object that is not already managed in this file always gets a new
        // row here, because nothing looks up an existing row to update. The difference from insert
        // is that every column is written explicitly.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetRequest.class);
        long tableNativePtr = table.getNativePtr();
        NetRequestColumnInfo columnInfo = (NetRequestColumnInfo) realm.getSchema().getColumnInfo(NetRequest.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NetRequestRealmProxyInterface objectProxy = (NetRequestRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            // An explicit null is written here, where insert would have left the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
        // The list is cleared before it is filled. On a freshly created row it is already empty,
        // so the result is the same as with insert. Elements go through
        // RealmMapRealmProxy.insertOrUpdate.
        headerOsList.removeAll();
        RealmList<RealmMap> headerList = objectProxy.realmGet$header();
        if (headerList != null) {
            for (RealmMap headerItem : headerList) {
                Long cacheItemIndexheader = cache.get(headerItem);
                if (cacheItemIndexheader == null) {
                    cacheItemIndexheader = RealmMapRealmProxy.insertOrUpdate(realm, headerItem, cache);
                }
                headerOsList.addRow(cacheItemIndexheader);
            }
        }
        OsList paramsOsList = new OsList(table.getRow(rowIndex), columnInfo.paramsIndex);
        // The params list is cleared and then filled from the source in order, with cached row
        // indices reused.
        paramsOsList.removeAll();
        RealmList<RealmMap> paramsList = objectProxy.realmGet$params();
        if (paramsList != null) {
            for (RealmMap paramsItem : paramsList) {
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = RealmMapRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                }
                paramsOsList.addRow(cacheItemIndexparams);
            }
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Column info and the table pointer are read once; objects already in the cache and
        // objects already in this file are handled as in the iterator form of insert.
        Table table = realm.getTable(NetRequest.class);
        long tableNativePtr = table.getNativePtr();
        NetRequestColumnInfo columnInfo = (NetRequestColumnInfo) realm.getSchema().getColumnInfo(NetRequest.class);
        NetRequest object = null;
        while (objects.hasNext()) {
            object = (NetRequest) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row with every column written, nulls included,
                // and its lists cleared and then refilled.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetRequestRealmProxyInterface objectProxy = (NetRequestRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
                headerOsList.removeAll();
                RealmList<RealmMap> headerList = objectProxy.realmGet$header();
                if (headerList != null) {
                    for (RealmMap headerItem : headerList) {
                        Long cacheItemIndexheader = cache.get(headerItem);
                        if (cacheItemIndexheader == null) {
                            cacheItemIndexheader = RealmMapRealmProxy.insertOrUpdate(realm, headerItem, cache);
                        }
                        headerOsList.addRow(cacheItemIndexheader);
                    }
                }
                OsList paramsOsList = new OsList(table.getRow(rowIndex), columnInfo.paramsIndex);
                paramsOsList.removeAll();
                RealmList<RealmMap> paramsList = objectProxy.realmGet$params();
                if (paramsList != null) {
                    for (RealmMap paramsItem : paramsList) {
                        Long cacheItemIndexparams = cache.get(paramsItem);
                        if (cacheItemIndexparams == null) {
                            cacheItemIndexparams = RealmMapRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                        }
                        paramsOsList.addRow(cacheItemIndexparams);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy for use off the Realm, following links and lists down to maxDepth.
     * Past maxDepth, or for a null input, the result is null.
     */
    public static NetRequest createDetachedCopy(NetRequest realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth counts the link levels followed from the top object. With maxDepth 0, only
        // date and index are copied and both lists are set to null. With maxDepth 1, the lists are
        // copied and their RealmMap elements are detached at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and to the shallowest depth at
        // which that copy was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NetRequest unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new NetRequest();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // If the object was already filled at this depth or a shallower one, the cached copy
            // is complete enough and is returned. Otherwise the same copy is filled again from
            // this shallower depth so it can hold deeper links. For example, an object first
            // reached at depth 2 and later at depth 1 is refilled from depth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (NetRequest)cachedObject.object;
            }
            unmanagedCopy = (NetRequest)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NetRequestRealmProxyInterface unmanagedCopyProxy = (NetRequestRealmProxyInterface) unmanagedCopy;
        NetRequestRealmProxyInterface realmSource = (NetRequestRealmProxyInterface) realmObject;
        unmanagedCopyProxy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopyProxy.realmSet$index(realmSource.realmGet$index());

        // At the depth limit, the lists are set to null instead of empty, so callers cannot tell
        // them apart from lists that were never loaded.
        if (currentDepth == maxDepth) {
            unmanagedCopyProxy.realmSet$header(null);
        } else {
            RealmList<RealmMap> managedheaderList = realmSource.realmGet$header();
            // The new unmanaged list is attached to the copy before it is filled; elements past
            // the depth limit come back null and are still added.
            RealmList<RealmMap> unmanagedheaderList = new RealmList<RealmMap>();
            unmanagedCopyProxy.realmSet$header(unmanagedheaderList);
            int nextDepth = currentDepth + 1;
            int size = managedheaderList.size();
            for (int i = 0; i < size; i++) {
                RealmMap item = RealmMapRealmProxy.createDetachedCopy(managedheaderList.get(i), nextDepth, maxDepth, cache);
                unmanagedheaderList.add(item);
            }
        }

        // The same depth rule applies to params: null at the limit, otherwise a detached list one
        // level deeper.
        if (currentDepth == maxDepth) {
            unmanagedCopyProxy.realmSet$params(null);
        } else {
            RealmList<RealmMap> managedparamsList = realmSource.realmGet$params();
            RealmList<RealmMap> unmanagedparamsList = new RealmList<RealmMap>();
            unmanagedCopyProxy.realmSet$params(unmanagedparamsList);
            int nextDepth = currentDepth + 1;
            int size = managedparamsList.size();
            for (int i = 0; i < size; i++) {
                RealmMap item = RealmMapRealmProxy.createDetachedCopy(managedparamsList.get(i), nextDepth, maxDepth, cache);
                unmanagedparamsList.add(item);
            }
        }

        return unmanagedCopy;
    }

    @Override
    public String toString() {
        // Returns fixed text when the object is no longer valid, before any getter can run into
        // the invalid Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists are printed only as their size. Example output: NetRequest =
        // proxy[{date:null},{index:0},{header:RealmList<RealmMap>[2]},{params:RealmList<RealmMap>[0]}].
        StringBuilder stringBuilder = new StringBuilder("NetRequest = proxy[");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{header:");
        stringBuilder.append("RealmList<RealmMap>[").append(realmGet$header().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        stringBuilder.append("RealmList<RealmMap>[").append(realmGet$params().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null if realm$injectObjectContext has not yet run on this instance.
        return proxyState;
    }

    public static String getTableName() {
        // The table name is the class name "NetRequest" prefixed with "class_".
        return "class_NetRequest";
    }

    /**
     * Holds the column index of each NetRequest field in the open Realm.
     */
    static final class NetRequestColumnInfo extends ColumnInfo {
        /**
         * Column positions in the opened Realm; accessors and the insert paths read these and
         * never hard-code positions.
         */
        long dateIndex;
        long indexIndex;
        long headerIndex;
        long paramsIndex;

        NetRequestColumnInfo(OsSchemaInfo schemaInfo) {
            // Four columns are reserved, one for each entry in FIELD_NAMES. Each index is then
            // looked up by field name in the "NetRequest" object schema.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetRequest");
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", objectSchemaInfo);
            this.headerIndex = addColumnDetails("header", objectSchemaInfo);
            this.paramsIndex = addColumnDetails("params", objectSchemaInfo);
        }

        NetRequestColumnInfo(ColumnInfo src, boolean mutable) {
            // The base class gets the mutable flag, and then the four indices are copied from the
            // source.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this one, so changes to the copy's indices do not
            // reach the original.
            return new NetRequestColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be NetRequestColumnInfo, or the casts throw ClassCastException.
            // A new field added to the model has to be copied here as well, or the copies will
            // keep stale indices.
            final NetRequestColumnInfo src = (NetRequestColumnInfo) rawSrc;
            final NetRequestColumnInfo dst = (NetRequestColumnInfo) rawDst;
            dst.dateIndex = src.dateIndex;
            dst.indexIndex = src.indexIndex;
            dst.headerIndex = src.headerIndex;
            dst.paramsIndex = src.paramsIndex;
        }
    }
}

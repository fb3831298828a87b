/*
 * Maps a NetResponse object onto a row of the "NetResponse" table so that every getter and setter
 * reads or writes that row directly. realm$injectObjectContext binds the proxy to a Realm, a row
 * and column indices taken from the thread's current object context, and the accessors depend on
 * that binding. The static methods move data in and out of the table in several ways: from JSON,
 * by copying plain objects, by bulk insert straight to the native table, and by building detached
 * plain copies. The header list links to RealmMap rows, and the matching RealmMapRealmProxy
 * methods handle each element.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.deviceinfomanager.netlog.database.NetResponse;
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
 * Proxy subclass of NetResponse (the response side of a logged request: headers, code, body and body size) that reads and writes each field straight to a row of the
 * "NetResponse" table.
 */
@SuppressWarnings("all")
public class NetResponseRealmProxy extends NetResponse
        implements RealmObjectProxy, NetResponseRealmProxyInterface {

    /**
     * Built once when the class loads and describes the schema this class expects. It is defined
     * on its own and does not use FIELD_NAMES, so the order of the two static initializers does
     * not matter.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Names of the persisted fields, in the same order the schema builder declares them; callers
     * receive this read-only list and cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Adding a field means changing this list, createExpectedObjectSchemaInfo,
        // NetResponseColumnInfo and every copy and insert method together.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("date");
        fieldNames.add("index");
        fieldNames.add("data_size");
        fieldNames.add("header");
        fieldNames.add("dataCode");
        fieldNames.add("data");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the Realm this proxy belongs to; set once in realm$injectObjectContext
     * and used by every accessor.
     */
    private NetResponseColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; every accessor and the constructor
     * dereference it.
     */
    private ProxyState<NetResponse> proxyState;
    /**
     * Lazily created wrapper for the header list column, cached so that repeated realmGet$header
     * calls return the same RealmList.
     */
    private RealmList<RealmMap> headerRealmList;

    NetResponseRealmProxy() {
        // proxyState must already be non-null here, filled by realm$injectObjectContext. Marking
        // construction finished switches the setters from the default-value path to ordinary
        // validated writes on the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the state and the cached column info
        // of a proxy that is already bound.
        if (this.proxyState != null) {
            return;
        }
        // The Realm, row, column info and flags all come from a thread-local context, so this must
        // run on the thread that prepared that context, before any field access.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NetResponseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NetResponse>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Records whether field initializer values may be written while the object is under
        // construction; the setters check this flag.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields that the setters must skip during construction; only realmSet$header
        // checks this set.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$date() {
        // Throws when the Realm is closed or used from the wrong thread, so no read reaches a
        // stale row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    public void realmSet$date(String value) {
        // While under construction the setters write without the validity check and pass true as
        // the final argument, flagging the write as a default value.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, initializer values from the superclass constructor
            // are dropped, so the row keeps the values it was created with.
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
        // After construction the Realm validity check runs first, and null is stored with setNull
        // because setString takes no null value.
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
        // The column is stored as a long; the int cast narrows it back. Values written through
        // realmSet$index always fit, because that setter takes an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    public void realmSet$index(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // An int widens to long without loss, so any int value is stored exactly.
            row.getTable().setLong(columnInfo.indexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$data_size() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.data_sizeIndex);
    }

    /**
     * Follows the same two paths as the other setters. The column is required by the schema, so
     * there is no null branch.
     */
    public void realmSet$data_size(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.data_sizeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.data_sizeIndex, value);
    }

    /**
     * The managed list is made once and then reused; it reads the row's list column live.
     */
    public RealmList<RealmMap> realmGet$header() {
        proxyState.getRealm$realm().checkIfValid();
        // The list wrapper is built on first access and then reused, so elements added through it
        // are visible to later calls.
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
        // During construction the checks differ from the scalar setters: the write is skipped when
        // defaults are not accepted, or when "header" is in the exclude list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("header")) {
                return;
            }
        }
        // Unlike the scalar setters, the construction path still falls through to this check and
        // to the list rewrite below.
        proxyState.getRealm$realm().checkIfValid();
        // Row indices are collected first so that a null or foreign element throws before the
        // stored list is touched; a failure leaves the old contents intact.
        List<Long> rowIndices = new ArrayList<Long>();
        if (value != null) {
            for (RealmMap item : value) {
                if (item == null) {
                    throw new IllegalArgumentException("Each element of 'value' must not be null.");
                }
                // Unmanaged elements are copied into this Realm and the copy's row is linked. For
                // example, [plain a, managed b] links the new copy of a and then b, in that order.
                if (!RealmObject.isManaged(item)) {
                    item = ((Realm) proxyState.getRealm$realm()).copyToRealm(item);
                } else if (((RealmObjectProxy) item).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                rowIndices.add(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.headerIndex);
        // The list is emptied, then refilled in the order of the argument. A null argument
        // therefore leaves the list empty rather than unset.
        osList.removeAll();
        for (Long rowIndex : rowIndices) {
            osList.addRow(rowIndex);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dataCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dataCodeIndex);
    }

    public void realmSet$dataCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dataCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dataCodeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dataIndex);
    }

    public void realmSet$data(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dataIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dataIndex, value);
    }

    /**
     * Describes the table this class needs: five scalar columns plus a list of links to RealmMap,
     * in the same order as FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetResponse");
        // The three flags are primary key, indexed and required. The string columns are none of
        // these, so they may hold null.
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        // index and data_size are required, matching their primitive Java types; the JSON loaders
        // reject null for these two.
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("data_size", RealmFieldType.INTEGER, false, false, true);
        // A list of links to the "RealmMap" table; that schema must also be present in the Realm.
        builder.addPersistedLinkProperty("header", RealmFieldType.LIST, "RealmMap");
        builder.addPersistedProperty("dataCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the actual column indices for this table from the open Realm's schema; see
     * NetResponseColumnInfo.
     */
    public static NetResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NetResponseColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then applies only the keys present in json; a linked object or
     * list is created from its nested JSON.
     */
    @SuppressWarnings("cast")
    public static NetResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every setter may write during construction.
        final List<String> excludeFields = Collections.<String> emptyList();
        // Passing true lets the superclass field initializers become the row's starting values, so
        // keys missing from json keep those defaults.
        NetResponse obj = realm.createObjectInternal(NetResponse.class, true, excludeFields);
        final NetResponseRealmProxyInterface objProxy = (NetResponseRealmProxyInterface) obj;
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((java.lang.String) json.getString("date"));
            }
        }
        // Present but null for a required column throws; this happens after the object has already
        // been created above.
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("data_size")) {
            if (json.isNull("data_size")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'data_size' to null.");
            } else {
                objProxy.realmSet$data_size((long) json.getLong("data_size"));
            }
        }
        // A null header empties the list, and an array replaces its contents. Keys are written
        // only when present, so a missing header leaves the list as it was created.
        if (json.has("header")) {
            if (json.isNull("header")) {
                objProxy.realmSet$header(null);
            } else {
                // The list is cleared first, so the result holds exactly the array's elements in
                // array order; an empty array gives an empty list.
                objProxy.realmGet$header().clear();
                JSONArray array = json.getJSONArray("header");
                for (int i = 0; i < array.length(); i++) {
                    // update is used only here; each nested object is created by
                    // RealmMapRealmProxy from its own JSON object.
                    RealmMap item = RealmMapRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$header().add(item);
                }
            }
        }
        if (json.has("dataCode")) {
            if (json.isNull("dataCode")) {
                objProxy.realmSet$dataCode(null);
            } else {
                objProxy.realmSet$dataCode((java.lang.String) json.getString("dataCode"));
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                objProxy.realmSet$data(null);
            } else {
                objProxy.realmSet$data((java.lang.String) json.getString("data"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain NetResponse from the stream, then copies it into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static NetResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain object is filled first, so fields absent from the stream keep the NetResponse
        // initializer values when it is copied in.
        final NetResponse obj = new NetResponse();
        final NetResponseRealmProxyInterface objProxy = (NetResponseRealmProxyInterface) obj;
        // The stream must be positioned at the start of an object; endObject below consumes its
        // closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are applied as they arrive, so a repeated key overwrites the earlier value, and
            // a repeated header replaces the earlier list.
            String name = reader.nextName();
            if (name.equals("date")) {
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
                    // The null token is consumed before throwing, although the exception still
                    // ends the parse.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                }
            } else if (name.equals("data_size")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$data_size((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'data_size' to null.");
                }
            } else if (name.equals("header")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$header(null);
                } else {
                    // A fresh RealmList is set before the loop; the loop then appends to it
                    // through realmGet$header.
                    objProxy.realmSet$header(new RealmList<RealmMap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a nested object by RealmMapRealmProxy,
                        // which advances the same reader.
                        RealmMap item = RealmMapRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$header().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("dataCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dataCode((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dataCode(null);
                }
            } else if (name.equals("data")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$data((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$data(null);
                }
            } else {
                // Unknown keys are skipped whole, including nested values, so extra JSON fields
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // One copyToRealm call persists the filled object together with its header list.
        return realm.copyToRealm(obj);
    }

    /**
     * Objects managed on another thread are rejected; objects already in this Realm file are
     * returned as they are; anything else is copied, with the cache keeping one copy per source.
     */
    public static NetResponse copyOrUpdate(Realm realm, NetResponse object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies bound to a Realm go through these checks. Plain objects, and proxies with
        // no Realm, fall through to the cache and copy path.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm opened on another thread cannot be read here, so
                // it is rejected instead of copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in the target Realm, so it is
                // returned without any write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache maps source objects to their managed copies, so an object reached twice in one
        // operation is copied only once.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (NetResponse) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field into it; linked objects and list elements
     * are copied through their own proxies.
     */
    public static NetResponse copy(Realm realm, NetResponse newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit returns the copy made earlier in the same operation.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (NetResponse) realmObjectProxy;
        } else {
            // false means initializer defaults are not applied, because every field is set
            // explicitly from the source below.
            NetResponse realmObject = realm.createObjectInternal(NetResponse.class, false, Collections.<String>emptyList());
            // The copy is registered before the fields are copied, so a link chain that leads back
            // to newObject resolves to this copy instead of recursing again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            NetResponseRealmProxyInterface realmObjectSource = (NetResponseRealmProxyInterface) newObject;
            NetResponseRealmProxyInterface realmObjectCopy = (NetResponseRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$index(realmObjectSource.realmGet$index());
            realmObjectCopy.realmSet$data_size(realmObjectSource.realmGet$data_size());

            RealmList<RealmMap> headerList = realmObjectSource.realmGet$header();
            // A null source list leaves the new row's list empty.
            if (headerList != null) {
                RealmList<RealmMap> headerRealmList = realmObjectCopy.realmGet$header();
                headerRealmList.clear();
                for (int i = 0; i < headerList.size(); i++) {
                    RealmMap headerItem = headerList.get(i);
                    // Each element is looked up in the cache first, so shared RealmMap objects
                    // become one row linked several times.
                    RealmMap cacheheader = (RealmMap) cache.get(headerItem);
                    if (cacheheader != null) {
                        headerRealmList.add(cacheheader);
                    } else {
                        headerRealmList.add(RealmMapRealmProxy.copyOrUpdate(realm, headerItem, update, cache));
                    }
                }
            }
            realmObjectCopy.realmSet$dataCode(realmObjectSource.realmGet$dataCode());
            realmObjectCopy.realmSet$data(realmObjectSource.realmGet$data());
            return realmObject;
        }
    }

    /**
     * Bulk insert path: writes straight to the table and returns the new row index. Null strings
     * are not written.
     */
    public static long insert(Realm realm, NetResponse object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetResponse.class);
        long tableNativePtr = table.getNativePtr();
        NetResponseColumnInfo columnInfo = (NetResponseColumnInfo) realm.getSchema().getColumnInfo(NetResponse.class);
        // A new empty row is created, and its index is cached before the fields are written so
        // that links back to this object reuse the row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NetResponseRealmProxyInterface objectProxy = (NetResponseRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        // Null strings are skipped, so those columns keep whatever the new row was created with.
        // The final false marks each write as not a default value.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.data_sizeIndex, rowIndex, objectProxy.realmGet$data_size(), false);
        // OsList operates on the new row's list column; elements are appended in source order.
        OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
        RealmList<RealmMap> headerList = objectProxy.realmGet$header();
        if (headerList != null) {
            for (RealmMap headerItem : headerList) {
                // Elements already inserted in this operation reuse their row index; otherwise
                // RealmMapRealmProxy.insert writes them and returns the new index.
                Long cacheItemIndexheader = cache.get(headerItem);
                if (cacheItemIndexheader == null) {
                    cacheItemIndexheader = RealmMapRealmProxy.insert(realm, headerItem, cache);
                }
                headerOsList.addRow(cacheItemIndexheader);
            }
        }
        String realmGet$dataCode = objectProxy.realmGet$dataCode();
        if (realmGet$dataCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, realmGet$dataCode, false);
        }
        String realmGet$data = objectProxy.realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        }
        return rowIndex;
    }

    /**
     * Same as the single-object insert, for many objects of this class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table handle and column info are fetched once for the whole batch rather than once
        // per object.
        Table table = realm.getTable(NetResponse.class);
        long tableNativePtr = table.getNativePtr();
        NetResponseColumnInfo columnInfo = (NetResponseColumnInfo) realm.getSchema().getColumnInfo(NetResponse.class);
        NetResponse object = null;
        while (objects.hasNext()) {
            object = (NetResponse) objects.next();
            // Objects already in the cache were written earlier in this batch or through a link,
            // so duplicates in the iterator produce one row.
            if(!cache.containsKey(object)) {
                // A managed object from the same file is cached with its existing row index and
                // not rewritten, so later links to it point to that row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object follows the same steps as the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetResponseRealmProxyInterface objectProxy = (NetResponseRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.data_sizeIndex, rowIndex, objectProxy.realmGet$data_size(), false);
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
                String realmGet$dataCode = objectProxy.realmGet$dataCode();
                if (realmGet$dataCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, realmGet$dataCode, false);
                }
                String realmGet$data = objectProxy.realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written, null strings and empty links included.
     */
    public static long insertOrUpdate(Realm realm, NetResponse object, Map<RealmModel,Long> cache) {
        // Managed objects in the same file return their existing row unchanged, just as insert
        // does.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetResponse.class);
        long tableNativePtr = table.getNativePtr();
        NetResponseColumnInfo columnInfo = (NetResponseColumnInfo) realm.getSchema().getColumnInfo(NetResponse.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NetResponseRealmProxyInterface objectProxy = (NetResponseRealmProxyInterface) object;
        String realmGet$date = objectProxy.realmGet$date();
        // Unlike insert, null strings are written explicitly as null, so every column is set on
        // the row.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.data_sizeIndex, rowIndex, objectProxy.realmGet$data_size(), false);
        OsList headerOsList = new OsList(table.getRow(rowIndex), columnInfo.headerIndex);
        // The list is cleared before appending, so afterwards it holds exactly the source's
        // elements.
        headerOsList.removeAll();
        RealmList<RealmMap> headerList = objectProxy.realmGet$header();
        if (headerList != null) {
            for (RealmMap headerItem : headerList) {
                Long cacheItemIndexheader = cache.get(headerItem);
                if (cacheItemIndexheader == null) {
                    // Elements not yet cached go through RealmMapRealmProxy.insertOrUpdate,
                    // keeping that class's own update rules.
                    cacheItemIndexheader = RealmMapRealmProxy.insertOrUpdate(realm, headerItem, cache);
                }
                headerOsList.addRow(cacheItemIndexheader);
            }
        }
        String realmGet$dataCode = objectProxy.realmGet$dataCode();
        if (realmGet$dataCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, realmGet$dataCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, false);
        }
        String realmGet$data = objectProxy.realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch version: the table and column info are fetched once, and the cache filters
        // duplicates and same-file managed objects as in the batch insert.
        Table table = realm.getTable(NetResponse.class);
        long tableNativePtr = table.getNativePtr();
        NetResponseColumnInfo columnInfo = (NetResponseColumnInfo) realm.getSchema().getColumnInfo(NetResponse.class);
        NetResponse object = null;
        while (objects.hasNext()) {
            object = (NetResponse) objects.next();
            // An object seen earlier in this batch, or linked from one, is skipped and keeps the
            // row it already has.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetResponseRealmProxyInterface objectProxy = (NetResponseRealmProxyInterface) object;
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.data_sizeIndex, rowIndex, objectProxy.realmGet$data_size(), false);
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
                String realmGet$dataCode = objectProxy.realmGet$dataCode();
                if (realmGet$dataCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, realmGet$dataCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataCodeIndex, rowIndex, false);
                }
                String realmGet$data = objectProxy.realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy for use off the Realm, following links and lists down to maxDepth.
     * Past maxDepth, or for a null input, the result is null.
     */
    public static NetResponse createDetachedCopy(NetResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth counts link hops from the root copy; for example, with maxDepth 0 only the root's
        // scalar fields are copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry stores the unmanaged copy together with the shallowest depth at which it
        // was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NetResponse unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new NetResponse();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // If the object was already filled at this depth or a shallower one, its copy is
            // complete enough and is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (NetResponse)cachedObject.object;
            }
            // Reached again at a shallower depth than before, the same copy is refilled so that
            // its links go deeper. For example, first filled at depth 2 with maxDepth 2, then
            // reached at depth 1, the header is now copied.
            unmanagedCopy = (NetResponse)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NetResponseRealmProxyInterface unmanagedCopyProxy = (NetResponseRealmProxyInterface) unmanagedCopy;
        NetResponseRealmProxyInterface realmSource = (NetResponseRealmProxyInterface) realmObject;
        unmanagedCopyProxy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopyProxy.realmSet$index(realmSource.realmGet$index());
        unmanagedCopyProxy.realmSet$data_size(realmSource.realmGet$data_size());

        // At the depth limit the header is set to null, not to an empty list, so that the link
        // cut-off can be told apart from an empty list.
        if (currentDepth == maxDepth) {
            unmanagedCopyProxy.realmSet$header(null);
        } else {
            RealmList<RealmMap> managedheaderList = realmSource.realmGet$header();
            // The new list is attached before it is filled; items are added in source order.
            RealmList<RealmMap> unmanagedheaderList = new RealmList<RealmMap>();
            unmanagedCopyProxy.realmSet$header(unmanagedheaderList);
            // With maxDepth 1 and the root at depth 0, header items are copied at depth 1 and
            // their own links are cut off.
            int nextDepth = currentDepth + 1;
            int size = managedheaderList.size();
            for (int i = 0; i < size; i++) {
                RealmMap item = RealmMapRealmProxy.createDetachedCopy(managedheaderList.get(i), nextDepth, maxDepth, cache);
                unmanagedheaderList.add(item);
            }
        }
        unmanagedCopyProxy.realmSet$dataCode(realmSource.realmGet$dataCode());
        unmanagedCopyProxy.realmSet$data(realmSource.realmGet$data());

        return unmanagedCopy;
    }

    @Override
    public String toString() {
        // A deleted or closed object returns a fixed text and never touches its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NetResponse = proxy[");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data_size:");
        stringBuilder.append(realmGet$data_size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{header:");
        // The header is shown only as an element count, for example "RealmList<RealmMap>[3]", not
        // as its contents.
        stringBuilder.append("RealmList<RealmMap>[").append(realmGet$header().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataCode:");
        stringBuilder.append(realmGet$dataCode() != null ? realmGet$dataCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the binding state that copyOrUpdate, insert and realmSet$header read on other
     * proxies to check the Realm and the row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The table name is the model name "NetResponse" with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_NetResponse";
    }

    /**
     * Holds the column index of each NetResponse field in the open Realm.
     */
    static final class NetResponseColumnInfo extends ColumnInfo {
        /**
         * Each field is a column index found by name in the open file's schema, so these need not
         * match declaration order.
         */
        long dateIndex;
        long indexIndex;
        long data_sizeIndex;
        long headerIndex;
        long dataCodeIndex;
        long dataIndex;

        /**
         * Looks up the "NetResponse" object schema and records the index of each of the six
         * columns by name.
         */
        NetResponseColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 6 matches the number of columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetResponse");
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", objectSchemaInfo);
            this.data_sizeIndex = addColumnDetails("data_size", objectSchemaInfo);
            this.headerIndex = addColumnDetails("header", objectSchemaInfo);
            this.dataCodeIndex = addColumnDetails("dataCode", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class handles the mutable flag, then the local copy fills in
         * every index field.
         */
        NetResponseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NetResponseColumnInfo(this, mutable);
        }

        /**
         * Every index field must be copied here; a field left out would keep its default value in
         * copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NetResponseColumnInfo src = (NetResponseColumnInfo) rawSrc;
            final NetResponseColumnInfo dst = (NetResponseColumnInfo) rawDst;
            dst.dateIndex = src.dateIndex;
            dst.indexIndex = src.indexIndex;
            dst.data_sizeIndex = src.data_sizeIndex;
            dst.headerIndex = src.headerIndex;
            dst.dataCodeIndex = src.dataCodeIndex;
            dst.dataIndex = src.dataIndex;
        }
    }
}

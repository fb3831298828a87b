/*
 * Keeps a NetDBLog object bound to one row of a Realm table. Every getter and setter reads or
 * writes the row's column through proxyState and columnInfo, which realm$injectObjectContext fills
 * before any field access. Setters follow one of two paths: a lenient default-value path while the
 * object is still under construction, and a checked path afterwards. The static helpers build
 * whole objects from JSON, from a stream or from plain objects, bulk insert them or make detached
 * copies. Each helper hands the three links to their own proxy classes and shares an identity
 * cache, so a linked object reached twice is written once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.database.NetRequest;
import com.example.deviceinfomanager.netlog.database.NetResponse;
import com.example.deviceinfomanager.netlog.database.OverView;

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
 * Proxy subclass of NetDBLog (one logged request: its track id, the day it belongs to, its index in that day and the links to its overview, request and response rows) that reads and writes each field straight to a row of the
 * "NetDBLog" table.
 */
@SuppressWarnings("all")
public class NetDBLogRealmProxy extends NetDBLog
        implements RealmObjectProxy, NetDBLogRealmProxyInterface {

    /**
     * Built once when the class loads: two nullable string columns, a required integer column and
     * three single-object links to OverView, NetRequest and NetResponse.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Same names in the same order as the schema below; the list is read-only, so callers can't
     * add to it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("track_id");
        fieldNames.add("date");
        fieldNames.add("index");
        fieldNames.add("netOverview");
        fieldNames.add("request");
        fieldNames.add("response");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both stay null until realm$injectObjectContext runs, and every accessor dereferences them,
     * so a proxy used before injection throws NullPointerException.
     */
    private NetDBLogColumnInfo columnInfo;
    private ProxyState<NetDBLog> proxyState;

    NetDBLogRealmProxy() {
        // proxyState has to exist already at this point; ending construction switches every setter
        // from the default-value path to the checked path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens only once; later calls return early and keep the first context.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, default-value flag and excluded field names all come from the object
        // context current in BaseRealm at the time of this call.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NetDBLogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NetDBLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$track_id() {
        // checkIfValid throws when this Realm can't be used here, for instance once it is closed
        // or when called from another thread, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.track_idIndex);
    }

    public void realmSet$track_id(String value) {
        // While under construction, a value is written only when the context accepts default
        // values; otherwise the call is silently ignored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this table write as a default value; the checked path
                // below writes through the row instead.
                row.getTable().setNull(columnInfo.track_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.track_idIndex, row.getIndex(), value, true);
            return;
        }
        // After construction the Realm is validated first; then null clears the column and any
        // other string replaces it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.track_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.track_idIndex, value);
    }

    /**
     * Same read pattern as track_id, on the date column; null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Mirrors realmSet$track_id on the date column, with the same two paths and the same null
     * handling.
     */
    public void realmSet$date(String value) {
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
        // The integer column is read as a long; the cast keeps the low 32 bits, so a value written
        // through the int setter reads back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    /**
     * There is no null branch: the column is required and an int can't be null, so each path
     * writes the value directly.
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

    public OverView realmGet$netOverview() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link reads as null; otherwise realm.get wraps the linked row as a managed
        // OverView, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.netOverviewIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(OverView.class, proxyState.getRow$realm().getLink(columnInfo.netOverviewIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, a plain object is first copied into the Realm. Otherwise the value must
     * be a valid object of this same Realm.
     */
    public void realmSet$netOverview(OverView value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields skip the write entirely while under construction; the string and int
            // setters don't consult the exclusion list.
            if (proxyState.getExcludeFields$realm().contains("netOverview")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm inserts the plain object as a new row, and the returned managed copy
                // is what gets linked.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.netOverviewIndex);
                return;
            }
            // A link stores the target's row index, taken from the target proxy's row; the
            // trailing true again marks a default-value write.
            row.getTable().setLink(columnInfo.netOverviewIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.netOverviewIndex);
            return;
        }
        // After construction, a plain or deleted object is refused instead of copied, so callers
        // must put linked objects into the Realm first.
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The comparison is by instance, so an object from another Realm instance is rejected even
        // when that instance opens the same file.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.netOverviewIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same as realmGet$netOverview, resolving the request link to a managed NetRequest.
     */
    public NetRequest realmGet$request() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.requestIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NetRequest.class, proxyState.getRow$realm().getLink(columnInfo.requestIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, a plain object is first copied into the Realm. Otherwise the value must
     * be a valid object of this same Realm.
     */
    public void realmSet$request(NetRequest value) {
        // Same two-path logic as realmSet$netOverview, applied to the request column and the
        // "request" exclusion name.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("request")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.requestIndex);
                return;
            }
            row.getTable().setLink(columnInfo.requestIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.requestIndex);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.requestIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same as the other link getters, for the response column.
     */
    public NetResponse realmGet$response() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.responseIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NetResponse.class, proxyState.getRow$realm().getLink(columnInfo.responseIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, a plain object is first copied into the Realm. Otherwise the value must
     * be a valid object of this same Realm.
     */
    public void realmSet$response(NetResponse value) {
        // Same logic again for the response column; a new link field would need a getter and a
        // setter of this same shape.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("response")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.responseIndex);
                return;
            }
            row.getTable().setLink(columnInfo.responseIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.responseIndex);
            return;
        }
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.responseIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetDBLog");
        // Only index is marked required. The string columns may hold null, which matches their
        // setters' null branches and the JSON readers that throw only for a null index.
        builder.addPersistedProperty("track_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("netOverview", RealmFieldType.OBJECT, "OverView");
        builder.addPersistedLinkProperty("request", RealmFieldType.OBJECT, "NetRequest");
        builder.addPersistedLinkProperty("response", RealmFieldType.OBJECT, "NetResponse");
        return builder.build();
    }

    /**
     * Returns the schema built at class load; every call gives the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the column indexes from the schema of an open Realm, looked up by table and field
     * name.
     */
    public static NetDBLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NetDBLogColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared read-only field list; callers get the same list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then applies only the keys present in json; a linked object or
     * list is created from its nested JSON.
     */
    @SuppressWarnings("cast")
    public static NetDBLog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // A new managed object is always created here. update is never used at this level and only
        // reaches the linked objects' proxies.
        NetDBLog obj = realm.createObjectInternal(NetDBLog.class, true, excludeFields);
        final NetDBLogRealmProxyInterface objProxy = (NetDBLogRealmProxyInterface) obj;
        // Only keys present in the JSON are written: an absent key leaves the new row's default,
        // while an explicit null clears the column.
        if (json.has("track_id")) {
            if (json.isNull("track_id")) {
                objProxy.realmSet$track_id(null);
            } else {
                objProxy.realmSet$track_id((java.lang.String) json.getString("track_id"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((java.lang.String) json.getString("date"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                // index is required, so an explicit JSON null fails the whole call instead of
                // storing a default.
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("netOverview")) {
            if (json.isNull("netOverview")) {
                objProxy.realmSet$netOverview(null);
            } else {
                // The linked object is created first through its own proxy and then linked, so
                // nested JSON builds a tree of rows.
                OverView netOverviewObj = OverViewRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("netOverview"), update);
                objProxy.realmSet$netOverview(netOverviewObj);
            }
        }
        if (json.has("request")) {
            if (json.isNull("request")) {
                objProxy.realmSet$request(null);
            } else {
                NetRequest requestObj = NetRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("request"), update);
                objProxy.realmSet$request(requestObj);
            }
        }
        if (json.has("response")) {
            if (json.isNull("response")) {
                objProxy.realmSet$response(null);
            } else {
                NetResponse responseObj = NetResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("response"), update);
                objProxy.realmSet$response(responseObj);
            }
        }
        return obj;
    }

    /**
     * Fills a plain NetDBLog from the stream, then copies it into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static NetDBLog createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The plain object takes every value first, and only the final copyToRealm writes it, so
        // the outer row is created after reading ends.
        final NetDBLog obj = new NetDBLog();
        final NetDBLogRealmProxyInterface objProxy = (NetDBLogRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("track_id")) {
                // peek checks for a JSON null before reading, because nextString on a null token
                // would fail; nulls are consumed with skipValue.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$track_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$track_id(null);
                }
            } else if (name.equals("date")) {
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
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                }
            } else if (name.equals("netOverview")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$netOverview(null);
                } else {
                    OverView netOverviewObj = OverViewRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$netOverview(netOverviewObj);
                }
            } else if (name.equals("request")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$request(null);
                } else {
                    NetRequest requestObj = NetRequestRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$request(requestObj);
                }
            } else if (name.equals("response")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$response(null);
                } else {
                    NetResponse responseObj = NetResponseRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$response(responseObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, so extra fields in the
                // JSON are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the filled plain object into a managed row and returns the managed
        // copy, not the plain object.
        return realm.copyToRealm(obj);
    }

    /**
     * Objects managed on another thread are rejected; objects already in this Realm file are
     * returned as they are; anything else is copied, with the cache keeping one copy per source.
     */
    public static NetDBLog copyOrUpdate(Realm realm, NetDBLog object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy with no realm is treated like a plain object and falls through to the copy.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the file check, so an object from another thread
                // fails even when it lives in this same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // An object copied earlier in the same operation comes back from the cache, so links
        // shared in the source stay shared in the copy.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (NetDBLog) realmObject;
        } else {
            // Anything else, whether a plain object or one from another Realm file, is copied into
            // a new row of this Realm.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field into it; linked objects and list elements
     * are copied through their own proxies.
     */
    public static NetDBLog copy(Realm realm, NetDBLog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (NetDBLog) realmObjectProxy;
        } else {
            NetDBLog realmObject = realm.createObjectInternal(NetDBLog.class, false, Collections.<String>emptyList());
            // The copy is registered in the cache before any field is copied, so a chain of links
            // that leads back to this object finds the new row instead of copying forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            NetDBLogRealmProxyInterface realmObjectSource = (NetDBLogRealmProxyInterface) newObject;
            NetDBLogRealmProxyInterface realmObjectCopy = (NetDBLogRealmProxyInterface) realmObject;

            // Scalars are copied directly. Each link then reuses a copy already in the cache, or
            // is copied through its own proxy with the same update flag.
            realmObjectCopy.realmSet$track_id(realmObjectSource.realmGet$track_id());
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$index(realmObjectSource.realmGet$index());

            OverView netOverviewObj = realmObjectSource.realmGet$netOverview();
            if (netOverviewObj == null) {
                realmObjectCopy.realmSet$netOverview(null);
            } else {
                OverView cachenetOverview = (OverView) cache.get(netOverviewObj);
                if (cachenetOverview != null) {
                    realmObjectCopy.realmSet$netOverview(cachenetOverview);
                } else {
                    realmObjectCopy.realmSet$netOverview(OverViewRealmProxy.copyOrUpdate(realm, netOverviewObj, update, cache));
                }
            }

            NetRequest requestObj = realmObjectSource.realmGet$request();
            if (requestObj == null) {
                realmObjectCopy.realmSet$request(null);
            } else {
                NetRequest cacherequest = (NetRequest) cache.get(requestObj);
                if (cacherequest != null) {
                    realmObjectCopy.realmSet$request(cacherequest);
                } else {
                    realmObjectCopy.realmSet$request(NetRequestRealmProxy.copyOrUpdate(realm, requestObj, update, cache));
                }
            }

            NetResponse responseObj = realmObjectSource.realmGet$response();
            if (responseObj == null) {
                realmObjectCopy.realmSet$response(null);
            } else {
                NetResponse cacheresponse = (NetResponse) cache.get(responseObj);
                if (cacheresponse != null) {
                    realmObjectCopy.realmSet$response(cacheresponse);
                } else {
                    realmObjectCopy.realmSet$response(NetResponseRealmProxy.copyOrUpdate(realm, responseObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Bulk insert path: writes straight to the table and returns the new row index. Null strings
     * are not written.
     */
    public static long insert(Realm realm, NetDBLog object, Map<RealmModel,Long> cache) {
        // An object already in this Realm file is not written again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetDBLog.class);
        long tableNativePtr = table.getNativePtr();
        NetDBLogColumnInfo columnInfo = (NetDBLogColumnInfo) realm.getSchema().getColumnInfo(NetDBLog.class);
        // createRow always adds a row, and the cache entry is made before any link is followed, so
        // cycles resolve to this row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NetDBLogRealmProxyInterface objectProxy = (NetDBLogRealmProxyInterface) object;
        String realmGet$track_id = objectProxy.realmGet$track_id();
        if (realmGet$track_id != null) {
            // The trailing false on each native write marks an ordinary write, not a default
            // value; a null string leaves the column at its new-row default.
            Table.nativeSetString(tableNativePtr, columnInfo.track_idIndex, rowIndex, realmGet$track_id, false);
        }
        String realmGet$date = objectProxy.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        // Written unconditionally, so the required int column never stays unset for a new row.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        OverView netOverviewObj = objectProxy.realmGet$netOverview();
        if (netOverviewObj != null) {
            // A linked object already inserted in this run is linked by its cached row index
            // instead of being inserted twice; a null link leaves the column empty.
            Long cachenetOverview = cache.get(netOverviewObj);
            if (cachenetOverview == null) {
                cachenetOverview = OverViewRealmProxy.insert(realm, netOverviewObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex, cachenetOverview, false);
        }
        NetRequest requestObj = objectProxy.realmGet$request();
        if (requestObj != null) {
            Long cacherequest = cache.get(requestObj);
            if (cacherequest == null) {
                cacherequest = NetRequestRealmProxy.insert(realm, requestObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.requestIndex, rowIndex, cacherequest, false);
        }
        NetResponse responseObj = objectProxy.realmGet$response();
        if (responseObj != null) {
            Long cacheresponse = cache.get(responseObj);
            if (cacheresponse == null) {
                cacheresponse = NetResponseRealmProxy.insert(realm, responseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.responseIndex, rowIndex, cacheresponse, false);
        }
        return rowIndex;
    }

    /**
     * Same as the single-object insert, for many objects of this class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, its native pointer and the column info are looked up once for the whole batch
        // rather than once per object.
        Table table = realm.getTable(NetDBLog.class);
        long tableNativePtr = table.getNativePtr();
        NetDBLogColumnInfo columnInfo = (NetDBLogColumnInfo) realm.getSchema().getColumnInfo(NetDBLog.class);
        NetDBLog object = null;
        while (objects.hasNext()) {
            object = (NetDBLog) objects.next();
            // Objects seen earlier in this batch, including ones already inserted as links of
            // earlier objects, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this file only records its row index, so later links to
                    // it point at the existing row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object goes through the same steps as the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetDBLogRealmProxyInterface objectProxy = (NetDBLogRealmProxyInterface) object;
                String realmGet$track_id = objectProxy.realmGet$track_id();
                if (realmGet$track_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.track_idIndex, rowIndex, realmGet$track_id, false);
                }
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                OverView netOverviewObj = objectProxy.realmGet$netOverview();
                if (netOverviewObj != null) {
                    Long cachenetOverview = cache.get(netOverviewObj);
                    if (cachenetOverview == null) {
                        cachenetOverview = OverViewRealmProxy.insert(realm, netOverviewObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex, cachenetOverview, false);
                }
                NetRequest requestObj = objectProxy.realmGet$request();
                if (requestObj != null) {
                    Long cacherequest = cache.get(requestObj);
                    if (cacherequest == null) {
                        cacherequest = NetRequestRealmProxy.insert(realm, requestObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.requestIndex, rowIndex, cacherequest, false);
                }
                NetResponse responseObj = objectProxy.realmGet$response();
                if (responseObj != null) {
                    Long cacheresponse = cache.get(responseObj);
                    if (cacheresponse == null) {
                        cacheresponse = NetResponseRealmProxy.insert(realm, responseObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.responseIndex, rowIndex, cacheresponse, false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written, null strings and empty links included.
     */
    public static long insertOrUpdate(Realm realm, NetDBLog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NetDBLog.class);
        long tableNativePtr = table.getNativePtr();
        NetDBLogColumnInfo columnInfo = (NetDBLogColumnInfo) realm.getSchema().getColumnInfo(NetDBLog.class);
        // A fresh row is created every time; nothing here looks for an existing row to update.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NetDBLogRealmProxyInterface objectProxy = (NetDBLogRealmProxyInterface) object;
        String realmGet$track_id = objectProxy.realmGet$track_id();
        if (realmGet$track_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.track_idIndex, rowIndex, realmGet$track_id, false);
        } else {
            // Unlike insert, a null string is written as an explicit null.
            Table.nativeSetNull(tableNativePtr, columnInfo.track_idIndex, rowIndex, false);
        }
        String realmGet$date = objectProxy.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        // index has no null form and is written exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        OverView netOverviewObj = objectProxy.realmGet$netOverview();
        if (netOverviewObj != null) {
            Long cachenetOverview = cache.get(netOverviewObj);
            if (cachenetOverview == null) {
                // Linked objects recurse through insertOrUpdate, so the whole graph follows the
                // same write-every-column rule.
                cachenetOverview = OverViewRealmProxy.insertOrUpdate(realm, netOverviewObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex, cachenetOverview, false);
        } else {
            // A missing link clears the column instead of leaving it untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex);
        }
        NetRequest requestObj = objectProxy.realmGet$request();
        if (requestObj != null) {
            Long cacherequest = cache.get(requestObj);
            if (cacherequest == null) {
                cacherequest = NetRequestRealmProxy.insertOrUpdate(realm, requestObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.requestIndex, rowIndex, cacherequest, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.requestIndex, rowIndex);
        }
        NetResponse responseObj = objectProxy.realmGet$response();
        if (responseObj != null) {
            Long cacheresponse = cache.get(responseObj);
            if (cacheresponse == null) {
                cacheresponse = NetResponseRealmProxy.insertOrUpdate(realm, responseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.responseIndex, rowIndex, cacheresponse, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.responseIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch form: objects already cached are skipped, objects in this file just record their
        // row index, and the rest get every column written as in the single-object form.
        Table table = realm.getTable(NetDBLog.class);
        long tableNativePtr = table.getNativePtr();
        NetDBLogColumnInfo columnInfo = (NetDBLogColumnInfo) realm.getSchema().getColumnInfo(NetDBLog.class);
        NetDBLog object = null;
        while (objects.hasNext()) {
            object = (NetDBLog) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NetDBLogRealmProxyInterface objectProxy = (NetDBLogRealmProxyInterface) object;
                String realmGet$track_id = objectProxy.realmGet$track_id();
                if (realmGet$track_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.track_idIndex, rowIndex, realmGet$track_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.track_idIndex, rowIndex, false);
                }
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
                OverView netOverviewObj = objectProxy.realmGet$netOverview();
                if (netOverviewObj != null) {
                    Long cachenetOverview = cache.get(netOverviewObj);
                    if (cachenetOverview == null) {
                        cachenetOverview = OverViewRealmProxy.insertOrUpdate(realm, netOverviewObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex, cachenetOverview, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.netOverviewIndex, rowIndex);
                }
                NetRequest requestObj = objectProxy.realmGet$request();
                if (requestObj != null) {
                    Long cacherequest = cache.get(requestObj);
                    if (cacherequest == null) {
                        cacherequest = NetRequestRealmProxy.insertOrUpdate(realm, requestObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.requestIndex, rowIndex, cacherequest, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.requestIndex, rowIndex);
                }
                NetResponse responseObj = objectProxy.realmGet$response();
                if (responseObj != null) {
                    Long cacheresponse = cache.get(responseObj);
                    if (cacheresponse == null) {
                        cacheresponse = NetResponseRealmProxy.insertOrUpdate(realm, responseObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.responseIndex, rowIndex, cacheresponse, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.responseIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy for use off the Realm, following links and lists down to maxDepth.
     * Past maxDepth, or for a null input, the result is null.
     */
    public static NetDBLog createDetachedCopy(NetDBLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one copy per source, along with the shallowest depth at which it was
        // reached; reaching it again at that depth or deeper returns the copy as it is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NetDBLog unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new NetDBLog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (NetDBLog)cachedObject.object;
            }
            // Reached at a shallower depth, the same copy is refilled so that its links go
            // further. With maxDepth 1, an object first met at depth 1 gets null links; met again
            // at depth 0, its minDepth becomes 0 and its links are rebuilt at depth 1.
            unmanagedCopy = (NetDBLog)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NetDBLogRealmProxyInterface unmanagedCopyProxy = (NetDBLogRealmProxyInterface) unmanagedCopy;
        NetDBLogRealmProxyInterface realmSource = (NetDBLogRealmProxyInterface) realmObject;
        unmanagedCopyProxy.realmSet$track_id(realmSource.realmGet$track_id());
        unmanagedCopyProxy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopyProxy.realmSet$index(realmSource.realmGet$index());

        // Each link is passed to its own proxy one level deeper, sharing the same cache.
        unmanagedCopyProxy.realmSet$netOverview(OverViewRealmProxy.createDetachedCopy(realmSource.realmGet$netOverview(), currentDepth + 1, maxDepth, cache));

        unmanagedCopyProxy.realmSet$request(NetRequestRealmProxy.createDetachedCopy(realmSource.realmGet$request(), currentDepth + 1, maxDepth, cache));

        unmanagedCopyProxy.realmSet$response(NetResponseRealmProxy.createDetachedCopy(realmSource.realmGet$response(), currentDepth + 1, maxDepth, cache));

        return unmanagedCopy;
    }

    @Override
    public String toString() {
        // An invalid object, such as a deleted one or one from a closed Realm, prints only
        // "Invalid object" instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NetDBLog = proxy[");
        stringBuilder.append("{track_id:");
        stringBuilder.append(realmGet$track_id() != null ? realmGet$track_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{netOverview:");
        // Links print only their class name, so printing never walks into linked rows; a fresh row
        // with no values prints as NetDBLog =
        // proxy[{track_id:null},{date:null},{index:0},{netOverview:null},{request:null},{response:null}].
        stringBuilder.append(realmGet$netOverview() != null ? "OverView" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{request:");
        stringBuilder.append(realmGet$request() != null ? "NetRequest" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{response:");
        stringBuilder.append(realmGet$response() != null ? "NetResponse" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static helpers reach this object's realm and row through this accessor; it returns null
     * before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static String getTableName() {
        return "class_NetDBLog";
    }

    /**
     * Holds the column index of each NetDBLog field in the open Realm.
     */
    static final class NetDBLogColumnInfo extends ColumnInfo {
        long track_idIndex;
        long dateIndex;
        long indexIndex;
        long netOverviewIndex;
        long requestIndex;
        long responseIndex;

        NetDBLogColumnInfo(OsSchemaInfo schemaInfo) {
            // Six columns, matching the six addColumnDetails calls below; a new field needs both
            // changed together.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetDBLog");
            // Each index is looked up by field name in the NetDBLog schema, so the indexes follow
            // the open schema rather than the declaration order here.
            this.track_idIndex = addColumnDetails("track_id", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", objectSchemaInfo);
            this.netOverviewIndex = addColumnDetails("netOverview", objectSchemaInfo);
            this.requestIndex = addColumnDetails("request", objectSchemaInfo);
            this.responseIndex = addColumnDetails("response", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(mutable): the base class receives the source and the
         * mutable flag, and then the six indexes are copied.
         */
        NetDBLogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NetDBLogColumnInfo(this, mutable);
        }

        /**
         * Copies every index field; a field added to this class must be copied here too, or a copy
         * leaves its index at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NetDBLogColumnInfo src = (NetDBLogColumnInfo) rawSrc;
            final NetDBLogColumnInfo dst = (NetDBLogColumnInfo) rawDst;
            dst.track_idIndex = src.track_idIndex;
            dst.dateIndex = src.dateIndex;
            dst.indexIndex = src.indexIndex;
            dst.netOverviewIndex = src.netOverviewIndex;
            dst.requestIndex = src.requestIndex;
            dst.responseIndex = src.responseIndex;
        }
    }
}

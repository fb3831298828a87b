/*
 * Maps each field of OverView onto a column of a Realm table, so a managed instance reads and
 * writes its database row instead of Java fields. The schema builder, FIELD_NAMES and
 * OverViewColumnInfo all list the same fourteen fields in the same order. The accessors find their
 * columns through the OverViewColumnInfo captured when realm$injectObjectContext runs. Objects
 * enter a Realm from JSON objects or streams, through copy and copyOrUpdate using the accessors,
 * or through insert and insertOrUpdate writing by native table pointer; createDetachedCopy builds
 * plain unmanaged objects the other way. String fields are nullable columns and the int and long
 * fields are required, which is why only the numeric fields reject JSON nulls.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * Proxy subclass of OverView (the summary of a logged request: URL, method, status and timings) that reads and writes each field straight to a row of the
 * "OverView" table.
 */
@SuppressWarnings("all")
public class OverViewRealmProxy extends OverView
        implements RealmObjectProxy, OverViewRealmProxyInterface {

    /**
     * Built once when the class loads. The builder's field order matches FIELD_NAMES and the
     * OverViewColumnInfo constructor, so a field added to one of the three must be added to the
     * other two in the same position.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Wrapped as unmodifiable because getFieldNames hands out this one shared static list; a
     * caller that tries to add or remove a name gets UnsupportedOperationException instead of
     * changing it for everyone.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("url");
        fieldNames.add("method");
        fieldNames.add("status");
        fieldNames.add("statusCode");
        fieldNames.add("statusPhrase");
        fieldNames.add("netType");
        fieldNames.add("requestStartTime");
        fieldNames.add("connectFinishTime");
        fieldNames.add("readFinishTime");
        fieldNames.add("transmission");
        fieldNames.add("latency");
        fieldNames.add("duration");
        fieldNames.add("date");
        fieldNames.add("index");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext assigns them, and
     * every accessor dereferences them without a null check. An instance must therefore be
     * injected before any getter or setter is used on it.
     */
    private OverViewColumnInfo columnInfo;
    private ProxyState<OverView> proxyState;

    /**
     * Marks construction finished, so from then on setter calls take the managed path that checks
     * the Realm and writes to the Row, instead of the under-construction branch that depends on
     * acceptDefaultValue.
     */
    OverViewRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection happen once per instance; a second call keeps the
        // Realm, row and column info from the first and ignores whatever the context holds by
        // then.
        if (this.proxyState != null) {
            return;
        }
        // Takes the Realm, row, column info, default-value flag and excluded fields out of
        // BaseRealm.objectContext as it stands at this moment. The context must already describe
        // this object's row when the call happens, or the proxy is bound to the wrong row.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OverViewColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OverView>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$url() {
        // Checks the Realm before each read, so a read through a Realm that fails checkIfValid
        // throws instead of reaching the row. The value comes from the row on every call and is
        // never cached in a Java field.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    /**
     * Two paths. While the proxy is under construction, a write is kept only if the injected
     * context allowed default values, and it goes through the Table by row index. After
     * construction the Realm is checked and the write goes straight to the Row. A null is stored
     * as a column null because url is a nullable string column.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning without a write means values assigned while the object is still being
            // built do not overwrite the row's columns when the context's acceptDefaultValue is
            // false.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            return;
        }
        // The validity check only happens on the managed path; the under-construction branch above
        // writes without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        // method is read the same way as url, as a nullable string taken straight from its column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodIndex);
    }

    /**
     * Follows the same two-path rule as realmSet$url. A null value on either path becomes a column
     * null rather than an empty string.
     */
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.methodIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.methodIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.methodIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.methodIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the status column holds null, for example after a JSON object that set
        // "status": null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    public void realmSet$status(String value) {
        // Only writes made during construction reach this branch; after the constructor has
        // finished, every call falls through to the checked managed write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$statusCode() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds 64-bit values and the cast narrows to int. Setters only store int
        // values, so 404 is written as 404L and read back as 404. A value outside the int range
        // keeps its low 32 bits, so 4294967297 would come back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusCodeIndex);
    }

    /**
     * There is no null branch: the parameter is a primitive int and the column is required. An int
     * widens to long without loss when it is stored.
     */
    public void realmSet$statusCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusCodeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$statusPhrase() {
        proxyState.getRealm$realm().checkIfValid();
        // statusPhrase is another nullable string column, read directly from the row on each call.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusPhraseIndex);
    }

    public void realmSet$statusPhrase(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // An explicit null on the construction path is written as a column null through the
            // Table, the same as on the managed path further down.
            if (value == null) {
                row.getTable().setNull(columnInfo.statusPhraseIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusPhraseIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusPhraseIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusPhraseIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$netType() {
        proxyState.getRealm$realm().checkIfValid();
        // Reading netType after the Realm is closed fails at checkIfValid rather than returning
        // stale text.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.netTypeIndex);
    }

    /**
     * netType is a nullable string column, so null is stored as a real null and reads back as
     * null, not as an empty string.
     */
    public void realmSet$netType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.netTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.netTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.netTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.netTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$requestStartTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The long cast is a no-op; the value comes back exactly as stored, with no unit
        // conversion in this class.
        return (long) proxyState.getRow$realm().getLong(columnInfo.requestStartTimeIndex);
    }

    /**
     * Primitive long parameter, so every call writes a value and a field never set in Java lands
     * as 0 when copied.
     */
    public void realmSet$requestStartTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.requestStartTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.requestStartTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$connectFinishTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Each timing getter reads its own column; none of them is computed from the others here.
        return (long) proxyState.getRow$realm().getLong(columnInfo.connectFinishTimeIndex);
    }

    /**
     * Like the other numeric setters, this writes to the Row directly once construction is
     * finished, and writes through the Table only if default values are accepted.
     */
    public void realmSet$connectFinishTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.connectFinishTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.connectFinishTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$readFinishTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads readFinishTime from its long column; the cast only mirrors the int getters' form.
        return (long) proxyState.getRow$realm().getLong(columnInfo.readFinishTimeIndex);
    }

    public void realmSet$readFinishTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.readFinishTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.readFinishTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$transmission() {
        proxyState.getRealm$realm().checkIfValid();
        // transmission is a required long column, so a managed read always yields a number and
        // never null.
        return (long) proxyState.getRow$realm().getLong(columnInfo.transmissionIndex);
    }

    /**
     * Like every setter here, this writes a single column; other columns in the row are left as
     * they are.
     */
    public void realmSet$transmission(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.transmissionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.transmissionIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$latency() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the stored latency as is; nothing in this class derives it from the start and
        // finish times.
        return (long) proxyState.getRow$realm().getLong(columnInfo.latencyIndex);
    }

    /**
     * Writes the value as given; any value fits because the column is 64-bit.
     */
    public void realmSet$latency(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.latencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.latencyIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        // duration is read from its own column, independent of the timing columns above.
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationIndex);
    }

    /**
     * Same rule as the other long setters: during construction the write happens only if default
     * values are accepted; afterwards it goes to the Row.
     */
    public void realmSet$duration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // date is stored as a string column, not as a timestamp type, so whatever text was written
        // is returned unchanged.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * A null date becomes a column null on both paths, matching the nullable string column
     * declared in the schema.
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
        // Same narrowing as statusCode: the long column is read and cast to int, so values written
        // through realmSet$index come back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    /**
     * index is a required integer column; the int is widened to long for storage.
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
     * After the type, each entry passes three flags. Every field passes false for the first two,
     * so there is no primary key and nothing is indexed. The last flag is false for strings and
     * true for integers, matching nullable string columns and required numeric columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OverView");
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("statusCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("statusPhrase", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("netType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("requestStartTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("connectFinishTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("readFinishTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("transmission", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("latency", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built at class load; all callers share the one instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh OverViewColumnInfo for the schema passed in. The column indexes come from
     * that schema, not from anything fixed in this class.
     */
    public static OverViewColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OverViewColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then applies only the keys present in json; a linked object or
     * list is created from its nested JSON.
     */
    @SuppressWarnings("cast")
    public static OverView createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike createUsingJsonStream, the managed row exists before any key is read. A bad value
        // later on, such as a null statusCode, throws after the row has been created and after the
        // earlier keys were written to it.
        final List<String> excludeFields = Collections.<String> emptyList();
        OverView obj = realm.createObjectInternal(OverView.class, true, excludeFields);
        final OverViewRealmProxyInterface objProxy = (OverViewRealmProxyInterface) obj;
        // has() decides whether the column is touched at all. An absent key leaves the new row's
        // column as created, while an explicit JSON null writes a null.
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((java.lang.String) json.getString("url"));
            }
        }
        if (json.has("method")) {
            if (json.isNull("method")) {
                objProxy.realmSet$method(null);
            } else {
                objProxy.realmSet$method((java.lang.String) json.getString("method"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((java.lang.String) json.getString("status"));
            }
        }
        // A numeric key holding JSON null throws IllegalArgumentException instead of storing 0,
        // because the column is required. For example {"statusCode": null} fails, while leaving
        // statusCode out does not.
        if (json.has("statusCode")) {
            if (json.isNull("statusCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusCode' to null.");
            } else {
                // The int fields are read with getInt and the long fields with getLong; a value
                // that is missing or cannot be converted makes org.json throw JSONException, which
                // this method passes on.
                objProxy.realmSet$statusCode((int) json.getInt("statusCode"));
            }
        }
        if (json.has("statusPhrase")) {
            if (json.isNull("statusPhrase")) {
                objProxy.realmSet$statusPhrase(null);
            } else {
                objProxy.realmSet$statusPhrase((java.lang.String) json.getString("statusPhrase"));
            }
        }
        if (json.has("netType")) {
            if (json.isNull("netType")) {
                objProxy.realmSet$netType(null);
            } else {
                objProxy.realmSet$netType((java.lang.String) json.getString("netType"));
            }
        }
        // Every timing key follows the statusCode rule: present and null throws, absent is left
        // alone, present and numeric is written through the managed setter.
        if (json.has("requestStartTime")) {
            if (json.isNull("requestStartTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'requestStartTime' to null.");
            } else {
                objProxy.realmSet$requestStartTime((long) json.getLong("requestStartTime"));
            }
        }
        if (json.has("connectFinishTime")) {
            if (json.isNull("connectFinishTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'connectFinishTime' to null.");
            } else {
                objProxy.realmSet$connectFinishTime((long) json.getLong("connectFinishTime"));
            }
        }
        if (json.has("readFinishTime")) {
            if (json.isNull("readFinishTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'readFinishTime' to null.");
            } else {
                objProxy.realmSet$readFinishTime((long) json.getLong("readFinishTime"));
            }
        }
        if (json.has("transmission")) {
            if (json.isNull("transmission")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transmission' to null.");
            } else {
                objProxy.realmSet$transmission((long) json.getLong("transmission"));
            }
        }
        if (json.has("latency")) {
            if (json.isNull("latency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latency' to null.");
            } else {
                objProxy.realmSet$latency((long) json.getLong("latency"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                objProxy.realmSet$duration((long) json.getLong("duration"));
            }
        }
        // date is a string field, so a JSON null writes a column null here rather than throwing.
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((java.lang.String) json.getString("date"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        // Returns the managed object; the fields written through its setters are already in the
        // row.
        return obj;
    }

    /**
     * Fills a plain OverView from the stream, then copies it into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static OverView createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are collected in an unmanaged OverView, and nothing touches the Realm until
        // copyToRealm at the end, so a stream that throws partway through leaves no row behind.
        final OverView obj = new OverView();
        final OverViewRealmProxyInterface objProxy = (OverViewRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value overwrites the earlier
            // one in the unmanaged object.
            String name = reader.nextName();
            if (name.equals("url")) {
                // peek chooses the branch without consuming anything. A null token must still be
                // consumed by skipValue so the reader stays positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("method")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$method((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$method(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("statusCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusCode((int) reader.nextInt());
                } else {
                    // The null is consumed before the throw, but the exception still leaves the
                    // reader in the middle of the object; nothing reaches the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusCode' to null.");
                }
            } else if (name.equals("statusPhrase")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusPhrase((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$statusPhrase(null);
                }
            } else if (name.equals("netType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$netType((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$netType(null);
                }
            } else if (name.equals("requestStartTime")) {
                // The timing fields are read with nextLong, and a JSON null in any of them is
                // rejected in the same way as statusCode.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$requestStartTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'requestStartTime' to null.");
                }
            } else if (name.equals("connectFinishTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$connectFinishTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'connectFinishTime' to null.");
                }
            } else if (name.equals("readFinishTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$readFinishTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'readFinishTime' to null.");
                }
            } else if (name.equals("transmission")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transmission((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transmission' to null.");
                }
            } else if (name.equals("latency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$latency((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'latency' to null.");
                }
            } else if (name.equals("duration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duration((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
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
            } else {
                // An unknown name has its whole value skipped, nested objects and arrays included,
                // so extra keys in the input do not stop parsing.
                reader.skipValue();
            }
        }
        // endObject requires the closing brace of this object; trailing content after it belongs
        // to the caller's reader.
        reader.endObject();
        // copyToRealm writes the collected values into a new managed row and returns the managed
        // object, so the caller gets a live object rather than obj itself. Like other Realm
        // writes, it has to run inside a write transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Objects managed on another thread are rejected; objects already in this Realm file are
     * returned as they are; anything else is copied, with the cache keeping one copy per source.
     */
    public static OverView copyOrUpdate(Realm realm, OverView object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only a proxy with a Realm attached counts as managed; an unmanaged OverView, or one
        // whose proxy has no Realm, goes on to the cache lookup and copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path comparison, so an object from the same
                // file but a different thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same Realm file: the object already lives here, so it is
                // returned as is, with no copy and no cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache maps source objects to the copies already made during this operation, so a
        // source passed twice yields one managed row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (OverView) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field into it; linked objects and list elements
     * are copied through their own proxies.
     */
    public static OverView copy(Realm realm, OverView newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy also checks the cache itself, so it can be called directly without copyOrUpdate and
        // still not duplicate a source already copied in this operation.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (OverView) realmObjectProxy;
        } else {
            OverView realmObject = realm.createObjectInternal(OverView.class, false, Collections.<String>emptyList());
            // Registering before the fields are copied means that if the same source is reached
            // again while this copy is being made, it gets this row rather than a new one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            OverViewRealmProxyInterface realmObjectSource = (OverViewRealmProxyInterface) newObject;
            OverViewRealmProxyInterface realmObjectCopy = (OverViewRealmProxyInterface) realmObject;

            // Each value is read from the source through its accessor, so a managed source in
            // another Realm is read from its own row. The copy's setters write to the new row
            // because its construction has finished.
            realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
            realmObjectCopy.realmSet$method(realmObjectSource.realmGet$method());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$statusCode(realmObjectSource.realmGet$statusCode());
            realmObjectCopy.realmSet$statusPhrase(realmObjectSource.realmGet$statusPhrase());
            realmObjectCopy.realmSet$netType(realmObjectSource.realmGet$netType());
            realmObjectCopy.realmSet$requestStartTime(realmObjectSource.realmGet$requestStartTime());
            realmObjectCopy.realmSet$connectFinishTime(realmObjectSource.realmGet$connectFinishTime());
            realmObjectCopy.realmSet$readFinishTime(realmObjectSource.realmGet$readFinishTime());
            realmObjectCopy.realmSet$transmission(realmObjectSource.realmGet$transmission());
            realmObjectCopy.realmSet$latency(realmObjectSource.realmGet$latency());
            realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$index(realmObjectSource.realmGet$index());
            return realmObject;
        }
    }

    /**
     * Bulk insert path: writes straight to the table and returns the new row index. Null strings
     * are not written.
     */
    public static long insert(Realm realm, OverView object, Map<RealmModel,Long> cache) {
        // A source already managed in this Realm file is not duplicated: its existing row index is
        // returned and no column is written. Such an object is not added to the cache here, unlike
        // in the iterator form.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table pointer and column info are looked up on every call; the iterator form looks
        // them up once for the whole batch.
        Table table = realm.getTable(OverView.class);
        long tableNativePtr = table.getNativePtr();
        OverViewColumnInfo columnInfo = (OverViewColumnInfo) realm.getSchema().getColumnInfo(OverView.class);
        // createRow appends a new row and returns its index. The cache then maps the source object
        // to that index so callers can find the row from the object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        OverViewRealmProxyInterface objectProxy = (OverViewRealmProxyInterface) object;
        String realmGet$url = objectProxy.realmGet$url();
        // A null string is skipped, so the column stays as the new row has it; insertOrUpdate
        // writes the null explicitly instead.
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$method = objectProxy.realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
        }
        String realmGet$status = objectProxy.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        // Numeric fields are always written, since a primitive cannot be null; a field left at 0
        // in the object becomes 0 in the row.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusCodeIndex, rowIndex, objectProxy.realmGet$statusCode(), false);
        String realmGet$statusPhrase = objectProxy.realmGet$statusPhrase();
        if (realmGet$statusPhrase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, realmGet$statusPhrase, false);
        }
        String realmGet$netType = objectProxy.realmGet$netType();
        if (realmGet$netType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netTypeIndex, rowIndex, realmGet$netType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.requestStartTimeIndex, rowIndex, objectProxy.realmGet$requestStartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.connectFinishTimeIndex, rowIndex, objectProxy.realmGet$connectFinishTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readFinishTimeIndex, rowIndex, objectProxy.realmGet$readFinishTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.transmissionIndex, rowIndex, objectProxy.realmGet$transmission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.latencyIndex, rowIndex, objectProxy.realmGet$latency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, objectProxy.realmGet$duration(), false);
        String realmGet$date = objectProxy.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        // The index returned is the one the cache now holds for this object.
        return rowIndex;
    }

    /**
     * Same as the single-object insert, for many objects of this class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, pointer and column info are looked up once before the loop and reused for every
        // object of the batch.
        Table table = realm.getTable(OverView.class);
        long tableNativePtr = table.getNativePtr();
        OverViewColumnInfo columnInfo = (OverViewColumnInfo) realm.getSchema().getColumnInfo(OverView.class);
        OverView object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator only yields OverView objects; anything else throws
            // ClassCastException partway through the batch, after the earlier objects have been
            // written.
            object = (OverView) objects.next();
            // An object already in the cache is skipped. For the sequence A, B, A this makes two
            // rows and leaves the cache as {A: first new row, B: second new row}.
            if(!cache.containsKey(object)) {
                // A managed object of this same Realm file is recorded with its own row index and
                // no new row is made, so later cache lookups still resolve to the right row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object is handled like the single-object insert: a null string
                // leaves the column untouched and numeric fields are always written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                OverViewRealmProxyInterface objectProxy = (OverViewRealmProxyInterface) object;
                String realmGet$url = objectProxy.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                }
                String realmGet$method = objectProxy.realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
                }
                String realmGet$status = objectProxy.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusCodeIndex, rowIndex, objectProxy.realmGet$statusCode(), false);
                String realmGet$statusPhrase = objectProxy.realmGet$statusPhrase();
                if (realmGet$statusPhrase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, realmGet$statusPhrase, false);
                }
                String realmGet$netType = objectProxy.realmGet$netType();
                if (realmGet$netType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.netTypeIndex, rowIndex, realmGet$netType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.requestStartTimeIndex, rowIndex, objectProxy.realmGet$requestStartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.connectFinishTimeIndex, rowIndex, objectProxy.realmGet$connectFinishTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.readFinishTimeIndex, rowIndex, objectProxy.realmGet$readFinishTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.transmissionIndex, rowIndex, objectProxy.realmGet$transmission(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.latencyIndex, rowIndex, objectProxy.realmGet$latency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, objectProxy.realmGet$duration(), false);
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
            }
        }
    }

    /**
     * Like insert, but every column is written, null strings and empty links included.
     */
    public static long insertOrUpdate(Realm realm, OverView object, Map<RealmModel,Long> cache) {
        // Same early return as insert: an object already managed in this file only reports its
        // existing row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OverView.class);
        long tableNativePtr = table.getNativePtr();
        OverViewColumnInfo columnInfo = (OverViewColumnInfo) realm.getSchema().getColumnInfo(OverView.class);
        // The schema has no primary key, so no existing row is looked up; like insert, this always
        // creates a new row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        OverViewRealmProxyInterface objectProxy = (OverViewRealmProxyInterface) object;
        String realmGet$url = objectProxy.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            // Writing null explicitly makes every nullable column match the source object,
            // including fields that are null, rather than relying on the new row's initial
            // contents.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$method = objectProxy.realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodIndex, rowIndex, false);
        }
        String realmGet$status = objectProxy.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        // Numeric columns are written the same way as in insert, since a primitive value is never
        // missing.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusCodeIndex, rowIndex, objectProxy.realmGet$statusCode(), false);
        String realmGet$statusPhrase = objectProxy.realmGet$statusPhrase();
        if (realmGet$statusPhrase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, realmGet$statusPhrase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, false);
        }
        String realmGet$netType = objectProxy.realmGet$netType();
        if (realmGet$netType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netTypeIndex, rowIndex, realmGet$netType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.netTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.requestStartTimeIndex, rowIndex, objectProxy.realmGet$requestStartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.connectFinishTimeIndex, rowIndex, objectProxy.realmGet$connectFinishTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readFinishTimeIndex, rowIndex, objectProxy.realmGet$readFinishTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.transmissionIndex, rowIndex, objectProxy.realmGet$transmission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.latencyIndex, rowIndex, objectProxy.realmGet$latency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, objectProxy.realmGet$duration(), false);
        String realmGet$date = objectProxy.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
        // Returns the new row's index, which the cache also holds for this object.
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch form with the same cache rules as the iterator insert: duplicates are skipped, and
        // managed objects of this file are recorded with their own row. Only the per-object body
        // differs, by writing explicit nulls.
        Table table = realm.getTable(OverView.class);
        long tableNativePtr = table.getNativePtr();
        OverViewColumnInfo columnInfo = (OverViewColumnInfo) realm.getSchema().getColumnInfo(OverView.class);
        OverView object = null;
        while (objects.hasNext()) {
            object = (OverView) objects.next();
            // The cache check happens before any row is created, so an object that was already
            // handled costs nothing more in this batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                OverViewRealmProxyInterface objectProxy = (OverViewRealmProxyInterface) object;
                String realmGet$url = objectProxy.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                } else {
                    // A null url becomes an explicit column null here, whereas the iterator insert
                    // would leave the column as created.
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                String realmGet$method = objectProxy.realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.methodIndex, rowIndex, false);
                }
                String realmGet$status = objectProxy.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusCodeIndex, rowIndex, objectProxy.realmGet$statusCode(), false);
                String realmGet$statusPhrase = objectProxy.realmGet$statusPhrase();
                if (realmGet$statusPhrase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, realmGet$statusPhrase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusPhraseIndex, rowIndex, false);
                }
                String realmGet$netType = objectProxy.realmGet$netType();
                if (realmGet$netType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.netTypeIndex, rowIndex, realmGet$netType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.netTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.requestStartTimeIndex, rowIndex, objectProxy.realmGet$requestStartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.connectFinishTimeIndex, rowIndex, objectProxy.realmGet$connectFinishTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.readFinishTimeIndex, rowIndex, objectProxy.realmGet$readFinishTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.transmissionIndex, rowIndex, objectProxy.realmGet$transmission(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.latencyIndex, rowIndex, objectProxy.realmGet$latency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, objectProxy.realmGet$duration(), false);
                String realmGet$date = objectProxy.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, objectProxy.realmGet$index(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy for use off the Realm, following links and lists down to maxDepth.
     * Past maxDepth, or for a null input, the result is null.
     */
    public static OverView createDetachedCopy(OverView realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth starts at the caller's currentDepth. With currentDepth 0 and maxDepth 0 the object
        // is still copied; with currentDepth 1 and maxDepth 0 the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache remembers the shallowest depth at which each source was copied, so that one
        // source maps to one unmanaged object across the whole call.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OverView unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new OverView();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // Already copied at this depth or shallower: the cached copy is returned as is.
            // Reached at a shallower depth than before: the same object is refilled and minDepth
            // lowered. For example, seen first at depth 2 and then at depth 1, it ends with
            // minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (OverView)cachedObject.object;
            }
            unmanagedCopy = (OverView)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        OverViewRealmProxyInterface unmanagedCopyProxy = (OverViewRealmProxyInterface) unmanagedCopy;
        OverViewRealmProxyInterface realmSource = (OverViewRealmProxyInterface) realmObject;
        // Values are read through the source's row accessors, each of which checks its Realm
        // first, so the source's Realm must still be usable when this runs.
        unmanagedCopyProxy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopyProxy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopyProxy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopyProxy.realmSet$statusCode(realmSource.realmGet$statusCode());
        unmanagedCopyProxy.realmSet$statusPhrase(realmSource.realmGet$statusPhrase());
        unmanagedCopyProxy.realmSet$netType(realmSource.realmGet$netType());
        unmanagedCopyProxy.realmSet$requestStartTime(realmSource.realmGet$requestStartTime());
        unmanagedCopyProxy.realmSet$connectFinishTime(realmSource.realmGet$connectFinishTime());
        unmanagedCopyProxy.realmSet$readFinishTime(realmSource.realmGet$readFinishTime());
        unmanagedCopyProxy.realmSet$transmission(realmSource.realmGet$transmission());
        unmanagedCopyProxy.realmSet$latency(realmSource.realmGet$latency());
        unmanagedCopyProxy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopyProxy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopyProxy.realmSet$index(realmSource.realmGet$index());

        // The result holds copies of the values at this moment; later changes to the row are not
        // reflected in it.
        return unmanagedCopy;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid returns a fixed text instead of calling getters
        // that would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The result looks like OverView = proxy[{url:null},{method:GET},...,{index:3}], with
        // braces around each name:value pair and commas between the pairs.
        StringBuilder stringBuilder = new StringBuilder("OverView = proxy[");
        stringBuilder.append("{url:");
        // Each string getter is called twice, once for the null test and once to append, and both
        // calls read the row; a null string is printed as the word null.
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{method:");
        stringBuilder.append(realmGet$method() != null ? realmGet$method() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusCode:");
        // Numeric fields are appended directly, so a statusCode of 404 prints as {statusCode:404}.
        stringBuilder.append(realmGet$statusCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusPhrase:");
        stringBuilder.append(realmGet$statusPhrase() != null ? realmGet$statusPhrase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{netType:");
        stringBuilder.append(realmGet$netType() != null ? realmGet$netType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestStartTime:");
        stringBuilder.append(realmGet$requestStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectFinishTime:");
        stringBuilder.append(realmGet$connectFinishTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readFinishTime:");
        stringBuilder.append(realmGet$readFinishTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transmission:");
        stringBuilder.append(realmGet$transmission());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latency:");
        stringBuilder.append(realmGet$latency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        // The closing bracket ends the list opened by proxy[ at the start.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other objects' copyOrUpdate and insert calls use this to learn which Realm and row an object
     * belongs to. It is null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The internal table name is the class name with a class_ prefix, while the schema builder and
     * the column info use the bare name OverView.
     */
    public static String getTableName() {
        return "class_OverView";
    }

    /**
     * Holds the column index of each OverView field in the open Realm.
     */
    static final class OverViewColumnInfo extends ColumnInfo {
        /**
         * Each field holds the column index of one OverView field, as resolved against the schema
         * passed to the constructor; the accessors and the insert methods use them to address
         * columns.
         */
        long urlIndex;
        long methodIndex;
        long statusIndex;
        long statusCodeIndex;
        long statusPhraseIndex;
        long netTypeIndex;
        long requestStartTimeIndex;
        long connectFinishTimeIndex;
        long readFinishTimeIndex;
        long transmissionIndex;
        long latencyIndex;
        long durationIndex;
        long dateIndex;
        long indexIndex;

        OverViewColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 is the number of columns registered below and has to change when a field is added
            // or removed.
            super(14);
            // Looks up the class by its bare name, the same name the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OverView");
            // addColumnDetails resolves each field name against the object schema and returns its
            // column index, which is kept in the matching field for the accessors.
            this.urlIndex = addColumnDetails("url", objectSchemaInfo);
            this.methodIndex = addColumnDetails("method", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.statusCodeIndex = addColumnDetails("statusCode", objectSchemaInfo);
            this.statusPhraseIndex = addColumnDetails("statusPhrase", objectSchemaInfo);
            this.netTypeIndex = addColumnDetails("netType", objectSchemaInfo);
            this.requestStartTimeIndex = addColumnDetails("requestStartTime", objectSchemaInfo);
            this.connectFinishTimeIndex = addColumnDetails("connectFinishTime", objectSchemaInfo);
            this.readFinishTimeIndex = addColumnDetails("readFinishTime", objectSchemaInfo);
            this.transmissionIndex = addColumnDetails("transmission", objectSchemaInfo);
            this.latencyIndex = addColumnDetails("latency", objectSchemaInfo);
            this.durationIndex = addColumnDetails("duration", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.indexIndex = addColumnDetails("index", objectSchemaInfo);
        }

        OverViewColumnInfo(ColumnInfo src, boolean mutable) {
            // The superclass takes the mutability flag from this call; copy then fills every index
            // from src, so the new instance starts with the same column indexes.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces an independent OverViewColumnInfo with the same indexes, so later changes
            // to one instance do not reach the other.
            return new OverViewColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume OverViewColumnInfo on each side; any other ColumnInfo subclass
            // makes this throw ClassCastException before any index is copied.
            final OverViewColumnInfo src = (OverViewColumnInfo) rawSrc;
            final OverViewColumnInfo dst = (OverViewColumnInfo) rawDst;
            // Every index field must be copied here; a field added to the class but left out of
            // this list would keep its default value of 0 in the copy.
            dst.urlIndex = src.urlIndex;
            dst.methodIndex = src.methodIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusCodeIndex = src.statusCodeIndex;
            dst.statusPhraseIndex = src.statusPhraseIndex;
            dst.netTypeIndex = src.netTypeIndex;
            dst.requestStartTimeIndex = src.requestStartTimeIndex;
            dst.connectFinishTimeIndex = src.connectFinishTimeIndex;
            dst.readFinishTimeIndex = src.readFinishTimeIndex;
            dst.transmissionIndex = src.transmissionIndex;
            dst.latencyIndex = src.latencyIndex;
            dst.durationIndex = src.durationIndex;
            dst.dateIndex = src.dateIndex;
            dst.indexIndex = src.indexIndex;
        }
    }
}

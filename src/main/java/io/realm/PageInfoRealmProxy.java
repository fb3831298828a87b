/*
 * Maps the PageInfo model onto a Realm table of ten columns: nine strings and one boolean. Each
 * proxy instance is bound to one row through proxyState and reads and writes that row through
 * column indices held in PageInfoColumnInfo, which realm$injectObjectContext must fill before any
 * accessor runs. The static methods move data into and out of the table: from a JSONObject, from a
 * JsonReader, by copying an object into a realm, by writing rows directly through native table
 * calls, and by making detached unmanaged copies. The copy, insert and detach paths share an
 * identity cache map with their caller, so an object met twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torbelio.analytics.bean.PageInfo;

import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PageInfo so a proxy can be used wherever a PageInfo is expected; its realmGet$ and
 * realmSet$ methods work on the bound row rather than on plain Java state.
 */
@SuppressWarnings("all")
public class PageInfoRealmProxy extends PageInfo
        implements RealmObjectProxy, PageInfoRealmProxyInterface {

    /**
     * Built once when the class is initialised. This initializer runs before the FIELD_NAMES block
     * below, which works only because createExpectedObjectSchemaInfo does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Names of the ten persisted fields, in the same order as the schema properties and the
     * PageInfoColumnInfo indices; all three lists must change together when a field is added.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("v");
        fieldNames.add("c_n");
        fieldNames.add("c_id");
        fieldNames.add("t_n");
        fieldNames.add("t_id");
        fieldNames.add("p_n");
        fieldNames.add("p_id");
        fieldNames.add("d_v");
        fieldNames.add("d_n");
        fieldNames.add("isCommon");
        // Wrapped as unmodifiable because getFieldNames hands out this same list to every caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the bound row's table. The field is null until realm$injectObjectContext
     * runs, so any accessor called before injection fails with a NullPointerException.
     */
    private PageInfoColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag and the excluded fields for this
     * proxy. It is null until injection, and a non-null value is what makes a second injection
     * return early.
     */
    private ProxyState<PageInfo> proxyState;

    /**
     * proxyState has no initializer, so by the time this body runs it can only have been set
     * during the superclass constructor, through realm$injectObjectContext. Until
     * setConstructionFinished is called, isUnderConstruction is true and every setter takes its
     * construction branch.
     */
    PageInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info held in BaseRealm.objectContext, copying
     * each value into proxyState so later accessors no longer read the context.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Keeps injection idempotent: a repeated call leaves the first row and column info in
        // place.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for the PageInfo table; column info of any
        // other ColumnInfo type would fail here with ClassCastException.
        this.columnInfo = (PageInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PageInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether values assigned while the object is being constructed reach
        // the row at all; see the construction branch of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$v() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vIndex);
    }

    /**
     * Writes v along one of two paths. While the object is still under construction, it writes
     * through the table with the default flag set and skips the validity check. Otherwise it
     * checks the realm and writes through the row. In both paths a null value is rejected, because
     * v is a required column in the schema.
     */
    public void realmSet$v(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, values assigned during construction are silently
            // dropped. copy creates its target with false and then sets every field, so its own
            // values are the only ones that land.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'v' to null.");
            }
            // The trailing true marks this write as a default value, as opposed to the false used
            // by the insert paths below.
            row.getTable().setString(columnInfo.vIndex, row.getIndex(), value, true);
            return;
        }
        // The managed path checks validity only after the construction test, so writes made during
        // construction never depend on the realm's current state.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'v' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.vIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c_n() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c_nIndex);
    }

    /**
     * c_n is nullable, so unlike v a null value clears the column with setNull on both paths
     * instead of throwing.
     */
    public void realmSet$c_n(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.c_nIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.c_nIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c_nIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c_nIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c_idIndex);
    }

    /**
     * c_id is required in the schema, so null throws IllegalArgumentException both during
     * construction and afterwards. The JSON paths rely on this to reject a null "c_id" value.
     */
    public void realmSet$c_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'c_id' to null.");
            }
            row.getTable().setString(columnInfo.c_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'c_id' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.c_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$t_n() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.t_nIndex);
    }

    /**
     * t_n is nullable: null is stored with setNull. Through the table during construction, the
     * write is flagged as a default value.
     */
    public void realmSet$t_n(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.t_nIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.t_nIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.t_nIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.t_nIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$t_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.t_idIndex);
    }

    /**
     * t_id is required: a null value throws before any write on both paths, so the row keeps its
     * previous value.
     */
    public void realmSet$t_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 't_id' to null.");
            }
            row.getTable().setString(columnInfo.t_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 't_id' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.t_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$p_n() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p_nIndex);
    }

    /**
     * p_n is nullable and follows the same two-path pattern as c_n, with null clearing the column.
     */
    public void realmSet$p_n(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p_nIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.p_nIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.p_nIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.p_nIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$p_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p_idIndex);
    }

    /**
     * p_id is required: null throws on both paths. When acceptDefaultValue is false during
     * construction, even a null is ignored without an exception, because that test comes first.
     */
    public void realmSet$p_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'p_id' to null.");
            }
            row.getTable().setString(columnInfo.p_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'p_id' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.p_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$d_v() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.d_vIndex);
    }

    /**
     * d_v is nullable: null clears the column, and any string including an empty one is stored as
     * given.
     */
    public void realmSet$d_v(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.d_vIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.d_vIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.d_vIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.d_vIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$d_n() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.d_nIndex);
    }

    /**
     * d_n is nullable and follows the same pattern as d_v.
     */
    public void realmSet$d_n(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.d_nIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.d_nIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.d_nIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.d_nIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isCommon() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCommonIndex);
    }

    /**
     * A primitive boolean cannot be null, so this setter has no null check. The JSON readers
     * reject a null "isCommon" themselves before reaching it.
     */
    public void realmSet$isCommon(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCommonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCommonIndex, value);
    }

    /**
     * Describes the table this proxy expects, under the class name "PageInfo", which
     * PageInfoColumnInfo uses to look the table up again. The last argument of each property marks
     * it required: it is true for v, c_id, t_id, p_id and isCommon, the fields whose setters
     * reject null. The two middle flags are false for every property.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PageInfo");
        builder.addPersistedProperty("v", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("c_n", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("c_id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("t_n", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("t_id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("p_n", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("p_id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("d_v", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("d_n", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCommon", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation, so every caller gets the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against a live schema; the indices come from that schema, not
     * from the expected schema above.
     */
    public static PageInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PageInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the field order seen by
     * others.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed PageInfo and fills it from the JSONObject key by key. Keys that are absent
     * leave whatever construction put in the row. A JSON null for a required string field throws
     * from that field's setter. The row is created before any key is read, so an exception thrown
     * part way through comes after the object already exists in the realm.
     */
    @SuppressWarnings("cast")
    public static PageInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true here accepts default values, so values set during construction reach the new
        // row and act as the fallback for missing keys.
        PageInfo obj = realm.createObjectInternal(PageInfo.class, true, excludeFields);
        final PageInfoRealmProxyInterface objProxy = (PageInfoRealmProxyInterface) obj;
        // Each key runs the same steps: has, then isNull, then the setter. For example,
        // {"v":"a","c_n":null} stores "a" in v, clears c_n and leaves the other eight fields at
        // their construction values, while {"c_id":null} throws.
        if (json.has("v")) {
            if (json.isNull("v")) {
                objProxy.realmSet$v(null);
            } else {
                objProxy.realmSet$v((java.lang.String) json.getString("v"));
            }
        }
        if (json.has("c_n")) {
            if (json.isNull("c_n")) {
                objProxy.realmSet$c_n(null);
            } else {
                objProxy.realmSet$c_n((java.lang.String) json.getString("c_n"));
            }
        }
        if (json.has("c_id")) {
            if (json.isNull("c_id")) {
                objProxy.realmSet$c_id(null);
            } else {
                objProxy.realmSet$c_id((java.lang.String) json.getString("c_id"));
            }
        }
        if (json.has("t_n")) {
            if (json.isNull("t_n")) {
                objProxy.realmSet$t_n(null);
            } else {
                objProxy.realmSet$t_n((java.lang.String) json.getString("t_n"));
            }
        }
        if (json.has("t_id")) {
            if (json.isNull("t_id")) {
                objProxy.realmSet$t_id(null);
            } else {
                objProxy.realmSet$t_id((java.lang.String) json.getString("t_id"));
            }
        }
        if (json.has("p_n")) {
            if (json.isNull("p_n")) {
                objProxy.realmSet$p_n(null);
            } else {
                objProxy.realmSet$p_n((java.lang.String) json.getString("p_n"));
            }
        }
        if (json.has("p_id")) {
            if (json.isNull("p_id")) {
                objProxy.realmSet$p_id(null);
            } else {
                objProxy.realmSet$p_id((java.lang.String) json.getString("p_id"));
            }
        }
        if (json.has("d_v")) {
            if (json.isNull("d_v")) {
                objProxy.realmSet$d_v(null);
            } else {
                objProxy.realmSet$d_v((java.lang.String) json.getString("d_v"));
            }
        }
        if (json.has("d_n")) {
            if (json.isNull("d_n")) {
                objProxy.realmSet$d_n(null);
            } else {
                objProxy.realmSet$d_n((java.lang.String) json.getString("d_n"));
            }
        }
        // isCommon is checked for null here because its setter takes a primitive and could not
        // receive null.
        if (json.has("isCommon")) {
            if (json.isNull("isCommon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCommon' to null.");
            } else {
                // getBoolean may also throw JSONException when the value is not a boolean, as
                // declared by the method signature.
                objProxy.realmSet$isCommon((boolean) json.getBoolean("isCommon"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged PageInfo and only then copies it
     * into the realm. An exception before the last line therefore leaves no new object from this
     * call in the realm.
     */
    @SuppressWarnings("cast")
    public static PageInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final PageInfo obj = new PageInfo();
        final PageInfoRealmProxyInterface objProxy = (PageInfoRealmProxyInterface) obj;
        // beginObject requires the stream to be positioned at an opening brace; any other token
        // makes the reader throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("v")) {
                // peek is needed because nextString cannot consume a null token. In the null
                // branch, skipValue consumes the token so the next nextName call lands on the
                // following key.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$v((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$v(null);
                }
            } else if (name.equals("c_n")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$c_n((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$c_n(null);
                }
            } else if (name.equals("c_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$c_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$c_id(null);
                }
            } else if (name.equals("t_n")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$t_n((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$t_n(null);
                }
            } else if (name.equals("t_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$t_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$t_id(null);
                }
            } else if (name.equals("p_n")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$p_n((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$p_n(null);
                }
            } else if (name.equals("p_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$p_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$p_id(null);
                }
            } else if (name.equals("d_v")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$d_v((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$d_v(null);
                }
            } else if (name.equals("d_n")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$d_n((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$d_n(null);
                }
            } else if (name.equals("isCommon")) {
                // A null isCommon is consumed and then rejected, because the unmanaged object has
                // no null state for a primitive field.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isCommon((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCommon' to null.");
                }
            } else {
                // Unknown keys are discarded with skipValue, which skips the whole value including
                // nested objects or arrays, so extra keys do not break parsing.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace; the loop only ends once hasNext reports no more
        // names.
        reader.endObject();
        // copyToRealm turns the unmanaged object into a managed one and returns that managed
        // object rather than obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged when it is already managed by a realm at the same path. It
     * throws when the object belongs to a realm on another thread, and otherwise returns a cached
     * copy or makes a new one. The thread check comes first, so an object from another thread is
     * rejected even when both realms share a path.
     */
    public static PageInfo copyOrUpdate(Realm realm, PageInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object from the same file needs no copy; a managed object from a different
                // file falls through and is copied field by field.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so a source already copied earlier in the same
        // operation returns its earlier copy.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (PageInfo) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object and copies all ten fields from newObject into it, unless the
     * cache already holds a copy for that source.
     */
    public static PageInfo copy(Realm realm, PageInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (PageInfo) realmObjectProxy;
        } else {
            // false drops values set during construction, so the row ends up holding exactly the
            // source's values.
            PageInfo realmObject = realm.createObjectInternal(PageInfo.class, false, Collections.emptyList());
            // The copy is cached before its fields are filled, so a later lookup of the same
            // source in the same call chain finds this object instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            PageInfoRealmProxyInterface realmObjectSource = (PageInfoRealmProxyInterface) newObject;
            PageInfoRealmProxyInterface realmObjectCopy = (PageInfoRealmProxyInterface) realmObject;

            // The new proxy has finished construction, so these setters take the managed path. A
            // null in any required source field, such as v, throws here after the row has already
            // been created.
            realmObjectCopy.realmSet$v(realmObjectSource.realmGet$v());
            realmObjectCopy.realmSet$c_n(realmObjectSource.realmGet$c_n());
            realmObjectCopy.realmSet$c_id(realmObjectSource.realmGet$c_id());
            realmObjectCopy.realmSet$t_n(realmObjectSource.realmGet$t_n());
            realmObjectCopy.realmSet$t_id(realmObjectSource.realmGet$t_id());
            realmObjectCopy.realmSet$p_n(realmObjectSource.realmGet$p_n());
            realmObjectCopy.realmSet$p_id(realmObjectSource.realmGet$p_id());
            realmObjectCopy.realmSet$d_v(realmObjectSource.realmGet$d_v());
            realmObjectCopy.realmSet$d_n(realmObjectSource.realmGet$d_n());
            realmObjectCopy.realmSet$isCommon(realmObjectSource.realmGet$isCommon());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index. An
     * object already managed by a realm at the same path is not written again; its existing row
     * index is returned.
     */
    public static long insert(Realm realm, PageInfo object, Map<RealmModel,Long> cache) {
        // Only the path is compared here, with no thread check as in copyOrUpdate.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, native pointer and column info are looked up from the realm passed in, not
        // from any proxy's own columnInfo field.
        Table table = realm.getTable(PageInfo.class);
        long tableNativePtr = table.getNativePtr();
        PageInfoColumnInfo columnInfo = (PageInfoColumnInfo) realm.getSchema().getColumnInfo(PageInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The new row index is cached before the fields are written, so the caller's map already
        // points at this row once the method returns.
        cache.put(object, rowIndex);
        PageInfoRealmProxyInterface objectProxy = (PageInfoRealmProxyInterface) object;
        String realmGet$v = objectProxy.realmGet$v();
        // Null strings are skipped, so such a column keeps whatever value createRow gave it. The
        // trailing false marks each write as an ordinary value rather than a default.
        if (realmGet$v != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vIndex, rowIndex, realmGet$v, false);
        }
        String realmGet$c_n = objectProxy.realmGet$c_n();
        if (realmGet$c_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c_nIndex, rowIndex, realmGet$c_n, false);
        }
        String realmGet$c_id = objectProxy.realmGet$c_id();
        if (realmGet$c_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c_idIndex, rowIndex, realmGet$c_id, false);
        }
        String realmGet$t_n = objectProxy.realmGet$t_n();
        if (realmGet$t_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t_nIndex, rowIndex, realmGet$t_n, false);
        }
        String realmGet$t_id = objectProxy.realmGet$t_id();
        if (realmGet$t_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t_idIndex, rowIndex, realmGet$t_id, false);
        }
        String realmGet$p_n = objectProxy.realmGet$p_n();
        if (realmGet$p_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p_nIndex, rowIndex, realmGet$p_n, false);
        }
        String realmGet$p_id = objectProxy.realmGet$p_id();
        if (realmGet$p_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p_idIndex, rowIndex, realmGet$p_id, false);
        }
        String realmGet$d_v = objectProxy.realmGet$d_v();
        if (realmGet$d_v != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d_vIndex, rowIndex, realmGet$d_v, false);
        }
        String realmGet$d_n = objectProxy.realmGet$d_n();
        if (realmGet$d_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d_nIndex, rowIndex, realmGet$d_n, false);
        }
        // The boolean is always written, since a primitive has no null case to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommonIndex, rowIndex, objectProxy.realmGet$isCommon(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are resolved once for all objects,
     * and each object follows the single-object rules.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PageInfo.class);
        long tableNativePtr = table.getNativePtr();
        PageInfoColumnInfo columnInfo = (PageInfoColumnInfo) realm.getSchema().getColumnInfo(PageInfo.class);
        PageInfo object = null;
        while (objects.hasNext()) {
            object = (PageInfo) objects.next();
            // Objects already in the cache are skipped entirely. For example, an iterator yielding
            // unmanaged a, b, a creates two rows, and the second a is ignored. Because the map
            // comes from the caller, objects inserted by earlier calls sharing it are skipped too.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object is only recorded with its existing row index;
                    // nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a fresh row, recorded in the cache before its fields
                // are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                PageInfoRealmProxyInterface objectProxy = (PageInfoRealmProxyInterface) object;
                String realmGet$v = objectProxy.realmGet$v();
                if (realmGet$v != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vIndex, rowIndex, realmGet$v, false);
                }
                String realmGet$c_n = objectProxy.realmGet$c_n();
                if (realmGet$c_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c_nIndex, rowIndex, realmGet$c_n, false);
                }
                String realmGet$c_id = objectProxy.realmGet$c_id();
                if (realmGet$c_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c_idIndex, rowIndex, realmGet$c_id, false);
                }
                String realmGet$t_n = objectProxy.realmGet$t_n();
                if (realmGet$t_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t_nIndex, rowIndex, realmGet$t_n, false);
                }
                String realmGet$t_id = objectProxy.realmGet$t_id();
                if (realmGet$t_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t_idIndex, rowIndex, realmGet$t_id, false);
                }
                String realmGet$p_n = objectProxy.realmGet$p_n();
                if (realmGet$p_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p_nIndex, rowIndex, realmGet$p_n, false);
                }
                String realmGet$p_id = objectProxy.realmGet$p_id();
                if (realmGet$p_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p_idIndex, rowIndex, realmGet$p_id, false);
                }
                String realmGet$d_v = objectProxy.realmGet$d_v();
                if (realmGet$d_v != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d_vIndex, rowIndex, realmGet$d_v, false);
                }
                String realmGet$d_n = objectProxy.realmGet$d_n();
                if (realmGet$d_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d_nIndex, rowIndex, realmGet$d_n, false);
                }
                // As in the single-object insert, the boolean column is written unconditionally.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommonIndex, rowIndex, objectProxy.realmGet$isCommon(), false);
            }
        }
    }

    /**
     * Like insert, except that every null string is written explicitly as null. This method does
     * no lookup of an existing row: each object not already managed by a realm at this path gets a
     * new row.
     */
    public static long insertOrUpdate(Realm realm, PageInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PageInfo.class);
        long tableNativePtr = table.getNativePtr();
        PageInfoColumnInfo columnInfo = (PageInfoColumnInfo) realm.getSchema().getColumnInfo(PageInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        PageInfoRealmProxyInterface objectProxy = (PageInfoRealmProxyInterface) object;
        String realmGet$v = objectProxy.realmGet$v();
        if (realmGet$v != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vIndex, rowIndex, realmGet$v, false);
        } else {
            // The explicit null write is the only step that differs from insert, which leaves a
            // null field untouched instead.
            Table.nativeSetNull(tableNativePtr, columnInfo.vIndex, rowIndex, false);
        }
        String realmGet$c_n = objectProxy.realmGet$c_n();
        if (realmGet$c_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c_nIndex, rowIndex, realmGet$c_n, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c_nIndex, rowIndex, false);
        }
        String realmGet$c_id = objectProxy.realmGet$c_id();
        if (realmGet$c_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c_idIndex, rowIndex, realmGet$c_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c_idIndex, rowIndex, false);
        }
        String realmGet$t_n = objectProxy.realmGet$t_n();
        if (realmGet$t_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t_nIndex, rowIndex, realmGet$t_n, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t_nIndex, rowIndex, false);
        }
        String realmGet$t_id = objectProxy.realmGet$t_id();
        if (realmGet$t_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t_idIndex, rowIndex, realmGet$t_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t_idIndex, rowIndex, false);
        }
        String realmGet$p_n = objectProxy.realmGet$p_n();
        if (realmGet$p_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p_nIndex, rowIndex, realmGet$p_n, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p_nIndex, rowIndex, false);
        }
        String realmGet$p_id = objectProxy.realmGet$p_id();
        if (realmGet$p_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p_idIndex, rowIndex, realmGet$p_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p_idIndex, rowIndex, false);
        }
        String realmGet$d_v = objectProxy.realmGet$d_v();
        if (realmGet$d_v != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d_vIndex, rowIndex, realmGet$d_v, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d_vIndex, rowIndex, false);
        }
        String realmGet$d_n = objectProxy.realmGet$d_n();
        if (realmGet$d_n != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d_nIndex, rowIndex, realmGet$d_n, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d_nIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommonIndex, rowIndex, objectProxy.realmGet$isCommon(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-path handling as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PageInfo.class);
        long tableNativePtr = table.getNativePtr();
        PageInfoColumnInfo columnInfo = (PageInfoColumnInfo) realm.getSchema().getColumnInfo(PageInfo.class);
        PageInfo object = null;
        while (objects.hasNext()) {
            object = (PageInfo) objects.next();
            // The caller's cache decides duplicates here as well, so an object appearing twice
            // produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                PageInfoRealmProxyInterface objectProxy = (PageInfoRealmProxyInterface) object;
                String realmGet$v = objectProxy.realmGet$v();
                if (realmGet$v != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vIndex, rowIndex, realmGet$v, false);
                } else {
                    // Null is written for every null string, including the columns the schema
                    // marks required, exactly as in the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.vIndex, rowIndex, false);
                }
                String realmGet$c_n = objectProxy.realmGet$c_n();
                if (realmGet$c_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c_nIndex, rowIndex, realmGet$c_n, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c_nIndex, rowIndex, false);
                }
                String realmGet$c_id = objectProxy.realmGet$c_id();
                if (realmGet$c_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c_idIndex, rowIndex, realmGet$c_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c_idIndex, rowIndex, false);
                }
                String realmGet$t_n = objectProxy.realmGet$t_n();
                if (realmGet$t_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t_nIndex, rowIndex, realmGet$t_n, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t_nIndex, rowIndex, false);
                }
                String realmGet$t_id = objectProxy.realmGet$t_id();
                if (realmGet$t_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t_idIndex, rowIndex, realmGet$t_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t_idIndex, rowIndex, false);
                }
                String realmGet$p_n = objectProxy.realmGet$p_n();
                if (realmGet$p_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p_nIndex, rowIndex, realmGet$p_n, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p_nIndex, rowIndex, false);
                }
                String realmGet$p_id = objectProxy.realmGet$p_id();
                if (realmGet$p_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p_idIndex, rowIndex, realmGet$p_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p_idIndex, rowIndex, false);
                }
                String realmGet$d_v = objectProxy.realmGet$d_v();
                if (realmGet$d_v != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d_vIndex, rowIndex, realmGet$d_v, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d_vIndex, rowIndex, false);
                }
                String realmGet$d_n = objectProxy.realmGet$d_n();
                if (realmGet$d_n != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d_nIndex, rowIndex, realmGet$d_n, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d_nIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommonIndex, rowIndex, objectProxy.realmGet$isCommon(), false);
            }
        }
    }

    /**
     * Builds an unmanaged PageInfo holding the managed object's current values, reusing one copy
     * per source object through the cache.
     */
    public static PageInfo createDetachedCopy(PageInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth limit cuts traversal off. For example, with maxDepth 3 a call at currentDepth
        // 4 returns null, as does a null realmObject at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PageInfo unmanagedCopy;
        // On the first visit the empty copy is cached with currentDepth as its minDepth before any
        // field is filled.
        if (cachedObject == null) {
            unmanagedCopy = new PageInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // Reuse the cached object; refill it only when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Trace: a source first reached at depth 2 is cached with minDepth 2. Reached
                // again at depth 2 or 3, it is returned as is; reached at depth 1, it falls
                // through.
                return (PageInfo)cachedObject.object;
            }
            unmanagedCopy = (PageInfo)cachedObject.object;
            // The refill case records the new, lower depth, so a later visit at that same depth
            // returns the cached copy.
            cachedObject.minDepth = currentDepth;
        }
        PageInfoRealmProxyInterface unmanagedCopyProxy = (PageInfoRealmProxyInterface) unmanagedCopy;
        PageInfoRealmProxyInterface realmSource = (PageInfoRealmProxyInterface) realmObject;
        // Values are read through the managed source's getters, each of which checks the realm, so
        // a closed realm makes this copy throw.
        unmanagedCopyProxy.realmSet$v(realmSource.realmGet$v());
        unmanagedCopyProxy.realmSet$c_n(realmSource.realmGet$c_n());
        unmanagedCopyProxy.realmSet$c_id(realmSource.realmGet$c_id());
        unmanagedCopyProxy.realmSet$t_n(realmSource.realmGet$t_n());
        unmanagedCopyProxy.realmSet$t_id(realmSource.realmGet$t_id());
        unmanagedCopyProxy.realmSet$p_n(realmSource.realmGet$p_n());
        unmanagedCopyProxy.realmSet$p_id(realmSource.realmGet$p_id());
        unmanagedCopyProxy.realmSet$d_v(realmSource.realmGet$d_v());
        unmanagedCopyProxy.realmSet$d_n(realmSource.realmGet$d_n());
        unmanagedCopyProxy.realmSet$isCommon(realmSource.realmGet$isCommon());

        return unmanagedCopy;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For v "a", all nullable fields null, c_id "b", t_id "c", p_id "d" and isCommon true,
        // this builds "PageInfo =
        // proxy[{v:a},{c_n:null},{c_id:b},{t_n:null},{t_id:c},{p_n:null},{p_id:d},{d_v:null},{d_n:null},{isCommon:true}]".
        StringBuilder stringBuilder = new StringBuilder("PageInfo = proxy[");
        stringBuilder.append("{v:");
        stringBuilder.append(realmGet$v());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c_n:");
        // Nullable fields pick "null" explicitly. StringBuilder.append prints "null" for a null
        // String anyway, so the required fields would read the same if they ever held null.
        stringBuilder.append(realmGet$c_n() != null ? realmGet$c_n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c_id:");
        stringBuilder.append(realmGet$c_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{t_n:");
        stringBuilder.append(realmGet$t_n() != null ? realmGet$t_n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{t_id:");
        stringBuilder.append(realmGet$t_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p_n:");
        stringBuilder.append(realmGet$p_n() != null ? realmGet$p_n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p_id:");
        stringBuilder.append(realmGet$p_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{d_v:");
        stringBuilder.append(realmGet$d_v() != null ? realmGet$d_v() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{d_n:");
        stringBuilder.append(realmGet$d_n() != null ? realmGet$d_n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCommon:");
        stringBuilder.append(realmGet$isCommon());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the name of the table backing PageInfo, the model name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_PageInfo";
    }

    /**
     * Caches one column index per persisted field so accessors need not look columns up by name.
     * Adding a field means adding it to the schema builder, FIELD_NAMES, both constructors' work
     * and copy below.
     */
    static final class PageInfoColumnInfo extends ColumnInfo {
        long vIndex;
        long c_nIndex;
        long c_idIndex;
        long t_nIndex;
        long t_idIndex;
        long p_nIndex;
        long p_idIndex;
        long d_vIndex;
        long d_nIndex;
        long isCommonIndex;

        PageInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 10 matches the number of index fields declared above.
            super(10);
            // "PageInfo" must equal the class name given to the schema builder, or this lookup
            // will not find the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PageInfo");
            // Each addColumnDetails call looks the named column up in the schema and returns its
            // index.
            this.vIndex = addColumnDetails("v", objectSchemaInfo);
            this.c_nIndex = addColumnDetails("c_n", objectSchemaInfo);
            this.c_idIndex = addColumnDetails("c_id", objectSchemaInfo);
            this.t_nIndex = addColumnDetails("t_n", objectSchemaInfo);
            this.t_idIndex = addColumnDetails("t_id", objectSchemaInfo);
            this.p_nIndex = addColumnDetails("p_n", objectSchemaInfo);
            this.p_idIndex = addColumnDetails("p_id", objectSchemaInfo);
            this.d_vIndex = addColumnDetails("d_v", objectSchemaInfo);
            this.d_nIndex = addColumnDetails("d_n", objectSchemaInfo);
            this.isCommonIndex = addColumnDetails("isCommon", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class receives the mutable flag, and copy then carries over
         * every index.
         */
        PageInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PageInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PageInfoColumnInfo src = (PageInfoColumnInfo) rawSrc;
            final PageInfoColumnInfo dst = (PageInfoColumnInfo) rawDst;
            dst.vIndex = src.vIndex;
            dst.c_nIndex = src.c_nIndex;
            dst.c_idIndex = src.c_idIndex;
            dst.t_nIndex = src.t_nIndex;
            dst.t_idIndex = src.t_idIndex;
            dst.p_nIndex = src.p_nIndex;
            dst.p_idIndex = src.p_idIndex;
            dst.d_vIndex = src.d_vIndex;
            dst.d_nIndex = src.d_nIndex;
            dst.isCommonIndex = src.isCommonIndex;
        }
    }
}

/*
 * Maps DraftDb objects to rows of DRAFT_DB for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity's fields into an insert or update statement, and readEntity
 * and readKey rebuild values from a cursor. Every step uses the same column order: _id, USER_ID,
 * CREATE_TIME, TYPE, NOTE_CONTENT. Statement slots 1 to 5 and cursor offsets 0 to 4 must therefore
 * stay aligned with the Properties ordinals whenever a column is added or moved.
 */
package com.torbelio.android.jinnang.bean.draft;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "DRAFT_DB": one row per saved note draft.
 */
public class DraftDbDao extends AbstractDao<DraftDb, Long> {

    public static final String TABLENAME = "DRAFT_DB";

    /**
     * Properties of entity DraftDb, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and matches the column's position. The last is the SQL
         * column name: Id maps to _id, and the others map to upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Create_time = new Property(2, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Note_content = new Property(4, String.class, "note_content", false, "NOTE_CONTENT");
    }

    public DraftDbDao(DaoConfig config) {
        super(config);
    }

    public DraftDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the CREATE fails if
        // DRAFT_DB already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT," +
                "\"NOTE_CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftDb entity) {
        // Clearing first matters because greenDAO reuses statements. A null field skips its bind,
        // and without the clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert the AUTOINCREMENT key supplies a new id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        // Bound unconditionally, because create_time is a primitive and the column is NOT NULL.
        stmt.bindLong(3, entity.getCreate_time());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(5, note_content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftDb entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement;
        // the two must be kept in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        stmt.bindLong(3, entity.getCreate_time());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(5, note_content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0 the key is
        // column 0; with offset 5 it is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DraftDb readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4 in order. The null checks keep SQL NULL as Java null,
        // while CREATE_TIME is read directly because that column cannot be NULL.
        return new DraftDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DraftDb entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // that constructs a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_time(cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNote_content(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DraftDb entity, long rowId) {
        // Copies the row id produced by the insert into the entity, so the object holds its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DraftDb entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DraftDb entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing rows, matched by _id.
        return true;
    }
}

/*
 * Maps PurchaseInfoForDb entities to rows of one SQLite table and back for greenDAO. Property
 * ordinals, statement bind indexes (ordinal + 1) and cursor offsets all follow the same column
 * order: _id, JN_ID, NAME, IS_PURCHASED, BUY_PAGES. A column that is added or moved must therefore
 * change all three together.
 */
package com.torbelio.android.guide.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "PURCHASE_INFO_FOR_DB": one row per purchased guide and its bought pages.
 */
public class PurchaseInfoForDbDao extends AbstractDao<PurchaseInfoForDb, Long> {

    public static final String TABLENAME = "PURCHASE_INFO_FOR_DB";

    /**
     * Properties of entity PurchaseInfoForDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key mapped to "_id"; when it is null, SQLite picks the row id on
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JnId = new Property(1, String.class, "jnId", false, "JN_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Is_purchased = new Property(3, boolean.class, "is_purchased", false, "IS_PURCHASED");
        public final static Property Buy_pages = new Property(4, String.class, "buy_pages", false, "BUY_PAGES");
    }

    public PurchaseInfoForDbDao(DaoConfig config) {
        super(config);
    }

    public PurchaseInfoForDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_PURCHASED is the only NOT NULL column, and the boolean is stored in it as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_INFO_FOR_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"JN_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"IS_PURCHASED\" INTEGER NOT NULL ," +
                "\"BUY_PAGES\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_INFO_FOR_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchaseInfoForDb entity) {
        // Statements are reused, so old bindings are cleared first, and any index left unbound
        // goes in as NULL. For an entity with no id and no name, only indexes 2, 4 and 5 are
        // bound, and SQLite assigns _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jnId = entity.getJnId();
        if (jnId != null) {
            stmt.bindString(2, jnId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // true binds 1 and false binds 0. This index is never left unbound, which matches the NOT
        // NULL column.
        stmt.bindLong(4, entity.getIs_purchased() ? 1L : 0L);
        String buy_pages = entity.getBuy_pages();
        if (buy_pages != null) {
            stmt.bindString(5, buy_pages);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchaseInfoForDb entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // overloads must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jnId = entity.getJnId();
        if (jnId != null) {
            stmt.bindString(2, jnId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIs_purchased() ? 1L : 0L);
        String buy_pages = entity.getBuy_pages();
        if (buy_pages != null) {
            stmt.bindString(5, buy_pages);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, which can hold other columns
        // before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PurchaseInfoForDb readEntity(Cursor cursor, int offset) {
        // Any nonzero short reads as true, and the other columns map SQL NULL back to null.
        return new PurchaseInfoForDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0,
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, PurchaseInfoForDb entity, int offset) {
        // Refills an existing entity in place, using the same column reads as the other
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJnId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_purchased(cursor.getShort(offset + 3) != 0);
        entity.setBuy_pages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PurchaseInfoForDb entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PurchaseInfoForDb entity) {
        // Null-safe: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PurchaseInfoForDb entity) {
        // greenDAO's save uses this to choose between update and insert, so an entity whose id is
        // still null is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity above to refresh entities.
        return true;
    }
}

// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of one model class, in the order they were added. A row's index stays the same until the
 * row is removed. A link column holds the index of the linked row, a list column the indices of
 * its rows.
 */
public class Table {
    /**
     * A table's position in this list serves as its nativePtr, and the static nativeSet methods
     * look the table up by that position, where Realm hands out the address of a native table
     * instead.
     */
    private static final List<Table> NATIVE_TABLES = new ArrayList<Table>();

    private final MemoryStore store;
    private final OsObjectSchemaInfo info;
    private final long nativePtr;
    private LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<Long, Object[]>();
    private long nextIndex;

    Table(MemoryStore store, OsObjectSchemaInfo info) {
        this.store = store;
        this.info = info;
        synchronized (NATIVE_TABLES) {
            nativePtr = NATIVE_TABLES.size();
            NATIVE_TABLES.add(this);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getClassName() {
        return info.getClassName();
    }

    public String getName() {
        return "class_" + info.getClassName();
    }

    /**
     * -1 for a name the class doesn't have.
     */
    public long getColumnIndex(String columnName) {
        return info.getPropertyNames().indexOf(columnName);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return info.getPropertyType((int) columnIndex);
    }

    /**
     * The table a link or list column points at.
     */
    public Table getLinkTarget(long columnIndex) {
        return store.getTable(info.getLinkedClassName((int) columnIndex));
    }

    MemoryStore getStore() {
        return store;
    }

    public long size() {
        synchronized (store) {
            return rows.size();
        }
    }

    public List<Long> getRowIndices() {
        synchronized (store) {
            return new ArrayList<Long>(rows.keySet());
        }
    }

    public boolean isValidRow(long rowIndex) {
        synchronized (store) {
            return rows.containsKey(rowIndex);
        }
    }

    public Row getRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    long addRow() {
        synchronized (store) {
            long index = nextIndex++;
            rows.put(index, new Object[info.getPropertyNames().size()]);
            return index;
        }
    }

    public void removeRow(long rowIndex) {
        synchronized (store) {
            if (rows.remove(rowIndex) != null) {
                store.unlinkRow(this, rowIndex);
            }
        }
    }

    /**
     * Only this table's rows go in this stub: links and lists in other tables that point at them
     * are left as they are, unlike Realm, which clears such links when their target rows are
     * removed.
     */
    public void clear() {
        synchronized (store) {
            rows.clear();
        }
    }

    /**
     * The stored value: String, Long, Boolean, Double, the linked row's index (Long) or the list of
     * row indices; null when unset or for a removed row.
     */
    public Object getValue(long columnIndex, long rowIndex) {
        synchronized (store) {
            Object[] row = rows.get(rowIndex);
            return row == null ? null : row[(int) columnIndex];
        }
    }

    void setValue(long columnIndex, long rowIndex, Object value) {
        synchronized (store) {
            Object[] row = rows.get(rowIndex);
            if (row == null) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            row[(int) columnIndex] = value;
        }
    }

    /**
     * The list of a list column, created empty the first time it is asked for.
     */
    List<Long> getList(long columnIndex, long rowIndex) {
        synchronized (store) {
            Object value = getValue(columnIndex, rowIndex);
            if (value == null) {
                value = new ArrayList<Long>();
                setValue(columnIndex, rowIndex, value);
            }
            return MemoryStore.castList(value);
        }
    }

    /**
     * isDefault is ignored here and in the setters below, unlike Realm, which uses it to mark a
     * value written as a field default.
     */
    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, targetRowIndex);
    }

    public void nullifyLink(long columnIndex, long rowIndex) {
        setValue(columnIndex, rowIndex, null);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        table(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        table(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        table(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        table(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        table(nativeTablePtr).setLink(columnIndex, rowIndex, targetRowIndex, isDefault);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        table(nativeTablePtr).nullifyLink(columnIndex, rowIndex);
    }

    private static Table table(long nativeTablePtr) {
        synchronized (NATIVE_TABLES) {
            return NATIVE_TABLES.get((int) nativeTablePtr);
        }
    }

    void unlink(String targetClassName, long targetRowIndex) {
        for (int col = 0; col < info.getPropertyNames().size(); col++) {
            if (!targetClassName.equals(info.getLinkedClassName(col))) {
                continue;
            }
            for (Object[] row : rows.values()) {
                if (row[col] instanceof List) {
                    MemoryStore.castList(row[col]).remove(Long.valueOf(targetRowIndex));
                } else if (row[col] != null && (Long) row[col] == targetRowIndex) {
                    row[col] = null;
                }
            }
        }
    }

    Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        snapshot.nextIndex = nextIndex;
        for (Map.Entry<Long, Object[]> entry : rows.entrySet()) {
            Object[] copy = entry.getValue().clone();
            for (int i = 0; i < copy.length; i++) {
                if (copy[i] instanceof List) {
                    copy[i] = MemoryStore.copyList(copy[i]);
                }
            }
            snapshot.rows.put(entry.getKey(), copy);
        }
        return snapshot;
    }

    void restore(Snapshot snapshot) {
        rows = snapshot.rows;
        nextIndex = snapshot.nextIndex;
    }

    static final class Snapshot {
        final LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<Long, Object[]>();
        long nextIndex;
    }
}

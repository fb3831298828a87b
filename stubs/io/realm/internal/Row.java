// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

/**
 * One row of a table, by its index.
 */
public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return table.isValidRow(index);
    }

    public String getString(long columnIndex) {
        return (String) checked(columnIndex);
    }

    public long getLong(long columnIndex) {
        Object value = checked(columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean getBoolean(long columnIndex) {
        Object value = checked(columnIndex);
        return value != null && (Boolean) value;
    }

    public boolean isNull(long columnIndex) {
        return checked(columnIndex) == null;
    }

    public boolean isNullLink(long columnIndex) {
        return checked(columnIndex) == null;
    }

    public long getLink(long columnIndex) {
        return (Long) checked(columnIndex);
    }

    public OsList getModelList(long columnIndex) {
        checked(columnIndex);
        return new OsList(this, columnIndex);
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value, false);
    }

    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value, false);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index, value, false);
    }

    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index, false);
    }

    public void setLink(long columnIndex, long targetRowIndex) {
        table.setLink(columnIndex, index, targetRowIndex, false);
    }

    public void nullifyLink(long columnIndex) {
        table.nullifyLink(columnIndex, index);
    }

    private Object checked(long columnIndex) {
        if (!isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return table.getValue(columnIndex, index);
    }
}

// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

import java.util.List;

/**
 * The row indices held by a list column of one row.
 */
public class OsList {
    private final Row row;
    private final long columnIndex;

    public OsList(Row row, long columnIndex) {
        this.row = row;
        this.columnIndex = columnIndex;
    }

    public Table getTargetTable() {
        return row.getTable().getLinkTarget(columnIndex);
    }

    private List<Long> list() {
        return row.getTable().getList(columnIndex, row.getIndex());
    }

    public long size() {
        synchronized (row.getTable().getStore()) {
            return list().size();
        }
    }

    public long getTargetRowIndex(long position) {
        synchronized (row.getTable().getStore()) {
            return list().get((int) position);
        }
    }

    public void addRow(long targetRowIndex) {
        synchronized (row.getTable().getStore()) {
            list().add(targetRowIndex);
        }
    }

    public void insertRow(long position, long targetRowIndex) {
        synchronized (row.getTable().getStore()) {
            list().add((int) position, targetRowIndex);
        }
    }

    public void setRow(long position, long targetRowIndex) {
        synchronized (row.getTable().getStore()) {
            list().set((int) position, targetRowIndex);
        }
    }

    public void remove(long position) {
        synchronized (row.getTable().getStore()) {
            list().remove((int) position);
        }
    }

    public void removeAll() {
        synchronized (row.getTable().getStore()) {
            list().clear();
        }
    }
}

// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The rows a query found, in table order unless sorted. Each get gives a managed object.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> rows;

    RealmResults(Realm realm, Class<E> clazz, Table table, List<Long> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * A stable sort on the field (which may follow links); null comes first in ascending order.
     */
    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        realm.checkIfValid();
        RealmQuery.checkField(table, fieldName);
        List<Long> sorted = new ArrayList<Long>(rows);
        Collections.sort(sorted, new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                int result = compareValues(RealmQuery.fieldValue(table, a, fieldName), RealmQuery.fieldValue(table, b, fieldName));
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return new RealmResults<E>(realm, clazz, table, sorted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Removes the found rows from the Realm; false when there were none.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkIfInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (Long row : rows) {
            table.removeRow(row);
        }
        rows.clear();
        return true;
    }
}

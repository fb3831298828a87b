// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A filter over the rows of one class. Conditions are joined with "and"; not() negates the next
 * one. A field name may follow links, as in "netOverview.url".
 */
public class RealmQuery<E extends RealmModel> {

    private interface Predicate {
        boolean test(Object value);
    }

    private static final class Condition {
        final String field;
        final Predicate predicate;
        final boolean negated;

        Condition(String field, Predicate predicate, boolean negated) {
            this.field = field;
            this.predicate = predicate;
            this.negated = negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    private RealmQuery<E> add(String field, Predicate predicate) {
        realm.checkIfValid();
        // Only the name is checked; Realm Java also throws IllegalArgumentException when the
        // field's type doesn't fit the condition, where here such a test just gives false.
        checkField(table, field);
        conditions.add(new Condition(field, predicate, negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : value.equals(v);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, value == null ? null : Long.valueOf(value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Long value) {
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value;
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return value == null ? v == null : value.equals(v);
            }
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final List<String> list = Arrays.asList(values);
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return list.contains(v);
            }
        });
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (long) from, (long) to);
    }

    /**
     * Both ends are included.
     */
    public RealmQuery<E> between(String fieldName, final long from, final long to) {
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return v instanceof Number && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to;
            }
        });
    }

    /**
     * Case-sensitive.
     */
    public RealmQuery<E> contains(String fieldName, final String value) {
        return add(fieldName, new Predicate() {
            @Override
            public boolean test(Object v) {
                return v instanceof String && value != null && ((String) v).contains(value);
            }
        });
    }

    private List<Long> matchingRows() {
        realm.checkIfValid();
        List<Long> rows = new ArrayList<Long>();
        for (Long row : table.getRowIndices()) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (condition.predicate.test(fieldValue(table, row, condition.field)) == condition.negated) {
                    match = false;
                    break;
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        // The rows are fixed when findAll runs; Realm Java's results are live and follow later
        // changes to the Realm.
        return new RealmResults<E>(realm, clazz, table, matchingRows());
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAll().sort(fieldName);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        List<Long> rows = matchingRows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0), false, java.util.Collections.<String>emptyList());
    }

    public long count() {
        return matchingRows().size();
    }

    /**
     * Throws for a name that the class, or a class it links to, doesn't have.
     */
    static void checkField(Table table, String fieldPath) {
        String[] parts = fieldPath.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            long column = table.getColumnIndex(parts[i]);
            if (column < 0) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldPath + "'.");
            }
            if (i < parts.length - 1) {
                // Only OBJECT links are followed; Realm Java also lets a path run through a LIST
                // field, matching when any element does.
                if (table.getColumnType(column) != RealmFieldType.OBJECT) {
                    throw new IllegalArgumentException("Invalid query: '" + parts[i] + "' in '" + fieldPath + "' is not a link.");
                }
                table = table.getLinkTarget(column);
            }
        }
    }

    /**
     * The value at the field path of a row; null where a link on the way is empty.
     */
    static Object fieldValue(Table table, long row, String fieldPath) {
        String[] parts = fieldPath.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            long column = table.getColumnIndex(parts[i]);
            Object value = table.getValue(column, row);
            if (i == parts.length - 1 || value == null) {
                return value;
            }
            row = (Long) value;
            table = table.getLinkTarget(column);
        }
        return null;
    }
}

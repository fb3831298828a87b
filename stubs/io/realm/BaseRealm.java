// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.MemoryStore;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.List;

/**
 * What every Realm instance has: its configuration, its store, its schema and its thread.
 */
public abstract class BaseRealm implements Closeable {

    /**
     * Handed by the mediator to a proxy's constructor: the Realm and row the new proxy belongs to.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    protected final RealmConfiguration configuration;
    final MemoryStore store;
    private final RealmSchema schema;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.store = MemoryStore.get(configuration.getPath());
        this.schema = new RealmSchema(store, configuration.getMediators());
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only checks closing; the thread is never checked, unlike Realm, which throws when an
     * instance is used from a thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (!store.isInWrite()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public boolean isInTransaction() {
        return !closed && store.isInWrite();
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.isInWrite()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commitWrite();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!store.isInWrite()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        store.cancelWrite();
    }

    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        store.clearAll();
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    /**
     * The managed object of a row.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.getTable(clazz);
        return schema.getMediator(clazz).newInstance(clazz, this, table.getRow(rowIndex),
                schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}

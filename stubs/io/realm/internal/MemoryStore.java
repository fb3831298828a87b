// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The stand-in's "file": the tables of one Realm path, kept in memory for the life of the process.
 * One writer at a time; a write that is cancelled puts the tables back as they were when it began.
 */
public final class MemoryStore {
    private static final Map<String, MemoryStore> STORES = new HashMap<String, MemoryStore>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<String, Table.Snapshot> snapshot;

    private MemoryStore(String path) {
        this.path = path;
    }

    public static synchronized MemoryStore get(String path) {
        MemoryStore store = STORES.get(path);
        if (store == null) {
            store = new MemoryStore(path);
            STORES.put(path, store);
        }
        return store;
    }

    /**
     * Drops the store of the path; true if there was one.
     */
    public static synchronized boolean delete(String path) {
        return STORES.remove(path) != null;
    }

    public String getPath() {
        return path;
    }

    /**
     * The table of the class, made from its schema the first time.
     */
    public synchronized Table getOrCreateTable(OsObjectSchemaInfo info) {
        Table table = tables.get(info.getClassName());
        if (table == null) {
            table = new Table(this, info);
            tables.put(info.getClassName(), table);
        }
        return table;
    }

    public synchronized Table getTable(String className) {
        Table table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("No table for class '" + className + "'.");
        }
        return table;
    }

    synchronized Collection<Table> tables() {
        return new ArrayList<Table>(tables.values());
    }

    public void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new HashMap<String, Table.Snapshot>();
            for (Table table : tables.values()) {
                snapshot.put(table.getClassName(), table.snapshot());
            }
        }
    }

    public boolean isInWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    public void commitWrite() {
        checkWrite();
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
    }

    public void cancelWrite() {
        checkWrite();
        synchronized (this) {
            for (Table table : tables.values()) {
                Table.Snapshot saved = snapshot.get(table.getClassName());
                if (saved != null) {
                    table.restore(saved);
                }
            }
            snapshot = null;
        }
        writeLock.unlock();
    }

    private void checkWrite() {
        if (!isInWrite()) {
            throw new IllegalStateException("Not in a write transaction.");
        }
    }

    public synchronized void clearAll() {
        for (Table table : tables.values()) {
            table.clear();
        }
    }

    /**
     * Unlinks a removed row from every link and list that points at it, as Realm does.
     */
    synchronized void unlinkRow(Table target, long rowIndex) {
        for (Table table : tables.values()) {
            table.unlink(target.getClassName(), rowIndex);
        }
    }

    static List<Long> copyList(Object value) {
        return value == null ? null : new ArrayList<Long>(castList(value));
    }

    @SuppressWarnings("unchecked")
    static List<Long> castList(Object value) {
        return (List<Long>) value;
    }
}

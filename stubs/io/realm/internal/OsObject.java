// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    /**
     * Adds an empty row and returns its index.
     */
    public static long createRow(Table table) {
        return table.addRow();
    }
}

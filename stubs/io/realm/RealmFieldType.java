// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

/**
 * The column types of the in-memory tables.
 */
public enum RealmFieldType {
    /**
     * Lacks Realm's BINARY, among others.
     */
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, DATE, OBJECT, LIST
}

// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

/**
 * Marker of the classes that a Realm stores.
 */
public interface RealmModel {
}

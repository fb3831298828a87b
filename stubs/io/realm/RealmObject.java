// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Base of the model classes. A managed object is a generated proxy bound to a row of an in-memory
 * table; any other instance is a plain object.
 */
public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
    }

    /**
     * A plain object is always valid; a managed one while its Realm is open and its row exists.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            return object != null;
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        BaseRealm realm = state == null ? null : state.getRealm$realm();
        return realm != null && !realm.isClosed() && state.getRow$realm().isAttached();
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        if (!isManaged(this)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        ProxyState<?> state = ((RealmObjectProxy) this).realmGet$proxyState();
        state.getRealm$realm().checkIfInTransaction();
        state.getRow$realm().getTable().removeRow(state.getRow$realm().getIndex());
    }
}

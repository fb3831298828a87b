// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of model objects: a plain list when made with new, or the list column of a managed object,
 * whose adds copy plain objects into the Realm.
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this.unmanagedList = new ArrayList<E>();
        this.clazz = null;
        this.osList = null;
        this.realm = null;
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        // Only the Realm's state counts here; Realm Java's managed list also turns invalid once
        // its backing list is gone.
        return realm == null || !realm.isClosed();
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        if (location < 0 || location >= osList.size()) {
            throw new IndexOutOfBoundsException("Index: " + location + ", Size: " + osList.size());
        }
        return realm.get(clazz, osList.getTargetRowIndex(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) osList.size();
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanagedList.add(location, object);
        } else {
            osList.insertRow(location, managedRowIndex(object));
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            return unmanagedList.set(location, object);
        }
        E old = get(location);
        osList.setRow(location, managedRowIndex(object));
        return old;
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) {
            modCount++;
            return unmanagedList.remove(location);
        }
        realm.checkIfInTransaction();
        E old = get(location);
        osList.remove(location);
        modCount++;
        return old;
    }

    private long managedRowIndex(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        realm.checkIfValid();
        realm.checkIfInTransaction();
        E managed = object;
        if (!RealmObject.isManaged(object)) {
            // Always copyToRealm; Realm Java uses copyToRealmOrUpdate when the class has a primary
            // key.
            managed = ((Realm) realm).copyToRealm(object);
        } else if (!((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
        }
        return ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
    }
}

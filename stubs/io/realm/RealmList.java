/*
 * Stand-in for Realm's io.realm.RealmList: the list type of a model's to-many links (or of its
 * lists of values). Unmanaged it is a plain list; the managed list is the one held by the stored
 * object. Objects added to a managed list are brought into the store when the transaction commits.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return store != null;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        // An empty list leaves field names unchecked here, unlike Realm, which checks the schema.
        Class<?> type = isEmpty() || get(0) == null ? null : get(0).getClass();
        return new RealmQuery<>(store, type, () -> new ArrayList<>(this));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2}).findAll();
    }
}

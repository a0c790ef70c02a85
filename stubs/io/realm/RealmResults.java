/*
 * Stand-in for Realm's io.realm.RealmResults: the live result of a query. It is evaluated again
 * whenever its store changed (objects added or deleted, a transaction begun or ended); iterating
 * walks a snapshot, so deleting objects inside the loop is safe, as with Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final Class<?> type;
    private final Supplier<List<E>> query;
    private final boolean async;
    private List<E> rows;
    private long evaluatedAt = -1;

    RealmResults(RealmStore store, Class<?> type, Supplier<List<E>> query, boolean async) {
        this.store = store;
        this.type = type;
        this.query = query;
        this.async = async;
    }

    private List<E> rows() {
        long now = store.modCount;
        if (rows == null || evaluatedAt != now) {
            rows = query.get();
            evaluatedAt = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, type, this::rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        if (all.isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<>((List<? extends RealmModel>) all));
        return true;
    }

    /**
     * There is no null check or Looper check here: Realm throws IllegalArgumentException for a
     * null listener and IllegalStateException when a results listener is added on a thread without
     * a Looper.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.addListener(this, listener);
        if (async) {
            store.deliverLoaded(this, listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }


}

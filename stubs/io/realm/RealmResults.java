/*
 * Stand-in for Realm's io.realm.RealmResults: the live result of a query. It is evaluated again
 * whenever its store changed (objects added or deleted, a transaction begun or ended); iterating
 * walks a snapshot, so deleting objects inside the loop is safe, as with Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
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

    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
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

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        if (all.isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<>((List<? extends RealmModel>) all));
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.addListener(this, listener);
        if (async) {
            store.deliverLoaded(this, listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    public Number min(String fieldName) {
        return aggregate(rows(), fieldName, -1);
    }

    public Number max(String fieldName) {
        return aggregate(rows(), fieldName, 1);
    }

    /**
     * The smallest (sign -1) or largest (sign 1) non-null value of the column, null when there is
     * none. Integer columns give a Long, as Realm's do.
     */
    static Number aggregate(List<?> rows, String fieldName, int sign) {
        Object best = null;
        for (Object row : rows) {
            for (Object value : RealmQuery.values(row, fieldName)) {
                if (value != null && (best == null || Integer.signum(RealmQuery.compare(value, best)) == sign)) {
                    best = value;
                }
            }
        }
        if (best instanceof Date) {
            throw new IllegalArgumentException("Use minimumDate/maximumDate for the date column " + fieldName);
        }
        if (best instanceof Integer || best instanceof Short || best instanceof Byte) {
            return ((Number) best).longValue();
        }
        return (Number) best;
    }
}

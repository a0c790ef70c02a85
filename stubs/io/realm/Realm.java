/*
 * Stand-in for Realm's io.realm.Realm (the Realm library's native core is built for Android and
 * does not load on a Linux JVM). A Realm is one thread's handle on the in-memory RealmStore of its
 * configuration's file: getInstance hands out the same, reference-counted instance per thread, as
 * Realm does. Writes happen in transactions that hold the store's write lock; a cancelled
 * transaction is rolled back, a committed one notifies the change listeners.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Realm implements java.io.Closeable {

    static File filesDir = new File(System.getProperty("java.io.tmpdir"));
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private int references;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Sets only the files directory, unlike Realm.init, which also sets a default configuration.
     * Here getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.of(configuration);
        Realm realm = store.instances.computeIfAbsent(Thread.currentThread(), t -> new Realm(store));
        realm.references++;
        return realm;
    }

    /**
     * Checks only the reference count. Realm also throws when an instance is used from a thread
     * other than the one that opened it.
     */
    private void checkOpen() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @Override
    public void close() {
        // Any thread can close this instance, unlike in Realm, where closing from another thread
        // throws IllegalStateException.
        checkOpen();
        if (--references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            store.instances.remove(thread);
        }
    }

    public boolean isClosed() {
        return references <= 0;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(store, type, () -> (List) store.table(type));
    }

    // region transactions

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.begin(this);
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; the callbacks run on
     * this thread's looper afterwards (directly when this thread has none).
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        RealmAsyncTask[] task = new RealmAsyncTask[1];
        Thread worker = new Thread(() -> {
            Throwable failure = null;
            Realm realm = getInstance(store.configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            Throwable error = failure;
            Runnable callback = () -> {
                if (task[0].isCancelled()) {
                    return;
                }
                if (error == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(error);
                }
            };
            if (looper == null) {
                callback.run();
            } else {
                new Handler(looper).post(callback);
            }
        }, "RealmAsyncTransaction");
        task[0] = new RealmAsyncTask(worker);
        worker.start();
        return task[0];
    }

    // endregion

    // region writes

    private <E extends RealmModel> E copy(E object, boolean update) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) store.copyIn(object, update, new IdentityHashMap<>());
        return copy;
    }

    private <E extends RealmModel> List<E> copy(Iterable<? extends E> objects, boolean update) {
        List<E> copies = new ArrayList<>();
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        for (E object : objects) {
            @SuppressWarnings("unchecked")
            E copy = (E) store.copyIn(object, update, done);
            copies.add(copy);
        }
        return copies;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copy(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copy(objects, true);
    }

    public void insert(RealmModel object) {
        copy(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        copy(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copy(objects, true);
    }

    public void deleteAll() {
        checkOpen();
        for (Class<?> type : store.classes()) {
            store.deleteAll(type);
        }
    }

    // endregion

    // region detached copies

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    /** A detached copy; links deeper than maxDepth are left null. */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        // A negative maxDepth is not rejected here, unlike in Realm, which throws
        // IllegalArgumentException; it acts like 0.
        checkValid(object);
        return detach(object, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkValid(object);
            copies.add(detach(object, maxDepth, done));
        }
        return copies;
    }

    private static void checkValid(RealmModel object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || ((RealmObject) object).realmDeleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object, int depth, Map<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return (E) known;
        }
        RealmStore.Model model = RealmStore.Model.of(object.getClass());
        RealmObject copy = model.newInstance();
        done.put(object, copy);
        for (java.lang.reflect.Field field : model.fields) {
            Object value = model.get(object, field);
            if (value instanceof RealmModel) {
                value = depth > 0 ? detach(value, depth - 1, done) : null;
            } else if (value instanceof RealmList) {
                boolean links = RealmStore.Model.target(field) != null;
                if (links && depth <= 0) {
                    value = null;
                } else {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<Object>) value) {
                        list.add(links ? detach(element, depth - 1, done) : element);
                    }
                    value = list;
                }
            } else if (value instanceof java.util.Date) {
                value = new java.util.Date(((java.util.Date) value).getTime());
            }
            model.set(copy, field, value);
        }
        return (E) copy;
    }

    // endregion

    public void refresh() {
        // Only checks that the instance is open. Realm's refresh also moves the instance to the
        // newest data version.
        checkOpen();
    }
}

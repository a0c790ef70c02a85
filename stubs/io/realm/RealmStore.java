/*
 * Stand-in for Realm's storage engine (the native core, which is built for Android and does not
 * load on a Linux JVM). One RealmStore holds the objects of one Realm file in memory: a table of
 * managed objects per model class, a primary-key index, the write lock, the snapshot that a
 * cancelled transaction rolls back to, and the registered change listeners. The managed objects
 * are the stored instances themselves; their persisted fields are read and written by reflection.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final RealmConfiguration configuration;
    final ReentrantLock writeLock = new ReentrantLock();
    final Map<Thread, Realm> instances = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, RealmObject>> primaryKeys = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private IdentityHashMap<RealmObject, Object[]> snapshot;
    private Map<Class<?>, List<RealmObject>> snapshotTables;
    /** Counts every change of table contents and every transaction boundary; results re-evaluate when it moves. */
    volatile long modCount;

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The store of the configuration's file, created empty on first use. It starts at the
     * configuration's schema version, so a migration never has older data to upgrade.
     */
    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(configuration.getPath(), path -> new RealmStore(configuration));
        }
    }

    // region tables

    synchronized List<RealmObject> table(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    synchronized Set<Class<?>> classes() {
        return new java.util.HashSet<>(tables.keySet());
    }

    private List<RealmObject> rows(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private Map<Object, RealmObject> keys(Class<?> type) {
        return primaryKeys.computeIfAbsent(type, t -> new HashMap<>());
    }

    private void add(RealmObject object, Model model) {
        rows(object.getClass()).add(object);
        if (model.primaryKey != null) {
            keys(object.getClass()).put(model.get(object, model.primaryKey), object);
        }
        object.realmStore = this;
        object.realmDeleted = false;
        model.attachBacklinks(object, this);
        modCount++;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Copies the given object and every object it links to into this store and returns the managed
     * copy. Objects with a primary key that is already stored are updated in place when update is
     * set; otherwise the duplicate key fails the write. Managed objects of this store are kept.
     */
    synchronized RealmObject copyIn(RealmModel source, boolean update, Map<Object, RealmObject> done) {
        checkInTransaction();
        RealmObject object = (RealmObject) source;
        if (object.realmStore == this && !object.realmDeleted) {
            return object;
        }
        RealmObject copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        Model model = Model.of(source.getClass());
        boolean created = false;
        if (model.primaryKey != null) {
            Object key = model.get(source, model.primaryKey);
            copy = keys(source.getClass()).get(key);
            if (copy != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        if (copy == null) {
            copy = model.newInstance();
            created = true;
        }
        done.put(source, copy);
        for (Field field : model.fields) {
            Object value = copyValue(model.get(source, field), update, done);
            // A managed object's list is never null: a null list is stored as an empty one.
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                value = copyValue(new RealmList<>(), update, done);
            }
            model.set(copy, field, value);
        }
        if (created) {
            add(copy, model);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, boolean update, Map<Object, RealmObject> done) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<Object>) value) {
                list.add(copyValue(element, update, done));
            }
            list.store = this;
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Removes the objects and clears every link and list entry that points at them, as Realm does. */
    synchronized void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Set<Object> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel model : objects) {
            RealmObject object = (RealmObject) model;
            if (object.realmStore != this || object.realmDeleted) {
                continue;
            }
            Model info = Model.of(object.getClass());
            rows(object.getClass()).remove(object);
            if (info.primaryKey != null) {
                keys(object.getClass()).remove(info.get(object, info.primaryKey));
            }
            object.realmDeleted = true;
            gone.add(object);
        }
        if (gone.isEmpty()) {
            return;
        }
        modCount++;
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            Model model = Model.of(table.getKey());
            for (Field field : model.links) {
                for (RealmObject row : table.getValue()) {
                    Object value = model.get(row, field);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        model.set(row, field, null);
                    }
                }
            }
        }
    }

    synchronized void deleteAll(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        if (rows != null) {
            delete(new ArrayList<>(rows));
        }
    }

    // endregion

    // region transactions

    void begin(Realm realm) {
        writeLock.lock();
        synchronized (this) {
            snapshotTables = new HashMap<>();
            snapshot = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                snapshotTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                Model model = Model.of(table.getKey());
                for (RealmObject row : table.getValue()) {
                    snapshot.put(row, model.values(row));
                }
            }
            modCount++;
        }
    }

    void commit() {
        List<Object> changed;
        synchronized (this) {
            adoptLinked();
            changed = changedSinceSnapshot();
            snapshot = null;
            snapshotTables = null;
            modCount++;
        }
        writeLock.unlock();
        notifyListeners(changed);
    }

    /** Restores table contents and every field value of the objects stored when the transaction began. */
    void cancel() {
        synchronized (this) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    if (!snapshot.containsKey(row)) {
                        row.realmDeleted = true;
                    }
                }
            }
            tables.clear();
            primaryKeys.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> table : snapshotTables.entrySet()) {
                Model model = Model.of(table.getKey());
                for (RealmObject row : table.getValue()) {
                    model.restore(row, snapshot.get(row));
                    row.realmStore = this;
                    row.realmDeleted = false;
                    rows(table.getKey()).add(row);
                    if (model.primaryKey != null) {
                        keys(table.getKey()).put(model.get(row, model.primaryKey), row);
                    }
                }
            }
            snapshot = null;
            snapshotTables = null;
            modCount++;
        }
        writeLock.unlock();
    }

    /**
     * Brings in the unmanaged objects that the transaction linked from stored objects, as Realm's
     * setters and managed lists do when they are handed one.
     */
    @SuppressWarnings("unchecked")
    private void adoptLinked() {
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            Model model = Model.of(type);
            for (RealmObject row : new ArrayList<>(tables.get(type))) {
                for (Field field : model.links) {
                    Object value = model.get(row, field);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) value;
                        list.store = this;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) instanceof RealmObject && ((RealmObject) list.get(i)).realmStore == null) {
                                list.set(i, copyIn((RealmModel) list.get(i), true, done));
                            }
                        }
                    } else if (value instanceof RealmObject && ((RealmObject) value).realmStore == null) {
                        model.set(row, field, copyIn((RealmModel) value, true, done));
                    }
                }
            }
        }
    }

    /** The objects added, deleted or changed since the transaction began. */
    private List<Object> changedSinceSnapshot() {
        Set<Object> changed = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (Map.Entry<RealmObject, Object[]> entry : snapshot.entrySet()) {
            RealmObject row = entry.getKey();
            if (row.realmDeleted || !java.util.Arrays.deepEquals(entry.getValue(), Model.of(row.getClass()).values(row))) {
                changed.add(row);
            }
        }
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                if (!snapshot.containsKey(row)) {
                    changed.add(row);
                }
            }
        }
        return new ArrayList<>(changed);
    }

    // endregion

    // region listeners

    private static final class Listener {
        final RealmResults<?> owner;
        final RealmChangeListener<Object> listener;
        final Looper looper;
        List<?> lastResult;

        @SuppressWarnings("unchecked")
        Listener(RealmResults<?> owner, RealmChangeListener<?> listener) {
            this.owner = owner;
            this.listener = (RealmChangeListener<Object>) listener;
            this.looper = Looper.myLooper();
            this.lastResult = new ArrayList<>(owner);
        }

        void deliver() {
            Runnable call = () -> listener.onChange(owner);
            // A listener registered on a thread without a Looper is called directly on the
            // committing thread, a registration that Realm itself refuses.
            if (looper == null) {
                call.run();
            } else {
                new Handler(looper).post(call);
            }
        }
    }

    synchronized void addListener(RealmResults<?> owner, RealmChangeListener<?> listener) {
        listeners.add(new Listener(owner, listener));
    }

    synchronized void removeListener(RealmResults<?> owner, RealmChangeListener<?> listener) {
        listeners.removeIf(l -> l.owner == owner && l.listener == listener);
    }

    /** Posts a results listener's first call, as Realm does once asynchronous results are loaded. */
    synchronized void deliverLoaded(RealmResults<?> owner, RealmChangeListener<?> listener) {
        for (Listener entry : listeners) {
            if (entry.owner == owner && entry.listener == listener) {
                entry.deliver();
            }
        }
    }

    /**
     * After a commit, results listeners hear of it when their contents or one of their objects
     * changed.
     */
    private void notifyListeners(List<Object> changed) {
        List<Listener> due = new ArrayList<>();
        synchronized (this) {
            Set<Object> changedSet = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
            changedSet.addAll(changed);
            for (Listener entry : listeners) {
                List<Object> now = new ArrayList<>(entry.owner);
                boolean differs = now.size() != entry.lastResult.size();
                for (int i = 0; !differs && i < now.size(); i++) {
                    differs = now.get(i) != entry.lastResult.get(i) || changedSet.contains(now.get(i));
                }
                entry.lastResult = now;
                if (differs) {
                    due.add(entry);
                }
            }
        }
        for (Listener entry : due) {
            entry.deliver();
        }
    }

    // endregion

    /**
     * What Realm's schema knows of a model class: its persisted fields by column name (the
     * RealmField name where one is given, else the field name), its primary key, its links and its
     * backlinks.
     */
    static final class Model {
        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final Class<?> type;
        final String tableName;
        final List<Field> fields = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        final List<Field> backlinks = new ArrayList<>();
        final Map<String, Field> columns = new HashMap<>();
        Field primaryKey;

        static Model of(Class<?> type) {
            return MODELS.computeIfAbsent(type, Model::new);
        }

        private Model(Class<?> type) {
            this.type = type;
            RealmClass realmClass = type.getAnnotation(RealmClass.class);
            String table = realmClass == null ? "" : !realmClass.name().isEmpty() ? realmClass.name() : realmClass.value();
            this.tableName = table.isEmpty() ? type.getSimpleName() : table;
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    RealmField column = field.getAnnotation(RealmField.class);
                    String name = column == null ? "" : !column.name().isEmpty() ? column.name() : column.value();
                    if (!name.isEmpty()) {
                        columns.put(name, field);
                    }
                    if (field.isAnnotationPresent(LinkingObjects.class)) {
                        backlinks.add(field);
                        continue;
                    }
                    fields.add(field);
                    if (RealmModel.class.isAssignableFrom(field.getType()) || RealmList.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
            for (Field field : fields) {
                columns.putIfAbsent(field.getName(), field);
            }
            for (Field field : backlinks) {
                columns.putIfAbsent(field.getName(), field);
            }
        }

        Field column(String name) {
            Field field = columns.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in table '" + tableName + "'.");
            }
            return field;
        }

        /** The model class a link, list or backlink field points to; null for lists of values. */
        static Class<?> target(Field field) {
            if (RealmModel.class.isAssignableFrom(field.getType())) {
                return field.getType();
            }
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
            return null;
        }

        RealmObject newInstance() {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }

        Object get(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Field values of a stored object, lists as arrays, for rollback and change detection. */
        Object[] values(Object object) {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                Object value = get(object, fields.get(i));
                values[i] = value instanceof List ? ((List<?>) value).toArray() : value instanceof Date ? ((Date) value).getTime() : value;
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        void restore(Object object, Object[] values) {
            for (int i = 0; i < values.length; i++) {
                Field field = fields.get(i);
                Object value = values[i];
                if (value instanceof Object[]) {
                    List<Object> list = (List<Object>) get(object, field);
                    list.clear();
                    list.addAll(java.util.Arrays.asList((Object[]) value));
                } else if (value instanceof Long && field.getType() == Date.class) {
                    set(object, field, new Date((Long) value));
                } else {
                    set(object, field, value);
                }
            }
        }

        /** Sets each LinkingObjects field to live results of the objects whose named link points here. */
        void attachBacklinks(RealmObject object, RealmStore store) {
            for (Field field : backlinks) {
                Class<?> owner = target(field);
                String linkName = field.getAnnotation(LinkingObjects.class).value();
                RealmQuery<?> query = new RealmQuery<>(store, owner, () -> (List) store.table(owner));
                query.linkingTo(linkName, object);
                set(object, field, query.findAll());
            }
        }
    }

    static String path(File directory, String name) {
        return new File(directory, name).getAbsolutePath();
    }
}

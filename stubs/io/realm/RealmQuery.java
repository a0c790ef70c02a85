/*
 * Stand-in for Realm's io.realm.RealmQuery: conditions on the column names the code passes (a
 * dotted name follows links, lists and backlinks; a list matches when any element does), joined by
 * AND, with or(), not() and beginGroup()/endGroup() as Realm reads them (AND binds tighter than
 * OR). Sorting, distinct and limit apply in the order they are called. findAll gives live results
 * of the query as it stands then; later changes to the query do not affect them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public final class RealmQuery<E> {

    private final RealmStore store;
    private final Class<?> type;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Function<List<E>, List<E>>> steps = new ArrayList<>();

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        boolean negateNext;
        boolean negated;

        Group() {
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> compile() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> alternative : alternatives) {
                copy.add(new ArrayList<>(alternative));
            }
            boolean not = negated;
            return row -> {
                for (List<Predicate<Object>> alternative : copy) {
                    boolean all = true;
                    for (Predicate<Object> condition : alternative) {
                        if (!condition.test(row)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return !not;
                    }
                }
                return not;
            };
        }
    }

    RealmQuery(RealmStore store, Class<?> type, Supplier<List<E>> source) {
        this.store = store;
        this.type = type;
        this.source = source;
        groups.push(new Group());
    }

    // region field paths

    /** Checks a dotted column path against the model classes, as Realm does when a condition is added. */
    private void check(String path) {
        Class<?> current = type;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return;
            }
            current = RealmStore.Model.target(RealmStore.Model.of(current).column(name));
        }
    }

    /** The values at the end of the path; lists on the way are walked element by element. */
    static List<Object> values(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null) {
                    next.add(null);
                    continue;
                }
                RealmStore.Model model = RealmStore.Model.of(object.getClass());
                Field field = model.column(names[i]);
                Object value = model.get(object, field);
                if (i < names.length - 1 && value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Leaf values with lists of values spread out, for the comparing conditions. */
    private static List<Object> flatValues(Object row, String path) {
        List<Object> flat = new ArrayList<>();
        for (Object value : values(row, path)) {
            if (value instanceof List) {
                flat.addAll((List<?>) value);
            } else {
                flat.add(value);
            }
        }
        return flat;
    }

    // endregion

    // region conditions

    private RealmQuery<E> add(String path, Predicate<Object> condition) {
        if (path != null) {
            check(path);
        }
        Group group = groups.peek();
        Predicate<Object> added = condition;
        if (group.negateNext) {
            group.negateNext = false;
            added = condition.negate();
        }
        List<List<Predicate<Object>>> alternatives = group.alternatives;
        alternatives.get(alternatives.size() - 1).add(added);
        return this;
    }

    private RealmQuery<E> any(String path, Predicate<Object> test) {
        return add(path, row -> {
            for (Object value : flatValues(row, path)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof String && b instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof Number || a instanceof Date) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    /** Orders numbers by value, dates by time, strings and booleans naturally; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return any(fieldName, v -> {
            for (String value : values) {
                if (same(v, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return any(fieldName, v -> {
            for (Date value : values) {
                if (same(v, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, row -> values(row, fieldName).contains(null));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return not().isNull(fieldName);
    }

    /** An empty list or string; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, row -> {
            for (Object value : values(row, fieldName)) {
                if (value instanceof String ? ((String) value).isEmpty() : value instanceof List && ((List<?>) value).isEmpty()) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return not().isEmpty(fieldName);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    /** '*' matches any run of characters, '?' any one character. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(), casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return any(fieldName, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    /** Objects whose link or list column of the given name points at the target (a backlink). */
    void linkingTo(String linkName, Object target) {
        add(linkName, row -> {
            for (Object value : values(row, linkName)) {
                if (value == target || value instanceof List && ((List<?>) value).stream().anyMatch(e -> e == target)) {
                    return true;
                }
            }
            return false;
        });
    }

    // endregion

    // region grouping

    public RealmQuery<E> beginGroup() {
        Group outer = groups.peek();
        Group group = new Group();
        group.negated = outer.negateNext;
        outer.negateNext = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subgroups are not properly closed.");
        }
        Group group = groups.pop();
        return add(null, group.compile());
    }

    /** A condition every object meets. */
    public RealmQuery<E> alwaysTrue() {
        return add(null, row -> true);
    }

    /** AND is the default join of conditions; this only makes it explicit. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        Group group = groups.peek();
        group.negateNext = !group.negateNext;
        return this;
    }

    // endregion

    // region sort, distinct, limit

    static <T> List<T> sorted(List<T> rows, String[] fieldNames, Sort[] orders) {
        Comparator<T> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String path = fieldNames[i];
            Comparator<T> next = (a, b) -> compare(firstValue(a, path), firstValue(b, path));
            if (orders[i] == Sort.DESCENDING) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        List<T> copy = new ArrayList<>(rows);
        if (comparator != null) {
            copy.sort(comparator);
        }
        return copy;
    }

    private static Object firstValue(Object row, String path) {
        List<Object> values = values(row, path);
        return values.isEmpty() ? null : values.get(0);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /**
     * The two arrays are not checked for equal length, unlike Realm, which throws
     * IllegalArgumentException at once: extra orders are ignored, and a missing order fails only
     * when the results are first read.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        for (String fieldName : fieldNames) {
            check(fieldName);
        }
        String[] names = fieldNames.clone();
        Sort[] orders = sortOrders.clone();
        steps.add(rows -> sorted(rows, names, orders));
        return this;
    }

    /** Keeps the first object of each distinct value of the column. */
    public RealmQuery<E> distinct(String fieldName) {
        check(fieldName);
        steps.add(rows -> {
            Set<List<Object>> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E row : rows) {
                List<Object> key = new ArrayList<>();
                for (Object value : values(row, fieldName)) {
                    key.add(value instanceof Date ? ((Date) value).getTime() : value);
                }
                if (seen.add(key)) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        steps.add(rows -> rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit)));
        return this;
    }

    // endregion

    // region results

    /** The query as it stands now, evaluated afresh on each call of the returned supplier. */
    private Supplier<List<E>> freeze() {
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Subgroups are not properly closed.");
        }
        Predicate<Object> condition = groups.peek().compile();
        List<Function<List<E>, List<E>>> frozenSteps = new ArrayList<>(steps);
        return () -> {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            for (Function<List<E>, List<E>> step : frozenSteps) {
                rows = step.apply(rows);
            }
            return rows;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, type, freeze(), false);
    }

    /** Results that, like Realm's asynchronous ones, report their first load to a change listener. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(store, type, freeze(), true);
    }

    public E findFirst() {
        List<E> rows = freeze().get();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return freeze().get().size();
    }


    // endregion
}

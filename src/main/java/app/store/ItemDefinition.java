/*
 * Pairs a string id and a class token with a provider that supplies values and a sink that
 * receives them; get and accept just delegate to those two. Equality, hash code and ordering all
 * depend on the id alone.
 */
package app.store;

public class ItemDefinition<T> implements Comparable<ItemDefinition<T>> {


    private String id;
    private Provider2<T> provider;
    private Sink<T> consumer;
    private T[] items;
    private Class<T> type;

    public ItemDefinition(String id, Class<T> type, Provider2<T> provider, Sink<T> consumer) {
        this(id, type, provider, consumer, null);
    }

    /**
     * The array is stored as passed, not copied, and stays null when the four-argument constructor
     * is used, so getItems may return null.
     */
    public ItemDefinition(String id, Class<T> type, Provider2<T> provider, Sink<T> consumer, T[] items) {
        this.id = id;
        this.provider = provider;
        this.consumer = consumer;
        this.type = type;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public T get() {
        return provider.get();
    }

    public Class<T> getType() {
        return type;
    }

    public void accept(T item) {
        consumer.accept(item);
    }

    public T[] getItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        // Requires the exact same class, so a subclass instance never equals an ItemDefinition;
        // type, provider and items play no part.
        if (other != null && ItemDefinition.class == other.getClass()) {
            ItemDefinition<?> that = (ItemDefinition<?>) other;

            boolean equal = true;

            equal = id != null ? id.equals(that.id) : that.id == null;

            return equal;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int compareTo(ItemDefinition<T> other) {

        // Null ids sort before any non-null id, and two null ids compare as equal, matching
        // equals.
        if(id == null && other.id == null) {
            return 0;
        }

        if(id == null) {
            return -1;
        }

        if(other.id == null) {
            return 1;
        }

        return id.compareTo(other.id);
    }
}

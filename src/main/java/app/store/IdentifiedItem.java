/*
 * Declares no members of its own; it carries Identifiable's getId under a type parameter.
 */
package app.store;

public interface IdentifiedItem<T> extends Identifiable {
}

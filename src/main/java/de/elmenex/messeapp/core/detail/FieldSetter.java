/*
 * Writes one detail-page value for an enum key; declares no checked exception.
 */
package de.elmenex.messeapp.core.detail;

public interface FieldSetter<E extends Enum<E>, V> {
  void set(E field, V value);
}

/*
 * Reads one detail-page value for an enum key, or throws DetailFieldException.
 */
package de.elmenex.messeapp.core.detail;

public interface FieldGetter<E extends Enum<E>, V> {
  V get(E field) throws DetailFieldException;
}

/*
 * Callback interface that receives a model object of type T and optional r details.
 */
package io.realm;

import javax.annotation.Nullable;

public interface g0<T extends RealmModel> {
    void a(T t, @Nullable r details);
}

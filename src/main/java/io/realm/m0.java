/*
 * Binds an OsList held in b to String elements for the list base class o: d lets null or any
 * String through and rejects other values with an IllegalArgumentException naming both types,
 * while q, c, j and f cast to String and pass the value or index straight to b. e always returns
 * false.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

final class m0
    extends o<String> {

    m0(BaseRealm baseRealm, OsList osList, Class<String> clazz) {
        super(baseRealm, osList, clazz);
    }

    @Override
    protected void d(@Nullable Object value) {
        if (value == null) {
            // null is allowed.
        } else if (!(value instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                "java.lang.String", value.getClass().getName()));
        }
    }

    @Override
    protected void q(int location, Object object) {
        b.H(location, (String) object);
    }

    @Override
    public void c(Object object) {
        b.i((String) object);
    }

    @Override
    public void j(int location, Object object) {
        b.u(location, (String) object);
    }

    @Nullable
    @Override
    public String f(int location) {
        return (String) b.l(location);
    }

    @Override
    public boolean e() {
        return false;
    }
}

/*
 * Adapts ManagedListOperator to lists of Boolean values. d accepts null or a Boolean, and the
 * other overrides cast the value to Boolean and pass it, with any index, to the list object held
 * in b.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * List operations for a managed list of Boolean values.
 */
/* package */ final class c_2 extends ManagedListOperator<Boolean> {
    c_2(BaseRealm baseRealm, OsList osList, Class<Boolean> clazz) {
        super(baseRealm, osList, clazz);
    }

    @Override
    public void c(Object indexObject) {
        b.b((Boolean) indexObject);
    }

    @Override
    protected void d(@Nullable Object object) {
        if (object == null) {
            return; // null is acceptable.
        }

        if (!(object instanceof Boolean)) {
            // Any other type, such as an Integer 1, is rejected with the expected and actual class
            // names.
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", Boolean.class.getName(), object.getClass().getName()));
        }
    }

    @Override
    public void j(int index, Object indexObject) {
        b.n(index, (Boolean) indexObject);
    }

    @Override
    protected void q(int index, Object indexObject) {
        b.A(index, (Boolean) indexObject);
    }

    @Nullable
    @Override
    public Boolean f(int index) {
        // A null element read from the list stays null after the cast, which matches the @Nullable
        // return.
        return (Boolean) b.l(index);
    }

    @Override
    public boolean e() {
        return false;
    }
}

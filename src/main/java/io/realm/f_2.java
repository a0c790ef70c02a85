/*
 * Adapts an OsList to Double elements. d lets null and any Number through and rejects other types
 * with IllegalArgumentException, and the write methods convert each Number with doubleValue before
 * passing it to field b.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

final class f_2 extends o<Double> {
    f_2(BaseRealm realm, OsList osList, Class<Double> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    protected void d(@Nullable Object element) {
        if (element == null) {
            return;
        }
        if (!(element instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number", element.getClass().getName()));
        }
    }

    @Override
    public void c(Object element) {
        // An Integer 3 is stored as 3.0, and a Long above 2^53 loses precision in the conversion.
        this.b.d(((Number) element).doubleValue());
    }

    @Override
    protected void q(int position, Object element) {
        this.b.C(position, ((Number) element).doubleValue());
    }

    @Override
    public void j(int position, Object element) {
        this.b.p(position, ((Number) element).doubleValue());
    }

    @Override
    @Nullable
    public Double f(int position) {
        return (Double) this.b.l(position);
    }
}

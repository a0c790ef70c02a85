/*
 * Handles a list of byte[] values: each operation casts its argument or result to byte[] and
 * passes it to b, by position where one is given. d lets null and any byte[] through and rejects
 * other types, and e always returns false.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

final class b_2 extends o<byte[]> {

    b_2(a realm, OsList osList, Class<byte[]> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object object) {
        b.a((byte[]) object);
    }

    @Override
    protected void d(@Nullable Object object) {
        if (object == null) {
            return;
        }
        if (!(object instanceof byte[])) {
            throw new IllegalArgumentException(
                    String.format(Locale.ENGLISH,
                            "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                            "byte[]", object.getClass().getName()));
        }
    }

    @Override
    public void j(int location, Object object) {
        b.m(location, (byte[]) object);
    }

    @Override
    protected void q(int location, Object object) {
        b.z(location, (byte[]) object);
    }

    @Override
    @Nullable
    public byte[] f(int location) {
        return (byte[]) b.l(location);
    }

    @Override
    public boolean e() {
        return false;
    }
}

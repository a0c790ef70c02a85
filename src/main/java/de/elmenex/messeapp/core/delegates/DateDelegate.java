/*
 * Property delegate that exposes a string-backed value as a Date. A read calls the getter and
 * parses the string with the given format. A write formats the date and hands the string to the
 * setter. The format and both callbacks are fixed at construction, so the stored text must stay in
 * that format for reads to succeed.
 */
package de.elmenex.messeapp.core.delegates;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DateDelegate<R> {

    @NotNull
    private final SimpleDateFormat format;

    @NotNull
    private final kotlin.jvm.functions.Function0<String> getter;

    @NotNull
    private final Function1<String, Unit> setter;

    public DateDelegate(@NotNull SimpleDateFormat dateFormat, @NotNull kotlin.jvm.functions.Function0<String> getter
            , @NotNull Function1<? super String, Unit> setter) {
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        format = dateFormat;
        this.getter = getter;
        this.setter = (Function1<String, Unit>) setter;
    }

    @Nullable
    public final Date getValue(R thisRef, @NotNull KProperty<?> property) {
        try {
            Intrinsics.checkNotNullParameter(property, "property");
            String stored = getter.invoke();
            // A null stored string reads as null. A string the format cannot parse throws
            // ParseException, which passes through sneakyThrow unchanged.
            return stored != null ? format.parse(stored) : null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public final Unit setValue(R thisRef, @NotNull KProperty<?> property, @Nullable Date value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Unit result;
        // A null date writes null, so the stored string is cleared and reads back as null; it
        // returns null instead of Unit.
        if (value != null) {
            String formatted = format.format(value);
            setter.invoke(formatted);
            result = Unit.INSTANCE;
        } else {
            setter.invoke(null);
            result = null;
        }
        return result;
    }

    // Rethrows the caught exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast never fails at runtime and a checked exception escapes
        // unwrapped. The RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}

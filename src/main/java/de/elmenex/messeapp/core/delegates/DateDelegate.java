package de.elmenex.messeapp.core.delegates;

import f.b0.c.l;
import f.b0.d.i_2;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores a Date as a string through the given getter and setter, using the one format for both
 * directions.
 */
public final class DateDelegate<R> {

    @NotNull
    private final SimpleDateFormat format;

    @NotNull
    private final f.b0.c.a<String> getter;

    @NotNull
    private final l<String, Unit> setter;

    public DateDelegate(@NotNull SimpleDateFormat dateFormat, @NotNull f.b0.c.a<String> getter
            , @NotNull l<? super String, Unit> setter) {
        i_2.e(dateFormat, "dateFormat");
        i_2.e(getter, "getter");
        i_2.e(setter, "setter");
        format = dateFormat;
        this.getter = getter;
        this.setter = (l<String, Unit>) setter;
    }

    @Nullable
    public final Date getValue(R thisRef, @NotNull KProperty<?> property) {
        try {
            i_2.e(property, "property");
            String stored = getter.a();
            // A null stored string reads as null. A string the format cannot parse throws its
            // ParseException out of the property getter unchanged.
            return stored != null ? format.parse(stored) : null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public final Unit setValue(R thisRef, @NotNull KProperty<?> property, @Nullable Date value) {
        i_2.e(property, "property");
        Unit result;
        // A null date writes nothing, leaving the stored string as it was, and returns null
        // instead of Unit.
        if (value != null) {
            String formatted = format.format(value);
            setter.invoke(formatted);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    // Rethrows the caught exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

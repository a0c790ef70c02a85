package de.elmenex.messeapp.core.delegates;

import f.b0.c.l;
import f.b0.d.i_2;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class EnumDelegate<R, E extends Enum<E>> {

    @NotNull
    private final l<String, Unit> setter;

    public EnumDelegate(@NotNull E initValue, @NotNull f.b0.c.a<String> getter
            , @NotNull l<? super String, Unit> setter) {
        i_2.e(initValue, "initValue");
        i_2.e(getter, "getter");
        i_2.e(setter, "setter");
        this.setter = (l<String, Unit>) setter;
        // Writes the initial name during construction, so creating a delegate always overwrites
        // whatever string was stored before.
        setter.invoke(initValue.name());
    }

    public final void setValue(R thisRef, @NotNull KProperty<?> property, @NotNull E value) {
        i_2.e(property, "property");
        i_2.e(value, "value");
        // Stored as the constant's name, so renaming a constant changes what gets written.
        setter.invoke(value.name());
    }
}

/*
 * Property delegate that saves an enum through a string setter callback, writing the constant's
 * name(). The constructor writes the initial value at once, so any name stored before is replaced
 * when the delegate is created.
 */
package de.elmenex.messeapp.core.delegates;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class EnumDelegate<R, E extends Enum<E>> {

    @NotNull
    private final Function1<String, Unit> setter;

    public EnumDelegate(@NotNull E initValue, @NotNull kotlin.jvm.functions.Function0<String> getter
            , @NotNull Function1<? super String, Unit> setter) {
        Intrinsics.checkNotNullParameter(initValue, "initValue");
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        this.setter = (Function1<String, Unit>) setter;
        setter.invoke(initValue.name());
    }

    public final void setValue(R thisRef, @NotNull KProperty<?> property, @NotNull E value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        // name() ignores any toString override, so the stored text always matches the declared
        // constant; a constant RED is stored as RED.
        setter.invoke(value.name());
    }
}

/*
 * Wraps an optional Date so that a possibly null date can be passed around as a single value.
 */
package de.elmenex.messeapp.core.routing2;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class NullableDate {
    @Nullable
    private final Date date;

    @Nullable
    public final Date getDate() {
        return this.date;
    }

    public NullableDate(@Nullable final Date date) {
        this.date = date;
    }

    /**
     * Bit 0 of mask picks the default. When it is set, the given date is ignored and null is
     * stored. The marker is not read.
     */
    public NullableDate(Date date, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Date) null : date);
    }

    /**
     * Passes mask 1, so the stored date is null.
     */
    public NullableDate() {
        this((Date) null, 1, (DefaultConstructorMarker) null);
    }
}

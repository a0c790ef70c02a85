/*
 * Dagger factory that builds a new CalendarQuery on each get() call, taking the Context from its
 * provider at that moment; the static create builds one directly from a given Context.
 */
package de.elmenex.messeapp.core.calendar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarQueryFactory implements Factory<CalendarQuery> {

    private final Provider<Context> contextProvider;

    public CalendarQueryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CalendarQuery get() {
        return create(contextProvider.get());
    }

    public static CalendarQuery create(Context context) {
        return new CalendarQuery(context);
    }
}

/*
 * Builder whose pages are RouteListFragment instances carrying a date. setDate stores the date,
 * and build copies it onto the page obtained from ListPageBuilder.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class DatedPageBuilder extends ListPageBuilder<DatedPageBuilder, RouteListFragment> {

    private Date date;

    @Inject
    DatedPageBuilder(Provider<RouteListFragment> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public RouteListFragment build() {
        RouteListFragment page = super.build();
        // The date is copied as it stands, so a builder whose setDate was never called gives the
        // page null.
        page.setDate(date);
        return page;
    }

    /**
     * Returns the builder itself for chaining.
     */
    public DatedPageBuilder setDate(Date date) {
        this.date = date;
        return this;
    }
}

/*
 * Saves CalendarContext objects into one Realm, adding the builder's optional data source to each
 * object's flag mask and marking it confirmed. Every write joins an open transaction or runs in
 * one of its own. There is no lookup or removal of unconfirmed entries here. The Realm is opened
 * by build only when none was given, and close releases it only in that case.
 */
package de.elmenex.messeapp.core.context;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public final class CalendarContextRepository implements ResourceHandle {

    private Realm realm;
    private boolean ownsRealm;
    /**
     * Source added on every save; when null, each context must already carry at least one source.
     */
    private EntityType dataSource;

    /**
     * Called inside the save transaction, so a SchemaException thrown here stops the copy for the
     * whole collection.
     */
    private void prepareCalendarContexts(Collection<CalendarContext> calendarContexts) {
        for (CalendarContext calendarContext : calendarContexts) {

            if (dataSource == null && this.getDataSources(calendarContext).isEmpty())
                throw new SchemaException(
                    "there is no data source specified for the given CalendarContext: " + calendarContext.getId());
            addDataSource(calendarContext, dataSource);
            calendarContext.setConfirmed(true);
        }

    }

    private void addDataSource(CalendarContext calendarContext, @SuppressWarnings("NullableProblems") EntityType ds) {
        if (calendarContext != null && ds != null) {
            EnumSet<EntityType> dataSources = this.getDataSources(calendarContext);
            dataSources.add(ds);
            this.setDataSources(calendarContext, dataSources);
        }

    }

    public static CalendarContextRepositoryBuilder builder() {
        return new CalendarContextRepositoryBuilder();
    }

    public void saveCalendarContext(CalendarContext calendarContext) {
        this.saveCalendarContexts(Collections.singleton(calendarContext));
    }

    /**
     * Prepares and copies in one transaction; copyToRealmOrUpdate updates an entry stored under
     * the same contextId instead of adding a second one. No id is derived here, so the caller's
     * contextId is used as given. Null input does nothing.
     */
    public void saveCalendarContexts(Collection<CalendarContext> calendarContexts) {
        if (calendarContexts == null) return;
        Realm.Transaction transaction = r -> {
            prepareCalendarContexts(calendarContexts);
            r.copyToRealmOrUpdate(calendarContexts);
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Joins an open transaction, which lets it run from prepareCalendarContexts during a save.
     */
    public void setDataSources(CalendarContext calendarContext, EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction = r -> calendarContext.setDataSourceFlags(EntityType.toMask(dataSources));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    @Override
    public void close() {

        // only close the realm if it is
        // owned by the repository
        if (ownsRealm) realm.close();
    }

    public EnumSet<EntityType> getDataSources(CalendarContext calendarContext) {
        return EntityType.fromMask(calendarContext.getDataSourceFlags());
    }

    private CalendarContextRepository() {

    }

    public static final class CalendarContextRepositoryBuilder implements Builder<CalendarContextRepositoryBuilder, CalendarContextRepository, Realm> {
        private CalendarContextRepository repository;

        private CalendarContextRepositoryBuilder() {
            repository = new CalendarContextRepository();
        }

        @Override
        public CalendarContextRepositoryBuilder with(Realm realm) {
            return setRealm(realm);
        }

        /**
         * Opens the default Realm only when with or setRealm supplied none, and records that the
         * repository owns it.
         */
        @Override
        public CalendarContextRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }

        public CalendarContextRepositoryBuilder setDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        public CalendarContextRepositoryBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }
    }
}

/*
 * Stores and updates tickets in a Realm database, keeping for each ticket a set of EntityType
 * sources in its state mask, read through e and written through f, and its confirmed flag, set
 * through a. Every write runs in a Realm transaction: directly when the Realm already has one open
 * and otherwise through executeTransaction, so saveAll can reach addSource and saveSources inside
 * its own transaction. A Builder fixes the Realm and an optional data source; saveAll adds that
 * source, setFlags is limited by it, and findUnconfirmed strips it from unconfirmed tickets and
 * deletes those left without sources.
 */
package de.elmenex.messeapp.core.storage.ticket;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class TicketRepository implements ResourceHandle {

    /**
     * Shared by all methods and exposed by getRealm; build opens it when no Realm was supplied.
     */
    private Realm      realm;
    /**
     * True only when build opened the Realm, so close leaves a supplied Realm open.
     */
    private boolean    ownsRealm;
    private EntityType dataSource;

    /**
     * Each ticket needs a source, either the repository's data source or one already in its mask,
     * or SchemaException aborts the whole batch. Example: with no data source, a ticket whose mask
     * decodes to an empty set throws; with a data source set, that source joins the ticket's set
     * and a(true) marks it confirmed.
     */
    private void attachAll(Collection<Ticket> items) {
        for (Ticket currentItem : items) {
            if (dataSource == null && getSources(currentItem).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Ticket: " +
                                          currentItem.getId());
            }

            addSource(currentItem, dataSource);
            currentItem.a(true);
        }
    }

    /**
     * Reads, changes and writes back the whole mask; a null ticket or source returns at once, so
     * with no data source attachAll adds nothing.
     */
    private void addSource(Ticket ticket, EntityType source) {
        if (ticket == null || source == null) {
            return;
        }

        EnumSet<EntityType> currentFlag = getSources(ticket);
        currentFlag.add(source);

        saveSources(ticket, currentFlag);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void removeSource(Ticket ticket, EntityType source) {
        if (ticket == null || source == null) {
            return;
        }

        EnumSet<EntityType> currentFlag = getSources(ticket);
        currentFlag.remove(source);

        saveSources(ticket, currentFlag);
    }

    /**
     * Encodes the set as one int with EntityType.toMask and stores it in state through f.
     */
    public void saveSources(final Ticket ticket, final EnumSet<EntityType> sources) {
        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ticket.f(EntityType.toMask(sources));
            }
        };

        // run directly when a transaction is already open
        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    /**
     * Removes the current data source from all unconfirmed tickets of the query
     * and deletes those that have no data source left.
     *
     * @param query the query that selects the tickets to handle
     *
     * @return detached copies of the deleted tickets
     */
    public List<Ticket> findUnconfirmed(final RealmQuery<Ticket> query) {
        // Checked before any transaction starts, so without a data source nothing is changed.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Ticket> result = new ArrayList<>();

        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Adds the condition to the caller's query object itself, so the query keeps it
                // afterwards.
                query.equalTo("confirmed", Boolean.FALSE);

                for (Ticket ticket : query.findAll()) {
                    // Example: a ticket with the data source and one other source keeps the other
                    // and stays; one with only the data source is left empty and deleted.
                    removeSource(ticket, dataSource);

                    if (getSources(ticket).isEmpty()) {
                        // The copy must come before deleteFromRealm, because a deleted managed object can no
                        // longer be read.
                        result.add(realm.copyFromRealm(ticket, 0));
                        ticket.deleteFromRealm();
                    }
                }
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }

        // Filled inside the transaction; holds only the tickets this call deleted.
        return result;
    }

    public void save(Ticket ticket) {
        saveAll(Collections.singleton(ticket));
    }

    /**
     * A null collection is ignored; attachAll runs before insertOrUpdate so the mask and confirmed
     * flag are already set on the objects that get written.
     */
    public void saveAll(final Collection<Ticket> items) {
        if (items == null) {
            return;
        }

        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachAll(items);
                realm.insertOrUpdate(items);
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public EnumSet<EntityType> getSources(Ticket item) {
        int value = item.e();
        return EntityType.fromMask(value);
    }

    /**
     * Lets callers run their own work on the same Realm, for example in one transaction together
     * with this repository's calls.
     */
    public Realm getRealm() {
        return realm;
    }

    public void setAllFlags(boolean flag) {
        setFlags(flag, realm.where(Ticket.class));
    }

    /**
     * Handles the unconfirmed data of all tickets, see {@link #findUnconfirmed(RealmQuery)}.
     *
     * @return detached copies of the deleted tickets
     */
    public List<Ticket> findAll() {
        // Passes every ticket to findUnconfirmed, so this call can remove sources and delete
        // tickets; the list holds only the deleted ones.
        RealmQuery<Ticket> query = realm.where(Ticket.class);
        return findUnconfirmed(query);
    }

    /**
     * Without a data source every ticket of the query gets a(flag), which sets confirmed; with
     * one, only tickets whose decoded sources contain it.
     */
    public void setFlags(final boolean flag, final RealmQuery<Ticket> query) {
        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Ticket currentItem : query.findAll()) {
                    if (dataSource != null && !getSources(currentItem).contains(dataSource)) {
                        // if a data source is given, only use items of that data source
                        continue;
                    }

                    currentItem.a(flag);
                }
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    private TicketRepository() {
    }


    public static final class Builder implements app.store.Builder {

        /**
         * One repository per builder; build returns this same instance on every call.
         */
        private TicketRepository repository = new TicketRepository();

        @Override
        public app.store.Builder with(Object entity) {
            withRealm((Realm) entity);
            return this;
        }

        @Override
        public TicketRepository build() {
            // Opens a Realm from the app component's configuration only when none was supplied,
            // and marks it owned so close releases it.
            if (repository.realm == null) {
                repository.realm    = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }

        public Builder withSource(EntityType source) {
            repository.dataSource = source;
            return this;
        }

        public Builder withRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        private Builder() {
        }
    }

}

/*
 * Persists PersonBinding rows in Realm and records which data sources supplied each row, as an
 * EntityType bitmask in its flags, plus a confirmed marker. A sync can clear confirmed with
 * setAllConfirmed(false) and then store fresh bindings with savePersons, which keys each one by
 * its person and function and confirms it. It then calls getUnconfirmedPersons to remove its data
 * source from the rows it did not deliver and delete the rows with no source left. Each write
 * joins the caller's open transaction or runs in one of its own. The Builder decides whether the
 * repository opens, and later closes, its Realm.
 */
package de.elmenex.messeapp.core.model.storage;

import android.util.Log;

import androidx.annotation.NonNull;

import app.util.HexUtils;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public final class PersonBindingRepository implements ResourceHandle {

	private Realm realm;
	/**
	 * True only when build() opened the Realm itself; close() then closes it, while a Realm passed
	 * to withRealm stays open for its owner.
	 */
	private boolean ownsRealm;

	/**
	 * Added to every saved binding and removed from unconfirmed ones. When null, saving leaves
	 * flags untouched, setConfirmedByQuery acts on all matches, and handleUnconfirmedData refuses
	 * to run.
	 */
	private EntityType dataSource;

	private PersonBindingRepository() {
	}

	/**
	 * Reads the mask, adds the flag and writes the mask back; a null binding or flag is ignored,
	 * so with no data source a saved entry keeps the flags it came with.
	 */
	private void addFlag(final PersonBinding product, final EntityType flag) {
		if ((product != null) && (flag != null)) {
			EnumSet<EntityType> flags = getFlagSet(product);
			flags.add(flag);
			storeFlags(product, flags);
		}
	}

	public static Builder builder() {
		return new Builder();
	}

    /**
     * Assigns the realm ids and the data source to the given {@link PersonBinding}s
     * and marks them as confirmed.
     * Requires a previously specified {@link EntityType} unless an entry already has one.
     *
     * @param personBindings The model objects to bind
     *
     * @throws SchemaException if no data source is known for an entry.
     */
	private void bindPersons(final Collection<PersonBinding> personBindings) {
		for (PersonBinding personBinding : personBindings) {
            updateRealmId(personBinding);
			// An entry may arrive with flags already set. Saving fails only when neither the entry
			// nor the repository names a source, and inside savePersons' own transaction the
			// exception rolls back the whole batch.
			if (dataSource == null && getFlagSet(personBinding).isEmpty()) {
					throw new SchemaException(
							"there is no data source specified for the given PersonBinding: " +
									personBinding.getId());
			}
			addFlag(personBinding, dataSource);
			personBinding.setConfirmed(true);
		}
	}

    private void removeFlag(final PersonBinding product, final EntityType flag) {
		if ((product != null) && (flag != null)) {
			EnumSet<EntityType> flags = getFlagSet(product);
			flags.remove(flag);
			storeFlags(product, flags);
		}
	}

	public void setAllConfirmed(final boolean confirmed) {
		setConfirmedByQuery(confirmed, realm.where(PersonBinding.class));
	}

	public void setConfirmedByQuery(final boolean confirmed, final RealmQuery<PersonBinding> query) {
		Realm.Transaction updateTransaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
                for (PersonBinding news : query.findAll()) {
                    // With a data source set, rows from other sources keep their state, e.g. with
                    // source A a row flagged only B is skipped.
                    if (dataSource == null || getFlagSet(news).contains(dataSource)) {
                        news.setConfirmed(confirmed);
                    }
                }
            }
		};
		if (realm.isInTransaction()) {
			updateTransaction.execute(realm);
		} else {
			realm.executeTransaction(updateTransaction);
		}
	}

    /**
     * Keys the binding by HexUtils.md5 over the person id followed by the function id, e.g. ids
     * "p1" and "f2" give md5("p1f2"), so saving the same pair again updates one row. Both links
     * must be non-null or a NullPointerException is thrown.
     */
    public void updateRealmId(final PersonBinding personBinding) {
        personBinding.setRealmId(HexUtils.md5(
                personBinding.getPerson().getId() +
                personBinding.getFunction().getId()));
	}

    public List<PersonBinding> getUnconfirmedPersons() {
        return handleUnconfirmedData(realm.where(PersonBinding.class));
    }

	/**
	 * Sets every element regardless of data source, unlike setConfirmedByQuery.
	 */
	public void setConfirmedInCollection(final boolean confirmed,
	  final Collection<PersonBinding> collection) {
		Realm.Transaction updateTransaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
                for (PersonBinding element : collection) {
                    element.setConfirmed(confirmed);
                }
            }
		};
		if (realm.isInTransaction()) {
			updateTransaction.execute(realm);
		} else {
			realm.executeTransaction(updateTransaction);
		}
	}

	@Override
	public void close() {
		if (ownsRealm) {
			realm.close();
		}
	}

    public void removeInvalidEntries() {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(@NonNull final Realm realm) {
                RealmQuery<PersonBinding> query = realm.where(PersonBinding.class);
                // Matches bindings that lack either link; each id is logged before the batch
                // delete, because the results are empty afterwards.
                query.isNull("person");
                query.or();
                query.isNull("personFunction");
                RealmResults<PersonBinding> invalidBindings = query.findAll();
                for (PersonBinding binding : invalidBindings) {
                    Log.w("PersonBinding",
                        "deleting invalid entry: " + binding.getRealmId());
                }
                invalidBindings.deleteAllFromRealm();
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * A null collection is ignored; binding runs inside the transaction so the ids, flags and
     * insertOrUpdate land together.
     */
    public void savePersons(final Collection<PersonBinding> personBindings) {
		if (personBindings == null) {
			return;
		}
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(final Realm realm) {
                bindPersons(personBindings);
                realm.insertOrUpdate(personBindings);
			}
		};
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

    public EnumSet<EntityType> getFlagSet(final PersonBinding product) {
		return EntityType.fromMask(product.getFlags());
	}

	public List<PersonBinding> handleUnconfirmedData(final RealmQuery<PersonBinding> query) {
		// Fails before any query runs, since there would be no source to remove.
		if (dataSource == null) {
			throw new SchemaException("handleUnconfirmedData needs a data source");
		}
		final List<PersonBinding> deletedData = new ArrayList<>();
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
				// Narrows the caller's query in place, so the passed query object also requires
				// confirmed == false from now on.
				query.equalTo("confirmed", Boolean.FALSE);
				for (PersonBinding personBinding : query.findAll()) {
					// A row flagged A and B, swept with source A, keeps B and stays; a row flagged
					// only A is left with no flags and is deleted.
					removeFlag(personBinding, dataSource);
					if (getFlagSet(personBinding).isEmpty()) {
						// The copy is taken with depth 0, so linked objects are not copied, and
						// before deletion, because a deleted managed object can no longer be read.
						deletedData.add(realm.copyFromRealm(personBinding, 0));
						personBinding.deleteFromRealm();
					}
				}
			}
		};
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
		return deletedData;
	}

	/**
	 * Writes the set back as a mask, opening a transaction only if none is open; addFlag and
	 * removeFlag call this inside the save and sweep transactions.
	 */
	public void storeFlags(final PersonBinding product, final EnumSet<EntityType> flags) {
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(final Realm realm) {
				product.setFlags(EntityType.toMask(flags));
			}
		};
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	public static final class Builder implements app.store.Builder {

		private PersonBindingRepository repository = new PersonBindingRepository();

		private Builder() {
		}

		@Override
		public app.store.Builder with(final Object data) {
			// Casts the argument to Realm, so any other type throws ClassCastException.
			return withRealm((Realm) data);
		}

		@Override
		public PersonBindingRepository build() {
			// Without a Realm from withRealm, opens one from the app component's configuration and
			// takes ownership, so close() will close it.
			if (repository.realm == null) {
				repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
				repository.ownsRealm = true;
			}
			return repository;
		}

		public Builder withDataSource(final EntityType type) {
			repository.dataSource = type;
			return this;
		}

		public Builder withRealm(final Realm realm) {
			repository.realm = realm;
			return this;
		}
	}
}

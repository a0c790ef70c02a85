package de.elmenex.messeapp.core.rootconfig;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * POJO class for encapsulating business logic for RootItemGroup instances.<br />
 * <br />
 * <strong>Note:</strong> special brace-format for the different branches<br />
 */
public final class RootItemGroupRepository implements ResourceHandle {

	private Realm       realm;
	private boolean     ownsRealm;
	private EntityType  dataSource;

	/**
	 * internal confirm logic
	 *
	 * @param entities input entities to be confirmed
	 */
	private void confirmEntities(
		final Collection<RootItemGroup> entities
	) {
		for (final RootItemGroup item : entities) {
			this.assignKey(item);
			if (this.dataSource == null) {
				// Without a data source an item needs an existing source, otherwise cleanup could
				// never delete it.
				if (this.getSources(item).isEmpty()) {
					throw new SchemaException(String.format(
						"there is no data source specified for the given RootItemGroup: %s",
						item.getId()
					));
				}
			}
			// Does nothing when the data source is null.
			this.addSource(item, this.dataSource);
			item.setConfirmed(true);
		}
	}

	/**
	 * add an entity source to an entity
	 *
	 * @param item   input entity
	 * @param source input entity source
	 */
	private void addSource(
		final RootItemGroup item,
		final EntityType source
	) {
		if (item == null || source == null) {
			return;
		}
		final EnumSet<EntityType> sources = this.getSources(item);
		sources.add(source);
		this.writeSources(item, sources);
	}

	/**
	 * remove an entity source from an entity
	 *
	 * @param item   input entity
	 * @param source input entity source
	 */
	private void removeSource(
		final RootItemGroup item,
		final EntityType source
	) {
		if (item == null || source == null) {
			return;
		}
		// getSources returns a new set, so the change is saved only through writeSources.
		final EnumSet<EntityType> sources = this.getSources(item);
		sources.remove(source);
		this.writeSources(item, sources);
	}

	//region unconfirmed data
	/**
	 * remove the data source from all unconfirmed entities of the query and
	 * delete those left without any source
	 *
	 * @param query filter query instance
	 * @return detached copies of the deleted entities
	 */
	public List<RootItemGroup> findUnconfirmed(
		final RealmQuery<RootItemGroup> query
	) {
		// A data source is required, since only its bit is removed before deciding what to delete.
		if (this.dataSource == null) {
			throw new SchemaException(
				"handleUnconfirmedData needs a data source"
			);
		}

		final List<RootItemGroup> unconfirmed = new ArrayList<>();
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// filter by confirmed flag
				query.equalTo("confirmed", Boolean.FALSE);

				// Removing the bit first keeps items that are still held by another source.
				for (final RootItemGroup item : query.findAll()) {
					RootItemGroupRepository.this.removeSource(item, RootItemGroupRepository.this.dataSource);
					if (RootItemGroupRepository.this.getSources(item).isEmpty()) {
						// The detached copy is taken before the delete, while the object is still
						// readable.
						unconfirmed.add(transactionRealm.copyFromRealm(item, 0));
						item.deleteFromRealm();
					}
				}
			}
		};

		// Joins an already open transaction, because Realm does not allow nested ones.
		if (this.realm.isInTransaction()) {
			transaction.execute(this.realm);
		}
		else {
			this.realm.executeTransaction(transaction);
		}
		return unconfirmed;
	}
	//endregion

	/**
	 * save entity
	 *
	 * @param entity instance to save
	 */
	public void save(
		/* input data */
		final RootItemGroup entity
		/* end input data */
	) {
		// A null entity becomes a set holding null, and getConfig then fails on it.
		this.saveAll(Collections.singleton(entity));
	}

	public void saveAll(
		/* input data */
		final Collection<RootItemGroup> entities
		/* end input data */
	) {
		if (entities == null) {
			return;
		}

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// Key, flags and confirmed flag are set inside the same transaction that writes
				// the copy.
				RootItemGroupRepository.this.confirmEntities(entities);
				transactionRealm.insertOrUpdate(entities);
			}
		};

		if (this.realm.isInTransaction()) {
			transaction.execute(this.realm);
		}
		else {
			this.realm.executeTransaction(transaction);
		}
	}

	//region ResourceHandle implementation
	@Override
	public void close(
		/* void*/
	) {
		// A realm given through withRealm is left open for its owner.
		if (this.ownsRealm) {
			this.realm.close();
		}
	}
	//endregion

	//region helper
	/**
	 * create database primary key from the config id and the sort order
	 *
	 * @param entity instance to receive a new primary key
	 */
	public void assignKey(
		final RootItemGroup entity
	) {
		// A null config throws NullPointerException, and for example config id "ab" with sort
		// order 12 hashes "ab12", the same text as "ab1" with 2.
		final String keyProperties =
			entity.getConfig().getId() + entity.getSortOrder()
			;
		entity.setIdentifier(HexUtils.md5(keyProperties));
	}

	/**
	 * set all confirmed flags
	 *
	 * @param confirmed true for confirmed else false
	 */
	public void setAllConfirmed(
		final boolean confirmed
	) {
		this.setConfirmedFor(confirmed, this.realm.where(RootItemGroup.class));
	}
	//endregion
	//region flags helper
	/**
	 * get source flags as EnumSet of EntityType
	 *
	 * @param entity instance containing source flags
	 * @return created EnumSet
	 */
	public EnumSet<EntityType> getSources(
		final RootItemGroup entity
	) {
		return EntityType.fromMask(entity.getSourceFlags());
	}

	/**
	 * set confirmed flag
	 *
	 * @param confirmed true for confirmed else false
	 * @param query      filter query instance
	 */
	public void setConfirmedFor(
		final boolean confirmed,
		final RealmQuery<RootItemGroup> query
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				for (final RootItemGroup item : query.findAll()) {
					// With a data source only items carrying that source change, and without one
					// all items in the query change.
					if (RootItemGroupRepository.this.dataSource != null) {
						if (!RootItemGroupRepository.this.getSources(item).contains(RootItemGroupRepository.this.dataSource)) {
							continue;
						}
					}

					item.setConfirmed(confirmed);
				}
			}
		};

		if (this.realm.isInTransaction()) {
			transaction.execute(this.realm);
		}
		else {
			this.realm.executeTransaction(transaction);
		}
	}

	/**
	 * handle the unconfirmed entities of all stored instances
	 *
	 * @return detached copies of the deleted entities
	 */
	public List<RootItemGroup> getUnconfirmed(
		/* void */
	) {
		return this.findUnconfirmed(this.realm.where(RootItemGroup.class));
	}

	/**
	 * set entity sources
	 *
	 * @param entity  instance receiving the assigned sources
	 * @param sources to be assigned
	 */
	public void writeSources(
		final RootItemGroup entity,
		final EnumSet<EntityType> sources
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// Joins the caller's transaction when one is open.
				entity.setSourceFlags(EntityType.toMask(sources));
			}
		};

		if (this.realm.isInTransaction()) {
			transaction.execute(this.realm);
		}
		else {
			this.realm.executeTransaction(transaction);
		}
	}
	//endregion

	//region builder
	private RootItemGroupRepository(
		/* void */
	) { }

	public static RepositoryBuilder newBuilder(
		/* void */
	) {
		return new RepositoryBuilder();
	}

	public static final class RepositoryBuilder implements Builder {

		private RootItemGroupRepository repository;

		private RepositoryBuilder(
			/* void */
		) {
			this.repository = new RootItemGroupRepository();
		}

		@Override
		public Builder with(
			final Object object
		) {
			// The argument must be a Realm, anything else throws ClassCastException.
			this.withRealm((Realm) object);
			return this;
		}

		@Override
		public RootItemGroupRepository build(
			/* void */
		) {
			// check for preconditions
			if (this.repository.realm == null) {
				// An instance opened here is owned by the repository and is closed by close.
				this.repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
				this.repository.ownsRealm = true;
			}

			return this.repository;
		}

		/**
		 * set the realm instance to be used
		 *
		 * @param realm instance to be used
		 * @return current builder instance
		 */
		public RepositoryBuilder withRealm(
			final Realm realm
		) {
			this.repository.realm = realm;
			return this;
		}

		public RepositoryBuilder withDataSource(
			final EntityType dataSource
		) {
			this.repository.dataSource = dataSource;
			return this;
		}

	}
	//endregion
}

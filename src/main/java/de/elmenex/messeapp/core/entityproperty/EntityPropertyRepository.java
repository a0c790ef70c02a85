package de.elmenex.messeapp.core.entityproperty;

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
import java.util.EnumSet;
import java.util.List;

/**
 * POJO class for encapsulating business logic for EntityProperty instances.<br />
 * <br />
 * <strong>Note:</strong> special brace-format for the different branches<br />
 */
public final class EntityPropertyRepository implements ResourceHandle {

	private Realm realm;
	private boolean ownsRealm;
	private EntityType dataSource;

	/**
	 * internal confirm logic
	 *
	 * @param entities input entities to be confirmed
	 */
	private void confirmEntities(
		final Collection<EntityProperty> entities
	) {
		// Each item gets its key before the source check, so the identifier in the exception
		// message is already the name and code hash.
		for (final EntityProperty item : entities) {
			this.assignKey(item);
			// A repository without a data source can only save items that already carry a source,
			// otherwise the item would never be deleted as unconfirmed.
			if (this.dataSource == null) {
				if (this.getSources(item).isEmpty()) {
					throw new SchemaException(String.format(
						"there is no data source specified for the given EntityProperty: %s",
						item.getId()
					));
				}
			}
			// With no data source this is a no-op, because addSource returns early on a null
			// source.
			this.addSource(item, this.dataSource);
			item.setConfirmed(true);
		}
	}

	/**
	 * remove an entity source from an entity
	 *
	 * @param item   input entity
	 * @param source input entity source
	 */
	private void removeSource(
		final EntityProperty item,
		final EntityType source
	) {
		if (item == null || source == null) {
			return;
		}
		// getSources builds a new set from the mask, so the change only sticks through
		// writeSources.
		final EnumSet<EntityType> sources = this.getSources(item);
		sources.remove(source);
		this.writeSources(item, sources);
	}

	/**
	 * add an entity source to an entity
	 *
	 * @param item   input entity
	 * @param source input entity source
	 */
	private void addSource(
		final EntityProperty item,
		final EntityType source
	) {
		if (item == null || source == null) {
			return;
		}
		final EnumSet<EntityType> sources = this.getSources(item);
		sources.add(source);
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
	public List<EntityProperty> findUnconfirmed(
		final RealmQuery<EntityProperty> query
	) {
		// Without a data source no source could be removed, so nothing would ever be deleted.
		if (this.dataSource == null) {
			throw new SchemaException(
				"handleUnconfirmedData needs a data source"
			);
		}

		final List<EntityProperty> unconfirmed = new ArrayList<>();
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// filter by confirmed flag
				query.equalTo("confirmed", Boolean.FALSE);

				// Removing the source happens first, so an item that is still held by another
				// source survives and only loses this source's bit.
				for (final EntityProperty item : query.findAll()) {
					EntityPropertyRepository.this.removeSource(item, EntityPropertyRepository.this.dataSource);
					if (EntityPropertyRepository.this.getSources(item).isEmpty()) {
						// The detached copy is taken before the delete, because the managed object
						// can no longer be read after it is removed.
						unconfirmed.add(transactionRealm.copyFromRealm(item, 0));
						item.deleteFromRealm();
					}
				}
			}
		};

		// When a transaction is already open the work joins it, because Realm does not allow
		// nested transactions.
		if (this.realm.isInTransaction()) {
			transaction.execute(this.realm);
		}
		else {
			this.realm.executeTransaction(transaction);
		}
		return unconfirmed;
	}
	//endregion

	public void saveEntities(
		/* input data */
		final Collection<EntityProperty> entities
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
				// Confirming runs inside the transaction so the key, the source flags and the
				// confirmed flag are written together with the copy into the database.
				EntityPropertyRepository.this.confirmEntities(entities);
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
		// A realm passed in through withRealm belongs to the caller and stays open.
		if (this.ownsRealm) {
			this.realm.close();
		}
	}
	//endregion

	//region helper
	/**
	 * create database primary key from the name and the code
	 *
	 * @param entity instance to receive a new primary key
	 */
	public void assignKey(
		final EntityProperty entity
	) {
		// A null name or code is joined as the text "null", so for example name "A" with a null
		// code hashes the same as "Anull".
		final String keyProperties =
			entity.getName() + entity.getCode();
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
		this.setConfirmedFor(confirmed, this.realm.where(EntityProperty.class));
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
		final EntityProperty entity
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
		final RealmQuery<EntityProperty> query
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				for (final EntityProperty item : query.findAll()) {
					// With a data source set only items carrying that source are changed, and
					// without one every item in the query is changed.
					if (EntityPropertyRepository.this.dataSource != null) {
						if (!EntityPropertyRepository.this.getSources(item).contains(EntityPropertyRepository.this.dataSource)) {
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
	public List<EntityProperty> getUnconfirmed(
		/* void */
	) {
		return this.findUnconfirmed(this.realm.where(EntityProperty.class));
	}

	/**
	 * set entity sources
	 *
	 * @param entity  instance receiving the assigned sources
	 * @param sources to be assigned
	 */
	public void writeSources(
		final EntityProperty entity,
		final EnumSet<EntityType> sources
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// writeSources opens its own transaction only when none is active, so the calls
				// from inside saveEntities and findUnconfirmed join the outer one.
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
	private EntityPropertyRepository(
		/* void */
	) {
	}

	public static RepositoryBuilder newBuilder(
		/* void */
	) {
		return new RepositoryBuilder();
	}

	public static final class RepositoryBuilder implements Builder {

		private EntityPropertyRepository repository;

		private RepositoryBuilder(
			/* void */
		) {
			this.repository = new EntityPropertyRepository();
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
		public EntityPropertyRepository build(
			/* void */
		) {
			// check for preconditions
			if (this.repository.realm == null) {
				// An instance opened here is owned by the repository and is released by close.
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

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
 * POJO class for encapsulating business logic for RootElementConfig instances.<br />
 * <br />
 * <strong>Note:</strong> special brace-format for the different branches<br />
 */
public final class RootElementConfigRepository implements ResourceHandle {

	private Realm       realm;
	private boolean     ownsRealm;
	private EntityType  dataSource;

	/**
	 * internal confirm logic
	 *
	 * @param entities input entities to be confirmed
	 */
	private void confirmEntities(
		final Collection<RootElementConfig> entities
	) {
		// The key is assigned before the source check, so a thrown exception names the hash of
		// title, url and description.
		for (final RootElementConfig item : entities) {
			this.assignKey(item);
			// A repository without a data source only accepts items that already carry at least
			// one source.
			if (this.dataSource == null) {
				if (this.getSources(item).isEmpty()) {
					throw new SchemaException(String.format(
						"there is no data source specified for the given RootElementConfig: %s",
						item.getId()
					));
				}
			}
			// addSource ignores a null source, so without a data source the existing flags stay as
			// they are.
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
		final RootElementConfig item,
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
		final RootElementConfig item,
		final EntityType source
	) {
		if (item == null || source == null) {
			return;
		}
		// The set is a fresh copy of the mask, so only writeSources saves the change.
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
	public List<RootElementConfig> findUnconfirmed(
		final RealmQuery<RootElementConfig> query
	) {
		// Without a data source nothing could be removed, so nothing would be deleted.
		if (this.dataSource == null) {
			throw new SchemaException(
				"handleUnconfirmedData needs a data source"
			);
		}

		final List<RootElementConfig> unconfirmed = new ArrayList<>();
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// filter by confirmed flag
				query.equalTo("confirmed", Boolean.FALSE);

				// Only an item left with no source at all is deleted, and one still held by
				// another source just loses this bit.
				for (final RootElementConfig item : query.findAll()) {
					RootElementConfigRepository.this.removeSource(item, RootElementConfigRepository.this.dataSource);
					if (RootElementConfigRepository.this.getSources(item).isEmpty()) {
						// The detached copy is taken before the delete because a deleted managed
						// object cannot be read anymore.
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
		final RootElementConfig entity
		/* end input data */
	) {
		// A null entity becomes a one element set holding null, and confirmEntities then fails on
		// it.
		this.saveAll(Collections.singleton(entity));
	}

	public void saveAll(
		/* input data */
		final Collection<RootElementConfig> entities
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
				RootElementConfigRepository.this.confirmEntities(entities);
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
	 * create database primary key from the title, url and description fields
	 *
	 * @param entity instance to receive a new primary key
	 */
	public void assignKey(
		final RootElementConfig entity
	) {
		// All three parts are joined as plain text, so a null url or description becomes "null",
		// and changing the type or date later changes this key.
		final String keyProperties =
			entity.getTitle() + entity.getUrl() + entity.getDescription();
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
		this.setConfirmedFor(confirmed, this.realm.where(RootElementConfig.class));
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
		final RootElementConfig entity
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
		final RealmQuery<RootElementConfig> query
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				for (final RootElementConfig item : query.findAll()) {
					// With a data source only items carrying that source change, and without one
					// all items in the query change.
					if (RootElementConfigRepository.this.dataSource != null) {
						if (!RootElementConfigRepository.this.getSources(item).contains(RootElementConfigRepository.this.dataSource)) {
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
	public List<RootElementConfig> getUnconfirmed(
		/* void */
	) {
		return this.findUnconfirmed(this.realm.where(RootElementConfig.class));
	}

	/**
	 * set entity sources
	 *
	 * @param entity  instance receiving the assigned sources
	 * @param sources to be assigned
	 */
	public void writeSources(
		final RootElementConfig entity,
		final EnumSet<EntityType> sources
	) {

		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(
				final Realm transactionRealm
			) {
				// Joins the caller's transaction when one is open, as during saveAll and
				// findUnconfirmed.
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
	private RootElementConfigRepository(
		/* void */
	) { }

	public static RepositoryBuilder newBuilder(
		/* void */
	) {
		return new RepositoryBuilder();
	}

	public static final class RepositoryBuilder implements Builder {

		private RootElementConfigRepository repository;

		private RepositoryBuilder(
			/* void */
		) {
			this.repository = new RootElementConfigRepository();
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
		public RootElementConfigRepository build(
			/* void */
		) {
			// check for preconditions
			if (this.repository.realm == null) {
				// An instance opened here is marked as owned so close releases it.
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

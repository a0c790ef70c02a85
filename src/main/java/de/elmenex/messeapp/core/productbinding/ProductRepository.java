package de.elmenex.messeapp.core.productbinding;

import androidx.annotation.NonNull;

import app.store.EntityType;
import app.store.ExtendedBuilder;
import app.store.ResourceHandle;
import app.store.Store;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class ProductRepository implements ResourceHandle, Store<Product, ScheduleEntry> {

	private Realm realm;
	private boolean ownsRealm;
	private Realm catalogRealm;
	private boolean ownsCatalogRealm;

	private EntityType dataSource;

	private ProductRepository() {
	}

	private void addFlag(final Product product, final EntityType flag) {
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
     * Copies a List of {@link Product}s to the database
     * If an entry with the ids already exists it gets updated
     * Otherwise a new entry is added.
     * Also associates {@link EntityType} with the input data.
     * To delete stale data see {@link #handleUnconfirmedData(RealmQuery)}.
     *
     * @param products The Realm-bound model objects to store
     */
	public void upsertProducts(final Collection<Product> products) {
		if (products == null) {
			return;
		}
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(final Realm realm) {
                bindProducts(products);
                realm.insertOrUpdate(products);
			}
		};
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

    /**
     * Takes over the revision of already stored entries, assigns the data source
     * to the given {@link Product}s and marks them as confirmed.
     * Requires a previously specified {@link EntityType} unless an entry already has one.
     *
     * @param products The model objects to bind
     *
     * @throws SchemaException if no data source is known for an entry.
     */
	private void bindProducts(final Collection<Product> products) {
		for (Product product : products) {
			// Fails before any write for this entry, so the caller's transaction can be rolled
			// back.
			if (dataSource == null && getFlagSet(product).isEmpty()) {
					throw new SchemaException(
							"there is no data source specified for the given Product: " +
									product.getId());
			}
			// The lookup runs against the configured realm, not the one passed to the transaction,
			// so both must be the same instance.
			RealmQuery<Product> productQuery = realm.where(Product.class);
			productQuery.equalTo("realmId", product.getRealmId());
			Product oldProduct = productQuery.findFirst();
			// A new product, with no stored row, keeps the revision it arrived with.
			copyRevision(oldProduct, product);
			addFlag(product, dataSource);
			product.setConfirmed(true);
		}
	}

	private void removeFlag(final Product product, final EntityType flag) {
		if ((product != null) && (flag != null)) {
			EnumSet<EntityType> flags = getFlagSet(product);
			flags.remove(flag);
			storeFlags(product, flags);
		}
	}

	private void copyRevision(final Product oldProduct, final Product newProduct) {
		if ((oldProduct != null) && (newProduct != null)) {
			newProduct.setRevision(oldProduct.getRevision());
		}
	}

	private void setConfirmedInRealm(final Product product, final boolean b) {
		Realm.Transaction updateTransaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
				product.setConfirmed(b);
			}
		};
		if (realm.isInTransaction()) {
			updateTransaction.execute(realm);
		} else {
			realm.executeTransaction(updateTransaction);
		}
	}

	/**
	 * Returns the managed copy of the single product, or null if the input is null.
	 */
	@Contract("null -> null")
	public Product upsertProduct(Product product) {
		if (product == null) {
			return null;
		}
		List<Product> products = upsertProductList(Collections.singleton(product));
		if (products != null) {
			return products.isEmpty() ? null : products.get(0);
		}
		return null;
	}

	/**
	 * Reads and returns the flags of the given entity.
	 *
	 * @param product The entry, whose flags has to be read.
	 *
	 * @return The set of flags, which represent the data sources
	 *         of the given entry.
	 */
	public EnumSet<EntityType> getFlagSet(final Product product) {
		return EntityType.fromMask(product.getFlags());
	}

	/**
	 * Inserts Products to the DB
	 * If the entries are successfully inserted returns the inserted Model objects,
	 * null if input is null
	 **/
	@Contract("null -> null")
	public List<Product> upsertProductList(final Collection<Product> products) {
		if (products == null) {
			return null;
		}
		// A transaction is only committed or cancelled when this method began it, so a caller's
		// open transaction stays under the caller's control.
		boolean transactionStarted = false;
		if (!realm.isInTransaction()) {
			realm.beginTransaction();
			transactionStarted = true;
		}
		List<Product> inserted;
		try {
			bindProducts(products);
			// copyToRealmOrUpdate returns managed objects, unlike insertOrUpdate in
			// upsertProducts, at the cost of creating them.
			inserted = realm.copyToRealmOrUpdate(products);
			if (transactionStarted) {
				realm.commitTransaction();
			}
		} catch (Throwable e) {
			if (transactionStarted && realm.isInTransaction()) {
				realm.cancelTransaction();
			}
			throw e;
		}
		return inserted;
	}

	/**
	 * confirms the Product in the database
	 * If no match has been found does nothing
	 **/
	public Product confirmProduct(final String realmId) {
		RealmQuery<Product> query = realm.where(Product.class);
		query.equalTo("realmId", realmId);
		Product product = query.findFirst();
		if (product != null) {
			setConfirmedInRealm(product, true);
		}
		return product;
	}

	@Override
	public ScheduleEntry store(final Product item) {
		return lookup(item.getRealmId());
	}

    /**
     * Sets the confirmed state of all products.
     *
     */
	public void setAllConfirmed(final boolean confirmed) {
		setConfirmedByQuery(confirmed, realm.where(Product.class));
	}

	public void setConfirmedByQuery(final boolean confirmed, final RealmQuery<Product> query) {
		Realm.Transaction updateTransaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
                for (Product product : query.findAll()) {
                    if (dataSource == null || getFlagSet(product).contains(dataSource)) {
                        product.setConfirmed(confirmed);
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

	public Realm getCatalogRealm() {
		return catalogRealm;
	}

	/**
	 * Removes the data source from all unconfirmed products and deletes
	 * those that have no data source left.
	 *
	 * @return Detached copies of the deleted products
	 */
	public List<Product> getUnconfirmedProducts() {
		return handleUnconfirmedData(realm.where(Product.class));
	}

	/**
	 * @param query The query specifiying which products to search in the database
	 */
	public List<Product> handleUnconfirmedData(final RealmQuery<Product> query) {
		// Checked outside the transaction so the exception is thrown before any write.
		if (dataSource == null) {
			throw new SchemaException("handleUnconfirmedData needs a data source");
		}
		final List<Product> deletedData = new ArrayList<>();
		Realm.Transaction transaction = new Realm.Transaction() {
			@Override
			public void execute(@NonNull final Realm realm) {
				query.equalTo("confirmed", Boolean.FALSE);
				for (Product product : query.findAll()) {
					removeFlag(product, dataSource);
					if (getFlagSet(product).isEmpty()) {
						deletedData.add(realm.copyFromRealm(product, 0));
						product.deleteFromRealm();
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

    @Override
    public ScheduleEntry lookup(String id) {
        boolean started = false;
        // This uses the catalog realm's own transaction, separate from the product realm's
        // transaction.
        if (!catalogRealm.isInTransaction()) {
            started = true;
            catalogRealm.beginTransaction();
        }
        try {
            // Catalog entries are keyed by type and id, for example "PRODUCT/42", so ids of other
            // content types cannot collide.
            String lookupId = UserContentType.PRODUCT.name() + "/" + id;
            RealmQuery<ScheduleEntry> query = catalogRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", lookupId);
            ScheduleEntry favoriteEntry = query.findFirst();
            if (favoriteEntry == null) {
                favoriteEntry = new ScheduleEntry();
                favoriteEntry.assignRealmId(lookupId);
                favoriteEntry.setContentType(UserContentType.PRODUCT);
                favoriteEntry.assignRelatedEntityId(id);
                // The managed copy replaces the local object so the caller receives an entry bound
                // to the catalog realm.
                favoriteEntry = catalogRealm.copyToRealm(favoriteEntry);
            }
            if (started) {
                catalogRealm.commitTransaction();
            }
            return favoriteEntry;
        } catch (Throwable e) {
            if (started && catalogRealm.isInTransaction()) {
                catalogRealm.cancelTransaction();
            }
            throw e;
        }
    }

	public void storeFlags(final Product product, final EnumSet<EntityType> flags) {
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

	/**
	 * Closes only the Realms that build() opened itself.
	 */
	@Override
	public void close() {
		if (ownsRealm) {
			realm.close();
		}
		if (ownsCatalogRealm) {
			catalogRealm.close();
		}
	}

	public static final class Builder implements ExtendedBuilder {

		private ProductRepository repository = new ProductRepository();

		private Builder() {
		}

		@Override
		public app.store.Builder with(final Object realm) {
			return withRealm((Realm) realm);
		}

		@Override
		public app.store.Builder withOptions(final Object data) {
			return withCatalogRealm((Realm) data);
		}

		@Override
		public ProductRepository build() {
			if (repository.realm == null) {
				repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
				repository.ownsRealm = true;
			}
			// The catalog realm is opened independently of the product realm; each has its own
			// ownership flag.
			if (repository.catalogRealm == null) {
				repository.catalogRealm = Realm.getInstance(AppHolder.getComponent().getCatalogConfiguration());
				repository.ownsCatalogRealm = true;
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

		public Builder withCatalogRealm(final Realm realm) {
			repository.catalogRealm = realm;
			return this;
		}
	}
}

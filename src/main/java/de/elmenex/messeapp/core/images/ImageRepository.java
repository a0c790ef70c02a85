/*
 * Stores ImageRecord entries in Realm and tracks which sync sources still supply each entry; the
 * sources are EntityType values kept as a bit mask per record. A sync runs beginTransaction(true)
 * to mark this source's entries unconfirmed, then saveImages to insert and re-confirm what
 * arrived. It then runs collectUnconfirmed to drop the source from everything not re-sent and
 * delete entries left with no source, and finally commitTransaction. Each write helper runs its
 * work directly when the realm is already in a transaction and otherwise wraps it in
 * executeTransaction, so helpers nest inside each other and inside a caller's transaction.
 */
package de.elmenex.messeapp.core.images;

import android.util.Log;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class ImageRepository implements ResourceHandle {
    private Realm realm;
    /**
     * True only when build opened the realm itself; close releases the realm only in that case and
     * leaves a caller-supplied realm open.
     */
    private boolean ownsRealm;
    private EntityType dataSource;
    /**
     * Records whether beginTransaction opened the transaction, so commitTransaction commits only
     * that one and never a caller's.
     */
    private boolean ownsTransaction;

    public static final class ImageRepositoryBuilder implements Builder {
        private ImageRepository instance = new ImageRepository();

        @Override
        public Builder with(Object realm) {
            return this.setRealm((Realm) realm);
        }

        @Override
        public ImageRepository build() {
            // Without a realm from with or setRealm, opens one from the app's Realm configuration
            // and takes ownership of it.
            if (instance.realm == null) {
                instance.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                instance.ownsRealm = true;
            }

            return instance;
        }

        public ImageRepositoryBuilder setRealm(Realm realm) {
            instance.realm = realm;
            return this;
        }

        public ImageRepositoryBuilder setDataSource(EntityType type) {
            instance.dataSource = type;
            return this;
        }

        private ImageRepositoryBuilder() {
        }
    }

    private ImageRepository() {
    }

    private void removeDataSource(ImageRecord image, EntityType source) {
        if (image == null || source == null) {
            return;
        }

        // Reads the mask as a set, drops the source and writes the reduced mask back; for example,
        // sources {A, B} minus A stores the mask for {B}.
        EnumSet<EntityType> dataSources = this.getDataSources(image);
        dataSources.remove(source);

        this.setDataSources(image, dataSources);
    }

    private void copyRevision(ImageRecord previous, ImageRecord imageRecord) {
        if (previous == null || imageRecord == null) {
            return;
        }

        imageRecord.setLocalVersion(previous.getLocalVersion());
    }

    private void addDataSource(ImageRecord image, EntityType source) {
        if (image == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = this.getDataSources(image);
        dataSources.add(source);

        this.setDataSources(image, dataSources);
    }

    public static ImageRepositoryBuilder builder() {
        return new ImageRepositoryBuilder();
    }

    /**
     * Runs inside saveImages' transaction before the records are written, so the lookup below
     * still sees the stored version of each entry.
     */
    private void prepareImages(Collection<ImageRecord> itemsToPrepare) {
        for (ImageRecord image : itemsToPrepare) {
            // The key must be set before the lookup, because the stored entry is found by this
            // key.
            this.assignKey(image);

            // either provide a data source here, first, or specify it in the image info before.
            if (dataSource == null && this.getDataSources(image).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Image: " + image.getId());
            }

            RealmQuery<ImageRecord> query = realm.where(ImageRecord.class);
            query.equalTo("realmId", image.getRealmId());

            //keep old revision
            ImageRecord previous = query.findFirst();
            // Carries the stored local version, which is also the favorite timestamp, over to the
            // incoming record so insertOrUpdate doesn't reset it.
            this.copyRevision(previous, image);

            // Has no effect when the repository has no data source; in that case the record's own
            // mask must already be non-empty, as checked above.
            this.addDataSource(image, dataSource);
            image.setConfirmed(true);
        }
    }

    public List<ImageRecord> listUnconfirmed() {
        return this.collectUnconfirmed(realm.where(ImageRecord.class));
    }

    public void setAllConfirmed(boolean confirmed) {
        this.setConfirmed(confirmed, realm.where(ImageRecord.class));
    }

    /**
     * Opens a write transaction on the realm unless one is open already; with unconfirmAll the
     * stored entries are marked unconfirmed first. commitTransaction ends only a transaction begun
     * here.
     */
    public void beginTransaction(boolean unconfirmAll) {
        ownsTransaction = !realm.isInTransaction();
        if (ownsTransaction) realm.beginTransaction();
        if (unconfirmAll) setAllConfirmed(false);
    }

    public void commitTransaction() {
        if (ownsTransaction) realm.commitTransaction();
        ownsTransaction = false;
    }

    public void setConfirmed(boolean confirmed, RealmQuery<ImageRecord> query) {
        Realm.Transaction transaction = (realm) -> {
            for (ImageRecord image : query.findAll()) {
                // With no data source set, every record is changed; otherwise only records that
                // list this source change, so entries supplied only by other sources keep their
                // state.
                if (dataSource == null || getDataSources(image).contains(dataSource)) {
                    image.setConfirmed(confirmed);
                }
            }
        };

        // Realm can't begin a transaction while one is open, so the work runs directly inside the
        // caller's transaction.
        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setConfirmedIn(boolean confirmed, Collection<ImageRecord> imageRecords) {
        Realm.Transaction transaction = (realm) -> {
            for (ImageRecord image : imageRecords) {
                image.setConfirmed(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setDataSources(ImageRecord image, EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction = (realm) -> image.setDataSources(EntityType.toMask(dataSources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Adds a confirmed == false filter to the given query object itself, so the caller's query is
     * changed. Each match loses this repository's source, and only matches left with no source are
     * deleted and returned as detached copies. Example: in a repository for A, an unconfirmed
     * entry with sources {A, B} keeps {B} and stays stored, while one with only {A} is deleted and
     * returned.
     */
    public List<ImageRecord> collectUnconfirmed(RealmQuery<ImageRecord> query) {

        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<ImageRecord> unconfirmedStands = new ArrayList<>();
        Realm.Transaction transaction = (realm) -> {
            query.equalTo("confirmed", Boolean.FALSE);

            for (ImageRecord image : query.findAll()) {
                removeDataSource(image, dataSource);

                if (getDataSources(image).isEmpty()) {
                    // Depth 0 copies only this object's own fields; the copy must be taken before
                    // deleteFromRealm invalidates the managed object.
                    unconfirmedStands.add(realm.copyFromRealm(image, 0));
                    image.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }

        return unconfirmedStands;
    }

    @Override
    public void close() {
        if (this.ownsRealm) {
            this.realm.close();
        }
    }

    /**
     * Deletes every entry whose "imageUrl" column is null, logging each id before the bulk delete.
     */
    public void deleteInvalidImages() {
        Realm.Transaction transaction = (realm) -> {
            RealmQuery<ImageRecord> query = realm.where(ImageRecord.class);

            query.isNull("imageUrl");

            RealmResults<ImageRecord> standsToDelete = query.findAll();
            for (ImageRecord image : standsToDelete) {
                Log.w("Image", "deleting invalid entry: " + image.getRealmId());
            }

            standsToDelete.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void saveImage(ImageRecord Image) {
        this.saveImages(Collections.singleton(Image));
    }

    public EnumSet<EntityType> getDataSources(ImageRecord image) {
        return EntityType.fromMask(image.getDataSources());
    }

    /**
     * The key is the md5 of the image name followed by the image URL, so saving the same name and
     * URL again updates the existing entry instead of adding one. A null part is concatenated as
     * the text "null".
     */
    public void assignKey(ImageRecord image) {
        image.setRealmId(HexUtils.md5(image.getImageName() + image.getImageUrl()));
    }

    public void saveImages(Collection<ImageRecord> itemsToSave) {
        if (itemsToSave == null) {
            return;
        }

        // When executeTransaction runs this, an exception from prepareImages, such as a missing
        // data source, cancels the whole batch. Inside a caller's transaction the exception
        // propagates and the caller decides what happens.
        Realm.Transaction transaction = (realm) -> {
            this.prepareImages(itemsToSave);
            realm.insertOrUpdate(itemsToSave);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }
}

/*
 * Stores and looks up Path records in a Realm, tagging each saved path with data-source flags kept
 * as a bit mask in its dataSources column and marking it confirmed. Every write runs inside the
 * caller's open transaction when there is one, otherwise in a transaction of its own, so these
 * methods can call each other. The builder supplies the Realm; when none is given, build opens one
 * from the app's configuration and the repository owns it, which is the only case in which close
 * closes it.
 */
package de.elmenex.messeapp.core.path;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
<br><strong>PathRepositoryBuilder</strong>
<br>default datasource: none
 <br><br>
**/
public final class PathRepository implements ResourceHandle
{
    private Realm realm;
    private boolean ownsRealm;
    private EntityType defaultFlag;

    @Override
    public void close()
    {
        // A Realm handed in through withRealm stays open here; its caller has to close it.
        if(ownsRealm) {
            realm.close();
        }
    }

    public void saveAll(Collection<Path> collection)
    {
        // A null collection writes nothing; an empty one still runs an empty transaction.
        if(collection==null) {
            return;
        }

        Realm.Transaction transaction = realm -> {

            // Flags are applied inside the transaction, so the nested setFlags calls join it
            // instead of opening their own, and a SchemaException aborts the write before anything
            // is inserted.
            applyDefaults(collection);
            realm.insertOrUpdate(collection);
        };

        if(this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void save(Path path)
    {
        saveAll(Collections.singleton(path));
    }

    public Path findByRealmId(String pathId)
    {
        // Matches the primary-key column, so at most one path is found; null is returned when none
        // matches.
        Path ret = realm.where(Path.class)
                .equalTo("realmId",pathId)
                .findFirst();
        if(ret!=null) {
            // Looking a path up marks it confirmed, which is a write and therefore needs a
            // transaction.
            setActive(ret, true);
        }
        return ret;
    }

    public void setFlags(Path path, EnumSet<EntityType> flags)
    {
        Realm.Transaction transaction = realm -> path.f(EntityType.toMask(flags));
        if (this.realm.isInTransaction())
        {
            transaction.execute(this.realm);
        }
        else
        {
            this.realm.executeTransaction(transaction);
        }
    }

    public EnumSet<EntityType> getFlags(Path path)
    {
        return EntityType.fromMask(path.e());
    }

    private void applyDefaults(Collection<Path> collection)
    {
        for(Path path : collection) {
            // Example: with no default flag, a path whose mask decodes to an empty set throws,
            // while one that already has flags keeps them unchanged, because addFlag ignores a
            // null flag; with default flag D, a path holding {X} ends with {X, D}.
            if(defaultFlag==null && getFlags(path).isEmpty())
            {
                throw new SchemaException("there is no data source specified for the given Path: " + path.getId());
            }
            addFlag(path, defaultFlag);
            path.a(true);
        }
    }

    private void setActive(Path path, boolean active)
    {
        Realm.Transaction transaction = realm -> path.a(active);
        if (this.realm.isInTransaction())
        {
            transaction.execute(this.realm);
        }
        else
        {
            this.realm.executeTransaction(transaction);
        }
    }

    private void addFlag(Path path, EntityType flag)
    {
        if (path != null && flag != null)
        {
            // Read-modify-write of the whole mask: the decoded set gets the flag and is encoded
            // back into dataSources.
            EnumSet<EntityType> flags = getFlags(path);
            flags.add(flag);
            setFlags(path, flags);
        }
    }

    public Realm getRealm()
    {
        return realm;
    }

    private PathRepository()
    {
    }

    public static PathRepositoryBuilder builder()
    {
        return new PathRepositoryBuilder();
    }

    public static final class PathRepositoryBuilder implements Builder
    {

        /**
         * Each builder makes one repository, and every build call on that builder returns this
         * same instance.
         */
        private PathRepository repository = new PathRepository();

        private PathRepositoryBuilder()
        {
        }

        public PathRepositoryBuilder withDefaultFlag(EntityType flag)
        {
            this.repository.defaultFlag = flag;
            return this;
        }

        public PathRepositoryBuilder withRealm(Realm realm)
        {
            this.repository.realm = realm;
            return this;
        }

        @Override
        public Builder with(Object data)
        {
            return withRealm((Realm) data);
        }

        @Override
        public PathRepository build()
        {
            if(repository.realm==null) {
                // This is the only place where the repository takes ownership of its Realm.
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }

    }
}

/*
 * Stand-in for Realm's io.realm.RealmConfiguration: names the Realm file (directory and name),
 * its schema version and its migration. Configurations naming the same file share one in-memory
 * store (see RealmStore); nothing is written to disk. Modules are accepted but not checked.
 */
package io.realm;

import java.io.File;

public final class RealmConfiguration {

    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.path = RealmStore.path(builder.directory, builder.name);
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    String getPath() {
        return path;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    public static final class Builder {
        private File directory = Realm.filesDir;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

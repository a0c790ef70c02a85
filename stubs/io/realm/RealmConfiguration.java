/*
 * Stand-in for Realm's io.realm.RealmConfiguration: names the Realm file (directory and name).
 * Configurations naming the same file share one in-memory store (see RealmStore); nothing is
 * written to disk. Modules, schema version and migration are accepted but have nothing to act on.
 */
package io.realm;

import java.io.File;

public final class RealmConfiguration {

    private final String path;

    private RealmConfiguration(Builder builder) {
        this.path = RealmStore.path(builder.directory, builder.name);
    }

    String getPath() {
        return path;
    }

    public static final class Builder {
        private File directory = Realm.filesDir;
        private String name = "default.realm";

        public Builder directory(File directory) {
            // A null directory is kept here, unlike Realm, which throws IllegalArgumentException.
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

        /** Accepted; a store in memory always starts at the version it is opened with. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** Accepted; a store in memory never holds an older schema to migrate. */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

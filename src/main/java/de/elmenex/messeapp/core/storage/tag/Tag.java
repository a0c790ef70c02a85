/*
 * Realm-stored tag whose primary key tagId, read through b and written through c, is also its
 * name, kept next to an int mask of data sources and a confirmation flag.
 */
package de.elmenex.messeapp.core.storage.tag;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.w3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class Tag extends RealmObject implements Identifiable, w3 {

    @PrimaryKey
    @RealmField("realmId")
    public String tagId;

    /**
     * Stored in column dataSources, read through e and written through f; TagRepository decodes it
     * with EntityType.fromMask.
     */
    @RealmField("dataSources")
    int state;

    boolean confirmed;

    /**
     * A tag is its word.
     */
    public String getName() {
        return b();
    }

    public void setName(String name) {
        c(name);
    }

    @Override
    public String getId() {
        return b();
    }

    /**
     * The tag's name is its id.
     */
    public void setTagId(String tagId) {
        c(tagId);
    }

    /**
     * The only write path for confirmed in this class; d reads it back.
     */
    @Override
    public void a(boolean flag) {
        confirmed = flag;
    }

    @Override
    public String b() {
        return tagId;
    }

    @Override
    public void c(String str) {
        tagId = str;
    }

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public int e() {
        return state;
    }

    @Override
    public void f(int i) {
        state = i;
    }
}

/*
 * Realm-persisted section of a DetailPage with a back-reference to its page, an optional title, a
 * position, its elements (column sectionParts), the confirmed flag and the dataSources mask. The
 * one- and two-letter methods are plain accessors, and setOrder writes the position that s1 reads.
 */
package de.elmenex.messeapp.core.detail2;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class DetailSection extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;

    @RealmField("parentDetailPage")
    public DetailPage page;

    @Nullable
    public String title;

    public int position;

    @RealmField("dataSources")
    int flags;

    boolean confirmed;

    @RealmField("sectionParts")
    public RealmList<DetailElement> elements;

    @Override
    public String getId() {
        return realmId;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<DetailElement> getElements() {
        return elements;
    }

    /**
     * a sets confirmed; b and c read and write realmId; e and f read and write the mask.
     */
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String b() {
        return realmId;
    }

    public void c(String realmId) {
        this.realmId = realmId;
    }

    public int e() {
        return flags;
    }

    public void f(int flags) {
        this.flags = flags;
    }

    public int s1() {
        return position;
    }

    /**
     * F4 returns the parent page.
     */
    public DetailPage F4() {
        return page;
    }

    public void setOrder(int order) {
        position = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setElements(RealmList<DetailElement> elements) {
        this.elements = elements;
    }

    public DetailSection() {
        // Realm needs a public no-argument constructor; this one leaves page null.
        this(null);
    }

    public DetailSection(DetailPage page) {
        this.page = page;
    }
}

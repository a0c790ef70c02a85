/*
 * Realm record for one multi-binding rule of a sponsor: a place-id pattern kept in title and a
 * place kind kept in description, plus an id, a confirmed flag and a data-source field.
 * SponsorMultiBindingContentRepository sets the id itself, as the MD5 of the title followed by the
 * description, so two rules with the same pattern and kind share one id when saved.
 */
package de.elmenex.messeapp.core.sponsor;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("WeakerAccess")
public class SponsorMultiBindingContent extends RealmObject implements Identifiable, q3 {
    // Helpers
    @PrimaryKey
    @RealmField("realmId")
    String id;
    /**
     * Its column is named confirmed by default, which is what the repository's queries filter on.
     */
    boolean confirmed;
    /**
     * Holds the data-source flag mask that the repository reads through e() and writes through
     * f().
     */
    @RealmField("dataSources")
    int position;

    public String title;
    public String description;

    public SponsorMultiBindingContent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return b();
    }

    @Override
    public void P7(String title) {
        this.title = title;
    }

    @Override
    public String Y5() {
        return this.title;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String b() {
        return id;
    }

    @Override
    public void d0(String description) {
        this.description = description;
    }

    @Override
    public int e() {
        return position;
    }

    @Override
    public void f(int position) {
        this.position = position;
    }

    @Override
    public String m0() {
        return this.description;
    }

    @Override
    public boolean d() {
        return this.confirmed;
    }

    @Override
    public void c(String id) {
        this.id = id;
    }

    /**
     * The pattern of the place ids the rule applies to; '*' stands for any run of characters.
     */
    public String getSponsorPlacePattern() {
        return Y5();
    }

    /**
     * Writes the same title field that getSponsorPlacePattern reads.
     */
    public void setPagePathPattern(String sponsorPlacePattern) {
        P7(sponsorPlacePattern);
    }

    public String getPlaceKind() {
        return m0();
    }

    /**
     * Writes the description field, which getPlaceKind reads through m0.
     */
    public void setWerbeform(String placeKind) {
        d0(placeKind);
    }

}

/*
 * Realm row for a link: a key, a target stored in column param, a title, and a type stored in
 * column type. It also holds a confirmed flag and an int mask of data sources, which LinkManager
 * reads and writes. The named accessors and the short-named overrides reach the same fields, so a
 * value set one way is read back the other.
 */
package de.elmenex.messeapp.core.model.link;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.e2;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class Link extends RealmObject implements Identifiable, e2 {
    /**
     * Set through c(); LinkManager derives it as the MD5 of title, type and target joined in that
     * order.
     */
    @PrimaryKey
    @RealmField("realmId")
    String primaryKey;

    @RealmField("param")
    public String url;
    @RealmField("linkText")
    public String title;
    /**
     * Field named subtitle holds the link type. getActionType returns it, while getActionValue
     * returns url.
     */
    @RealmField("type")
    public String subtitle;

    boolean confirmed;
    @RealmField("dataSources")
    int sourceMask;

    @Override
    public String getId() {
        return b();
    }

    /**
     * The link target (column param).
     */
    public void setUrl(String url) {
        B0(url);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        a7(title);
    }

    /**
     * The link type, e.g. "url" (column type).
     */
    public void setType(String type) {
        Y(type);
    }

    public String getActionType() {
        return subtitle;
    }

    public String getActionValue() {
        return url;
    }


    @Override
    public void c(String key) {
        primaryKey = key;
    }

    @Override
    public String E3() {
        return title;
    }

    @Override
    public void a7(String title) {
        this.title = title;
    }

    @Override
    public String S() {
        return subtitle;
    }

    @Override
    public void Y(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String N0() {
        return url;
    }

    @Override
    public void B0(String url) {
        this.url = url;
    }

    @Override
    public String b() {
        return primaryKey;
    }

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public int e() {
        return sourceMask;
    }

    @Override
    public void f(int sourceMask) {
        this.sourceMask = sourceMask;
    }
}

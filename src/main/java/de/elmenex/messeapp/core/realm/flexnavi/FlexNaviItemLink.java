/*
 * Stores one parent–child edge between two FlexNaviItems as its own Realm object. It records the
 * child's menu group and its place in that group, plus the same data-source mask and confirmed
 * flag as the other navigation objects. The getters and setters delegate to the one-field accessor
 * overrides below.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.s1;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class FlexNaviItemLink extends RealmObject implements Identifiable, s1 {

    /**
     * Primary key stored as "realmId"; it has no public setter, so it is set through c.
     */
    @PrimaryKey
    @RealmField("realmId")
    String id;

    /**
     * Column "parent"; it has no public getter and is read only through g4.
     */
    @RealmField("parent")
    public FlexNaviItem parentItem;

    @RealmField("child")
    public FlexNaviItem childItem;

    /**
     * Column "menuGroupPosition", exposed as getPosition.
     */
    @RealmField("menuGroupPosition")
    public int position;

    public int count;

    /**
     * Data-source mask in column "dataSources".
     */
    @RealmField("dataSources")
    int flags;

    @RealmField("confirmed")
    boolean active;

    public FlexNaviItemLink() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return b();
    }

    /**
     * The menu item that lists the child.
     */
    public void setParentItem(FlexNaviItem parentItem) {
        s2(parentItem);
    }

    public FlexNaviItem getChildItem() {
        return H5();
    }

    public void setChildItem(FlexNaviItem childItem) {
        B7(childItem);
    }

    /**
     * The menu group the child is listed in.
     */
    public int getPosition() {
        return X4();
    }

    public void setPosition(int position) {
        y1(position);
    }

    /**
     * The child's place within its menu group.
     */
    public void setCount(int count) {
        Z6(count);
    }

    @Override
    public void B7(FlexNaviItem childItem) {
        this.childItem = childItem;
    }

    @Override
    public FlexNaviItem H5() {
        return childItem;
    }

    @Override
    public int X4() {
        return position;
    }

    @Override
    public void Z6(int count) {
        this.count = count;
    }

    @Override
    public void a(boolean active) {
        this.active = active;
    }

    @Override
    public String b() {
        return this.id;
    }

    @Override
    public void c(String id) {
        this.id = id;
    }

    @Override
    public boolean d() {
        return this.active;
    }

    @Override
    public int d6() {
        return count;
    }

    @Override
    public int e() {
        return flags;
    }

    @Override
    public void f(int flags) {
        this.flags = flags;
    }

    @Override
    public FlexNaviItem g4() {
        return parentItem;
    }

    @Override
    public void s2(FlexNaviItem parent) {
        this.parentItem = parent;
    }

    @Override
    public void y1(int position) {
        this.position = position;
    }
}

/*
 * Realm record for one waypoint of a route: an icon name and up to two lines of text, with an id,
 * a confirmed flag and a data-source field. The public setters and getters delegate to, or read
 * the same fields as, the single-letter accessors of m3, and each field is bound to its column by
 * @RealmField.
 */
package de.elmenex.messeapp.core.path;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("WeakerAccess")
public class PathWaypoint extends RealmObject implements Identifiable, m3
{
    @PrimaryKey
    @RealmField("realmId")
    public String id;
    /**
     * Column iconUrl; setPoiId writes it through s5, and getIconName and U2 read it.
     */
    @RealmField("iconUrl")
    public String title;
    /**
     * Column sub1; setTitle writes it through B8, and getFirstSubline and T5 read it.
     */
    @RealmField("sub1")
    @Nullable
    public String subtitle;
    /**
     * Column sub2; setSubtitle writes it through b2, and getSecondSubline and G6 read it.
     */
    @RealmField("sub2")
    @Nullable
    public String detail;

    /**
     * Column dataSources, written by f() and read by e().
     */
    @RealmField("dataSources")
    int position;
    @RealmField("confirmed")
    boolean visited;

    public PathWaypoint()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId()
    {
        return b();
    }

    public void setId(String id) {
        c(id);
    }

    /**
     * The poi's icon (column iconUrl).
     */
    public void setPoiId(String icon) {
        s5(icon);
    }

    public String getIconName() {
        return title;
    }

    public String getFirstSubline() {
        return subtitle;
    }

    public String getSecondSubline() {
        return detail;
    }

    /**
     * The first line of text (column sub1).
     */
    public void setTitle(String sub1) {
        B8(sub1);
    }

    /**
     * The second line of text (column sub2).
     */
    public void setSubtitle(String sub2) {
        b2(sub2);
    }

    @Override
    public String toString()
    {
        // String concatenation prints null fields as null: icon "pin", first line "A" and no
        // second line give "pin : A / null".
        return U2() + " : " + T5() + " / " + G6();
    }

    @Override
    public void B8(String subtitle)
    {
        this.subtitle = subtitle;
    }

    @Override
    public String G6()
    {
        return detail;
    }

    @Override
    public String T5()
    {
        return subtitle;
    }

    @Override
    public String U2()
    {
        return title;
    }

    @Override
    public void a(boolean visited)
    {
        this.visited = visited;
    }

    @Override
    public String b()
    {
        return this.id;
    }

    @Override
    public void b2(String detail)
    {
        this.detail = detail;
    }

    @Override
    public void c(String identifier)
    {
        this.id = identifier;
    }

    @Override
    public void s5(String title)
    {
        this.title = title;
    }

    @Override
    public boolean d()
    {
        return visited;
    }

    @Override
    public int e()
    {
        return position;
    }

    @Override
    public void f(int position)
    {
        this.position = position;
    }
}

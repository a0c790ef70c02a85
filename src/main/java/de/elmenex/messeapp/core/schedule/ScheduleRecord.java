/*
 * Realm model of a schedule record: a confirmed marker and an EntityType bit mask that
 * ScheduleRepository maintains, plus a text, two ids, a timestamp and a flag. Each is stored under
 * a column named differently from its Java field.
 */
package de.elmenex.messeapp.core.schedule;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.g4;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ScheduleRecord extends RealmObject implements Identifiable, g4 {

    @PrimaryKey
    public String realmId;

    boolean confirmed;
    /**
     * Column dataSources; ScheduleRepository converts it with EntityType.fromMask and toMask.
     */
    @RealmField("dataSources")
    int flags;

    /**
     * Column text; B() reads it and G() writes it.
     */
    @RealmField("text")
    public String title;
    /**
     * Column senderId; V0() reads it and i1() writes it.
     */
    @RealmField("senderId")
    public String summary;
    /**
     * Column receiverId; z0() reads it and x0() writes it.
     */
    @RealmField("receiverId")
    public String location;
    /**
     * Column timestamp; t0() reads it and P0() writes it.
     */
    @RealmField("timestamp")
    public Date date;
    /**
     * Column failed; z1() reads it and d7() writes it.
     */
    @RealmField("failed")
    public boolean visible;

    public ScheduleRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return b();
    }

    @Override
    public String B() {
        return title;
    }

    @Override
    public void G(String title) {
        this.title = title;
    }

    @Override
    public void P0(Date date) {
        this.date = date;
    }

    @Override
    public Date t0() {
        return date;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String b() {
        return realmId;
    }

    @Override
    public void c(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public boolean d() {
        return confirmed;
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
    public String V0() {
        return summary;
    }

    @Override
    public void i1(String summary) {
        this.summary = summary;
    }

    @Override
    public void x0(String location) {
        this.location = location;
    }

    @Override
    public String z0() {
        return location;
    }

    @Override
    public boolean z1() {
        return visible;
    }

    @Override
    public void d7(boolean visible) {
        this.visible = visible;
    }
}

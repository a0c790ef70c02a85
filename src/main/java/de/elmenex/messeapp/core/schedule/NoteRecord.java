/*
 * Realm model of one dated note holding the day's route choices and texts, plus a source bit mask
 * and a confirmed marker that NoteRepository maintains. The node getters fall back from the picked
 * entrance or exit to the day's default. The display getters fall back from the custom title or
 * description to the provided one.
 */
package de.elmenex.messeapp.core.schedule;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.i4;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class NoteRecord extends RealmObject implements Identifiable, i4 {

    @PrimaryKey
    public String realmId;

    /**
     * Stored in column dataSources; NoteRepository reads and writes it as an EntityType bit mask.
     */
    @RealmField("dataSources")
    int flags;
    /**
     * Set true by each save; NoteRepository.handleUnconfirmedData acts only on rows where this is
     * false.
     */
    boolean confirmed;

    public Date date;
    /**
     * The day's default entrance and exit (routing.json's config), and the day's text from the
     * topic's date texts.
     */
    @RealmField("defaultEntryId")
    @Nullable
    public String topicRealmId;
    /**
     * Stored in column defaultExitId; setDefaultExit writes it, and getOutNodeId falls back to it.
     */
    @RealmField("defaultExitId")
    @Nullable
    public String topicName;
    @Nullable
    public String dateText;
    /**
     * The entrance and exit gates picked for the day's route.
     */
    @RealmField("selectedEntryId")
    @Nullable
    public String entranceNodeId;
    @RealmField("selectedExitId")
    @Nullable
    public String exitNodeId;
    /**
     * Stored in column isLastViewed; F8() reads it and m8() writes it.
     */
    @RealmField("isLastViewed")
    public boolean lastViewed;

    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public String description;

    @Nullable
    public String customTitle;
    @Nullable
    public String customDescription;

    public NoteRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns realmId through b(); getRealmId reads the same field directly.
     */
    @Override
    public String getId() {
        return b();
    }

    public String getRealmId() {
        return realmId;
    }

    @Nullable
    public String getInNodeId() {
        return entranceNodeId != null ? entranceNodeId : topicRealmId;
    }

    public void setEntranceNodeId(@Nullable String nodeId) {
        entranceNodeId = nodeId;
    }

    @Nullable
    public String getOutNodeId() {
        return exitNodeId != null ? exitNodeId : topicName;
    }

    public void setExitNodeId(@Nullable String nodeId) {
        exitNodeId = nodeId;
    }

    /**
     * A non-null custom title wins even when it is empty; otherwise the provided title is
     * returned, which may be null.
     */
    public String getDisplayTitle() {
        if (w2() != null) {
            return w2();
        } else {
            return N1();
        }
    }

    /**
     * Same rule, with customDescription over description.
     */
    public String getDisplayDescription() {
        if (h2() != null) {
            return h2();
        } else {
            return w4();
        }
    }

    @Override
    public boolean F8() {
        return lastViewed;
    }

    @Override
    public void H1(String customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    public void L0(Date date) {
        this.date = date;
    }

    @Override
    public void L2(String customDescription) {
        this.customDescription = customDescription;
    }

    @Override
    public String N1() {
        return title;
    }

    @Override
    public void P4(String description) {
        this.description = description;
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
    public void e2(String title) {
        this.title = title;
    }

    /**
     * The topic day's default entry node; a selected one (entranceNodeId) overrides it.
     */
    public void setDefaultEntry(String nodeId) {
        topicRealmId = nodeId;
    }

    /**
     * The topic day's default exit node; a selected one (exitNodeId) overrides it.
     */
    public void setDefaultExit(String nodeId) {
        topicName = nodeId;
    }

    @Override
    public void f(int flags) {
        this.flags = flags;
    }

    @Override
    public String h2() {
        return customDescription;
    }

    @Override
    public Date l1() {
        return date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void m8(boolean lastViewed) {
        this.lastViewed = lastViewed;
    }

    @Override
    public String q() {
        return subtitle;
    }

    @Override
    public void r(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String w2() {
        return customTitle;
    }

    @Override
    public String w4() {
        return description;
    }
}

/*
 * Realm-persisted topic switcher entry whose public fields are reached through short-named
 * accessor overrides and a set of named setters. Most fields sit in a column named after a
 * different field: title holds column topicId, subtitle holds title, description holds subtitle,
 * footer holds infotext, and the named setters go by column, so setTitle fills the subtitle field.
 * setKind and setType store enum constant names as strings. dataSourceMask and confirmed are
 * maintained by TopicSwitcherViewItemManager.
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

import app.store.Identifiable;

import de.elmenex.messeapp.core.localfile.LocalFile;

import io.realm.RealmObject;
import io.realm.c4;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Realm model of an item shown in the topic switcher.
 * */
public class TopicSwitcherViewItem extends RealmObject implements Identifiable, c4
{
    /**
     * Primary key in column realmId; setHash, c and getId through b use it.
     */
    @PrimaryKey
    @RealmField("realmId")
    @Nullable
    public String topicId;

    /**
     * EntityType sources as a bit mask, decoded and rewritten by TopicSwitcherViewItemManager.
     */
    @RealmField("dataSources")
    public int dataSourceMask;

    /**
     * Set true by the manager's saves; rows left false are stripped and possibly deleted by
     * handleUnconfirmed.
     */
    public boolean confirmed;

    /**
     * Ordering key in column orderKey; setPosition, i and p3 use it.
     */
    @RealmField("orderKey")
    public int position;

    /**
     * TopicSwitcherViewItemType constant name from setType, e.g. BIG_CARD; getTypeName and S
     * return it unparsed.
     */
    @RealmField("type")
    @Nullable
    public String typeName;

    /**
     * TopicSwitcherViewItemKind constant name from setKind; getKindName and w8 return it unparsed.
     */
    @RealmField("kind")
    @Nullable
    public String kindName;

    /**
     * Holds column topicId; getTopic and Z1 read it, setTopic and S5 write it.
     */
    @RealmField("topicId")
    @Nullable
    public String title;

    /**
     * Holds column title; setTitle and l write it, n reads it.
     */
    @RealmField("title")
    @Nullable
    public String subtitle;

    /**
     * Holds column subtitle; setSubtitle and r write it, q reads it.
     */
    @RealmField("subtitle")
    @Nullable
    public String description;

    /**
     * Holds column infotext; setDescription and A4 write it, X2 reads it.
     */
    @RealmField("infotext")
    @Nullable
    public String footer;

    @RealmField("icon")
    @Nullable
    public LocalFile topicImage;

    @RealmField("image")
    @Nullable
    public LocalFile cardImage;

    /**
     * Holds column file; setLogoImage and s0 write it, K reads it. cardImage above is column
     * image, read by L; topicImage is column icon, read by v6.
     */
    @RealmField("file")
    @Nullable
    public LocalFile logoImage;

    @Nullable
    @Override
    public String getId()
    {
        return b();
    }

    // Setters named after the webservice's content fields; each writes the column its name gives.

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getKindName() {
        return kindName;
    }

    /**
     * The topic the item links to (column topicId).
     */
    public String getTopic() {
        return title;
    }

    public void setTopic(String topic) {
        title = topic;
    }

    public void setTitle(String title) {
        subtitle = title;
    }

    public void setSubtitle(String subtitle) {
        description = subtitle;
    }

    /**
     * The info text (column infotext).
     */
    public void setDescription(String infotext) {
        footer = infotext;
    }

    public void setTopicImage(LocalFile icon) {
        topicImage = icon;
    }

    public void setCardImage(LocalFile image) {
        cardImage = image;
    }

    public void setLogoImage(LocalFile file) {
        logoImage = file;
    }

    /**
     * The hash of the item's content is its key (column realmId).
     */
    public void setHash(String hash) {
        topicId = hash;
    }

    /**
     * Convenience setter, sets string, given by the enum {@link TopicSwitcherViewItemKind}.
     */
    public void setKind(@NotNull TopicSwitcherViewItemKind kind)
    {
        // Stores the constant name such as TODAY, not the JSON value "today".
        f3(kind.toString());
    }

    /**
     * Convenience setter, sets string, given by the enum {@link TopicSwitcherViewItemType}.
     */
    public void setType(@NotNull TopicSwitcherViewItemType type)
    {
        // Stores the constant name such as BIG_CARD, not the JSON value "bigCard".
        Y(type.toString());
    }

    @Override
    public void A4(String value)
    {
        footer = value;
    }

    @Override
    public void G2(LocalFile value)
    {
        topicImage = value;
    }

    @Override
    public LocalFile K()
    {
        return logoImage;
    }

    @Override
    public LocalFile L()
    {
        return cardImage;
    }

    @Override
    public String S()
    {
        return typeName;
    }

    @Override
    public void S5(String value)
    {
        title = value;
    }

    @Override
    public String X2()
    {
        return footer;
    }

    @Override
    public void Y(String value)
    {
        typeName = value;
    }

    @Override
    public String Z1()
    {
        return title;
    }

    @Override
    public void a(boolean value)
    {
        confirmed = value;
    }

    @Override
    public String b()
    {
        return topicId;
    }

    @Override
    public void c(String value)
    {
        topicId = value;
    }

    @Override
    public boolean d()
    {
        return confirmed;
    }

    @Override
    public int e()
    {
        return dataSourceMask;
    }

    @Override
    public void f(int value)
    {
        dataSourceMask = value;
    }

    @Override
    public void f3(String value)
    {
        kindName = value;
    }

    @Override
    public int i()
    {
        return position;
    }

    @Override
    public void j7(LocalFile value)
    {
        cardImage = value;
    }

    @Override
    public void l(String value)
    {
        subtitle = value;
    }

    @Override
    public String n()
    {
        return subtitle;
    }

    @Override
    public void p3(int value)
    {
        position = value;
    }

    @Override
    public String q()
    {
        return description;
    }

    @Override
    public void r(String value)
    {
        description = value;
    }

    @Override
    public void s0(LocalFile value)
    {
        logoImage = value;
    }

    @Override
    public LocalFile v6()
    {
        return topicImage;
    }

    @Override
    public String w8()
    {
        return kindName;
    }
}

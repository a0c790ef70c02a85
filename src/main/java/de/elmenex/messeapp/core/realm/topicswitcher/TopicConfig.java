/*
 * Realm-persisted topic record whose public fields are read and written through short-named
 * accessor overrides, with named getters and setters delegating to them. Several fields live in a
 * column named after something else, and the named accessors follow the column: getPlayStoreLink
 * reads description, getCiColor reads location, isAccessible reads pinned. formatTopicDates turns
 * topicStart and topicEnd into a localized range string, and getType and setType convert the
 * stored type string to and from TopicConfigType. TopicConfigManager maintains dataSourceMask and
 * confirmed.
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

import app.store.Identifiable;

import de.elmenex.messeapp.core.localfile.LocalFile;

import io.realm.RealmObject;
import io.realm.a4;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Realm model of a topic configuration.
 * */
public class TopicConfig extends RealmObject implements Identifiable, a4
{
    /**
     * Primary key, stored in column realmId; getId and b read it, setId and c write it.
     */
    @PrimaryKey
    @RealmField("realmId")
    @Nullable
    public String topicId;

    /**
     * EntityType sources packed as a bit mask; TopicConfigManager decodes it with
     * EntityType.fromMask and writes it back with toMask.
     */
    @RealmField("dataSources")
    public int dataSourceMask;

    /**
     * Set true for each item TopicConfigManager saves; handleUnconfirmed strips this manager's
     * source from rows still false and may delete them.
     */
    public boolean confirmed;

    /**
     * Holds the TopicConfigType constant name written by setType; getType parses it back.
     */
    @RealmField("type")
    @Nullable
    public String typeName;

    @Nullable
    public Date topicStart;

    @Nullable
    public Date topicEnd;

    @Nullable
    public String title;

    @Nullable
    public String subtitle;

    @RealmField("keyvisual")
    @Nullable
    public LocalFile headerImage;

    @RealmField("appIcon")
    @Nullable
    public LocalFile listImage;

    /**
     * The topic's description page, an HTML file.
     */
    @RealmField("file")
    @Nullable
    public LocalFile cardImage;

    /**
     * Stored in column playStoreLink; getPlayStoreLink (via n) reads it and setPlayStoreLink (via
     * l) writes it.
     */
    @RealmField("playStoreLink")
    @Nullable
    public String description;

    /**
     * Stored in column ciColor; getCiColor and setCiColor reach it through q and r.
     */
    @RealmField("ciColor")
    @Nullable
    public String location;

    /**
     * Stored in column accessible; isAccessible reads it through p6 and setPinned writes it
     * through o6.
     */
    @RealmField("accessible")
    public boolean pinned;

    @Nullable
    @Override
    public String getId()
    {
        return b();
    }

    /**
     * Both topicStart and topicEnd must be set, since each is dereferenced below. Exactly equal
     * instants give one date; different years give two full dates; a different month drops the
     * year from the start; otherwise the start shows only its day. Example, English locale, days
     * 03 and 05 of one month: "03 - 05" followed by the end's abbreviated month and year.
     */
    @NotNull
    public String formatTopicDates()
    {
        SimpleDateFormat dFormat;
        SimpleDateFormat toDFormat;

        String dateString;
        Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(A2());
        int startDayMonth = cal.get(Calendar.MONTH);
        int startDayYear = cal.get(Calendar.YEAR);

        cal.setTime(V5());
        int endDayMonth = cal.get(Calendar.MONTH);
        int endDayYear = cal.get(Calendar.YEAR);

        // German gets numeric months, pattern dd.MM.yyyy; any other language gets the abbreviated
        // month name in the default locale, pattern dd MMM yyyy.
        String language = Locale.getDefault().getLanguage();
        String monthDivider = " MMM ";
        if (language.equals(new Locale("de").getLanguage()))
        {
            monthDivider = ".MM.";
        }
        dFormat = new SimpleDateFormat("dd" + monthDivider + "yyyy", Locale.getDefault());

        // Date.equals compares exact milliseconds, so two different times on the same day skip
        // this branch and end in the same-month branch as a range like "03 - 03 ...".
        if (A2().equals(V5()))
        {
            dateString = dFormat.format(A2());
        }
        else if (startDayYear != endDayYear)
        {
            // Years differ, so the months are not compared and both dates print in full.
            dateString = String.format(
                "%s - %s",
                dFormat.format(A2()),
                dFormat.format(V5())
            );
        }
        else if (startDayMonth != endDayMonth)
        {
            // Same year, different month: the start omits the year, giving dd MMM - dd MMM yyyy,
            // or dd.MM. - dd.MM.yyyy in German.
            toDFormat = new SimpleDateFormat("dd" + monthDivider, Locale.getDefault());
            dateString = String.format(
                "%s - %s",
                toDFormat.format(A2()),
                dFormat.format(V5())
            );
        }
        else
        {
            // Same month and year: the start keeps only its day, with a trailing dot in German, as
            // in dd. - dd.MM.yyyy.
            toDFormat = new SimpleDateFormat("dd", Locale.getDefault());

            if (language.equals(new Locale("de").getLanguage()))
            {
                toDFormat = new SimpleDateFormat("dd.", Locale.getDefault());
            }

            dateString = String.format(
                "%s - %s",
                toDFormat.format(A2()),
                dFormat.format(V5())
            );
        }

        return dateString;
    }

    @NotNull
    public TopicConfigType getType()
    {
        // valueOf expects a constant name such as INAPP, which setType stores; any other non-null
        // string throws IllegalArgumentException.
        if (S() != null)
        {
            return TopicConfigType.valueOf(S());
        }

        // default if no type name is stored
        return TopicConfigType.INAPP;
    }

    public void setType(@NotNull TopicConfigType type)
    {
        // The enum's toString is its constant name, so the stored string round-trips through
        // getType.
        Y(type.toString());
    }

    public void setId(String id)
    {
        c(id);
    }

    public void setTopicStart(Date topicStart)
    {
        c3(topicStart);
    }

    public void setTopicEnd(Date topicEnd)
    {
        C8(topicEnd);
    }

    public void setHeaderImage(LocalFile headerImage)
    {
        s0(headerImage);
    }

    public LocalFile getListImageFile()
    {
        return Y3();
    }

    public void setListImage(LocalFile listImage)
    {
        L4(listImage);
    }

    public void setCardImage(LocalFile cardImage)
    {
        E4(cardImage);
    }

    public String getTitle()
    {
        return k3();
    }

    public void setTitle(String title)
    {
        v2(title);
    }

    public void setSubtitle(String subtitle)
    {
        r8(subtitle);
    }

    /**
     * The store link of a topic that has its own app.
     */
    public String getPlayStoreLink()
    {
        return n();
    }

    public void setPlayStoreLink(String playStoreLink)
    {
        l(playStoreLink);
    }

    public String getCiColor()
    {
        return q();
    }

    public void setCiColor(String ciColor)
    {
        r(ciColor);
    }

    /**
     * Whether the topic's data can be opened in this app.
     */
    public boolean isAccessible()
    {
        return p6();
    }

    public void setPinned(boolean accessible)
    {
        o6(accessible);
    }

    /**
     * The overrides from here on are plain field accessors; the named methods above reach the
     * fields only through them.
     */
    @Override
    public Date A2()
    {
        return topicStart;
    }

    @Override
    public void C8(Date value)
    {
        topicEnd = value;
    }

    @Override
    public void E4(LocalFile value)
    {
        cardImage = value;
    }

    @Override
    public LocalFile K()
    {
        return headerImage;
    }

    @Override
    public LocalFile K8()
    {
        return cardImage;
    }

    @Override
    public void L4(LocalFile value)
    {
        listImage = value;
    }

    @Override
    public String S()
    {
        return typeName;
    }

    @Override
    public Date V5()
    {
        return topicEnd;
    }

    @Override
    public void Y(String value)
    {
        typeName = value;
    }

    @Override
    public LocalFile Y3()
    {
        return listImage;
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
    public void c3(Date value)
    {
        topicStart = value;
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
    public String k3()
    {
        return title;
    }

    @Override
    public void l(String value)
    {
        description = value;
    }

    /**
     * n and l map to description, the playStoreLink column; q and r below map to location, the
     * ciColor column.
     */
    @Override
    public String n()
    {
        return description;
    }

    @Override
    public void o6(boolean value)
    {
        pinned = value;
    }

    @Override
    public boolean p6()
    {
        return pinned;
    }

    @Override
    public String q()
    {
        return location;
    }

    @Override
    public void r(String value)
    {
        location = value;
    }

    @Override
    public void r8(String value)
    {
        subtitle = value;
    }

    @Override
    public void s0(LocalFile value)
    {
        headerImage = value;
    }

    @Override
    public void v2(String value)
    {
        title = value;
    }

    @Override
    public String x8()
    {
        return subtitle;
    }
}

/*
 * Defines the Realm row for one dated occurrence: when it starts and ends, whether it is all day,
 * a link to its SectionPart and Location, and lists of category bindings, person bindings and
 * links. Each Java field is stored under the column in its @RealmField, and many of those columns
 * do not match the field names. Two sets of accessors reach the same fields: short overrides that
 * read or write one field each, and named getters and setters that follow the column meanings. The
 * data source mask and confirmed flag are the fields EventDateStore drives through e(), f() and
 * a() during sync.
 */
package de.elmenex.messeapp.core.realm.model;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.storage.PersonBinding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.g1;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class EventDate extends RealmObject implements Identifiable, app.identity.Identifiable, g1 {

    // region Realm

    @PrimaryKey
    @RealmField("realmId")
    public String primaryKey;

    /**
     * Column dataSources, an EntityType bit mask; EventDateStore reads it with e() and writes it
     * with f().
     */
    @RealmField("dataSources")
    int dataSourceFlags;

    /**
     * Column confirmed, which takeUnconfirmed filters on; a(boolean) sets it and d() reads it.
     */
    boolean confirmed;

    @RealmField("alias")
    @Nullable
    public String title;

    /**
     * Column logoUrl; getImageUrl, setThumbnailUrl, z() and u() all use this field.
     */
    @RealmField("logoUrl")
    @Nullable
    public String description;

    /**
     * Column lowerCaseSearchString, written by setSearchText and m(); k() reads it, getImageUrl
     * does not.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String imageUrl;

    /**
     * Column date, the day itself; EventDateStore.removeInvalid deletes rows where it is null.
     */
    @RealmField("date")
    public Date startDate;

    /**
     * Column endTime, read by getEndTime and m2() and written by setEndDate and L6().
     */
    @RealmField("endTime")
    @Nullable
    public Date endDate;

    /**
     * Column startTime; getStartTime and setStartDate use it, as do H7() and U8().
     */
    @RealmField("startTime")
    @Nullable
    public Date modifiedAt;

    /**
     * Column isFulltime, read by isFullTime and z2().
     */
    @RealmField("isFulltime")
    public boolean allDay;

    /**
     * Column infoText, the text behind getDescription and setDescription.
     */
    @RealmField("infoText")
    @Nullable
    public String realmKey;

    @Nullable
    public String eventId;

    /**
     * Column webRepresentationUrl, returned by getLink and written by setUrl.
     */
    @RealmField("webRepresentationUrl")
    @Nullable
    public String category;

    /**
     * Column teaserText, filled by setTeaser and v0(); setLocation does not write it.
     */
    @RealmField("teaserText")
    @Nullable
    public String location;

    /**
     * Column isSerial; setHideTitle and e4() write this flag.
     */
    @RealmField("isSerial")
    public boolean pinned;

    /**
     * Column event, the owning SectionPart; removeInvalid also deletes rows whose event link is
     * null.
     */
    @RealmField("event")
    public SectionPart sectionPart;

    /**
     * Column location, a linked Location row; getLocationName returns null when no row is linked.
     */
    @RealmField("location")
    @Nullable
    public Location parentSection;

    /**
     * Column categoryBindings, despite the field name.
     */
    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> pages;

    /**
     * Column personBindings.
     */
    @RealmField("personBindings")
    public RealmList<PersonBinding> questions;

    @RealmField("links")
    public RealmList<Link> attachments;

    /**
     * Column name; getTitle and setTitle use this field rather than title.
     */
    @RealmField("name")
    public String subtitle;

    /**
     * Column orderKey.
     */
    @RealmField("orderKey")
    public String sortKey;

    @Nullable
    public String company;

    // endregion

    // region Constructor

    public EventDate() {
        // Realm's generated proxy subclasses need their object context injected here; a plain
        // unmanaged instance skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    // endregion

    // region RealmInterface Getter

    // region Fields

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public void a(boolean value) {
        confirmed = value;
    }

    @Override
    public int e() {
        return dataSourceFlags;
    }

    @Override
    public void f(int value) {
        dataSourceFlags = value;
    }

    // endregion

    @Override
    public void M7(boolean value) {
        this.allDay = value;
    }

    @Override
    public boolean z2() {
        return allDay;
    }

    @Override
    public Date H7() {
        return modifiedAt;
    }

    @Override
    public void U8(Date value) {
        this.modifiedAt = value;
    }

    @Override
    public String j1() {
        return eventId;
    }

    @Override
    public void n1(String value) {
        this.eventId = value;
    }

    @Override
    public String R() {
        return realmKey;
    }

    @Override
    public void b0(String value) {
        this.realmKey = value;
    }

    @Override
    public String P() {
        return category;
    }

    @Override
    public void V(String value) {
        this.category = value;
    }

    @Override
    public SectionPart i2() {
        return sectionPart;
    }

    @Override
    public void r3(SectionPart value) {
        sectionPart = value;
    }

    @Override
    public Date l1() {
        return startDate;
    }

    /**
     * The day (column date); getStartTime and getEndTime give the times of day.
     */
    public Date getDate() {
        return startDate;
    }

    @Override
    public void L0(Date value) {
        startDate = value;
    }

    @Override
    public Date m2() {
        return endDate;
    }

    @Override
    public void L6(Date value) {
        endDate = value;
    }

    @Override
    public String W() {
        // Returns the alias column, not the name column that getTitle returns.
        return title;
    }


    /**
     * The web representation URL.
     */
    public String getLink() {
        return category;
    }

    @Override
    public void c0(String value) {
        title = value;
    }

    @Override
    public String z() {
        return description;
    }


    @Override
    public void u(String value) {
        description = value;
    }

    @Override
    public String k() {
        return imageUrl;
    }

    /**
     * The date's logo, kept in description (column logoUrl).
     */
    public String getImageUrl() {
        return description;
    }

    @Override
    public void m(String value) {
        imageUrl = value;
    }

    @Override
    public boolean t4() {
        return pinned;
    }

    @Override
    public void e4(boolean value) {
        this.pinned = value;
    }

    @Override
    public String h() {
        return subtitle;
    }

    @Override
    public void g(String value) {
        this.subtitle = value;
    }

    @Override
    public String i() {
        return sortKey;
    }

    @Override
    public void j(String value) {
        this.sortKey = value;
    }

    // region Identifiable

    @Override
    public String b() {
        // The primary key; getId, getRealmId and getPrimaryKey return the same value, and
        // EventDateStore.store builds its schedule key from it.
        return primaryKey;
    }

    @Override
    public void c(String value) {
        this.primaryKey = value;
    }

    public String getRealmId() { return primaryKey; }
    public String getTitle() { return subtitle; }
    @Nullable public Date getStartTime() { return modifiedAt; }
    @Nullable public Date getEndTime() { return endDate; }
    public boolean isFullTime() { return allDay; }
    /**
     * An entry without a linked Location yields null instead of failing.
     */
    @Nullable public String getLocationName() { return parentSection == null ? null : parentSection.getName(); }
    public RealmList<CategoryBinding> getCategoryBindings() { return pages; }

    @Override
    public String getId() {
        return b();
    }

    // region Accessors named after the feed's attributes; each writes the column its name gives

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setTitle(String title) {
        // Stores into column name, so getTitle reads it back; W() does not.
        subtitle = title;
    }

    /**
     * The date's alias (column alias).
     */
    public void setSubtitle(String alias) {
        title = alias;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * The day (column date); setStartDate and setEndDate give the times of day.
     */
    public void setDate(Date date) {
        startDate = date;
    }

    public void setStartDate(Date startTime) {
        // Writes column startTime only; the day in column date is set by setDate.
        modifiedAt = startTime;
    }

    public void setEndDate(Date endTime) {
        endDate = endTime;
    }

    /**
     * The feed's company attribute (column company).
     */
    public String getCompany() {
        return company;
    }

    public void setLocation(String company) {
        // Writes column company; the teaserText column is filled by setTeaser.
        this.company = company;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        // Writes column logoUrl, the value getImageUrl returns.
        description = thumbnailUrl;
    }

    public void setUrl(String url) {
        // Writes column webRepresentationUrl, read back by getLink and P().
        category = url;
    }

    /**
     * The info text (column infoText).
     */
    public String getDescription() {
        return realmKey;
    }

    public void setDescription(String infoText) {
        realmKey = infoText;
    }

    public void setTeaser(String teaserText) {
        location = teaserText;
    }

    public void setSearchText(String searchText) {
        // Writes column lowerCaseSearchString, read back by k().
        imageUrl = searchText;
    }

    /**
     * Hides the date's title where it only repeats the event's name.
     */
    public void setHideTitle(boolean hideTitle) {
        pinned = hideTitle;
    }

    public SectionPart getSectionPart() {
        return sectionPart;
    }

    public void setSectionPart(SectionPart event) {
        sectionPart = event;
    }

    public Location getParentSection() {
        return parentSection;
    }

    public void setLocationEntity(Location location) {
        // Sets the Location link in column location.
        parentSection = location;
    }

    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        pages = categoryBindings;
    }


    public RealmList<PersonBinding> getPersonBindings() {
        return questions;
    }

    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        questions = personBindings;
    }

    public void setLinks(RealmList<Link> links) {
        attachments = links;
    }

    // endregion

    // endregion

    @Override
    public RealmList p() {
        return pages;
    }

    @Override
    public void o(RealmList value) {
        pages = value;
    }

    @Override
    public RealmList D() {
        return questions;
    }


    @Override
    public void A(RealmList value) {
        questions = value;
    }

    @Override
    public RealmList t() {
        return attachments;
    }

    public RealmList<Link> getLinks() {
        return attachments;
    }

    @Override
    public void s(RealmList value) {
        attachments = value;
    }

    @Override
    public Location J() {
        // Same field as getParentSection; both return the linked Location.
        return parentSection;
    }

    @Override
    public void T0(Location value) {
        parentSection = value;
    }

    @Override
    public String j0() {
        // Returns the teaserText column.
        return location;
    }

    /**
     * The hosting company's name.
     */
    public String getCompanyName() {
        return company;
    }

    @Override
    public void v0(String value) {
        location = value;
    }

    // endregion
}

/*
 * Defines the Realm row for a SectionPart: its names, dates, text fields, version number, the data
 * source mask and confirmed flag used by the stores, a link to a Location, and lists of category
 * bindings, EventDates, links and person bindings. Each field is stored under the column in its
 * @RealmField, which often differs from the Java name. Named getters and setters follow the column
 * meanings, while short overrides read or write one field each; both reach the same fields.
 * EventDate points back here through its event column, and eventDates is a separate list the
 * setters here assign directly.
 */
package de.elmenex.messeapp.core.realm.model;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.storage.PersonBinding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.i1;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SectionPart extends RealmObject implements Identifiable, i1 {

    // region Realm

    @PrimaryKey
    @RealmField("realmId")
    public String primaryKey;

    /**
     * Column name; getTitle, setTitle and h()/g() use it.
     */
    @RealmField("name")
    public String subtitle;

    /**
     * Column webRepresentationUrl; setUrl writes here, not into the url field.
     */
    @RealmField("webRepresentationUrl")
    @Nullable
    public String label;

    /**
     * Column orderKey.
     */
    @RealmField("orderKey")
    public String sortKey;

    /**
     * Column logoVersion; only N() and X() reach it.
     */
    @RealmField("logoVersion")
    public long sequence;

    /**
     * Column lowerCaseSearchString, written by setSearchText and m(); getLocation does not read
     * it.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String location;

    @Nullable
    public Date startDate;

    @Nullable
    public Date endDate;

    /**
     * Column alias, written by setSubtitle and c0(); W() reads it, getTitle does not.
     */
    @RealmField("alias")
    @Nullable
    public String title;

    /**
     * Column logoUrl, read by getPictureUrl and z().
     */
    @RealmField("logoUrl")
    @Nullable
    public String thumbnailUrl;

    /**
     * Column teaserText, written by setTeaser and v0(), read by j0().
     */
    @RealmField("teaserText")
    @Nullable
    public String description;

    /**
     * Column infoText, behind getDescription and setDescription.
     */
    @RealmField("infoText")
    @Nullable
    public String url;

    /**
     * Column dataSources, an EntityType bit mask read by e() and written by f().
     */
    @RealmField("dataSources")
    int dataSourceFlags;

    /**
     * Column confirmed, set through a() and read by d().
     */
    boolean confirmed;

    /**
     * Column location, a linked Location row, returned by getParent, getParentSection, getLocation
     * and J().
     */
    @RealmField("location")
    @Nullable
    public Location parentSection;

    /**
     * Column categoryBindings; getCategoryBindings, getCategories and p() all return it.
     */
    @RealmField("categoryBindings")
    @Nullable
    public RealmList<CategoryBinding> pages;

    @Nullable
    public RealmList<EventDate> eventDates;

    /**
     * Column links, despite the field name.
     */
    @RealmField("links")
    @Nullable
    public RealmList<Link> tags;

    /**
     * Column personBindings.
     */
    @RealmField("personBindings")
    @Nullable
    public RealmList<PersonBinding> items;

    // endregion

    // region Constructor

    public String getRealmId() { return primaryKey; }
    /**
     * Same field as getParentSection and getLocation; null when no Location is linked.
     */
    @Nullable public Location getParent() { return parentSection; }
    public RealmList<CategoryBinding> getCategoryBindings() { return pages; }

    public SectionPart() {
        // Realm's generated proxy subclasses need their object context injected here; an unmanaged
        // instance skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    // endregion

    // region Identifiable

    @Override
    public String getId() {
        // Delegates to b(), so it returns the primary key.
        return b();
    }

    // region Accessors named after the feed's attributes; each writes the column its name gives

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }


    public String getTitle() {
        // Reads column name, not the alias column behind W().
        return subtitle;
    }

    public void setTitle(String title) {
        subtitle = title;
    }

    /**
     * The event's alias (column alias).
     */
    public void setSubtitle(String alias) {
        // Writes column alias, not column name.
        title = alias;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setUrl(String url) {
        // Writes column webRepresentationUrl, read back by P().
        label = url;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * The info text (column infoText).
     */
    public String getDescription() {
        return url;
    }

    public void setDescription(String infoText) {
        url = infoText;
    }

    public void setTeaser(String teaserText) {
        // Writes column teaserText, the description field; getDescription reads infoText instead.
        description = teaserText;
    }

    public void setSearchText(String searchText) {
        // Writes column lowerCaseSearchString, read back by k().
        location = searchText;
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


    public RealmList<EventDate> getEventDates() {
        return eventDates;
    }

    public void setEventDates(RealmList<EventDate> eventDates) {
        // Replaces the list reference only; EventDates in the new list keep their own event link.
        this.eventDates = eventDates;
    }

    public void setLinks(RealmList<Link> links) {
        tags = links;
    }

    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        items = personBindings;
    }

    // endregion

    // endregion

    // region RealmInterface Getter

    @Override
    public Date w0() {
        return startDate;
    }

    public Date getStartDate() {
        return startDate;
    }


    @Override
    public void G5(Date value) {
        startDate = value;
    }

    @Override
    public Date h1() {
        return endDate;
    }

    public Date getEndDate() {
        return endDate;
    }


    @Override
    public void c4(Date value) {
        endDate = value;
    }

    @Override
    public String W() {
        return title;
    }


    @Override
    public void c0(String value) {
        this.title = value;
    }

    @Override
    public String z() {
        return thumbnailUrl;
    }

    public String getPictureUrl() {
        return thumbnailUrl;
    }

    @Override
    public void u(String value) {
        this.thumbnailUrl = value;
    }

    @Override
    public String j0() {
        return description;
    }


    @Override
    public void v0(String value) {
        this.description = value;
    }

    @Override
    public String R() {
        return url;
    }

    @Override
    public void b0(String value) {
        this.url = value;
    }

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

    // region Identifiable

    @Override
    public String b() {
        // The primary key, also returned by getId, getRealmId and getPrimaryKey.
        return primaryKey;
    }

    @Override
    public void c(String value) {
        this.primaryKey = value;
    }

    // endregion

    @Override
    public String P() {
        return label;
    }

    @Override
    public void V(String value) {
        this.label = value;
    }

    @Override
    public String k() {
        return location;
    }

    @Override
    public void m(String value) {
        this.location = value;
    }

    @Override
    public long N() {
        return sequence;
    }

    @Override
    public void X(long value) {
        sequence = value;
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

    @Override
    public RealmList p() {
        return pages;
    }

    public RealmList<CategoryBinding> getCategories() {
        return pages;
    }

    @Override
    public void o(RealmList value) {
        pages = value;
    }

    @Override
    public RealmList D() {
        return items;
    }

    public RealmList<PersonBinding> getPersonBindings() {
        return items;
    }

    @Override
    public void A(RealmList value) {
        items = value;
    }

    @Override
    public RealmList t() {
        return tags;
    }

    public RealmList<Link> getLinks() {
        return tags;
    }


    @Override
    public void s(RealmList value) {
        tags = value;
    }

    @Override
    public Location J() {
        return parentSection;
    }

    @Nullable
    public Location getLocation() {
        // Returns the linked Location row, not the lowerCaseSearchString held in the location
        // field.
        return parentSection;
    }

    @Override
    public void T0(Location value) {
        parentSection = value;
    }

    @Override
    public RealmList w6() {
        // Same list as getEventDates.
        return eventDates;
    }


    @Override
    public void w1(RealmList value) {
        eventDates = value;
    }

    // endregion
}

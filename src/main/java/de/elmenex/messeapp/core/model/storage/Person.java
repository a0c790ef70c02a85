/*
 * Realm-stored person record keyed by realmId, holding contact, address and profile text,
 * category, tag and topic binding lists, an optional parent person with a list of children, a
 * read-only backlink to PersonBinding records and the last chat message. Several fields map to
 * other column names through @RealmField. displayName and orderKey change only when
 * updateDisplayName and updateOrderKey are called. PersonRepository.deleteInvalidEntries deletes
 * rows where either is null, so both must be filled before a person is saved. The data source
 * mask, confirmed flag and localVersion are managed by PersonRepository during saves and sweeps.
 */
package de.elmenex.messeapp.core.model.storage;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PersonProfileView;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

public class Person extends RealmObject implements Identifiable, app.identity.Identifiable {

    /**
     * Stored as "isMatchProfile"; getOrderingPair uses it to decide whether this person or its
     * parent comes first.
     */
    @RealmField("isMatchProfile")
    public boolean reversed;

    @Nullable
    public String jobTitle;

    public RealmList<CategoryBinding> categories;

    public RealmList<CategoryBinding> tags;

    /**
     * Stored as "matchCategoryBindings", separate from categories and tags although all three hold
     * CategoryBinding lists.
     */
    @RealmField("matchCategoryBindings")
    public RealmList<CategoryBinding> topics;

    /**
     * Backlink computed by Realm from each PersonBinding whose person field points here. It is
     * only filled on managed objects; on an unmanaged instance it keeps the null initializer.
     */
    @RealmField("personBindings")
    @LinkingObjects("person")
    public final RealmResults<PersonBinding> attachments = null;

    /**
     * Stored as "relatedPerson"; may be null, and getOrderingPair then passes null into one slot
     * of the pair.
     */
    @RealmField("relatedPerson")
    @Nullable
    public Person parent;

    public RealmList<Person> children;

    public boolean archived;

    @PrimaryKey
    public String realmId;

    // bit mask of the data sources
    @RealmField("dataSources")
    int sortIndex;

    /**
     * Set true by PersonRepository on save and lookup; handleUnconfirmed strips the source from
     * rows still false and may delete them.
     */
    boolean confirmed;

    @Nullable
    public String title;

    @Nullable
    public String firstName;

    @Nullable
    public String lastName;

    @Nullable
    public String company;

    /**
     * Derived by updateDisplayName; a row with null here is removed by
     * PersonRepository.deleteInvalidEntries.
     */
    public String displayName;

    /**
     * Derived by updateOrderKey; a row with null here is removed by
     * PersonRepository.deleteInvalidEntries.
     */
    public String orderKey;

    /**
     * Stored as "lowerCaseSearchString"; no method shown here fills it.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String searchIndex;

    @Nullable
    public String email;

    @Nullable
    public String phone;

    @Nullable
    public String mobile;

    /**
     * URL of the match profile's picture.
     */
    @Nullable
    public String pictureUrl;

    @Nullable
    public String street;

    @Nullable
    public String city;

    @Nullable
    public String postalCode;

    @Nullable
    public String country;

    @Nullable
    public String website;

    @Nullable
    public String salutation;

    @Nullable
    public String fax;

    /**
     * Image name of the person's logo on the server, and the version the feed gives it.
     */
    @Nullable
    public String logo;

    public long logoVersion;

    /**
     * Stored as "notes"; role below is stored as "function".
     */
    @RealmField("notes")
    @Nullable
    public String note;

    @RealmField("function")
    @Nullable
    public String role;

    @Nullable
    public String department;

    @Nullable
    public String biography;

    @Nullable
    public String status;

    @Nullable
    public String remark;

    public boolean hidden;

    @Nullable
    public ChatMessage lastMessage;

    public long createdAt;

    /**
     * PersonRepository.confirmAll copies the stored row's value onto an incoming object, so saving
     * a person from a feed keeps the value already in the database.
     */
    public long localVersion;

    public boolean visible;

    /**
     * Every new person starts visible; the setAttachments call does nothing, since its body is
     * empty.
     */
    public Person() {
        visible = true;
        setAttachments(null);
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    /**
     * Joins title, firstName, lastName and company in that order, skipping those AppUtils.isEmpty
     * rejects. Each part is followed by one space and the result is trimmed, so a null title and a
     * null first name give "lastName company" with no leading or trailing space.
     */
    public void updateDisplayName() {
        final StringBuilder builder = new StringBuilder();
        for (String s : new String[] {getTitle(), getFirstName(), getLastName(), getCompany()}) {
            if (!AppUtils.isEmpty(s)) {
                builder.append(s).append(" ");
            }
        }
        setDisplayName(builder.toString().trim());
    }

    /**
     * Builds the key from company before last name, trims it, and passes it through
     * UserContentUtils.getSortKey.
     */
    public void updateOrderKey() {
        setOrderKey(UserContentUtils.getSortKey(AppUtils.combine("", getCompany(), getLastName()).trim()));
    }

    /**
     * The stored status string is parsed as an enum name. A null status or an unknown name makes
     * valueOf throw, and any Throwable is mapped to UNDEFINED.
     */
    public MatchConnectionStatus getConnectionStatus() {
        try {
            return MatchConnectionStatus.valueOf(getStatus());
        } catch (Throwable e) {
            return MatchConnectionStatus.UNDEFINED;
        }
    }

    /**
     * When reversed is true the parent is placed first and this person second; otherwise this
     * person comes first.
     */
    public PersonProfileView getOrderingPair() {
        if (isReversed()) {
            return new PersonProfileView(getParent(), this);
        } else {
            return new PersonProfileView(this, getParent());
        }
    }

    public long getLocalVersion() {
        return localVersion;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setChildren(RealmList children) {
        this.children = children;
    }

    public String getStatus() {
        return status;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getCompany() {
        return company;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public String getCity() {
        return city;
    }

    public RealmList getTags() {
        return tags;
    }

    public RealmList getChildren() {
        return children;
    }

    public String getNote() {
        return note;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public RealmList getTopics() {
        return topics;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoVersion(long logoVersion) {
        this.logoVersion = logoVersion;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public Person getParent() {
        return parent;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the int in sortIndex, which repositories decode as the data source mask with
     * EntityType.fromMask.
     */
    public int getDataSources() {
        return sortIndex;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setParent(Person parent) {
        this.parent = parent;
    }

    public void setDataSources(int flags) {
        this.sortIndex = flags;
    }

    public String getWebsite() {
        return website;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setTopics(RealmList topics) {
        this.topics = topics;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getEmail() {
        return email;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setLocalVersion(long localVersion) {
        this.localVersion = localVersion;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getRemark() {
        return remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public void setCategories(RealmList categories) {
        this.categories = categories;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public RealmList getCategories() {
        return categories;
    }

    public String getDepartment() {
        return department;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isReversed() {
        return reversed;
    }

    public String getStreet() {
        return street;
    }

    public String getBiography() {
        return biography;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public RealmResults getAttachments() {
        return attachments;
    }

    /**
     * Ignores its argument because the field is a Realm-managed backlink.
     */
    public void setAttachments(RealmResults attachments) {
        // Backlinks are maintained by Realm and cannot be assigned.
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }
}

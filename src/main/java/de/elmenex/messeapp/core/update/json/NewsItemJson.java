/*
 * Holds one news entry parsed from a news webservice response. Jackson builds it through the
 * annotated constructor from short JSON keys such as "i", "t" and "tx". Only the id and title are
 * required; every other field may be absent and then stays null. The references never change after
 * construction, but the five lists are stored and returned as given, so callers share them.
 * equals, hashCode and toString give value semantics over all thirteen fields, and copy builds a
 * new instance from a full set of arguments.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class has no ignore-unknown setting, so a JSON key that no constructor parameter names makes
 * deserialization fail under Jackson's default settings.
 */
public final class NewsItemJson {

    @NotNull
    private final String id;
    @Nullable
    private final String exhibitorId;
    /**
     * Parsed from a string in the pattern on the constructor parameter. That pattern carries no
     * zone, so the time zone configured on the mapper decides which instant the text denotes.
     */
    @Nullable
    private final Date date;
    @NotNull
    private final String title;
    @Nullable
    private final String subtitle;
    @Nullable
    private final String text;
    @Nullable
    private final String url;
    @Nullable
    private final String logo;
    /**
     * Stored by reference, like the other four lists, so changes made through the getters also
     * change this object's equals and hashCode results.
     */
    @Nullable
    private final ArrayList<CategoryRefJson> categoryIds;
    @Nullable
    private final ArrayList<ImageJson> images;
    @Nullable
    private final ArrayList<LinkJson> links;
    @Nullable
    private final ArrayList<PersonJson> persons;
    @Nullable
    private final ArrayList<TagJson> tags;

    /**
     * Jackson calls this constructor and matches each JSON key to the parameter annotated with it;
     * a key missing from the JSON arrives as null.
     */
    @JsonCreator
    public NewsItemJson(@JsonProperty("i") @NotNull String id,
                        @JsonProperty("o") @Nullable String exhibitorId,
                        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING) @JsonProperty("d") @Nullable Date date,
                        @JsonProperty("t") @NotNull String title,
                        @JsonProperty("st") @Nullable String subtitle,
                        @JsonProperty("tx") @Nullable String text,
                        @JsonProperty("wr") @Nullable String url,
                        @JsonProperty("iu") @Nullable String logo,
                        @JsonProperty("ca") @Nullable ArrayList<CategoryRefJson> categoryIds,
                        @JsonProperty("im") @Nullable ArrayList<ImageJson> images,
                        @JsonProperty("li") @Nullable ArrayList<LinkJson> links,
                        @JsonProperty("p") @Nullable ArrayList<PersonJson> persons,
                        @JsonProperty("tg") @Nullable ArrayList<TagJson> tags) {
        // A null id or title throws here, so a news entry lacking the "i" or "t" key fails to
        // deserialize instead of producing a half-filled item.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.exhibitorId = exhibitorId;
        this.date = date;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.url = url;
        this.logo = logo;
        this.categoryIds = categoryIds;
        this.images = images;
        this.links = links;
        this.persons = persons;
        this.tags = tags;
    }

    @Nullable
    public final ArrayList<CategoryRefJson> getCategoryIds() {
        return this.categoryIds;
    }

    @Nullable
    public final Date getDate() {
        return this.date;
    }

    @Nullable
    public final String getExhibitorId() {
        return this.exhibitorId;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final ArrayList<ImageJson> getImages() {
        return this.images;
    }

    @Nullable
    public final ArrayList<LinkJson> getLinks() {
        return this.links;
    }

    @Nullable
    public final String getLogo() {
        return this.logo;
    }

    @Nullable
    public final ArrayList<PersonJson> getPersons() {
        return this.persons;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final ArrayList<TagJson> getTags() {
        return this.tags;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    /**
     * Takes all thirteen values explicitly and reads none from this instance, so it behaves like
     * the constructor, including the null checks on id and title; the lists passed in are shared,
     * not duplicated.
     */
    @NotNull
    public final NewsItemJson copy(@JsonProperty("i") @NotNull String id,
                                   @JsonProperty("o") @Nullable String exhibitorId,
                                   @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING) @JsonProperty("d") @Nullable Date date,
                                   @JsonProperty("t") @NotNull String title,
                                   @JsonProperty("st") @Nullable String subtitle,
                                   @JsonProperty("tx") @Nullable String text,
                                   @JsonProperty("wr") @Nullable String url,
                                   @JsonProperty("iu") @Nullable String logo,
                                   @JsonProperty("ca") @Nullable ArrayList<CategoryRefJson> categoryIds,
                                   @JsonProperty("im") @Nullable ArrayList<ImageJson> images,
                                   @JsonProperty("li") @Nullable ArrayList<LinkJson> links,
                                   @JsonProperty("p") @Nullable ArrayList<PersonJson> persons,
                                   @JsonProperty("tg") @Nullable ArrayList<TagJson> tags) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new NewsItemJson(id, exhibitorId, date, title, subtitle, text, url, logo,
                categoryIds, images, links, persons, tags);
    }

    /**
     * Returns true at once for the same reference. Otherwise it needs another NewsItemJson whose
     * fields all match; Intrinsics.areEqual treats two nulls as equal and compares lists element
     * by element in order.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof NewsItemJson) {
                NewsItemJson other = (NewsItemJson)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.exhibitorId, other.exhibitorId) && Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.text, other.text) && Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.logo, other.logo) && Intrinsics.areEqual(this.categoryIds, other.categoryIds) && Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.links, other.links) && Intrinsics.areEqual(this.persons, other.persons) && Intrinsics.areEqual(this.tags, other.tags)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order as h = 31 * h + fieldHash, with null counting as 0,
     * which keeps the result consistent with equals. For example, if only id and title are set,
     * the result is id.hashCode() * 31^12 + title.hashCode() * 31^9, and int overflow wraps
     * silently.
     */
    public int hashCode() {
        String str = this.id;
        // Starts at 0 so that a null tags list adds nothing in the final step.
        int tagsHash = 0;
        int hash1 = (str != null ? str.hashCode() : 0) * 31;
        str = this.exhibitorId;
        int hash2 = (hash1 + (str != null ? str.hashCode() : 0)) * 31;
        Date dateValue = this.date;
        int hash3 = (hash2 + (dateValue != null ? dateValue.hashCode() : 0)) * 31;
        str = this.title;
        int hash4 = (hash3 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.subtitle;
        int hash5 = (hash4 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.text;
        int hash6 = (hash5 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.url;
        int hash7 = (hash6 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.logo;
        int hash8 = (hash7 + (str != null ? str.hashCode() : 0)) * 31;
        ArrayList list = this.categoryIds;
        int hash9 = (hash8 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.images;
        int hash10 = (hash9 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.links;
        int hash11 = (hash10 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.persons;
        int hash12 = (hash11 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.tags;
        if (list != null) {
            tagsHash = list.hashCode();
        }

        return hash12 + tagsHash;
    }

    /**
     * Includes the full text and every list, so the string grows with the item's content; the date
     * prints through Date's own toString in the JVM default zone.
     */
    @NotNull
    public String toString() {
        return "NewsItemJson(id=" + this.id + ", exhibitorId=" + this.exhibitorId + ", date=" + this.date + ", title=" + this.title + ", subtitle=" + this.subtitle + ", text=" + this.text + ", url=" + this.url + ", logo=" + this.logo + ", categoryIds=" + this.categoryIds + ", images=" + this.images + ", links=" + this.links + ", persons=" + this.persons + ", tags=" + this.tags + ")";
    }
}

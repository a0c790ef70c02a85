/*
 * Mutable JSON model of a user profile that maps each public field to the key of the same name.
 * Fields are read and written directly, with no getters or validation, and any field that is not
 * set stays null.
 */
package de.elmenex.messeapp.core.match.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Set;

public class UserProfile {
    @JsonProperty("areaOfResponsibility")
    public String areaOfResponsibility;
    @JsonProperty("company")
    public String company;
    @JsonProperty("dataPrivacyDocs")
    public List<MatchDataPrivacyDoc> dataPrivacyDocs;
    /**
     * Deprecated but still mapped, so the key is still read and written.
     */
    @JsonProperty("department")
    @Deprecated
    public String department;
    @JsonProperty("displayName")
    public String displayName;
    @JsonProperty("email")
    public String email;
    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("id")
    public String id;
    @JsonProperty("infotext")
    public String infotext;
    /**
     * Held as a Set, so duplicate interests collapse to one entry.
     */
    @JsonProperty("interests")
    public Set<String> interests;
    @JsonProperty("lastName")
    public String lastName;
    @JsonProperty("logoUrl")
    public String logoUrl;
    /**
     * A primitive, so it stays false when the key is absent instead of becoming null.
     */
    @JsonProperty("matchActivated")
    public boolean matchActivated;
    @JsonProperty("mobile")
    public String mobile;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("position")
    public String position;
}

package de.elmenex.messeapp.core.schedule;

import app.store.IdentifiedItem;
import app.store.StampedFlag;

import de.elmenex.messeapp.core.model.UserContentType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Date;

public class ScheduleEntry extends RealmObject
    implements IdentifiedItem<UserContentType> {
    @PrimaryKey
    String realmId;
    @RealmField("relatedEntityRealmId")
    String relatedEntityId;
    @RealmField("viewed")
    public boolean hidden;
    @RealmField("viewProgressPercent")
    public int sortOrder;
    @RealmField("notes")
    public String description;
    public String location;
    /**
     * dates of the schedule entry
     */
    @RealmField("scheduledTopicDays")
    public RealmList<NoteRecord> dates = new RealmList<>();
    /**
     * timestamp of the range of this entry, 0 if there is none
     */
    @RealmField("favoriteTimestamp")
    long timestamp;
    /**
     * marks the range of this entry as confirmed
     */
    @RealmField("favoriteDeleted")
    boolean confirmed;
    /**
     * what type the schedule entry represents
     */
    @RealmField("typeString")
    String contentTypeName;
    /**
     * flag to determine if an entry was synced
     */
    @RealmField("confirmed")
    boolean synced;
    @RealmField("dataSources")
    int flags;

    @RealmField("calendarLookupKey")
    public long localId;
    /**
     * lookup key of the device contact made for the entity
     */
    public String contactLookupKey;
    boolean visited;

    @RealmField("noteTimestamp")
    public long rangeEnd;

    /**
     * check if the entry contains the given date
     */
    public boolean containsDate(Date date) {
        // Compares by Date equality, so the match must be to the exact millisecond.
        for (NoteRecord noteRecord : dates) {
            if (noteRecord.l1().equals(date)) {
                return true;
            }
        }

        return false;
    }

    public boolean removeDate(NoteRecord noteRecord) {
        return dates.remove(noteRecord);
    }

    public boolean addDate(NoteRecord noteRecord) {
        // Duplicates are rejected, so dates holds each record at most once; returns false when the
        // record was already present.
        if (!dates.contains(noteRecord)) {
            dates.add(noteRecord);

            return true;
        } else {
            return false;
        }
    }

    /**
     * A null value clears the range by storing timestamp 0 and confirmed false, the same state
     * getRange reports as null.
     */
    public void setRange(StampedFlag value) {
        if (value == null) {
            timestamp = 0;
            confirmed = false;
        } else {
            timestamp = value.timestamp;
            confirmed = value.enabled;
        }
    }

    public StampedFlag getRange() {
        // A zero timestamp stands for "no range", so getRange returns null and a range stored with
        // timestamp 0 reads back as absent.
        if (timestamp == 0) {
            return null;
        }
        return new StampedFlag(timestamp, confirmed);
    }

    public void assignRealmId(final String id) {
        realmId = id;
    }

    public void assignRelatedEntityId(final String value) {
        relatedEntityId = value;
    }

    public void setNotes(final String notes) {
        description = notes;
    }

    public void setRead(final boolean read) {
        hidden = read;
    }

    public boolean isRead() {
        return hidden;
    }

    /**
     * Read progress in percent, 0 to 100.
     */
    public int getReadProgress() {
        return sortOrder;
    }

    public void setReadPercent(final int percent) {
        sortOrder = percent;
    }

    /**
     * Read, or read in part.
     */
    public boolean isOpened() {
        return hidden || sortOrder > 0;
    }

    public void setCalendarLookupKey(final long key) {
        localId = key;
    }

    public String getContactLookupKey() {
        return contactLookupKey;
    }

    public void setContactLookupKey(final String key) {
        contactLookupKey = key;
    }

    public void setContentType(final UserContentType value) {
        // Stores the enum name; getContentType parses it back with valueOf, which throws if the stored
        // string is null or no constant has that name.
        contentTypeName = value.name();
    }

    @Override
    public String getId() {
        return realmId;
    }

    public String getRelatedEntityId() {
        return relatedEntityId;
    }

    public String getNotes() {
        return description;
    }

    public long getNoteTimestamp() {
        return rangeEnd;
    }

    public void setNoteTimestamp(final long value) {
        rangeEnd = value;
    }

    public UserContentType getContentType() {
        return UserContentType.valueOf(contentTypeName);
    }

    /**
     * Open means a range is set (positive timestamp) but not yet confirmed; a negative timestamp
     * never counts as open.
     */
    public boolean isRangeOpen() {
        return timestamp > 0 && !confirmed;
    }

    public boolean isFavorite() {
        return isRangeOpen();
    }

    public RealmList<NoteRecord> getDates() {
        return dates;
    }

    public boolean hasDates() {
        return !dates.isEmpty();
    }

    /**
     * id of the device calendar event made for the entry, 0 if there is none
     */
    public long getCalendarLookupKey() {
        return localId;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(final boolean value) {
        visited = value;
    }

    /**
     * marks a news item as read
     */
    public boolean isViewed() {
        return hidden;
    }

    public void setViewed(final boolean value) {
        hidden = value;
    }
}

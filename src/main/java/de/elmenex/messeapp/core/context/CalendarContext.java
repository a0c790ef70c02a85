/*
 * Realm model for a calendar context keyed by contextId, with optional text fields, a data source
 * bit mask and a confirmed flag that CalendarContextRepository sets on every save.
 */
package de.elmenex.messeapp.core.context;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CalendarContext extends RealmObject implements Identifiable {

    @PrimaryKey
    public String contextId;
    public @Nullable String title;
    public @Nullable String subtitle;
    public @Nullable String description;
    public @Nullable String location;
    public @Nullable String hostName;
    /**
     * Bit mask of EntityType sources, written through EntityType.toMask by the repository;
     * package-private like confirmed, so only this package touches them directly.
     */
    int dataSourceFlags;
    boolean confirmed;

    public CalendarContext() {
    }

    @Override
    public String getId() {
        return getContextId();
    }

    /**
     * Stores the start date text in subtitle, so this and setSubtitle overwrite each other.
     */
    public void setStartDate(String startDate) {
        subtitle = startDate;
    }

    /**
     * Stores the end date text in description, which setDescription also writes.
     */
    public void setEndDate(String endDate) {
        description = endDate;
    }

    /**
     * Stores the all-day value in hostName, which setHostName also writes.
     */
    public void setAllDay(String allDay) {
        hostName = allDay;
    }

    public String getHostName() {
        return this.hostName;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getContextId() {
        return this.contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public int getDataSourceFlags() {
        return this.dataSourceFlags;
    }

    public void setDataSourceFlags(int dataSourceFlags) {
        this.dataSourceFlags = dataSourceFlags;
    }

    public String getLocation() {
        return this.location;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

}

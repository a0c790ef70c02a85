/*
 * Realm-stored chat message keyed by realmId, holding text, subject, sender and receiver ids, the
 * id of the previous message, a timestamp and a confirmed flag. It also holds an int bit mask of
 * data sources, which ChatMessageRepository reads and writes through getDataSources and
 * setDataSources. Several fields are stored under other column names: date as "timestamp" and
 * flags as "dataSources".
 */
package de.elmenex.messeapp.core.model.storage;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ChatMessage extends RealmObject implements Identifiable {

    /**
     * Primary key: findById matches on the "realmId" column, and insertOrUpdate replaces a stored
     * row that has the same value.
     */
    @PrimaryKey
    public String realmId;

    public String subject;

    public String text;

    public String senderId;

    @RealmField("receiverId")
    public String receiverId;

    /**
     * ChatMessageRepository.deleteInvalidEntries deletes every stored message whose
     * previousMessageId is null.
     */
    public String previousMessageId;

    @RealmField("timestamp")
    public Date date;

    // bit mask of the data sources
    @RealmField("dataSources")
    int flags;

    /**
     * Set to true by the repository when a message is saved and when it is looked up by id.
     */
    boolean confirmed;

    public ChatMessage() {
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getPreviousMessageId() {
        return previousMessageId;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getDataSources() {
        return flags;
    }

    public void setDataSources(int flags) {
        this.flags = flags;
    }

    public void setPreviousMessageId(String previousMessageId) {
        this.previousMessageId = previousMessageId;
    }

    public Date getDate() {
        return date;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return senderId;
    }
}

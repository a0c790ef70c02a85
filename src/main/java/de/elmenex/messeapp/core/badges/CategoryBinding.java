package de.elmenex.messeapp.core.badges;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class CategoryBinding extends RealmObject
    implements Identifiable {
    /**
     * Hash of the category id and confirmedText, so one text per category maps to one stored
     * binding.
     */
    @PrimaryKey
    String realmId;
    boolean confirmed;
    public Category category;
    @RealmField("entityRealmId")
    public String confirmedText;
    /**
     * bit mask of the data sources that provided this entry
     */
    @RealmField("dataSources")
    int flags;
    /**
     * Null means no order was given.
     */
    @RealmField("topOfTheListRank")
    @Nullable
    public Integer order;

    @Override
    public String getId() {
        return realmId;
    }

    public String getEntityRealmId() {
        return confirmedText;
    }

    public void setDataSources(int flags) {
        this.flags = flags;
    }
}

package de.elmenex.messeapp.core.badges;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmObject;

public class CategoryBinding extends RealmObject
    implements Identifiable {
    /**
     * Hash of the category id and confirmedText, so one text per category maps to one stored
     * binding.
     */
    String realmId;
    boolean confirmed;
    public Category category;
    public String confirmedText;
    /**
     * bit mask of the data sources that provided this entry
     */
    int flags;
    /**
     * Null means no order was given.
     */
    @Nullable
    public Integer order;

    @Override
    public String getId() {
        return realmId;
    }
}

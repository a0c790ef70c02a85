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

    @Nullable
    public Integer getTopListPosition() {
        return order;
    }

    public Category getCategory() {
        return category;
    }

    public String getEntityRealmId() {
        return confirmedText;
    }

    /**
     * The realm id of the entity (exhibitor, person, product, news item, ...) the category is bound
     * to.
     */
    public void setEntityRealmId(String entityRealmId) {
        confirmedText = entityRealmId;
    }


    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * The rank the feed gives the entity at the top of the category's list ("totl").
     */
    public void setOrder(@Nullable Integer order) {
        this.order = order;
    }


    public void setDataSources(int flags) {
        this.flags = flags;
    }
}

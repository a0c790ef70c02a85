/*
 * Realm-persisted detail page for one entity, identified by entityId and a PageType stored by
 * name, with a title, a logo URL, sections and the same confirmed and dataSources bookkeeping as
 * the other rows. DetailPageManager sets realmId from entityId and type when saving, and getEntity
 * resolves the owning entity in the app's main Realm.
 */
package de.elmenex.messeapp.core.detail2;

import android.util.Log;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.customentity.CustomEntity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class DetailPage extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;

    /**
     * Stores the logo URL (column logoUrl), read by getLogoUrl and set by setLogo.
     */
    @RealmField("logoUrl")
    @Nullable
    public String sourceId;

    @RealmField("title")
    public String name;

    public String entityId;

    @RealmField("entityTypeName")
    String type;

    @RealmField("dataSources")
    int flags;

    boolean confirmed;

    public RealmList<DetailSection> sections;

    public enum PageType {
        CUSTOM_ENTITY
    }

    public PageType getType() {
        // Throws if type is null or not a PageType name.
        return PageType.valueOf(type);
    }

    @Override
    public String getId() {
        return realmId;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return sourceId;
    }

    public RealmList<DetailSection> getSections() {
        return sections;
    }

    public DetailPage() {
    }

    public DetailPage(Identifiable entity, PageType type) {
        // Only the entity's id is kept; realmId stays unset until DetailPageManager.assignId runs.
        this.entityId = entity.getId();
        setType(type);
    }

    public void setType(PageType type) {
        this.type = type.name();
    }

    public void setTitle(String title) {
        name = title;
    }

    public void setLogo(String logoUrl) {
        sourceId = logoUrl;
    }

    public void setSections(RealmList<DetailSection> sections) {
        this.sections = sections;
    }

    public RealmObject getEntity() {
        try (Realm r = AppHolder.component.getRealm()) {
            final RealmObject entity;
            // Only CUSTOM_ENTITY is resolved, by matching entityId against CustomEntity.realmId;
            // no match gives null.
            switch (getType()) {
                case CUSTOM_ENTITY:
                    RealmQuery<CustomEntity> query = r.where(CustomEntity.class);
                    query.equalTo("realmId", entityId);
                    entity = query.findFirst();
                    break;
                default:
                    entity = null;
            }
            Log.d("DetailPage", "entity: " + entity);
            return entity;
        } catch (Exception e) {
            Log.e("DetailPage", "failed to get entity for id " + entityId);
            return null;
        }
    }
}

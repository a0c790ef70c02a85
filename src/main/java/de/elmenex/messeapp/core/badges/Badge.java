package de.elmenex.messeapp.core.badges;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.images.ImageRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class Badge extends RealmObject implements Identifiable {
    /**
     * Derived by BadgeRepository.computeRealmId from the display fields, so equal field values map
     * to the same id.
     */
    @PrimaryKey
    String realmId;
    boolean confirmed;
    @Nullable
    public String title;
    public int order;
    public boolean visible;
    public int width;
    public int height;
    public int depth;
    @RealmField("iconImage")
    @Nullable
    public ImageRecord image;
    /**
     * bit mask of the data sources that provided this entry
     */
    @RealmField("dataSources")
    int flags;

    @Override
    public String getId() {
        return realmId;
    }

    /**
     * The badge text.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Colored badges are drawn in their own colors and may show their icon; the others are plain
     * text.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Text color.
     */
    public int getOrder() {
        return order;
    }

    /**
     * Fill color.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Border color.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Icon of a colored badge.
     */
    @Nullable
    public ImageRecord getImage() {
        return image;
    }
}

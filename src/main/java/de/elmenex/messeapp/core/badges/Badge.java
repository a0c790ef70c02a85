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

    public boolean isPinned() { return visible; }
    @Nullable
    public ImageRecord getIcon() { return image; }

    @Override
    public String getId() {
        return realmId;
    }

    /**
     * The badge name is kept in title and the text color in order; width, height and depth hold
     * the fill, border and booth colors, and visible the colored style.
     */
    public void setName(String name) {
        title = name;
    }

    public String getTitle() {
        return title;
    }

    public void setStyleColoring(boolean styleColoring) {
        visible = styleColoring;
    }

    public void setTextColor(int color) {
        order = color;
    }

    public int getOrder() {
        return order;
    }

    public void setFillColor(int color) {
        width = color;
    }

    public void setBorderColor(int color) {
        height = color;
    }

    public void setBoothColor(int color) {
        depth = color;
    }

    public void setIcon(ImageRecord icon) {
        image = icon;
    }

    public ImageRecord getIconImage() {
        return image;
    }

    /**
     * Colored badges are drawn in their own colors and may show their icon; the others are plain
     * text.
     */
    public boolean isVisible() {
        return visible;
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

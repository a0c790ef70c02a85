package de.elmenex.messeapp.core.detail2;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DetailSection extends RealmObject implements Identifiable {

    String realmId;

    public DetailPage page;

    @Nullable
    public String title;

    public int position;

    int flags;

    boolean confirmed;

    public RealmList<DetailElement> elements;

    @Override
    public String getId() {
        return realmId;
    }

    /**
     * Realm requires a no-argument constructor; the section starts without a page.
     */
    public DetailSection() {
        this(null);
    }

    public DetailSection(DetailPage page) {
        this.page = page;
    }
}

/*
 * Builds a GlobalSearchListPage through the inherited build and restricts it to the entity types
 * gathered by addTypes; when no types were added, setEntityTypes is never called on the page.
 */
package de.elmenex.messeapp.core.favorites2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.ArrayUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class ItemTypeFilterBuilder extends ListPageBuilder<ItemTypeFilterBuilder, GlobalSearchListPage> {

    private GlobalSearchListPage.EntityType[] types;

    @Inject
    ItemTypeFilterBuilder(Provider<GlobalSearchListPage> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public GlobalSearchListPage build() {
        GlobalSearchListPage search = super.build();
        if (types != null) {
            search.setEntityTypes(types);
        }
        return search;
    }

    /**
     * Calls accumulate: addTypes([A]) followed by addTypes([B, C]) leaves [A, B, C]; a null first
     * argument leaves types null.
     */
    public ItemTypeFilterBuilder addTypes(GlobalSearchListPage.EntityType[] types) {
        if (this.types == null) {
            this.types = types;
        } else {
            this.types = ArrayUtils.concat(this.types, types);
        }
        return this;
    }
}

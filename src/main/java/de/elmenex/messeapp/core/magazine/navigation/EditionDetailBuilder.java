/*
 * Builds the edition detail navigator. The edition id goes into an arguments Bundle under the key
 * "editionId", which EditionDetailNavigator reads back for its tracking key. Optional activity
 * options for a transition are passed along; if none were set, null is passed.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import javax.inject.Inject;
import javax.inject.Provider;

public class EditionDetailBuilder {

    private Provider<EditionDetailNavigator> provider;

    private Bundle arguments;

    private ActivityOptionsCompat activityOptions;

    @Inject
    EditionDetailBuilder(Provider<EditionDetailNavigator> provider) {
        this.provider = provider;
        arguments = new Bundle();
    }

    public EditionDetailNavigator build() {
        EditionDetailNavigator page = this.provider.get();

        page.setExtras(arguments);
        // Transition options are handed over even when unset, so the navigator receives null in
        // that case.
        page.setTransitionOptions(activityOptions);

        return page;
    }

    public EditionDetailBuilder setEditionId(String id) {
        arguments.putString("editionId", id);
        return this;
    }

    public EditionDetailBuilder setActivityOptions(ActivityOptionsCompat activityOptions) {
        this.activityOptions = activityOptions;
        return this;
    }
}

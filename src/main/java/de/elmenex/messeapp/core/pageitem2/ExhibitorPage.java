/*
 * Injectable exhibitor page item that returns no tracking key and, each time its fragment is
 * requested, creates a new OptionsFragment.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.OptionsFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

public class ExhibitorPage extends PageItem {

    @Inject
    ExhibitorPage() {}

    @Override
    protected String getTrackingKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        return new OptionsFragment();
    }
}

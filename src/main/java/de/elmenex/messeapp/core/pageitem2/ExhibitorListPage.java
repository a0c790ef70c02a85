/*
 * Injectable page item for the exhibitor list; its tracking key is always null, and it shows a
 * PageNotAvailableFragment.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.PageNotAvailableFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

/**
 * Exhibitor list page
 *
 */
public class ExhibitorListPage extends PageItem {

    @Inject
    ExhibitorListPage() {}

    @Override
    protected String getTrackingKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // A new fragment is created on every call.
        return new PageNotAvailableFragment();
    }
}

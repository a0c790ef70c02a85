/*
 * Page item whose fragment is an EditionsGridFragmentImpl built with no arguments, so this
 * navigation shows the editions grid; it reports null as its tracking key.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragmentImpl;

import javax.inject.Inject;

public class ArticleListFragmentNavigator extends PageItem {

    @Inject
    ArticleListFragmentNavigator() {

    }

    @Override
    protected Fragment createFragment() {
        return EditionsGridFragmentImpl.builder()
                .build();
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }
}

/*
 * Page item whose fragment is a new ProgressBarFragmentImpl per createFragment call and whose
 * tracking key is the optional contentId field, null unless that field holds a value.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.ProgressBarFragmentImpl;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WrappedFragmentPageItem extends PageItem {

    @Nullable
    private String contentId;

    @Inject
    public WrappedFragmentPageItem() {

    }

    @Nullable
    @Override
    protected String getTrackingKey() {
        return contentId;
    }

    @NotNull
    @Override
    protected Fragment createFragment() {
        return ProgressBarFragmentImpl.builder().build();
    }
}

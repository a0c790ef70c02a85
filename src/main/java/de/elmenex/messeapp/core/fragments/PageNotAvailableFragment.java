package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.R;

/**
 * Shown in place of a page that this build of the app does not offer.
 */
public class PageNotAvailableFragment extends BaseFragment {

    @Override
    protected CharSequence getTitle2() {
        // The title comes from the "pi_pageTitle" argument. Without arguments the page has no
        // title.
        return getArguments() != null ? getArguments().getString("pi_pageTitle") : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_page_not_available, container, false);
    }
}

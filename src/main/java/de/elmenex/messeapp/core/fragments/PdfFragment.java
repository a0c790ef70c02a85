/*
 * Shows a PDF document in a PDFView, loaded from the file path of the current page item. The
 * layout is inflated in onCreateView, and the file is loaded in onViewCreated once the view
 * exists. clearViewCache empties the cache map when the view is destroyed.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;

import de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItem;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PdfFragment extends BaseFragment {

    private HashMap cache;

    @Override
    @Nullable
    protected CharSequence getTitle2() {
        Bundle arguments = this.getArguments();
        // Returns null when the fragment has no arguments.
        return arguments != null ? arguments.getString("pi_pageTitle") : null;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(LayoutIds.fragment_pdf_page, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        View foundView = view.findViewById(ViewIds.pdfView);
        PDFView pdfView = (PDFView)foundView;
        // The page item is cast to PdfDocumentPageItem; without a page item the viewer stays
        // empty.
        PdfDocumentPageItem item = (PdfDocumentPageItem) getPage();
        if ( item == null ) return;
        String path = item.getFilePath();
        // Nothing is loaded when the item has no file path.
        if ( path != null ) {
            pdfView.fromFile( new File(path) ).load();
        }


    }

    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}

/*
 * Gives MatchQRCodeFragment a default layout: the superclass's view is used when it returns one,
 * otherwise fragment_match_qr_code is inflated. Instances come from the nested Builder, which
 * passes its arguments on.
 */
package de.elmenex.messeapp.core.fragments.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.R;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * MatchQRCodeFragment with its layout (fragment_match_qr_code), in the shape of the
 * AndroidAnnotations subclasses.
 */
public final class MatchQRCodeFragment_ extends MatchQRCodeFragment {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return view != null ? view : inflater.inflate(R.layout.fragment_match_qr_code, container, false);
    }

    public static class Builder extends FragmentBuilder<Builder, MatchQRCodeFragment> {

        @Override
        public MatchQRCodeFragment build() {
            MatchQRCodeFragment_ fragment = new MatchQRCodeFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

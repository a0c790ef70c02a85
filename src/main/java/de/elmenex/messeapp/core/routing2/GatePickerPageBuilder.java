/*
 * Builder that prepares a GatePickerPage's launch extras and request code. setGateType and
 * setTopicDate write serializable values into one Bundle, and setPosition stores an int. build
 * takes the page from PageItemBuilder, attaches that Bundle as the page's extras and uses the
 * position as the request code.
 */
package de.elmenex.messeapp.core.routing2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class GatePickerPageBuilder extends PageItemBuilder<GatePickerPageBuilder, GatePickerPage> {

    /**
     * One Bundle per builder. Every page this builder builds receives this same Bundle object, and
     * values stay in it across builds.
     */
    private Bundle arguments = new Bundle();
    /**
     * Defaults to 0, so a page built without setPosition gets request code 0.
     */
    private int position;

    @Inject
    GatePickerPageBuilder(Provider<GatePickerPage> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public GatePickerPage build() {
        GatePickerPage gatePickerPage = super.build();
        gatePickerPage.setExtras(arguments);
        // The position doubles as the request code.
        gatePickerPage.setRequestCode(position);
        return gatePickerPage;
    }

    public GatePickerPageBuilder setGateType(GatePickerPage.GateType gateType) {
        arguments.putSerializable("gateType", gateType);
        return this;
    }

    public GatePickerPageBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public GatePickerPageBuilder setTopicDate(Date topicDate) {
        arguments.putSerializable("topicDate", topicDate);
        return this;
    }
}

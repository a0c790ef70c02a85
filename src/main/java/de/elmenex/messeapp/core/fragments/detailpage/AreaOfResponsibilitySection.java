package de.elmenex.messeapp.core.fragments.detailpage;

import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Section showing the area of responsibility field.
 * It's only displayed if the field is not blank.
 */
public final class AreaOfResponsibilitySection extends TitledPresenter {

    private final FieldGetter<Field, String> fieldGetter;

    public enum Field {
        /** Area of responsibility - value is string, nullable */
        AREA_OF_RESPONSIBILITY,
    }

    /**
     * The getter is only read when views are refreshed, so a value change shows after the next
     * bind or refreshViews call.
     */
    public AreaOfResponsibilitySection(@NotNull FieldGetter<Field, String> fieldGetter) {
        super(LayoutIds.detail_section_titled_text);
        this.fieldGetter = fieldGetter;
    }

    @Override
    protected @NotNull String resolveTitle(@NotNull BaseDetailFragment.EntityType detailPageType) {
        return AppUtils.resString(StringResourceIds.detail_block_area_of_responsibility);
    }

    @Override
    public @NotNull SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.AREA_OF_RESPONSIBILITY;
    }

    @Override
    public boolean bind(@NotNull BaseDetailFragment.EntityType detailPageType) {
        super.bind(detailPageType);
          // Runs after super.bind so the inflated view exists before it is looked up and hidden or
          // filled.
          refreshViews();
        // Always reports success, even when the section hides itself for a missing value.
        return true;
    }

    @Override
    public void refreshViews(){
        // get the field and handle nullability
        final String value = getValue(fieldGetter, Field.AREA_OF_RESPONSIBILITY);

        // Null is checked first so the blank check never receives null; a blank value collapses
        // the whole section view.
        if (value == null || kotlin.text.StringsKt.isBlank(value)) {
            // hide the section if the value is blank
            ViewUtils.setGone(view);
        } else {
            // set the text and hide the subtitle
            final TextView textView = view.findViewById(ViewIds.detail_section_text);
            textView.setText(value);
            // The shared titled-text layout has a subtitle row that this section never fills.
            ViewUtils.setGone(view.findViewById(ViewIds.detail_section_subtitle));
        }
    }

    @Override
    public void close() {
    }
}

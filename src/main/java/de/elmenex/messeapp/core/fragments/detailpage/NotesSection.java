/*
 * Shows an editable notes card on a detail page and writes the note back through a field setter
 * when the text field loses focus. The NOTES option supplies the starting text. A non-empty
 * DISABLED value hides the whole section. Each change is saved in a Realm transaction, then
 * announced on the EventBus, then queued for a favorites sync, and finally reported to analytics.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.EditText;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.DataChangedEvent;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.FieldSetter;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.TitledCardView;

import org.greenrobot.eventbus.EventBus;

public class NotesSection extends BasePresenter {

    /**
     * Holds the last saved text, which the focus listener compares against to skip saves when
     * nothing changed.
     */
    private String notesText;
    private FieldGetter<NotesSectionOption, String> arguments;
    private FieldSetter<NotesSectionOption, String> mutableArguments;

    public NotesSection(FieldGetter<NotesSectionOption, String> arguments, FieldSetter<NotesSectionOption, String> mutableArguments) {
        super(LayoutIds.detail_section_notes);
        this.arguments = arguments;
        this.mutableArguments = mutableArguments;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.NOTES;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType entityType) {
        String disabled = getValue(arguments, NotesSectionOption.DISABLED);
        // A DISABLED value with text (an archived person) hides the section and reports it as not
        // bound; the pages give null to keep it.
        if (AppUtils.hasText(disabled)) {
            view.setVisibility(View.GONE);
            return false;
        }

        TitledCardView notesBlock = (TitledCardView) view.findViewById(ViewIds.card_notes);
        // The card title is picked from the entity type, so each kind of page can show its own
        // heading.
        notesBlock.setTitle(ResourceLookup.findTitleResId("detail_block_notes", entityType));

        this.notesText = getValue(arguments, NotesSectionOption.NOTES);
        EditText editTextNotes = (EditText) view.findViewById(ViewIds.editTextNotes);
        editTextNotes.setText(notesText);

        // persist the note once the field loses focus and the text changed
        editTextNotes.setOnFocusChangeListener((v, hasFocus) -> {
            String text = AppUtils.trimText(editTextNotes.getText());
            // Only a loss of focus with trimmed text that differs from notesText is saved, so
            // leaving the field without editing writes nothing.
            if (!hasFocus && !AppUtils.equalsSafe(notesText, text)) {
                // notesText is updated before the write, so a later loss of focus with the same
                // text does not save again.
                notesText = text;
                activity.getRealm().executeTransaction(r -> mutableArguments.set(NotesSectionOption.NOTES, text));
                EventBus.getDefault().post(new DataChangedEvent());
                AppHolder.component.getFavorites().scheduleSync();
                saveNote();
            }
        });
        return true;
    }

    /**
     * Sends only an analytics event. For example, section EXHIBITOR and entity "Demo" give action
     * "exhibitorDetails_noteFieldEdit" and label "exhibitor_Demo".
     */
    private void saveNote() {
        String entityName = getValue(arguments, NotesSectionOption.ENTITY_NAME);
        String sectionName = section.name().toLowerCase();
        String action = sectionName + "Details_noteFieldEdit";
        String label = sectionName + "_" + entityName;
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NOTE, action, label);
    }

    @Override
    public void close() {
    }

    public enum NotesSectionOption {
        NOTES, ENTITY_NAME, DISABLED,
    }
}

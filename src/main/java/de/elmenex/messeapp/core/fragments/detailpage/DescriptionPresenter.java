/*
 * Shows an entity's description as a detail-page section limited to maxLines lines, with a dialog
 * for the full text. bind, through the titled base, sets the section title, finds the content
 * views and calls refreshViews. refreshViews normalizes title and text, hides the whole section
 * when the text is blank, and otherwise registers for one global layout pass. onGlobalLayout then
 * measures line counts and cuts title and text to a shared budget. When anything is cut it makes
 * the show-all link and the content clickable, and onClick packs name, title and text into
 * arguments for DescriptionDialogFragment.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.UiHelper;

public class DescriptionPresenter extends TitledPresenter implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Supplies all four DescriptionKey fields; an unsupported key reads as null through getValue.
     */
    private FieldGetter<DescriptionKey, String> valueSource;

    private View contentView, showAllView;

    private TextView titleView, textView;

    public enum DescriptionKey {
        ENTITY_NAME,
        SECTION_TITLE,
        TEXT_TITLE,
        TEXT,
    }

    /**
     * Full-text dialog that reads its three string arguments under the same keys that onClick
     * writes. Name and text are set directly; the title goes through setTextOrHide.
     */
    public static class DescriptionDialogFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(LayoutIds.detail_page_description_layout, container, false);
            View closeButton = view.findViewById(ViewIds.description_close_button);
            TextView entityNameView = view.findViewById(ViewIds.description_entity_name);
            TextView titleView = view.findViewById(ViewIds.detail_description_title);
            TextView textView = view.findViewById(ViewIds.detail_description_text);

            Bundle dialogArgs = getArguments();
            String entityName = dialogArgs.getString("DescriptionDialogFragment.Name");
            String title = dialogArgs.getString("DescriptionDialogFragment.Title");
            String text = dialogArgs.getString("DescriptionDialogFragment.Text");
            entityNameView.setText(entityName);
            textView.setText(text);
            AppUtils.setTextOrHide(title, titleView);
            // Closing both dismisses the dialog and pops the activity's fragment back stack.
            closeButton.setOnClickListener(v -> {
                dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            });
            return view;
        }
    }

    public DescriptionPresenter(FieldGetter<DescriptionKey, String> valueSource) {
        super(LayoutIds.detail_section_description);
        this.valueSource = valueSource;
    }

    @Override
    public void close() {
    }

    /**
     * Trims the text and collapses any run of three or more newlines into exactly two, e.g. four
     * newlines between two paragraphs become two; null stays null.
     */
    private String normalizeText(String text) {
        if (text == null)
            return null;
        return text.trim().replaceAll("\n{3,}", "\n\n");
    }

    private void ellipsizeToLines(TextView view, int maxLines) {
        if (maxLines > 0) {
            int visibleEnd = view.getLayout().getLineEnd(maxLines-1);
            String text = view.getText().subSequence(0, visibleEnd-1).toString().trim();
            view.setText(text + " ..."); // cut after the last allowed line
            if (view.getLineCount() > maxLines) {
                // If the text holds no space, it is shortened by the length of the ellipsis instead.
                int lastSpace = text.lastIndexOf(" "); // still too long: cut at the last space
                if (lastSpace < 0) {
                    lastSpace = Math.max(0, text.length() - " ...".length());
                }
                text = text.substring(0, lastSpace);
                view.setText(text + " ...");
            }
        }
        else {
            view.setVisibility(View.GONE);
            view.setText(null);
        }
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType section) {
        // A SECTION_TITLE from the source wins; otherwise the title comes from the string resource
        // found for this key and section. A blank result becomes null so the titled base hides the
        // title cell.
        String defaultKey = "detail_block_description";
        String resolvedTitle = getValue(valueSource, DescriptionKey.SECTION_TITLE);
        if (resolvedTitle == null) {
            resolvedTitle = AppUtils.getString(ResourceLookup.findTitleResId(defaultKey, section));
        }
        return AppUtils.isBlank(resolvedTitle) ? null : resolvedTitle;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.DESCRIPTION;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType section) {
        // super.bind must run first: it stores section2, which onClick uses, and fills the title
        // cell.
        super.bind(section);
        contentView = view.findViewById(ViewIds.detail_description_content);
        titleView = view.findViewById(ViewIds.detail_description_title);
        textView = view.findViewById(ViewIds.detail_description_text);
        showAllView = view.findViewById(ViewIds.show_all);
        // Always reports bound, even when refreshViews hides the section because the text is
        // blank.
        refreshViews();
        return true;
    }

    @Override
    public void onClick(View v) {
        String entityName = getValue(valueSource, DescriptionKey.ENTITY_NAME);
        String descriptionTitle = getValue(valueSource, DescriptionKey.TEXT_TITLE);
        String descriptionText = getValue(valueSource, DescriptionKey.TEXT);
        // section2 was stored by bind. A title such as "Info" yields the name "Info: " plus the
        // entity name, while a null or empty title leaves the entity name alone.
        String title = resolveTitle(section2);
        if (title == null) {
            title = "";
        }
        if (!title.isEmpty()) {
            title = title + ": ";
        }
        entityName = title+entityName;
        Bundle args = new Bundle();
        args.putString("DescriptionDialogFragment.Name", entityName);
        args.putString("DescriptionDialogFragment.Title", descriptionTitle);
        args.putString("DescriptionDialogFragment.Text", descriptionText);
        UiHelper.instance.addFragment(new DescriptionDialogFragment(), args);
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first pass so measuring and cutting run once per refreshViews
        // registration, and the text changes made below do not fire it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int allowedLines = maxLines;
        int titleLines = titleView.getLineCount();
        int textLines = textView.getLineCount();
        // title and text share the line budget; offer the full text via "show all"
        if (titleLines + textLines > maxLines) {
            showAllView.setVisibility(View.VISIBLE);
            showAllView.setOnClickListener(this);
            contentView.setOnClickListener(this);
            // Example with maxLines 4: a 1-line title and 6-line text leave the title alone and
            // cut the text to 3 lines. A 5-line title is cut to 4, leaving 0 lines, so the text is
            // hidden.
            if (titleLines > maxLines) {
                ellipsizeToLines(titleView, allowedLines);
            }
            // Read after any title cut, so the text gets whatever lines the title leaves.
            int remainingLines = allowedLines - titleView.getLineCount();
            if (textLines > remainingLines) {
                ellipsizeToLines(textView, remainingLines);
            }
        }
    }

    @Override
    public void refreshViews() {
        String titleText = normalizeText(getValue(valueSource, DescriptionKey.TEXT_TITLE));
        String text = normalizeText(getValue(valueSource, DescriptionKey.TEXT));
        // Blank text hides the whole section and returns before the layout listener is added, so
        // no cutting happens.
        if (AppUtils.isBlank(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        AppUtils.setTextOrHide(titleText, titleView);
        AppUtils.setTextOrHide(text, textView);
        // Line counts exist only after layout, so cutting is deferred to onGlobalLayout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}

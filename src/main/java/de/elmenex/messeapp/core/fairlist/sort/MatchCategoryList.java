/*
 * Adapts the category page to match interests, with selectionMode deciding its behavior. The two
 * persisting modes show a checkbox layout, and a click toggles the category either in the user
 * profile's interests or in the local selectedIds. Other modes show plain rows.
 * ADD_ALL_CAT_SECTION, when matching is usable, adds a nameless synthetic category at the top,
 * which binding and clicks recognize by its null name. When matching is unusable and no selection
 * is kept, buildQuery adds no conditions.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.listengine.api.ItemCounter;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MatchCategoryList extends CategoryList {


    private UserProfileStore profileHelper;

    /**
     * A null mode acts like DEFAULT, since every check compares against a specific constant.
     */
    private CategorySelectionMode selectionMode;

    /**
     * Selections kept outside the profile. setSelectedIds replaces the set by reference and
     * getSelectedIds2 returns it as is, so callers see later toggles.
     */
    private Set<String> selectedIds = new HashSet<>();

    @Inject
    MatchCategoryList(PageManager pageManager, AppSettings appSettings, UserProfileStore profileHelper) {
        super(pageManager, appSettings);
        this.profileHelper = profileHelper;
    }

    private void bindPlainItem(View view, Category category) {
        TextView label = view.findViewById(ViewIds.listitem_name);

        // A null name marks the synthetic "all" entry added in onItemsLoaded.
        if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && category.getName() == null) {
            label.setTextColor(AppUtils.getColor(ColorResources.colorAccent));
            label.setText(AppUtils.getStringResource(StringResourceIds.match_categories_section_all_btn));
        } else {
            // The default color is set explicitly so that a reused view that last showed the "all"
            // entry loses the accent color.
            label.setTextColor(AppUtils.getColor(ColorResources.default_text_color));
            super.bindView(view, category);
        }
    }

    private void bindSelectableItem(View view, Category item) {
        super.bindView(view, item);

        TextView label = view.findViewById(ViewIds.listitem_name);
        label.setText(item.getName());

        CheckBox checkBox = view.findViewById(ViewIds.matchCategoryCheckBox);
        if (checkBox == null) {
            return;
        }
        // Starts unchecked. With a profile in immediate mode the box is checked if the profile's
        // match categories contain the id; otherwise, including immediate mode with no profile,
        // selectedIds decides.
        checkBox.setChecked(false);
        UserProfile profile = profileHelper.getUserProfile();
        if (profile != null && selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY) {
            for (Category category : profileHelper.findMatchCategories(profile)) {
                if (category.getCategoryId().equals(item.getCategoryId())) {
                    checkBox.setChecked(true);
                    return;
                }
            }
        } else if (selectedIds.contains(item.getCategoryId())) {
            checkBox.setChecked(true);
        }
    }

    private boolean isPersistingSelection() {
        return selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY || selectionMode == CategorySelectionMode.SELECTION_PERSIST_NONE;
    }

    private void onPlainItemClick(View view, Category item) {

        // In diesem Modus ist der ItemClick auf dem "Alle" Bereich deaktiviert.
        if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && item.getName() == null) {
            return;
        }
        super.onItemClick(view, item);
    }

    /**
     * The box's current state decides the action: checked removes the id, unchecked adds it, then
     * the box is flipped. Example: unchecked box and id "7" add "7" and check the box. Unlike
     * binding, this requires the checkbox to be present.
     */
    private void toggleSelection(View view, Category item) {
        CheckBox checkBox = view.findViewById(ViewIds.matchCategoryCheckBox);

        UserProfile profile = profileHelper.getUserProfile();

        if (profile != null && selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY) {

            // Auswahl direkt im Profil ändern.
            if (checkBox.isChecked()) {
                profile.interests.remove(item.getCategoryId());
            } else {
                profile.interests.add(item.getCategoryId());
            }
        } else {

            // Auswahl nur im temporären Speicher behalten.
            if (checkBox.isChecked()) {
                selectedIds.remove(item.getCategoryId());
            } else {
                selectedIds.add(item.getCategoryId());
            }
        }

        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // Same condition as onItemsLoaded, so the "all" entry is in items here and size minus one
        // counts the real categories: 6 items give 1 and 5.
        if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && profileHelper.isMatchUsable()) {

            Function<Category, String> sectionMapper = (item) -> String.valueOf(item.getSortName().charAt(0)).toUpperCase();

            categoryList.decorateSections(counter, sectionMapper, ListUtils.SectionMode.NO_SECTIONS);
            counter.addEntry(AppUtils.getString(StringResourceIds.match_categories_section_all_title), 1);
            counter.addEntry(AppUtils.getString(StringResourceIds.match_categories_section_categories_title), items.size() - 1);
        } else {
            super.setItemCounter(counter);
        }
    }

    @Override
    public int getLayoutRes(Class<? extends Category> itemType) {
        if (isPersistingSelection()) {
            return LayoutIds.match_category_item;
        } else {
            return LayoutIds.item_category;
        }
    }

    public Set<String> getSelectedIds2() {
        return selectedIds;
    }

    @Override
    public String getNoDataMessage() {
        return AppUtils.getStringResource(StringResourceIds.empty_list_match_persons);
    }

    public void setSelectionMode(CategorySelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setSelectedIds(Set<String> selectedIds) {
        if (selectedIds != null) {
            this.selectedIds = selectedIds;
        }
    }

    @Override
    public void bindView(View view, Category item) {
        if (isPersistingSelection()) {
            bindSelectableItem(view, item);
        } else {
            bindPlainItem(view, item);
        }
    }

    @Override
    protected Function<RealmQuery<Category>, RealmQuery<Category>> buildQuery() {
        // Without usable matching and without a selection, the query adds no type, parent or
        // binding conditions.
        if (!profileHelper.isMatchUsable() && !isPersistingSelection()) {
            return RealmQueryPassThrough.INSTANCE;
        }
        return super.buildQuery();
    }

    @Override
    protected void onItemsLoaded(List<Category> overviewItems) {
        // The placeholder sets allCategoryShown and is inserted into the same list the callback
        // receives.
        if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && profileHelper.isMatchUsable()) {
            Category allCat = new Category();
            allCat.setName(null);
            allCategoryShown = true;
            overviewItems.add(0, allCat);
        }
    }

    @Override
    public void onItemClick(View view, Category item) {
        if (isPersistingSelection()) {
            toggleSelection(view, item);
        } else {
            onPlainItemClick(view, item);
        }
    }
}

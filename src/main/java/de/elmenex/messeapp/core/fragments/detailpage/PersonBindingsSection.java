/*
 * Lists everything tied to a person through PersonBinding records. It can narrow the list to one
 * person function, which then gives the section its title. The items are of mixed types, so it
 * holds one instance each of the event, event date, exhibitor and news presenters. Layout choice,
 * cell binding and clicks are passed to the matching instance based on the item's runtime type.
 * bind passes the activity on to these instances before the base binding runs.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;

import app.store.Identifiable;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.PersonFavoritesListBuilder;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.tools.AppUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class PersonBindingsSection extends BaseListSection<Identifiable> {

    /**
     * These delegates are built with null arguments and are only used for their per-cell methods,
     * never bound as sections themselves.
     */
    private EventCell eventCell = new EventCell(null);
    private EventDateCell eventDateCell = new EventDateCell(null);
    private ExhibitorDetailSection exhibitorDetailSection = new ExhibitorDetailSection(null);
    private NewsItemsSection newsItemsSection = new NewsItemsSection(null);

    /**
     * The PERSON_BINDINGS and ENTITY_NAME keys are read from here.
     */
    private final FieldGetter<EntityListSection.CellDataKey, Object> arguments;

    /**
     * When null, the section shows all bindings under the generic persons title; otherwise it
     * shows only bindings with this function, under the function's name.
     */
    private final PersonFunction personFunction;

    public PersonBindingsSection(FieldGetter<EntityListSection.CellDataKey, Object> arguments, PersonFunction function) {
        this.arguments = arguments;
        this.personFunction = function;
    }

    public PersonBindingsSection(FieldGetter<EntityListSection.CellDataKey, Object> arguments, PersonFunction function, int layoutResId) {
        super (layoutResId);
        this.arguments = arguments;
        this.personFunction = function;
    }

    @Override
    protected int getCellLayout(Identifiable item) {
        // The type checks run in the same order as in bindCell and onCellClick, so each item gets
        // the same delegate in all three places.
        if (item instanceof SectionPart) {
            return eventCell.getCellLayout((SectionPart) item);
        }
        if (item instanceof EventDate) {
            return eventDateCell.getCellLayout((EventDate) item);
        }
        if (item instanceof ExhibitorRecord) {
            return exhibitorDetailSection.getCellLayout((ExhibitorRecord) item);
        }
        if (item instanceof NewsItem) {
            return newsItemsSection.getCellLayout((NewsItem) item);
        }
        // This plain list cell is used for any item that matches none of the four delegate types.
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        return personFunction == null ? AppUtils.getString(StringResourceIds.fav_persons) : personFunction.getName();
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String title = getValue(arguments, EntityListSection.CellDataKey.ENTITY_NAME);
        PersonFavoritesListBuilder page = store.createPersonBindingToEntityListPageItem();
        page.setTitle(title);
        page.setPerson(entityId);
        // Passes the function's Realm id so the full list is narrowed the same way as getItems.
        if (personFunction != null) {
            page.setPersonFunction(personFunction.getRealmId());
        }
        return page.build();
    }

    @Override
    protected List<Identifiable> getItems() {
        List<PersonBinding> bindings = getValue(arguments, EntityListSection.CellDataKey.PERSON_BINDINGS);
        if (personFunction != null) {
            // Functions are matched by Realm id, not by object identity.
            bindings = Stream.of(bindings).filter(b -> b.getFunction().getRealmId().equals(personFunction.getRealmId())).toList();
        }
        List<Identifiable> result = new ArrayList<>();
        // Within each binding, items are added in order: persons, functions, products, then other
        // items. Bindings keep their given order.
        for (PersonBinding binding : bindings) {
            result.addAll(binding.getPersonList());
            result.addAll(binding.getFunctionList());
            result.addAll(binding.getProductList());
            result.addAll(binding.getItemList());
        }
        return result;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.PERSON_LISTS;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType entityType) {
        // The delegates read activity while cells are bound, for example the news cell's Realm
        // lookup, so it must be set before super.bind.
        eventCell.activity = activity;
        eventDateCell.activity = activity;
        exhibitorDetailSection.activity = activity;
        newsItemsSection.activity = activity;

        return super.bind(entityType);
    }

    @Override
    protected void bindCell(View view, Identifiable item) {
        if (item instanceof SectionPart) {
            eventCell.bindCell(view, (SectionPart) item);
            return;
        }
        if (item instanceof EventDate) {
            eventDateCell.bindCell(view, (EventDate) item);
            return;
        }
        if (item instanceof ExhibitorRecord) {
            exhibitorDetailSection.bindCell(view, (ExhibitorRecord) item);
            return;
        }
        if (item instanceof NewsItem) {
            // The shared news delegate keeps its icon setting between calls, so it is reset for
            // every news cell based on whether the item's source is in the configured hidden
            // categories.
            boolean hideIcons = AppConfig.getInstance().hiddenCategories.contains(((NewsItem) item).getNewsSource().getId());
            newsItemsSection.setHideIcons(hideIcons);
            newsItemsSection.bindCell(view, (NewsItem) item);
            return;
        }
    }

    @Override
    protected void onCellClick(View v, Identifiable item) {
        if (item instanceof SectionPart) {
            eventCell.onCellClick(v, (SectionPart) item);
            return;
        }
        if (item instanceof EventDate) {
            eventDateCell.onCellClick(v, (EventDate) item);
            return;
        }
        if (item instanceof ExhibitorRecord) {
            exhibitorDetailSection.onCellClick(v, (ExhibitorRecord) item);
            return;
        }
        if (item instanceof NewsItem) {
            newsItemsSection.onCellClick(v, (NewsItem) item);
            return;
        }
    }
}

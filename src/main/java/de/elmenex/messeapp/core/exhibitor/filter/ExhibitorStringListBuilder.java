/*
 * Configures and creates an ExhibitorStringList: it adds the attribute name and value extractor to
 * the filters gathered by ListFilterBuilder, and build checks both are present before passing
 * them, with the filter map, to a new page.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorStringListBuilder extends ListFilterBuilder<ExhibitorStringListBuilder, ExhibitorStringList> {

    private String attributeField;
    private Function<ExhibitorRecord, String> stringProvider;

    @Inject
    ExhibitorStringListBuilder(Provider<ExhibitorStringList> page) {
        super(page);
    }

    public ExhibitorStringListBuilder withAttributeField(String attributeField) {
        this.attributeField = attributeField;
        return this;
    }

    public ExhibitorStringListBuilder withStringProvider(Function<ExhibitorRecord, String> stringProvider) {
        this.stringProvider = stringProvider;
        return this;
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_exhibitors_az);
    }

    @NonNull
    @Override
    public ExhibitorStringList build() {
        // Without either value, build throws IllegalArgumentException before any page is obtained.
        if (attributeField == null || stringProvider == null) {
            throw new IllegalArgumentException("attributeField and stringAttributeProvider must be set");
        }
        ExhibitorStringList list = super.build();
        list.setAttributeField(attributeField);
        list.setStringProvider(stringProvider);
        // Hands over the map itself, so page and builder share one filter map.
        list.setFilters(filters);
        return list;
    }
}

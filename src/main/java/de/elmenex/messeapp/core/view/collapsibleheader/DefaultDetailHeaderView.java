/*
 * A general detail header that fills icon, title and subtitle from one of several entity types,
 * chosen by the entity's runtime type. Most types give their values through their own getters and
 * EventTextFormatter. Custom entities are resolved through a DetailPage looked up in the default
 * Realm. After binding, the collapse mode depends on whether an icon was set.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;

import app.store.Identifiable;

import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.tools.PersonProfileView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultDetailHeaderView<T extends RealmObject & Identifiable> extends EntityHeaderView<T> {

    public DefaultDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void bindEntity(@NotNull T entity) {
        // The entity is tested by its runtime type; each branch sets the icon and title, and most
        // also set a subtitle.
        Object entityRef = entity;
        if (entityRef instanceof ExhibitorRecord) {
            ExhibitorRecord exhibitor = (ExhibitorRecord) entityRef;
            setIcon(exhibitor.getLogoPath());
            setTitle(exhibitor.getName());
            setSubtitle(EventTextFormatter.INSTANCE.exhibitorSummary(exhibitor));
        }
        else if (entityRef instanceof Product) {
            Product product = (Product) entityRef;
            setIcon(product.getImageUrl());
            setTitle(product.getName());
            setSubtitle(EventTextFormatter.INSTANCE.productExhibitorNames(product));
        }
        else if (entityRef instanceof TrademarkRecord) {
            TrademarkRecord trademarkRecord = (TrademarkRecord) entityRef;
            setIcon(trademarkRecord.getLogoUrl());
            setTitle(trademarkRecord.getName());
            setSubtitle(EventTextFormatter.INSTANCE.trademarkExhibitorNames(trademarkRecord));
        }
        else if (entityRef instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) entityRef;
            setIcon(newsItem.getImageUrl());
            setTitle(newsItem.getTitle());
            setSubtitle(EventTextFormatter.INSTANCE.newsSubtitle(newsItem));
        }
        else if (entityRef instanceof SectionPart) {
            // Section parts set no subtitle.
            SectionPart sectionPart = (SectionPart) entityRef;
            setIcon(sectionPart.getPictureUrl());
            setTitle(sectionPart.getTitle());
        }
        else if (entityRef instanceof EventDate) {
            EventDate eventDate = (EventDate) entityRef;
            setIcon(eventDate.getImageUrl());
            setTitle(eventDate.getTitle());
            Location location = eventDate.getParentSection();
            setSubtitle(location != null ? location.getName() : null);
        } else if (entityRef instanceof Person) {
            Person person = (Person) entityRef;
            // Shows the merged profile instead of the raw record.
            PersonProfileView mergedPerson = person.getOrderingPair();
            setIcon(mergedPerson.getPictureUrl());
            setTitle(mergedPerson.getDisplayName());
            setSubtitle(EventTextFormatter.INSTANCE.formatPersonSubtitle(mergedPerson));
        }
        else if (entityRef instanceof CustomEntity) {
            // The DetailPage whose realmId equals the entity id is read on the default Realm
            // instance. Its values are read before the finally block closes the instance, which
            // also happens when the query throws. If no page is found, the icon and title are set
            // to null.
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmQuery query = realm.where(DetailPage.class);
                query.equalTo("realmId", ((CustomEntity) entityRef).getId());
                DetailPage detailsPage = (DetailPage) query.findFirst();
                setIcon(detailsPage != null ? detailsPage.getLogoUrl() : null);
                setTitle(detailsPage != null ? detailsPage.getName() : null);
            } finally {
                realm.close();
            }
        }
        else {
            // Any entity type not handled above is rejected with an exception.
            throw new UnsupportedOperationException("Object type " + entity.getClass().getName() + " not supported.");
        }

        // Without an icon the header stays expanded instead of collapsing.
        setCollapseMode(getHasIcon() ? CollapsibleHeaderBehavior.CollapseMode.DEFAULT
                : CollapsibleHeaderBehavior.CollapseMode.ALWAYS_EXPANDED);
    }

    public DefaultDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Declares a Realm library module listing the model classes that make up one schema. A
 * RealmConfiguration given this module can store and query these classes, among them FlexNaviItem
 * and FlexNaviItemLink, which the flexnavi repositories read and write. Classes not named here are
 * not part of a schema built from this module alone.
 */
package de.elmenex.messeapp.core.realm.module;

import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.model.storage.ChatMessage;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.path.PathDetails;
import de.elmenex.messeapp.core.path.PathWaypoint;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.context.CalendarContext;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.detail2.DetailSection;
import de.elmenex.messeapp.core.detail2.DetailElement;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemLink;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItem;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.sponsor.Sponsor;
import de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent;
import de.elmenex.messeapp.core.sponsor.SponsorBindingConfig;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;

import io.realm.annotations.RealmModule;

/**
 * With library = true, Realm builds no default module for this code, so every model class meant
 * for the schema must be listed by hand; the list holds 48 classes. Adding or removing an entry
 * changes the schema, and opening an existing Realm file with a changed schema needs a migration
 * or a reset, or Realm raises RealmMigrationNeededException.
 */
@RealmModule(
    library = true,
    classes = {
        Article.class,
        Edition.class,
        Badge.class,
        Category.class,
        CategoryBinding.class,
        CalendarContext.class,
        ChatMessage.class,
        CustomEntity.class,
        DetailPage.class,
        EntityProperty.class,
        SectionPart.class,
        EventDate.class,
        ExhibitorRecord.class,
        LocalFile.class,
        Location.class,
        FlexNaviFile.class,
        FlexNaviItem.class,
        FlexNaviItemLink.class,
        Hall.class,
        Stand.class,
        StandBinding.class,
        ImageRecord.class,
        Link.class,
        NewsItem.class,
        NewsSource.class,
        Person.class,
        PersonBinding.class,
        PersonFunction.class,
        Path.class,
        Edge.class,
        Node.class,
        PathWaypoint.class,
        Product.class,
        RootElementConfig.class,
        RootItemText.class,
        RootItemGroup.class,
        PathDetails.class,
        DetailSection.class,
        DetailElement.class,
        ShareContext.class,
        Sponsor.class,
        SponsorMultiBindingContent.class,
        SponsorBindingConfig.class,
        Tag.class,
        Ticket.class,
        TopicSwitcherViewItem.class,
        TopicConfig.class,
        TrademarkRecord.class
    }
)
public class DefaultRealmModule {
}

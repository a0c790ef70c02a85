/*
 * Serves one news item to a generic detail page by answering typed key lookups. Each detail
 * section asks getReader or getWriter for its own key enum, and the matching create method returns
 * a lambda that reads from the loaded item or from the per-item ScheduleEntry that newsDataStore
 * keeps. Favorite and notes writes go through that entry, and favorite writes are announced on the
 * default EventBus. The builder loads the item through loadNewsItem right after construction, and
 * most getter cases dereference item, so they rely on it being set. A share event for this same
 * item composes a recommendation subject and text and hands them to ShareHelper.
 */
package de.elmenex.messeapp.core.detail;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ShareHelper;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.ResultEvent;
import de.elmenex.messeapp.core.fragments.detailpage.CategoryListSection;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection;
import de.elmenex.messeapp.core.fragments.detailpage.ExhibitorDetailSection;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.fragments.detailpage.GallerySection;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList2;
import de.elmenex.messeapp.core.linklists.LinkListPage;
import de.elmenex.messeapp.core.pageitem.PersonList;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for a NewsItem; any key type not handled below makes getReader or getWriter throw
 * DetailFieldException.
 */
public class NewsDetailPresenter extends BaseDetailFragment<NewsItem> {

    /**
     * Owned by this presenter: created in the constructor and closed in onDestroyInternal.
     */
    private NewsItemRepository newsDataStore;

    @Inject
    NewsDetailPresenter() {
        // Builds the repository from the realm and transactionRealm fields inherited from the base
        // class, so those must already be set when this constructor runs.
        newsDataStore = NewsItemRepository.builder()
                .withRealm(realm)
                .withSourceRealm(transactionRealm)
                .build();
    }

    /**
     * Description section. SECTION_TITLE is the published date in medium format only when the item
     * has a date and the showTwitter config flag is on; otherwise it is null. TEXT uses the title
     * for Twitter sources and the body for all others. Unknown keys are logged and thrown.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createSectionFieldGetter(final Class<V> valueType) {
        return key -> {
            // The cast holds because getReader returns this getter only for DescriptionKey; any
            // other key type would fail here with ClassCastException.
            DescriptionPresenter.DescriptionKey descriptionKey = (DescriptionPresenter.DescriptionKey) key;
            switch (descriptionKey) {
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                case SECTION_TITLE:
                    if (item.getPublishedDate() != null && AppConfig.getInstance().showTwitter) {
                        return valueType.cast(DateUtils.formatMedium(item.getPublishedDate()));
                    }
                    return null;
                case TEXT:
                    if(item.getNewsSource().getType() == NewsSource.SourceType.TWITTER) {
                        return valueType.cast(item.getTitle());
                    } else {
                        return valueType.cast(item.getBody());
                    }
                case TEXT_TITLE:
                    return valueType.cast(item.getSummary());
                default:
                    String message = "cannot get field " + descriptionKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }

    /**
     * Exhibitor section gets at most one entry: the item's image as a one-element list, or an
     * empty list when the image is null. ENTITY_TYPE marks the list as news-item content.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createExhibitorFieldGetter(final Class<V> valueType) {
        return key -> {
            ExhibitorDetailSection.ExhibitorDetailKey exhibitorDetailKey = (ExhibitorDetailSection.ExhibitorDetailKey) key;
            switch (exhibitorDetailKey) {
                case EXHIBITOR_LIST:
                    return item.getImage() == null ? valueType.cast(Collections.emptyList()) : valueType.cast(Collections.singletonList(item.getImage()));
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                case ENTITY_TYPE:
                    return valueType.cast(ExhibitorList2.FilterType.NEWS_ITEM);
                default:
                    String message = "cannot get field " + exhibitorDetailKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }


    /**
     * Gallery built from the item's tags. A tag contributes only when its image URL is non-empty,
     * so three tags with one blank URL yield two images.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createGalleryFieldGetter(final Class<V> valueType) {
        return key -> {
            GallerySection.GalleryKey galleryKey = (GallerySection.GalleryKey) key;
            switch (galleryKey) {
                case GALLERY_IMAGES:
                    List<GalleryImage> newsItemImages = new ArrayList<>();
                    for (ImageRecord i : item.getTags()) {
                        if(!AppUtils.isEmpty(i.getImageUrl())) {
                            newsItemImages.add(new GalleryImage(i.getId(), i.getImageName(), i.getImageUrl()));
                        }
                    }
                    // Sorts by GalleryImage's natural ordering, so the result does not follow the
                    // tag order.
                    Collections.sort(newsItemImages);
                    return valueType.cast(newsItemImages);
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                default:
                    final String message = "cannot get field " + galleryKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }

        };
    }

    /**
     * Links section gets the item's links as returned by getLinks, plus the title and a news-item
     * link type.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createLinksFieldGetter(final Class<V> valueType) {
        return key -> {
            LinkSection.LinkKey linkKey = (LinkSection.LinkKey) key;
            switch (linkKey) {
                case LINKS_LIST:
                    return valueType.cast(item.getLinks());
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                case ENTITY_TYPE:
                    return valueType.cast(LinkListPage.LinkType.NEWS_ITEM);
                default:
                    String message = "cannot get field " + linkKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }

    /**
     * Notes are read from the ScheduleEntry the repository stores for the item, not from the item
     * itself. DISABLED yields null instead of throwing.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createNotesFieldGetter(final Class<V> valueType) {
        return key -> {
            NotesSection.NotesSectionOption notesSectionOption = (NotesSection.NotesSectionOption) key;
            switch (notesSectionOption) {
                case NOTES:
                    return valueType.cast(newsDataStore.store(item).getNotes());
                case DISABLED:
                    return null;
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                default:
                    String message = "cannot get field " + notesSectionOption.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }

        };
    }

    /**
     * Only NOTES is writable. Other keys are logged and ignored rather than thrown, unlike the
     * getters.
     */
    private <E extends Enum<E>, V> FieldSetter<E, V> createNotesFieldSetter() {
        return (key, value) -> {
            NotesSection.NotesSectionOption notesSectionOption = (NotesSection.NotesSectionOption) key;
            switch (notesSectionOption) {
                case NOTES:
                    ScheduleEntry store = newsDataStore.store(item);
                    // The note timestamp is the current time in milliseconds, stored on the same
                    // entry the notes getter reads, so the timestamp and the text change together.
                    store.setNoteTimestamp(new Date().getTime());
                    store.setNotes(((String) value));
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + notesSectionOption.name());
                    break;
            }
        };
    }

    /**
     * The ScheduleEntry is fetched before the switch, so even ENTITY_NAME lookups go through the
     * repository. FAVORITE_STATUS is the entry's StampedFlag range, and NOTES reads the same entry
     * as the notes section.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createFavoriteFieldGetter(final Class<V> valueType) {
        return key -> {
            DetailKey detailKey = (DetailKey) key;
            ScheduleEntry ste = newsDataStore.store(item);
            switch (detailKey) {
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                case FAVORITE_STATUS:
                    return valueType.cast(ste.getRange());
                case NOTES:
                    return valueType.cast(ste.getNotes());
                default:
                    String message = "cannot get field " + detailKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }

    private <E extends Enum<E>, V> FieldSetter<E, V> createFavoriteFieldSetter() {
        return (key, value) -> {
            DetailKey detailKey = (DetailKey) key;
            switch (detailKey) {
                case FAVORITE_STATUS:
                    newsDataStore.store(item).setRange((StampedFlag) value);
                    // Posted after the write, so subscribers that react to FavoriteChangedEvent
                    // see the new range.
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + detailKey.name());
                    break;
            }
        };
    }

    /**
     * Person list section gets the item's files as its person bindings, with a news-item entity
     * type.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createPersonFieldGetter(final Class<V> valueType) {
        return (key) -> {
            EntityListSection.CellDataKey cellDataKey = (EntityListSection.CellDataKey) key;
            switch (cellDataKey) {
                case PERSON_BINDINGS:
                    return valueType.cast(item.getFiles());
                case ENTITY_TYPE:
                    return valueType.cast(PersonList.EntityType.NEWS_ITEM);
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                default:
                    String message = "cannot get field " + cellDataKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }

    /**
     * Title header. For Twitter sources ENTITY_NAME is null and the title is given as
     * ENTITY_TRACKING_NAME instead; for other sources ENTITY_TRACKING_NAME leaves the switch and
     * ends at the final null return. ENTITY_SUBNAME is always null.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createPictureFieldGetter(final Class<V> valueType) {
        return key -> {
            TitlePresenter.TitleKey pictureKey = (TitlePresenter.TitleKey) key;
            switch (pictureKey) {
                case PICTURE_URL:
                    return valueType.cast(item.getImageUrl());
                case ENTITY_NAME:
                    if (item.getNewsSource().getType() == NewsSource.SourceType.TWITTER) {
                        return null;
                    }
                    return valueType.cast(item.getTitle());
                case ENTITY_TRACKING_NAME:
                    if (item.getNewsSource().getType() == NewsSource.SourceType.TWITTER) {
                        return valueType.cast(item.getTitle());
                    }
                    // Non-Twitter items leave the switch here and reach the null return below.
                    break;
                case ENTITY_SUBNAME:
                    return null;
                case ENTITY_TYPE:
                    return valueType.cast(TitlePresenter.EntityType.NEWS_ITEM);
                case FAVORITE_STATUS:
                    return valueType.cast(newsDataStore.store(item).getRange());
                default:
                    String message = "cannot get field " + pictureKey.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
            // Reached only from the ENTITY_TRACKING_NAME case for non-Twitter items; every other
            // case returns or throws inside the switch.
            return null;
        };
    }

    /**
     * Writer for the title header. It does the same favorite write and event post as
     * createFavoriteFieldSetter, but is keyed by TitleKey; other keys are logged and ignored.
     */
    private <E extends Enum<E>, V> FieldSetter<E, V> createItemFavoriteFieldSetter() {
        return (key, value) -> {
            TitlePresenter.TitleKey pictureKey = (TitlePresenter.TitleKey) key;
            switch (pictureKey) {
                case FAVORITE_STATUS:
                    final StampedFlag stampedFlag = (StampedFlag) value;
                    newsDataStore.store(item).setRange(stampedFlag);
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + pictureKey.name());
                    break;
            }
        };
    }

    /**
     * Category section. CATEGORY_BINDINGS keeps only the attachments whose category is not hidden.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createCategoryFieldGetter(final Class<V> valueType) {
        return key -> {
            CategoryListSection.Field field = (CategoryListSection.Field) key;
            switch (field) {
                case CATEGORY_TYPE:
                    return valueType.cast(EntityKind.NEWS);
                case CATEGORY_BINDINGS:
                    // With no scheduler set, blockingGet runs the filter synchronously on the
                    // calling thread and returns a List that is then cast to the requested type.
                    return valueType.cast(Observable.fromIterable(item.getAttachments())
                            .filter(categoryBinding -> !categoryBinding.getCategory().isHidden())
                            .toList().blockingGet());
                case ENTITY_NAME:
                    return valueType.cast(item.getTitle());
                default:
                    String message = "cannot get field " + field.name();
                    Log.w(LOG_TAG, message);
                    throw new DetailFieldException(message);
            }
        };
    }

    @Override
    protected String getTrackingKey() {
        // The item id is appended directly to the route name with no separator; for id 42 the key
        // is the route string followed by 42. Throws if item is null.
        return AnalyticsTracker.PageRoute.NEWS_DETAILS.toString() + this.item.getId();
    }

    @Override
    public BaseDetailFragment.EntityType getEntityType() {
        return BaseDetailFragment.EntityType.NEWS;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> keyType, Class<V> valueType) throws DetailFieldException {
        // Key types are compared by Class identity, and each one maps to exactly one creator; the
        // unchecked casts rely on that pairing between key type and getter.
        if (keyType == TitlePresenter.TitleKey.class) {
            return (FieldGetter<E, V>) createPictureFieldGetter(valueType);
        }
        if (keyType == DescriptionPresenter.DescriptionKey.class) {
            return (FieldGetter<E, V>) createSectionFieldGetter(valueType);
        }
        if (keyType == DetailKey.class) {
            return (FieldGetter<E, V>) createFavoriteFieldGetter(valueType);
        }
        if (keyType == NotesSection.NotesSectionOption.class) {
            return (FieldGetter<E, V>) createNotesFieldGetter(valueType);
        }
        if (keyType == GallerySection.GalleryKey.class) {
            return (FieldGetter<E, V>) createGalleryFieldGetter(valueType);
        }
        if (keyType == ExhibitorDetailSection.ExhibitorDetailKey.class) {
            return (FieldGetter<E, V>) createExhibitorFieldGetter(valueType);
        }
        if (keyType == EntityListSection.CellDataKey.class) {
            return (FieldGetter<E, V>) createPersonFieldGetter(valueType);
        }
        if (keyType == CategoryListSection.Field.class) {
            return (FieldGetter<E, V>) createCategoryFieldGetter(valueType);
        }
        if (keyType == LinkSection.LinkKey.class) {
            return (FieldGetter<E, V>) createLinksFieldGetter(valueType);
        }
        // Reached by any key type not listed above, for example a section this presenter does not
        // supply.
        throw new DetailFieldException("no field getter for " + keyType.getSimpleName() + " configured.");
    }

    @Override
    public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> keyType, Class<V> valueType) throws DetailFieldException {
        // Only TitleKey, DetailKey and NotesSectionOption are writable; valueType plays no part in
        // the choice.
        if (keyType == TitlePresenter.TitleKey.class) {
            return (FieldSetter<E, V>) createItemFavoriteFieldSetter();
        }
        if (keyType == DetailKey.class) {
            return (FieldSetter<E, V>) createFavoriteFieldSetter();
        }
        if (keyType == NotesSection.NotesSectionOption.class) {
            return (FieldSetter<E, V>) createNotesFieldSetter();
        }
        throw new DetailFieldException("no field setter for " + keyType.getSimpleName() + " configured.");
    }

    @Override
    protected Fragment createFragment() {
        return new DetailPageFragment<>();
    }

    /**
     * Loads the item by id and, when it is found and the showNewsDates config flag is off, uses
     * the item's title as the page title.
     */
    void loadNewsItem(String itemId) {
        loadEntity(NewsItem.class, itemId);
        // Guarded because item can still be null after loadEntity, and getTitle would then throw.
        if (item != null) {
            if (!AppConfig.getInstance().showNewsDates) {
                setPageTitle(item.getTitle());
            }
        }
    }

    @Override
    protected void onDestroyInternal() {
        // Base cleanup runs first, then the repository is closed; later getters or setters that
        // call newsDataStore.store would run against a closed store.
        super.onDestroyInternal();
        newsDataStore.close();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onShareButtonClickedEvent(final ResultEvent event) {
        // Reference comparison: an event for any other object, even one equal to this item, is
        // ignored, so only this presenter's own item triggers a share.
        if (event.getResult() != item) {
            return;
        }
        // A missing link becomes an empty string because String.replace throws on a null
        // replacement, which would stop the #newsurl substitution.
        String recommendationUrl = item.getLink() == null ? "" : item.getLink();
        String linkToStore = AppUtils.getString(StringResourceIds.app_download_url);
        // Subject and text are resource templates; #newstitle, #newsurl and #appurl are replaced
        // by the title, the link and the app download URL.
        final String subject = AppUtils.getString(StringResourceIds.recommendation_mail_default_subject_news)
            .replace("#newstitle", item.getTitle());
        final String text = AppUtils.getString(StringResourceIds.recommendation_mail_default_text_news)
            .replace("#newstitle", item.getTitle()).replace(
                "#newsurl", recommendationUrl)
            .replace("#appurl", linkToStore);
        final ShareHelper shareHelper = new ShareHelper();
        shareHelper.setSubject(subject);
        shareHelper.setText(text);
        shareHelper.share();
        // Records the share as a social-media channel action, labelled with "news_" followed by
        // the item title.
        AnalyticsTracker.getInstance()
                .trackAction(AnalyticsTracker.UserAction.SOCIALMEDIA_CHANNEL_LIST, "newsDetails_optionButtonSocialMedia ", "news_" + item.getTitle());
    }
}

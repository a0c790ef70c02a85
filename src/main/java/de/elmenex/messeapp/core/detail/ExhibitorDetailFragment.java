/*
 * Shows one exhibitor on a detail page by serving its values to the page's sections through typed
 * field readers and writers. getReader and getWriter pick a factory by the enum class of the
 * requested key. Each factory returns a lambda that switches on the key and reads from the
 * inherited item or from the record that store.store(item) returns. The store is built in the
 * constructor and closed in onDestroyInternal. onStart asks the backend for the match connection
 * status, writes it into item on the UI thread and then refreshes the sections and the collapsible
 * header. A ResultEvent carrying this same item builds and sends a share message.
 */
package de.elmenex.messeapp.core.detail;

import android.util.Log;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ShareHelper;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.api.callback.ResultCallback;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.ResultEvent;
import de.elmenex.messeapp.core.fragments.detailpage.CategoryListSection;
import de.elmenex.messeapp.core.fragments.detailpage.ContactSection;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection;
import de.elmenex.messeapp.core.fragments.detailpage.ExhibitorListSection;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.fragments.detailpage.GallerySection;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection;
import de.elmenex.messeapp.core.fragments.detailpage.MatchContactPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.NewsItemsSection;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection;
import de.elmenex.messeapp.core.fragments.detailpage.ProductListSection;
import de.elmenex.messeapp.core.fragments.detailpage.ScheduleSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.TrademarkListPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.VisitedCell;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.linklists.LinkListPage;
import de.elmenex.messeapp.core.pageitem.PersonList;
import de.elmenex.messeapp.core.productlist.ProductListPage;
import de.elmenex.messeapp.core.trademark.TrademarkList;
import de.elmenex.messeapp.core.permission.PermissionListener;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ContactInfo;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.view.collapsibleheader.EntityHeaderView;

import app.store.StampedFlag;
import app.util.StringUtils;

import io.reactivex.Observable;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the field source for every section on the exhibitor page: sections hold no exhibitor
 * data of their own and ask this class through getReader and getWriter, so a section whose key
 * enum is not dispatched there fails with DetailFieldException.
 */
public class ExhibitorDetailFragment extends BaseDetailFragment<ExhibitorRecord> implements
        ActionModeCallback, PermissionListener {

    /**
     * Built once in the constructor and used by the notes, favorite, contact, visited and schedule
     * accessors to reach the per-item record and the cache realm; onDestroyInternal closes it, so
     * no accessor should run after that.
     */
    private ExhibitorStore store;

    /**
     * Hands the inherited realm and transactionRealm to the store builder as main and cache realm,
     * using whatever values those fields hold when this constructor body runs.
     */
    @Inject
    ExhibitorDetailFragment() {
        ExhibitorStore.Builder builder = ExhibitorStore.builder();
        builder.realm(realm);
        builder.cacheRealm(transactionRealm);
        this.store = builder.build();
    }

    /**
     * Builds a multi-line postal address for the CONTACT_INFO and ADDRESS fields. Postal code and
     * city share one line joined by a space, and the non-blank parts are then joined by newlines
     * in the order street, postal code and city, country. For example, street "Main St 1", postal
     * code "12345", city null and country "DE" give "Main St 1\n12345\nDE".
     */
    private String getAddress() {
        List<String> postalCodeCity = new ArrayList<>();

        // Postal code and city are checked only for null here, so an empty value still takes part
        // in the join; blank values are screened out later, on the joined line.
        if (item.getPostalCode() != null) {
            postalCodeCity.add(item.getPostalCode());
        }

        if (item.getCity() != null) {
            postalCodeCity.add(item.getCity());
        }

        String postalCodeCityGlued = AppUtils.join(" ", postalCodeCity);
        List<String> addressParts = new ArrayList<>();

        if (!AppUtils.isBlank(item.getStreet())) {
            addressParts.add(item.getStreet());
        }

        // Drops the postal code and city line when both parts were missing or blank, so the
        // address never holds an empty middle line.
        if (!AppUtils.isBlank(postalCodeCityGlued)) {
            addressParts.add(postalCodeCityGlued);
        }

        if (!AppUtils.isBlank(item.getCountry())) {
            addressParts.add(item.getCountry());
        }

        // With no usable parts this joins an empty list, whatever AppUtils.join returns for that.
        return AppUtils.join("\n", addressParts);
    }

    // region [ enable custom implementation of abstract field getter/setter ]

    private <E extends Enum<E>, V> FieldGetter<E, V> createBasicFieldGetter(Class<V> resultType) {
        // Serves the stand list section with the exhibitor name and stand bindings. As in every
        // getter below, resultType.cast throws ClassCastException when the caller asks for a type
        // the value does not have, and lets null through.
        return (x) -> {
            ExhibitorListSection.StandField key = (ExhibitorListSection.StandField) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case STANDS:
                    return resultType.cast(item.getStandBindings());
                // Any key this switch does not handle is logged and thrown as
                // DetailFieldException, so the section sees a failure rather than a silent null.
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the category section; CATEGORY_TYPE tells the section that the bindings belong to an
     * exhibitor.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createCategoryFieldGetter(Class<V> resultType) {
        return (x) -> {
            CategoryListSection.Field key = (CategoryListSection.Field) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case CATEGORY_BINDINGS:
                    // Keeps only bindings whose category is not hidden and collects them
                    // synchronously with blockingGet on the calling thread. For example, three
                    // bindings with one hidden category yield a list of two.
                    return resultType.cast(Observable.fromIterable(item.getCategories())
                            .filter(cat -> !cat.getCategory().isHidden())
                            .toList()
                            .blockingGet());
                case CATEGORY_TYPE:
                    return resultType.cast(EntityKind.EXHIBITOR);
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the contact section. Most keys pass the exhibitor's own field straight through, so a
     * missing value reaches the section as null.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createContactFieldGetter(Class<V> resultType) {
        return (x) -> {
            ContactSection.ContactField key = (ContactSection.ContactField) x;
            switch (key) {
                case ADDRESS:
                    return resultType.cast(getAddress());
                case FAX:
                    return resultType.cast(item.getFax());
                case MAIL:
                    return resultType.cast(item.getEmail());
                case PHONE:
                    return resultType.cast(item.getPhone());
                case WEB:
                    return resultType.cast(item.getWebsite());
                // Builds a Google Maps query from street, postal code, city and country in that
                // order. The values go into the format as they are, without the blank checks that
                // getAddress uses.
                case MAP_URL:
                    return resultType.cast(StringUtils.format(
                            "https://maps.google.com/maps?q=%s,%s %s,%s",
                            item.getStreet(), item.getPostalCode(), item.getCity(), item.getCountry()
                    ));
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case FACEBOOK:
                    return resultType.cast(item.getFacebook());
                case LINKED_IN:
                    return resultType.cast(item.getLinkedIn());
                case PINTEREST:
                    return resultType.cast(item.getPinterest());
                case TWITTER:
                    return resultType.cast(item.getTwitter());
                case XING:
                    return resultType.cast(item.getXing());
                case YOUTUBE:
                    return resultType.cast(item.getYoutube());
                case INSTAGRAM:
                    return resultType.cast(item.getInstagram());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the description presenter with the description text, its title and the exhibitor
     * name.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createTextFieldGetter(Class<V> resultType) {
        return (x) -> {
            DescriptionPresenter.DescriptionKey key = (DescriptionPresenter.DescriptionKey) x;
            switch (key) {
                case TEXT:
                    return resultType.cast(item.getDescription());
                case TEXT_TITLE:
                    return resultType.cast(item.getDescriptionTitle());
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                // Returns null for the section title rather than throwing, leaving the title to
                // whatever the presenter does with null.
                case SECTION_TITLE:
                    return null;
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the gallery section with one GalleryImage per stored image that has a usable URL.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createGalleryFieldGetter(Class<V> resultType) {
        return (x) -> {
            GallerySection.GalleryKey key = (GallerySection.GalleryKey) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case GALLERY_IMAGES:
                    List<GalleryImage> images = new ArrayList<>();

                    for (ImageRecord imageRecord : item.getImages()) {
                        // Images with a blank URL are skipped, so five records with one empty URL
                        // give four gallery entries, and an exhibitor with none gives an empty
                        // list.
                        if (AppUtils.isBlank(imageRecord.getImageUrl())) {
                            continue;
                        }

                        images.add(new GalleryImage(
                                imageRecord.getId(),
                                imageRecord.getImageName(),
                                imageRecord.getImageUrl()
                        ));
                    }

                    return resultType.cast(images);
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the link section with the exhibitor's links, tagged with the exhibitor link type.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createLinksFieldGetter(Class<V> resultType) {
        return (x) -> {
            LinkSection.LinkKey key = (LinkSection.LinkKey) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case ENTITY_TYPE:
                    return resultType.cast(LinkListPage.LinkType.EXHIBITOR);
                case LINKS_LIST:
                    return resultType.cast(item.getLinks());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the match contact presenter. Only connection status, request message and organization
     * id carry values here; the person-style fields return null.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createStatusFieldGetter(Class<V> resultType) {
        return (x) -> {
            MatchContactPresenter.ContactField key = (MatchContactPresenter.ContactField) x;
            switch (key) {
                case CONNECTION_STATUS:
                    return resultType.cast(item.getConnectionStatus());
                // These keys are answered with null rather than an exception, so the presenter can
                // ask for them without failing.
                case NAME:
                case PHONE:
                case FAX:
                case MOBILE:
                case MAIL:
                case WEB:
                case MATCH_PROFILE_ID:
                    return null;
                case REQUEST_MESSAGE:
                    return resultType.cast(item.getRequestMessage());
                case ORGANIZATION_ID:
                    // Gives the organization id only under the same rule loadConnectionStatus
                    // uses: the user is logged in and no person bound to this exhibitor is the
                    // user's own profile. Otherwise it returns null.
                    if (!hasMatchProfiles() && BackendHelper.instance.isLoggedIn()) {
                        return resultType.cast(item.getId());
                    } else {
                        return null;
                    }
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Writes connection status and request message inside a transaction on the store's main realm,
     * as Realm requires for changes to a managed object. Other keys are only logged.
     */
    private <E extends Enum<E>, V> FieldSetter<E, V> createStatusFieldSetter() {
        return (x, value) -> {
            MatchContactPresenter.ContactField key = (MatchContactPresenter.ContactField) x;
            switch (key) {
                case CONNECTION_STATUS:
                    store.getRealm().executeTransaction(t -> {
                        item.setConnectionStatus((MatchConnectionStatus) value);
                    });
                    break;
                case REQUEST_MESSAGE:
                    store.getRealm().executeTransaction(t -> {
                        item.setRequestMessage((String) value);
                    });
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
            }
        };
    }

    /**
     * Serves the news section with the exhibitor's news items and whether their source icons
     * should be hidden.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createNewsFieldGetter(Class<V> resultType) {
        return (x) -> {
            NewsItemsSection.NewsSectionOption key = (NewsItemsSection.NewsSectionOption) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case NEWS_ITEMS:
                    // The configured list mode sets the order: grouping by day sorts by
                    // publicationDate newest first, and any other mode sorts by orderKey
                    // ascending.
                    if (AppConfig.getInstance().eventListMode == ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY) {
                        return resultType.cast(item.getItems().sort("publicationDate", Sort.DESCENDING));
                    } else {
                        return resultType.cast(item.getItems().sort("orderKey", Sort.ASCENDING));
                    }
                case HIDE_ICONS:
                    // Collects the distinct news source ids across all items, synchronously.
                    List<?> iconsVisibility = Observable.fromIterable(item.getItems())
                            .map(n -> n.getNewsSource().getId())
                            .distinct()
                            .toList()
                            .blockingGet();

                    // Icons are hidden only when every source id is among the configured hidden
                    // categories. Sources {a, b} with hidden {a, b, c} give true, and {a, d} gives
                    // false. An exhibitor with no news gives an empty list, which containsAll
                    // accepts, so the result is true.
                    boolean hideIcons = AppConfig.getInstance().hiddenCategories.containsAll(iconsVisibility);

                    return resultType.cast(hideIcons);
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the notes section, reading notes from the record the store returns for this item
     * rather than from the exhibitor itself.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createNotesFieldGetter(Class<V> resultType) {
        return (x) -> {
            NotesSection.NotesSectionOption key = (NotesSection.NotesSectionOption) x;
            switch (key) {
                // DISABLED is answered with null instead of an exception.
                case DISABLED:
                    return null;
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case NOTES:
                    return resultType.cast(store.store(item).getNotes());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Stores a note on the item's store record.
     */
    @SuppressWarnings("unchecked")
    private <E extends Enum<E>, V> FieldSetter<E, V> createNotesFieldSetter() {
        return (x, value) -> {
            NotesSection.NotesSectionOption key = (NotesSection.NotesSectionOption) x;
            switch (key) {
                case NOTES:
                    // The timestamp is set to the current time in milliseconds before the text, so
                    // each saved note also records when it was written.
                    ScheduleEntry record = store.store(item);
                    record.setNoteTimestamp(new Date().getTime());
                    record.setNotes((String) value);
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
            }
        };
    }

    /**
     * Serves the generic DetailKey fields used for calendar, contacts, favorites, notes and
     * stands. Lookup keys, favorite status and notes come from the store record, the rest from the
     * exhibitor.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createContactInfoFieldGetter(
            Class<V> resultType) {
        return (x) -> {
            DetailKey key = (DetailKey) x;
            // The record is fetched before the switch, so store.store(item) runs for every key,
            // including those that read only from item.
            ScheduleEntry record = store.store(item);
            switch (key) {
                case CALENDAR_LOOKUP_KEY:
                    return resultType.cast(record.getCalendarLookupKey());
                case CONTACT_INFO:
                    // Packs the data for a contact entry; both name and company take the exhibitor
                    // name, and the address uses the multi-line form from getAddress.
                    ContactInfo info = new ContactInfo();
                    info.name = item.getName();
                    info.company = item.getName();
                    info.address = getAddress();
                    info.email = item.getEmail();
                    info.phone = item.getPhone();
                    info.website = item.getWebsite();
                    return resultType.cast(info);
                case CONTACT_LOOKUP_KEY:
                    return resultType.cast(record.getContactLookupKey());
                case FAVORITE_STATUS:
                    // The favorite status is the record's range value, the same value the title
                    // getter returns for FAVORITE_STATUS.
                    return resultType.cast(record.getRange());
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case NOTES:
                    return resultType.cast(record.getNotes());
                case STANDS:
                    return resultType.cast(item.getStandBindings());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Writes calendar and contact lookup keys and the favorite status to the item's store record;
     * other keys are only logged.
     */
    @SuppressWarnings("unchecked")
    private <E extends Enum<E>, V> FieldSetter<E, V> createContactFieldSetter() {
        return (x, value) -> {
            ScheduleEntry record = store.store(item);
            DetailKey key = (DetailKey) x;
            switch (key) {
                case CALENDAR_LOOKUP_KEY:
                    record.setCalendarLookupKey((Long) value);
                    break;
                case CONTACT_LOOKUP_KEY:
                    record.setContactLookupKey((String) value);
                    break;
                case FAVORITE_STATUS:
                    // After the favorite flag changes, a FavoriteChangedEvent goes out on the
                    // default EventBus so that subscribers elsewhere can update.
                    record.setRange((StampedFlag) value);
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());

            }
        };
    }

    /**
     * Serves the entity list section with the people bound to this exhibitor, tagged with the
     * exhibitor entity type.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createPersonFieldGetter(Class<V> resultType) {
        return (x) -> {
            EntityListSection.CellDataKey key = (EntityListSection.CellDataKey) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case ENTITY_TYPE:
                    return resultType.cast(PersonList.EntityType.EXHIBITOR);
                case PERSON_BINDINGS:
                    return resultType.cast(item.getPersonBindings());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the schedule section. The scheduled days come from the item's store record, while
     * topic days and per-day counts are computed over the whole cache realm.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createScheduleFieldGetter(Class<V> resultType) {
        return (x) -> {
            ScheduleSection.Field key = (ScheduleSection.Field) x;
            ScheduleEntry record = store.store(item);
            switch (key) {
                case ENTITY_ID:
                    return resultType.cast(item.getId());
                case SCHEDULED_DAYS:
                    // The record's dates are sorted by their date field before they reach the
                    // section.
                    return resultType.cast(record.getDates().sort("date"));
                case TOPIC_DAYS:
                    // Looks up dated items in the cache realm as a whole, not only this
                    // exhibitor's entries.
                    return resultType.cast(
                            UserContentUtils.findDatedItems(store.getCacheRealm()));
                case SCHEDULE_COUNT_PER_DAY:
                    // Counts scheduled exhibitor entries per date across the cache realm.
                    return resultType.cast(UserContentUtils.countScheduledPerDate(
                            store.getCacheRealm(), UserContentType.EXHIBITOR));
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the product list section with the exhibitor's products and the exhibitor filter type.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createProductFieldGetter(Class<V> resultType) {
        return (x) -> {
            ProductListSection.Field key = (ProductListSection.Field) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case ENTITY_TYPE:
                    return resultType.cast(ProductListPage.FilterType.EXHIBITOR);
                case PRODUCT_LIST:
                    return resultType.cast(item.getProducts());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the title presenter with favorite status, name, company name as subname, the
     * exhibitor entity type and the picture URL.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createFavoriteFieldGetter(Class<V> resultType) {
        return (x) -> {
            TitlePresenter.TitleKey key = (TitlePresenter.TitleKey) x;
            switch (key) {
                case FAVORITE_STATUS:
                    return resultType.cast(store.store(item).getRange());
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case ENTITY_SUBNAME:
                    return resultType.cast(item.getCompanyName());
                case ENTITY_TYPE:
                    return resultType.cast(TitlePresenter.EntityType.EXHIBITOR);
                case PICTURE_URL:
                    return resultType.cast(item.getPictureUrl());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Lets the title presenter toggle the favorite. It stores the new flag on the item's record
     * and posts FavoriteChangedEvent, as the DetailKey setter does.
     */
    @SuppressWarnings("unchecked")
    private <E extends Enum<E>, V> FieldSetter<E, V> createFavoriteFieldSetter() {
        return (x, value) -> {
            TitlePresenter.TitleKey key = (TitlePresenter.TitleKey) x;
            switch (key) {
                case FAVORITE_STATUS:
                    ScheduleEntry record = store.store(item);
                    record.setRange((StampedFlag) value);
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
            }
        };
    }

    /**
     * Serves the trademark list presenter with the exhibitor's trademarks and the exhibitor search
     * kind.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createTrademarkFieldGetter(Class<V> resultType) {
        return (x) -> {
            TrademarkListPresenter.TrademarkListKey key = (TrademarkListPresenter.TrademarkListKey) x;
            switch (key) {
                case ENTITY_NAME:
                    return resultType.cast(item.getName());
                case ENTITY_TYPE:
                    return resultType.cast(TrademarkList.SearchKind.EXHIBITOR);
                case TRADEMARK_LIST:
                    return resultType.cast(item.getTrademarks());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Serves the visited cell with the visited flag of the item's store record; it is the only key
     * handled.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createVisitedFieldGetter(Class<V> resultType) {
        return (x) -> {
            VisitedCell.VisitedField key = (VisitedCell.VisitedField) x;
            ScheduleEntry record = store.store(item);
            switch (key) {
                case VISITED_DAYS:
                    return resultType.cast(record.isVisited());
                default:
                    String errorMsg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, errorMsg);
                    throw new DetailFieldException(errorMsg);
            }
        };
    }

    /**
     * Stores the visited flag inside a transaction on the cache realm, the realm the store was
     * built with as cacheRealm.
     */
    @SuppressWarnings("unchecked")
    private <E extends Enum<E>, V> FieldSetter<E, V> createVisitedFieldSetter() {
        return (x, value) -> {
            ScheduleEntry record = store.store(item);
            VisitedCell.VisitedField key = (VisitedCell.VisitedField) x;
            switch (key) {
                case VISITED_DAYS:
                    store.getCacheRealm().executeTransaction(t -> {
                        // A null value would fail when unboxed, so the visited cell has to pass a
                        // non-null Boolean.
                        record.setVisited((Boolean) value);
                    });
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
            }
        };
    }

    // endregion

    private Boolean hasMatchProfiles() {
        // Returns true when any person bound to this exhibitor has an ordering pair that counts as
        // the user's own profile; an exhibitor with no person bindings gives false. It runs
        // synchronously on the calling thread.
        return Observable.fromIterable(item.getPersonBindings())
                .map(personProfileBinding -> personProfileBinding.getPerson().getOrderingPair())
                .any(PersonProfileView::isOwnProfile)
                .blockingGet();
    }

    /**
     * Fetches the match connection status for this exhibitor in the background and applies it to
     * the page once it arrives.
     */
    private void loadConnectionStatus() {
        // Without a login there is nothing to ask the backend, so the status and request message
        // keep their stored values.
        if (!BackendHelper.instance.isLoggedIn()) {
            return;
        }

        // If one of the bound persons is the user's own profile, no status is fetched, matching
        // the null organization id in the status getter.
        if (hasMatchProfiles()) {
            return;
        }

        // The backend answers with a pair of connection status and request message; neither
        // callback assumes it runs on the main thread.
        BackendHelper.instance.getConnectionStatus(item.getId(), new ResultCallback<kotlin.Pair<? extends MatchConnectionStatus, String>>() {
            @Override
            public void onFailure(@NotNull Throwable cause) {
                // A failed request is only logged, so the page keeps whatever status item already
                // holds.
                Log.e(LOG_TAG, "cannot fetch connection status for exhibitor " + item.getId(), cause);
            }

            @Override
            public void onSuccess(kotlin.Pair<? extends MatchConnectionStatus, String> result) {
                BaseDrawerActivity activity = getActivity2();
                // The fragment may no longer have an activity when the answer arrives; the result
                // is then dropped.
                if (activity == null) {
                    return;
                }
                // call result callback on main loop thread
                activity.runOnUiThread(() -> {
                    final MatchConnectionStatus connectionStatus = result.getFirst();
                    final String requestMessage = result.getSecond();
                    // The status is always written, while the request message is written only for
                    // a status other than UNDEFINED, so an UNDEFINED answer keeps the old message.
                    realm.executeTransaction(t -> {
                        item.setConnectionStatus(connectionStatus);
                        if (connectionStatus != MatchConnectionStatus.UNDEFINED) {
                            item.setRequestMessage(requestMessage);
                        }
                    });
                    // Refreshes the section blocks after the transaction so they read the new
                    // status.
                    sectionProvider.refreshBlocks();
                    // Looks up the page fragment by this fragment's tag to reach the collapsible
                    // header; if no DetailPageFragment is found, the header update is skipped and
                    // only logged.
                    Fragment f = activity.getSupportFragmentManager().findFragmentByTag(getFragmentTag());
                    if (!(f instanceof DetailPageFragment)) {
                        Log.e(LOG_TAG, "cannot find detail page fragment");
                        return;
                    }

                    EntityHeaderView collapsingToolbarView = ((DetailPageFragment) f).getCollapsibleHeader();
                    if (collapsingToolbarView != null) {
                        // The header is refreshed with the same item, so it shows the status just
                        // stored.
                        collapsingToolbarView.refreshEntity(item);
                    }
                });
            }
        });
    }

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.EXHIBITOR_DETAILS.toString() + item.getId();
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.EXHIBITOR;
    }

    /**
     * Maps the key enum a section uses to the matching getter factory, comparing classes by
     * identity, and casts the result unchecked to the caller's types. Every factory branches on
     * the key and builds no value until the returned lambda runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> fieldType, Class<V> resultType) throws DetailFieldException {
        if (fieldType == ContactSection.ContactField.class) {
            return (FieldGetter<E, V>) createContactFieldGetter(resultType);
        }
        if (fieldType == TitlePresenter.TitleKey.class) {
            return (FieldGetter<E, V>) createFavoriteFieldGetter(resultType);
        }
        if (fieldType == ExhibitorListSection.StandField.class) {
            return (FieldGetter<E, V>) createBasicFieldGetter(resultType);
        }
        if (fieldType == DescriptionPresenter.DescriptionKey.class) {
            return (FieldGetter<E, V>) createTextFieldGetter(resultType);
        }
        if (fieldType == DetailKey.class) {
            return (FieldGetter<E, V>) createContactInfoFieldGetter(resultType);
        }
        if (fieldType == NotesSection.NotesSectionOption.class) {
            return (FieldGetter<E, V>) createNotesFieldGetter(resultType);
        }
        if (fieldType == NewsItemsSection.NewsSectionOption.class) {
            return (FieldGetter<E, V>) createNewsFieldGetter(resultType);
        }
        if (fieldType == GallerySection.GalleryKey.class) {
            return (FieldGetter<E, V>) createGalleryFieldGetter(resultType);
        }
        if (fieldType == EntityListSection.CellDataKey.class) {
            return (FieldGetter<E, V>) createPersonFieldGetter(resultType);
        }
        if (fieldType == CategoryListSection.Field.class) {
            return (FieldGetter<E, V>) createCategoryFieldGetter(resultType);
        }
        if (fieldType == ProductListSection.Field.class) {
            return (FieldGetter<E, V>) createProductFieldGetter(resultType);
        }
        if (fieldType == TrademarkListPresenter.TrademarkListKey.class) {
            return (FieldGetter<E, V>) createTrademarkFieldGetter(resultType);
        }
        if (fieldType == LinkSection.LinkKey.class) {
            return (FieldGetter<E, V>) createLinksFieldGetter(resultType);
        }
        if (fieldType == ScheduleSection.Field.class) {
            return (FieldGetter<E, V>) createScheduleFieldGetter(resultType);
        }
        if (fieldType == VisitedCell.VisitedField.class) {
            return (FieldGetter<E, V>) createVisitedFieldGetter(resultType);
        }
        if (fieldType == MatchContactPresenter.ContactField.class) {
            return (FieldGetter<E, V>) createStatusFieldGetter(resultType);
        }

        // Reached when a section uses a key enum with no factory above; the message names the
        // enum.
        throw new DetailFieldException(
                "no field getter for " + fieldType.getSimpleName() + " configured.");
    }

    /**
     * Only five key enums can be written: title, DetailKey, notes, visited and match contact. Any
     * other enum is rejected below. The setters take their value type from the caller.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> fieldType, Class<V> resultType) throws DetailFieldException {
        if (fieldType == TitlePresenter.TitleKey.class) {
            return (FieldSetter<E, V>) createFavoriteFieldSetter();
        }
        if (fieldType == DetailKey.class) {
            return (FieldSetter<E, V>) createContactFieldSetter();
        }
        if (fieldType == NotesSection.NotesSectionOption.class) {
            return (FieldSetter<E, V>) createNotesFieldSetter();
        }
        if (fieldType == VisitedCell.VisitedField.class) {
            return (FieldSetter<E, V>) createVisitedFieldSetter();
        }
        if (fieldType == MatchContactPresenter.ContactField.class) {
            return (FieldSetter<E, V>) createStatusFieldSetter();
        }

        throw new DetailFieldException(
                "no field setter for " + fieldType.getSimpleName() + " configured.");
    }

    @Override
    @LayoutRes
    public int getHeaderLayout() {
        // Gives the base class the exhibitor-specific header layout for the collapsible header.
        return LayoutIds.view_header_detail_exhibitor;
    }

    @Override
    protected Fragment createFragment() {
        // The page content lives in a DetailPageFragment, the type that loadConnectionStatus later
        // looks up by tag.
        return new DetailPageFragment<>();
    }

    @Override
    public void onStart() {
        // The base start runs first; loadConnectionStatus then reads item, so the item has to be
        // loaded by the time the fragment starts.
        super.onStart();

        // Runs on every start, so the status is fetched again each time the fragment returns to
        // the foreground.
        loadConnectionStatus();
    }

    @Override
    protected void onDestroyInternal() {
        // The store is closed only after the base teardown, so any base cleanup that still reaches
        // data runs first.
        super.onDestroyInternal();

        store.close();
    }

    @Subscribe
    public void onShareButtonClickedEvent(ResultEvent event) {
        // The event is matched by reference to this fragment's item, so share events for other
        // entities are ignored.
        if (event.getResult() != item) {
            return;
        }

        String exhibitorUrl;
        // The share link prefers the web representation URL, then the exhibitor's website, then an
        // empty string, so the link placeholder is replaced even when both are missing.
        if (!AppUtils.isEmpty(item.getWebrepUrl())) {
            exhibitorUrl = item.getWebrepUrl();
        } else if (!AppUtils.isEmpty(item.getWebsite())) {
            exhibitorUrl = item.getWebsite();
        } else {
            exhibitorUrl = "";
        }

        String appUrl = AppUtils.getString(StringResourceIds.app_download_url);
        // Fills the #exname, #exurl and #appurl placeholders in the localized subject and body;
        // placeholders absent from a string are simply left unchanged.
        String subject = AppUtils.getString(StringResourceIds.recommendation_mail_default_subject_exhibitor)
                .replace("#exname", item.getName());
        String text = AppUtils.getString(StringResourceIds.recommendation_mail_default_text_exhibitor)
                .replace("#exname", item.getName())
                .replace("#exurl", exhibitorUrl)
                .replace("#appurl", appUrl);

        // The share helper takes the subject and text first and is only then asked to share.
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.setSubject(subject);
        shareHelper.setText(text);
        shareHelper.share();

        // tracking
        AnalyticsTracker.getInstance().trackAction(
                AnalyticsTracker.UserAction.SOCIALMEDIA_CHANNEL_LIST,
                "exhibitorDetails_optionButtonSocialMedia ",
                "exhibitor_" + item.getName());
    }

    /**
     * Loads the exhibitor with the given id into item and sets the page title from its name.
     */
    void refreshWithId(String itemId) {
        loadEntity(ExhibitorRecord.class, itemId);

        // If no exhibitor is loaded for the id, the page title is left as it was.
        if (item == null) {
            return;
        }

        // The name is set as the page title only when the showNewsDates setting is off.
        if (!AppConfig.getInstance().showNewsDates) {
            setPageTitle(item.getName());
        }
    }
}

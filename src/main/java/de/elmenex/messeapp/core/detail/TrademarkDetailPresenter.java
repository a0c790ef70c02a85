/*
 * Serves one trademark's data to a detail page and accepts writes for its favorite state and
 * notes. loadTrademark fills the inherited item. Page sections then call getReader or getWriter
 * with their key enum class and get a lambda that reads or changes the current item each time it
 * runs. Per-item user state, meaning the favorite range and the notes, lives in a ScheduleEntry
 * taken from the store for the item. Favorite changes are announced on the default EventBus as
 * FavoriteChangedEvent. The store is closed in onDestroyInternal; store-backed keys must not be
 * used after that.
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
import de.elmenex.messeapp.core.fragments.detailpage.ExhibitorDetailSection;
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.fragments.detailpage.GallerySection;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection;
import de.elmenex.messeapp.core.fragments.detailpage.ProductListSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList2;
import de.elmenex.messeapp.core.linklists.LinkListPage;
import de.elmenex.messeapp.core.productlist.ProductListPage;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrademarkDetailPresenter extends BaseDetailFragment<TrademarkRecord> {

    /**
     * Source of the ScheduleEntry holding this trademark's favorite range and notes. It is built
     * once per presenter and closed in onDestroyInternal.
     */
    private TrademarkRepository store;

    @Inject
    TrademarkDetailPresenter() {
        // This runs after the base constructor, so realm and transactionRealm hold whatever the
        // base class set by then. Both handles are passed into the store builder.
        TrademarkRepository.Builder builder = TrademarkRepository.builder();
        builder.setRealm(this.realm);
        builder.setCacheRealm(this.transactionRealm);
        this.store = builder.build();
    }

    @Override
    protected String getTrackingKey() {
        // item is read without a null check, so a loaded item is required here. The key is the
        // TRADEMARK_DETAILS route text followed by the trademark name, not its id.
        return AnalyticsTracker.PageRoute.TRADEMARK_DETAILS.toString() + this.item.getName();
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.TRADEMARK;
    }

    @SuppressWarnings({"unchecked", "unused", "unused"})
    @Override
    public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> keyType, Class<V> valueType) throws DetailFieldException {

        if (keyType == TitlePresenter.TitleKey.class) {
            return (FieldGetter<E, V>) createPictureFieldGetter(valueType);
        }

        if (keyType == ExhibitorDetailSection.ExhibitorDetailKey.class) {
            return (FieldGetter<E, V>) createSummaryFieldGetter(valueType);
        }

        if (keyType == ProductListSection.Field.class) {
            return (FieldGetter<E, V>) createProductListFieldGetter(valueType);
        }

        if (keyType == DescriptionPresenter.DescriptionKey.class) {
            return (FieldGetter<E, V>) createSectionFieldGetter(valueType);
        }

        // DetailKey goes to the favorite getter, which also serves ENTITY_NAME and NOTES.
        if (keyType == DetailKey.class) {
            return (FieldGetter<E, V>) createFavoriteFieldGetter(valueType);
        }

        if (keyType == NotesSection.NotesSectionOption.class) {
            return (FieldGetter<E, V>) createNotesFieldGetter(valueType);
        }

        if (keyType == GallerySection.GalleryKey.class) {
            return (FieldGetter<E, V>) createGalleryFieldGetter(valueType);
        }

        if (keyType == CategoryListSection.Field.class) {
            return (FieldGetter<E, V>) createCategoryFieldGetter(valueType);
        }

        if (keyType == LinkSection.LinkKey.class) {
            return (FieldGetter<E, V>) createLinksFieldGetter(valueType);
        }

        throw new DetailFieldException("no field getter for " + keyType.getSimpleName() + " configured.");
    }

    @Override
    public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> keyType, Class<V> valueType) throws DetailFieldException {
        if (keyType == TitlePresenter.TitleKey.class) {
            return (FieldSetter<E, V>) createDetailFavoriteSetter();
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
        return new DetailPageFragment();
    }

    void loadTrademark(String trademarkId) {
        // loadEntity fills the inherited item and can leave it null. The title step therefore
        // checks item first, and sets the title only when showNewsDates is off.
        loadEntity(TrademarkRecord.class, trademarkId);

        if (this.item != null && !AppConfig.getInstance().showNewsDates) {
            setPageTitle(this.item.getName());
        }
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();

        // Closes the store after the base teardown. Getters and setters for FAVORITE_STATUS and
        // NOTES reach the store, so they must not run after this.
        this.store.close();
    }

    //region Subscribers

    @Subscribe
    public void onShareButtonClickedEvent(ResultEvent event) {
        // EventBus delivers every posted ResultEvent here while this object is registered. Only an
        // event whose result is this very item object, compared by reference, is handled; any
        // other event returns at once.
        if (event.getResult() != this.item) {
            return;
        }

        // Every occurrence of the #trademarkname placeholder in the subject and text resources is
        // replaced with the trademark name. For example, the subject template "See #trademarkname"
        // with the name Alpha becomes "See Alpha".
        String subject = AppUtils.getString(StringResourceIds.recommendation_mail_default_subject_trademark).
                replace("#trademarkname", this.item.getName());

        String text = AppUtils.getString(StringResourceIds.recommendation_mail_default_text_trademark).
                replace("#trademarkname", this.item.getName());

        // The subject and text must be set on the helper before share() is called.
        ShareHelper share = new ShareHelper();
        share.setSubject(subject);
        share.setText(text);
        share.share();
        // The tracking call runs after share() and labels the action with trademark_ followed by
        // the trademark name.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SOCIALMEDIA_CHANNEL_LIST, "trademarkDetails_optionButtonSocialMedia ", "trademark_" + this.item.getName());

    }

    //endregion


    //region Private

    private <E extends Enum<E>, V> FieldGetter<E, V> createSectionFieldGetter(Class<V> valueType) {
        // Each call reads this.item afresh. The lambda throws the checked DetailFieldException, so
        // callers must catch it or pass it on.
        return (rawKey) -> {

            // cast key
            DescriptionPresenter.DescriptionKey key = (DescriptionPresenter.DescriptionKey) rawKey;

            switch (key) {
                case SECTION_TITLE:
                    // Class.cast lets null through for any valueType, so SECTION_TITLE always
                    // reaches the section as null.
                    return null;
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());
                case TEXT:
                    return valueType.cast(this.item.getDescription());
                case TEXT_TITLE:
                    // For trademarks, TEXT_TITLE is filled from the subtitle.
                    return valueType.cast(this.item.getSubtitle());

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    /**
     * Feeds the exhibitor section. ENTITY_TYPE marks the list as filtered by trademark, and
     * EXHIBITOR_LIST hands over the item's items unchanged.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createSummaryFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            ExhibitorDetailSection.ExhibitorDetailKey key = (ExhibitorDetailSection.ExhibitorDetailKey) rawKey;

            switch (key) {
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());

                case ENTITY_TYPE: {
                    return valueType.cast(ExhibitorList2.FilterType.TRADEMARK);
                }

                case EXHIBITOR_LIST: {
                    return valueType.cast(this.item.getItems());
                }

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createGalleryFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            GallerySection.GalleryKey key = (GallerySection.GalleryKey) rawKey;

            switch (key) {

                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());

                case GALLERY_IMAGES: {
                    // The list is built fresh on each call, so sorting it below never reorders the
                    // item's own images.
                    ArrayList<GalleryImage> galleryImages = new ArrayList<>();
                    for (ImageRecord image : this.item.getImages()) {
                        // Images whose URL is empty by AppUtils.isEmpty are skipped. For example,
                        // three images of which one has no URL give a list of two.
                        if (AppUtils.isEmpty(image.getImageUrl()))
                            continue;
                        else
                            galleryImages.add(new GalleryImage(image.getId(), image.getImageName(), image.getImageUrl()));
                    }

                    // Sorts by GalleryImage's natural ordering; Collections.sort only accepts a
                    // list of Comparable elements.
                    Collections.sort(galleryImages);
                    return valueType.cast(galleryImages);
                }
                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    /**
     * ENTITY_TYPE is a fixed LinkListPage.LinkType.TRADEMARK constant and does not read item.
     * LINKS_LIST passes the item's links on unchanged.
     */
    private <E extends Enum<E>, V> FieldGetter<E, V> createLinksFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            LinkSection.LinkKey key = (LinkSection.LinkKey) rawKey;

            switch (key) {

                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());

                case LINKS_LIST: {
                    return valueType.cast(this.item.getLinks());
                }
                case ENTITY_TYPE: {
                    return valueType.cast(LinkListPage.LinkType.TRADEMARK);
                }

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createNotesFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            NotesSection.NotesSectionOption key = (NotesSection.NotesSectionOption) rawKey;

            switch (key) {
                case NOTES:
                    // Notes are read from the store's ScheduleEntry for this item, not from the
                    // item, so they show the last text written by the notes setter.
                    return valueType.cast(this.store.store(this.item).getNotes());
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());
                case DISABLED:
                    // DISABLED yields null, which Class.cast accepts for any valueType.
                    return null;

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    private <E extends Enum<E>, V> FieldSetter<E, V> createNotesFieldSetter() {
        // The setter lambda takes the key and the new value and returns nothing. Only NOTES is
        // written.
        return (rawKey, newValue) -> {

            // cast key
            NotesSection.NotesSectionOption key = (NotesSection.NotesSectionOption) rawKey;

            switch (key) {
                case NOTES:
                    ScheduleEntry entity = this.store.store(this.item);
                    // The note timestamp is set to the current time in milliseconds since the
                    // epoch, before the text is stored.
                    entity.setNoteTimestamp(new Date().getTime());
                    // newValue is cast to String. A value of any other type throws
                    // ClassCastException here, after the timestamp has already been set; null
                    // passes the cast.
                    entity.setNotes((String) newValue);
                    break;

                default:
                    // Unknown keys are only logged. Unlike the getters, the setters do not throw
                    // for them.
                    Log.w(LOG_TAG, "cannot set field " + key.name());
                    break;

            }
        };
    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createFavoriteFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            DetailKey key = (DetailKey) rawKey;

            // The entry is fetched before the switch, so every key, including ENTITY_NAME, calls
            // store.store(item), and the store must still be open.
            ScheduleEntry trademarkNote = this.store.store(this.item);

            switch (key) {
                case FAVORITE_STATUS:
                    return valueType.cast(trademarkNote.getRange());

                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());

                case NOTES:
                    return valueType.cast(trademarkNote.getNotes());

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    /**
     * Setter for DetailKey. Keys other than FAVORITE_STATUS are logged and otherwise ignored.
     */
    private <E extends Enum<E>, V> FieldSetter<E, V> createFavoriteFieldSetter() {

        return (rawKey, newValue) -> {

            // cast key
            DetailKey key = (DetailKey) rawKey;

            switch (key) {
                case FAVORITE_STATUS:
                    ScheduleEntry scheduleEntry = this.store.store(this.item);
                    // newValue must be a StampedFlag; any other type throws ClassCastException. Listeners
                    // are told after the entry changes so they read the new state.
                    scheduleEntry.setRange((StampedFlag) newValue);
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;

                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
                    break;
            }

        };

    }

    private <E extends Enum<E>, V> FieldGetter<E, V> createProductListFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            ProductListSection.Field key = (ProductListSection.Field) rawKey;

            switch (key) {
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());

                case PRODUCT_LIST: {
                    // The product list is passed on as the item returns it. ENTITY_TYPE below is a
                    // fixed ProductListPage.FilterType.TRADEMARK constant.
                    return valueType.cast(this.item.getProducts());
                }
                case ENTITY_TYPE: {
                    return valueType.cast(ProductListPage.FilterType.TRADEMARK);
                }

                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }


    private <E extends Enum<E>, V> FieldGetter<E, V> createPictureFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            TitlePresenter.TitleKey key = (TitlePresenter.TitleKey) rawKey;
            switch (key) {
                // Favorite state comes from the store's ScheduleEntry, not from the item.
                case FAVORITE_STATUS:
                    ScheduleEntry ScheduleEntry = this.store.store(this.item);
                    return valueType.cast(ScheduleEntry.getRange());
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());
                case PICTURE_URL:
                    // PICTURE_URL is filled from the trademark's logo URL.
                    return valueType.cast(this.item.getLogoUrl());
                case ENTITY_TYPE:
                    return valueType.cast(TitlePresenter.EntityType.TRADEMARK);
                case ENTITY_SUBNAME:
                    // Trademarks have no sub name here: ENTITY_SUBNAME yields null, which
                    // Class.cast accepts for any valueType.
                    return null;
                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    /**
     * Setter used by the title section's favorite control. Keys other than FAVORITE_STATUS are
     * logged and ignored.
     */
    private <E extends Enum<E>, V> FieldSetter<E, V> createDetailFavoriteSetter() {
        return (rawKey, newValue) -> {

            // cast key
            TitlePresenter.TitleKey key = (TitlePresenter.TitleKey) rawKey;
            switch (key) {
                case FAVORITE_STATUS:
                    // The cast runs before the store is touched, so a newValue that is not a
                    // StampedFlag throws ClassCastException before anything is written.
                    StampedFlag favoriteStatus = (StampedFlag) newValue;
                    ScheduleEntry scheduleEntry = this.store.store(this.item);
                    scheduleEntry.setRange(favoriteStatus);
                    // The event is posted only after setRange, so listeners that react to
                    // FavoriteChangedEvent read the updated range.
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;

                default:
                    Log.w(LOG_TAG, "cannot set field " + key.name());
                    break;
            }
        };
    }


    private <E extends Enum<E>, V> FieldGetter<E, V> createCategoryFieldGetter(Class<V> valueType) {
        return (rawKey) -> {

            // cast key
            CategoryListSection.Field key = (CategoryListSection.Field) rawKey;

            switch (key) {
                case ENTITY_NAME:
                    return valueType.cast(this.item.getName());
                case CATEGORY_BINDINGS:
                    // fromIterable without a scheduler emits on the calling thread, so blockingGet
                    // returns with the bindings whose category is not hidden, in their original
                    // order. For example, three bindings with one hidden category give a list of
                    // two.
                    return valueType.cast(Observable.fromIterable(this.item.getCategoryBindings()).filter(categoryOption -> !categoryOption.getCategory().isHidden()).toList().blockingGet());
                case CATEGORY_TYPE:
                    // CATEGORY_TYPE is a fixed EntityKind.TRADEMARK constant and does not read
                    // item.
                    return valueType.cast(EntityKind.TRADEMARK);
                default:
                    String msg = "cannot get field " + key.name();
                    Log.w(LOG_TAG, msg);
                    throw new DetailFieldException(msg);
            }
        };
    }

    //endregion
}

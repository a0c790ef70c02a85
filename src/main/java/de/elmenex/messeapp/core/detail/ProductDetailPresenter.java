/*
 * Backs the product detail page by answering the section presenters' field reads and writes for
 * one Product. getReader and getWriter choose a lambda by comparing the requested key enum class.
 * Each lambda switches on the key and reads from the loaded item, or from the ScheduleEntry that
 * the repository's store call returns for it: notes, favorite range and lookup keys. The item must
 * be loaded through loadProduct before the lambdas run. The repository built in the constructor is
 * closed in onDestroyInternal. An EventBus subscriber turns a share event for this product into a
 * share action plus an analytics call.
 */
package de.elmenex.messeapp.core.detail;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AnalyticsTracker.UserAction;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.ShareHelper;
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
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.TrademarkListPresenter;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList2;
import de.elmenex.messeapp.core.linklists.LinkListPage.LinkType;
import de.elmenex.messeapp.core.trademark.TrademarkList.SearchKind;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailPresenter extends BaseDetailFragment<Product>
{
    /**
     * Source of the per-product ScheduleEntry that holds notes, favorite range and lookup keys.
     */
    private ProductRepository repository;

    /**
     * Builds the repository from the inherited realm and transactionRealm fields. This body runs
     * after the base constructor, so those fields hold whatever that constructor set.
     */
    @Inject
    ProductDetailPresenter()
    {
        ProductRepository.Builder builder = ProductRepository.builder();
        builder.withRealm(realm);
        builder.withCatalogRealm(transactionRealm);
        repository = builder.build();
    }

    /**
     * DESCRIPTION section: the short name is the text title and the description is the text.
     * SECTION_TITLE yields null, because Class.cast passes null through. Any key not listed falls
     * out of the switch into the exception below.
     */
    private <K extends Enum<K>, V> FieldGetter<K, V> getSectionFieldGetter(Class<V> valueType)
    {
        return key -> {
            // This unchecked cast is valid only because getReader hands out this getter solely for
            // DescriptionKey.
            DescriptionPresenter.DescriptionKey descriptionKey = (DescriptionPresenter.DescriptionKey) key;
            switch (descriptionKey)
            {
                case SECTION_TITLE:
                    // valueType.cast throws ClassCastException if the caller's value type does not
                    // match the returned object. This holds for every getter in this class.
                    return valueType.cast(null);
                case TEXT_TITLE:
                    return valueType.cast(item.getShortName());
                case TEXT:
                    return valueType.cast(item.getDescription());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
            }
            String errorMessage = "cannot get field " + descriptionKey.name();
            Log.w(LOG_TAG, errorMessage);
            throw new DetailFieldException(errorMessage);
        };
    }

    private <K extends Enum<K>, V> FieldGetter<K, V> getExhibitorsFieldGetter(Class<V> valueType)
    {
        return key -> {
            ExhibitorDetailSection.ExhibitorDetailKey exhibitorsKey = (ExhibitorDetailSection.ExhibitorDetailKey) key;
            switch (exhibitorsKey)
            {
                case EXHIBITOR_LIST:
                    // The product's bindings serve as the exhibitor list, and the PRODUCT filter
                    // type tells that section what kind of entity it lists.
                    return valueType.cast(item.getBindings());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                case ENTITY_TYPE:
                    return valueType.cast(ExhibitorList2.FilterType.PRODUCT);
                default:
                    String errorMessage = "cannot get field " + exhibitorsKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    /**
     * Builds the gallery from the product's option image records.
     */
    private <K extends Enum<K>, V> FieldGetter<K, V> getGalleryFieldGetter(Class<V> valueType)
    {
        return key -> {
            GallerySection.GalleryKey productKey = (GallerySection.GalleryKey) key;
            switch (productKey)
            {
                case GALLERY_IMAGES:
                    ArrayList<GalleryImage> imageList = new ArrayList<>();
                    for (ImageRecord imageRecord : item.getOptions())
                    {
                        // Records with an empty image URL are skipped. For example, three options
                        // where one has no URL give a list of two images.
                        if (AppUtils.isEmpty(imageRecord.getImageUrl())) continue;
                        imageList.add(new GalleryImage(imageRecord.getId(), imageRecord.getImageName(), imageRecord.getImageUrl()));
                    }
                    // Sorts by GalleryImage's natural ordering, so the order does not depend on
                    // the order of the options.
                    Collections.sort(imageList);
                    return valueType.cast(imageList);
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                default:
                    String errorMessage = "cannot get field " + productKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    private <K extends Enum<K>, V> FieldGetter<K, V> getLinksFieldGetter(Class<V> valueType)
    {
        return key -> {
            LinkSection.LinkKey productKey = (LinkSection.LinkKey) key;
            switch (productKey)
            {
                case LINKS_LIST:
                    return valueType.cast(item.getLinks());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                case ENTITY_TYPE:
                    return valueType.cast(LinkType.PRODUCT);
                default:
                    String errorMessage = "cannot get field " + productKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    /**
     * Only NOTES is writable; other keys are logged and ignored rather than thrown, unlike the
     * getters.
     */
    private <K extends Enum<K>, V> FieldSetter<K, V> getNotesFieldSetter()
    {
        return (key, value) -> {
            NotesSection.NotesSectionOption option = (NotesSection.NotesSectionOption) key;
            switch (option)
            {
                case NOTES:
                    ScheduleEntry entry = repository.store(item);
                    // The note timestamp is set to the current time in milliseconds just before
                    // the text is stored.
                    entry.setNoteTimestamp(new Date().getTime());
                    // Unchecked cast: a non-String value throws ClassCastException here, after the
                    // timestamp has already changed.
                    entry.setNotes((String) value);
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + option.name());
                    break;
            }
        };
    }

    private <K extends Enum<K>, V> FieldGetter<K, V> getNotesFieldGetter(Class<V> valueType)
    {
        return key -> {
            NotesSection.NotesSectionOption option = (NotesSection.NotesSectionOption) key;
            switch (option)
            {
                // DISABLED yields null, since Class.cast passes null through.
                case DISABLED:
                    return valueType.cast(null);
                case NOTES:
                    return valueType.cast(repository.store(item).getNotes());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                default:
                    String errorMessage = "cannot get field " + option.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    /**
     * Serves DetailKey reads. The ScheduleEntry is fetched before the switch, so even an
     * unsupported key or ENTITY_NAME calls repository.store first.
     */
    private <K extends Enum<K>, V> FieldGetter<K, V> getFavoriteFieldGetter(Class<V> valueType)
    {
        return key -> {
            DetailKey detailKey = (DetailKey) key;
            final ScheduleEntry entry = repository.store(item);
            switch (detailKey)
            {
                case FAVORITE_STATUS:
                    return valueType.cast(entry.getRange());
                case NOTES:
                    return valueType.cast(entry.getNotes());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                default:
                    String errorMessage = "cannot get field " + detailKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    /**
     * Serves DetailKey writes. Values are cast to StampedFlag, Long or String according to the
     * key, and a mismatched value throws ClassCastException.
     */
    private <K extends Enum<K>, V> FieldSetter<K, V> getFavoriteFieldSetter()
    {
        return (key, value) -> {
            final ScheduleEntry entry = repository.store(item);
            DetailKey detailKey = (DetailKey) key;
            switch (detailKey)
            {
                case FAVORITE_STATUS:
                    entry.setRange((StampedFlag) value);
                    // The event is posted after setRange, so subscribers see the new favorite
                    // range.
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                case CALENDAR_LOOKUP_KEY:
                    entry.setCalendarLookupKey((Long) value);
                    break;
                case CONTACT_LOOKUP_KEY:
                    entry.setContactLookupKey((String) value);
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + detailKey.name());
                    break;
            }
        };
    }

    /**
     * Title section: there is no subname (null). The favorite state comes from the stored entry's
     * range, and the entity type is fixed to PRODUCT.
     */
    private <K extends Enum<K>, V> FieldGetter<K, V> getTitleFieldGetter(Class<V> valueType)
    {
        return key -> {
            TitlePresenter.TitleKey titleKey = (TitlePresenter.TitleKey) key;
            switch (titleKey)
            {
                case ENTITY_SUBNAME:
                    return valueType.cast(null);
                case FAVORITE_STATUS:
                    return valueType.cast(repository.store(item).getRange());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                case PICTURE_URL:
                    return valueType.cast(item.getImageUrl());
                case ENTITY_TYPE:
                    return valueType.cast(TitlePresenter.EntityType.PRODUCT);
                default:
                    String errorMessage = "cannot get field " + titleKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);

            }
        };
    }

    /**
     * Only FAVORITE_STATUS is writable from the title. It updates the same ScheduleEntry range as
     * the DetailKey setter and posts the same event.
     */
    private <K extends Enum<K>, V> FieldSetter<K, V> getTitleFieldSetter()
    {
        return (key, value) -> {
            TitlePresenter.TitleKey titleKey = (TitlePresenter.TitleKey) key;
            switch (titleKey)
            {
                case FAVORITE_STATUS:
                    StampedFlag newStatus = (StampedFlag) value;
                    ScheduleEntry entry = repository.store(item);
                    entry.setRange(newStatus);
                    EventBus.getDefault().post(new FavoriteChangedEvent());
                    break;
                default:
                    Log.w(LOG_TAG, "cannot set field " + titleKey.name());
                    break;
            }
        };
    }

    private <K extends Enum<K>, V> FieldGetter<K, V> getTrademarksFieldGetter(Class<V> valueType)
    {
        return key -> {
            TrademarkListPresenter.TrademarkListKey trExhibitorKey = (TrademarkListPresenter.TrademarkListKey) key;
            switch (trExhibitorKey)
            {
                case TRADEMARK_LIST:
                    // TRADEMARK_LIST is answered from the product's getContacts.
                    return valueType.cast(item.getContacts());
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                case ENTITY_TYPE:
                    return valueType.cast(SearchKind.PRODUCT);
                default:
                    String errorMessage = "cannot get field " + trExhibitorKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    private <K extends Enum<K>, V> FieldGetter<K, V> getCategoriesFieldGetter(Class<V> valueType)
    {
        return key -> {
            CategoryListSection.Field detailKey = (CategoryListSection.Field) key;
            switch (detailKey)
            {
                case CATEGORY_BINDINGS:
                    // Drops bindings whose category is hidden. blockingGet collects the result
                    // synchronously on the calling thread into a List.
                    return valueType.cast(Observable.fromIterable(item.getTags())
                            .filter(binding -> !binding.getCategory().isHidden())
                            .toList().blockingGet());
                case CATEGORY_TYPE:
                    return valueType.cast(EntityKind.PRODUCT);
                case ENTITY_NAME:
                    return valueType.cast(item.getName());
                default:
                    String errorMessage = "cannot get field " + detailKey.name();
                    Log.w(LOG_TAG, errorMessage);
                    throw new DetailFieldException(errorMessage);
            }
        };
    }

    @Override protected String getTrackingKey()
    {
        // The route string directly followed by the product name, with no separator.
        return PageRoute.PRODUCT_DETAILS.toString() + item.getName();
    }

    @Override
    public EntityType getEntityType()
    {
        return EntityType.PRODUCT;
    }

    /**
     * Only nine key classes have getters: title, exhibitor detail, trademark list, description,
     * DetailKey, notes, gallery, category list and link. Any other class throws, which
     * DetailBlockManager catches by dropping that section.
     */
    @Override
    public <K extends Enum<K>, V> FieldGetter<K, V> getReader(final Class<K> keyType, Class<V> valueType)
            throws DetailFieldException
    {
        // Key classes are compared by identity, so only the exact enum class matches.
        if (keyType == TitlePresenter.TitleKey.class)
        {
            return getTitleFieldGetter(valueType);
        }
        else if (keyType == ExhibitorDetailSection.ExhibitorDetailKey.class)
        {
            return getExhibitorsFieldGetter(valueType);
        }
        else if (keyType == TrademarkListPresenter.TrademarkListKey.class)
        {
            return getTrademarksFieldGetter(valueType);
        }
        else if (keyType == DescriptionPresenter.DescriptionKey.class)
        {
            return getSectionFieldGetter(valueType);
        }
        else if (keyType == DetailKey.class)
        {
            return getFavoriteFieldGetter(valueType);
        }
        else if (keyType == NotesSection.NotesSectionOption.class)
        {
            return getNotesFieldGetter(valueType);
        }
        else if (keyType == GallerySection.GalleryKey.class)
        {
            return getGalleryFieldGetter(valueType);
        }
        else if (keyType == CategoryListSection.Field.class)
        {
            return getCategoriesFieldGetter(valueType);
        }
        else if (keyType == LinkSection.LinkKey.class)
        {
            return getLinksFieldGetter(valueType);
        }
        throw new DetailFieldException("no field getter for " + keyType.getSimpleName() + " configured.");
    }

    /**
     * Only title, DetailKey and notes keys are writable; any other key class throws
     * DetailFieldException.
     */
    @Override
    public <K extends Enum<K>, V> FieldSetter<K, V> getWriter(Class<K> keyType, Class<V> valueType)
            throws DetailFieldException
    {
        if (keyType == TitlePresenter.TitleKey.class)
        {
            return getTitleFieldSetter();
        }
        else if (keyType == DetailKey.class)
        {
            return getFavoriteFieldSetter();
        }
        else if (keyType == NotesSection.NotesSectionOption.class)
        {
            return getNotesFieldSetter();
        }
        throw new DetailFieldException("no field setter for " + keyType.getSimpleName() + " configured.");
    }

    @Override
    protected Fragment createFragment()
    {
        return new DetailPageFragment<>();
    }

    /**
     * Loads the Product with the given id into item. The page title is set to its name only if an
     * item was found and showNewsDates is off.
     */
    void loadProduct(final String productId)
    {
        loadEntity(Product.class, productId);

        if(item != null && !AppConfig.getInstance().showNewsDates) setPageTitle(item.getName());
    }

    @Override
    protected void onDestroyInternal()
    {
        // Base teardown runs first, then the repository is closed. No getter or setter that calls
        // repository.store may run after this.
        super.onDestroyInternal();
        repository.close();
    }

    /**
     * Receives every ResultEvent on the bus, so the identity check below leaves events for other
     * entities to their own pages.
     */
    @Subscribe
    public void onShareButtonClickedEvent(final ResultEvent event)
    {
        if(event.getResult() != item) return;

        // Replaces the #productname placeholder in both the subject and the text resources with
        // the product's name.
        final String subject = AppUtils.getString(R.string.recommendation_mail_default_subject_product).replace("#productname", item.getName());
        final String text = AppUtils.getString(R.string.recommendation_mail_default_text_product).replace("#productname", item.getName());
        final ShareHelper shareHelper = new ShareHelper();
        shareHelper.setSubject(subject);
        shareHelper.setText(text);
        shareHelper.share();

        AnalyticsTracker.getInstance().trackAction(UserAction.SOCIALMEDIA_CHANNEL_LIST, "productDetails_optionButtonSocialMedia ", "product_" + item.getName());
    }
}

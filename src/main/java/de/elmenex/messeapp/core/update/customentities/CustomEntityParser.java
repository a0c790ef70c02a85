/*
 * Imports one XML file of custom entities into a Realm through a set of per-kind stores.
 * importFile opens the file and runs parseStream, which builds the stores, clears their confirmed
 * flags, walks the document, queries the unconfirmed records and closes the stores. The document
 * is read in order: optional share contexts, optional calendar contexts, then items. The contexts
 * are kept in id maps so that later item attributes can point at them. Each item is parsed into
 * per-item fields (entity, category bindings, properties, detail page), which saveItem writes out
 * and then clears before the next item.
 */
package de.elmenex.messeapp.core.update.customentities;

import android.util.Log;

import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.context.CalendarContext;
import de.elmenex.messeapp.core.context.CalendarContextRepository;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.context.ShareContextRepository;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.customentity.CustomEntityManager;
import de.elmenex.messeapp.core.detail2.DetailElement;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.detail2.DetailPageManager;
import de.elmenex.messeapp.core.detail2.DetailSection;
import de.elmenex.messeapp.core.detail2.SectionPartStore;
import de.elmenex.messeapp.core.detail2.SectionStore;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.entityproperty.EntityPropertyRepository;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;
import app.util.StringUtils;

import io.realm.RealmList;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The parse methods share their state through fields and the inherited parser rather than through
 * arguments, so they only work in the order that parseStream drives them.
 */
public class CustomEntityParser extends XmlParserBase {

    /**
     * Static, so it is shared by all instances. importFile resets it to zero, and parseItems adds
     * one per item element, including items without an id.
     */
    private static int itemCount;

    /**
     * These stay null until createStores runs inside parseStream, so no parse method may be called
     * before that.
     */
    private CustomEntityManager customEntityStore;
    private CategoryRepository categoryStore;
    private CategoryBindingRepository entityCategoryStore;
    private EntityPropertyRepository propertyStore;
    private DetailPageManager detailPageStore;
    private SectionStore sectionStore;
    private SectionPartStore sectionPartStore;
    private ShareContextRepository shareContextStore;
    private CalendarContextRepository calendarContextStore;
    /**
     * The caller's Realm, passed to every store builder in createStores.
     */
    private Realm realm;

    /**
     * Maps a context id to its object. The maps are filled while reading the header sections, read
     * by parseCustomEntityAttributes and cleared at the end of parseStream. An unknown id yields
     * null from HashMap.get, so the entity is left without that context.
     */
    private Map<String, ShareContext> shareContextsById;
    private Map<String, CalendarContext> calendarContextsById;
    /**
     * Per-item state written by parseItem and the subtag parsers and consumed by saveItem.
     * clearState resets all three to null after each item, so an item without a cats or properties
     * block is saved with that list null.
     */
    private CustomEntity currentEntity;
    private RealmList<CategoryBinding> categories;
    private RealmList<EntityProperty> properties;

    public CustomEntityParser(Realm realm) {
        this.realm = realm;
        shareContextsById = new HashMap<>();
        calendarContextsById = new HashMap<>();
    }

    /**
     * The header sections must come in this order. After share contexts, only calendar contexts or
     * items are searched for. Items are always parsed last, after both maps are filled, so item
     * references can resolve.
     */
    private void parseRoot() throws IOException, XmlPullParserException {
        String tag = nextMatchingTagName("sharecontexts", "calendarcontexts", "items");
        if (tag.equals("sharecontexts")) {
            parser.nextTag();
            parseShareContexts();
            tag = nextMatchingTagName("calendarcontexts", "items");
        }

        if (tag.equals("calendarcontexts")) {
            parser.nextTag();
            parseCalendarContexts();
            // Steps from the calendarcontexts end tag straight to the next tag, which parseItems
            // treats as the items element. There is no search here, so items must directly follow
            // calendarcontexts.
            parser.nextTag();
        }

        // Also reached directly when the first matching tag was items.
        parseItems();
    }

    private void parseStream(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Namespace awareness is switched on before the parser is created, because it only applies
        // to parsers made afterwards.
        factory.setNamespaceAware(true);
        parser = factory.newPullParser();

        // Decoding is fixed to UTF-8. The parser gets a Reader rather than bytes, so an encoding
        // named in the XML declaration is not used.
        InputStreamReader inputreader = new InputStreamReader(in, "UTF-8");
        int buffersize = 4096;
        BufferedReader reader = new BufferedReader(inputreader, buffersize);

        parser.setInput(reader);

        // Order matters: the stores must be built before their flags can be cleared, and the
        // clearing must happen before parseRoot writes any new records.
        createStores();
        disableStoreFlags();

        parseRoot();

        // Reached only when parseRoot returns normally. An exception skips reloadStores,
        // closeStores and the map clearing, and goes up to importFile.
        reloadStores();
        closeStores();

        // Emptying the maps means a reused instance keeps no context references from a previous
        // file.
        shareContextsById.clear();
        calendarContextsById.clear();
    }

    /**
     * Parses one item whose start tag is the current event. Subtags are read only when an id
     * attribute was present. Without one, the whole element is skipped, but parseItems still saves
     * and counts it.
     */
    private void parseItem() throws XmlPullParserException, IOException {
        currentEntity = parseCustomEntityAttributes();

        if (currentEntity.getId() != null) {
            parser.nextTag();
            parseItemSubtags();
        }

        // Moves past the item element so that the loop in parseItems next sees the following
        // sibling.
        skipToEndTag("item");
    }

    /**
     * nextTag steps from the items start tag to its first child. The loop stops at the first tag
     * that is not an item start tag, and skipToEndTag then consumes the rest up to the items end
     * tag.
     */
    private void parseItems() throws XmlPullParserException, IOException {
        parser.nextTag();

        while (isStartTagNamed("item")) {

            parseItem();
            // Each parseItem is followed at once by saveItem, so per-item fields never carry over
            // from one item to the next.
            saveItem();
            ++itemCount;
        }

        skipToEndTag("items");
    }

    /**
     * Dispatches the item's child elements until its end tag. Each handler consumes its whole
     * element. Unknown children are logged and skipped with their content, so an unexpected tag
     * does not stop the import.
     */
    private void parseItemSubtags() throws XmlPullParserException, IOException {
        while (!isEndOfDocument() && !isEndTagNamed("item")) {
            // check sub structures
            if (isStartTagNamed("properties")) {
                parseProperties();
                continue;
            }

            if (isStartTagNamed("cats")) {
                parseCategories();
                continue;
            }

            if (isStartTagNamed("detailpage")) {
                parseDetailPages();
                continue;
            }

            String unknownTag = parser.getName();
            Log.w("SpecialFair-Parser", "parseItemSubtags: unknown event-subtag: " + unknownTag);
            skipToEndTag(unknownTag);
        }
    }

    /**
     * Builds one section with the order given by the caller. The section is saved before its parts
     * are parsed. The parts are then collected, saved together and attached to the section.
     */
    private DetailSection parseDetailPageSection(DetailPage detailPage, int sectionOrderIndex) throws IOException, XmlPullParserException {
        DetailSection section = new DetailSection(detailPage);
        section.setOrder(sectionOrderIndex);
        section.setTitle(parser.getAttributeValue(null, "title"));
        parser.nextTag();
        sectionStore.save(section);
        // The counter grows for every child, including ones that parseSectionPart rejects, so
        // orders can have gaps: children button, image, option get orders 0 and 2.
        int partOrderIndex = 0;
        RealmList<DetailElement> detailElements = new RealmList<>();
        while (!isEndOfDocument() && !isEndTagNamed("section")) {
            DetailElement part = parseSectionPart(section, partOrderIndex++);
            if (part != null) {
                detailElements.add(part);
            }
        }
        sectionPartStore.saveAll(detailElements);
        section.setElements(detailElements);
        skipToEndTag("section");
        return section;
    }

    /**
     * The element kind comes only from the tag name: button, entity or option.
     */
    private DetailElement parseSectionPart(DetailSection section, int sectionOrderIndex) throws XmlPullParserException, IOException {
        String tag = null;
        DetailElement.ElementType type = null;
        if (isStartTagNamed("button")) {
            type = DetailElement.ElementType.BUTTON;
            tag = "button";
        } else if (isStartTagNamed("entity")) {
            type = DetailElement.ElementType.ENTITY;
            tag = "entity";
        } else if (isStartTagNamed("option")) {
            type = DetailElement.ElementType.OPTION;
            tag = "option";
        }

        // Any other tag is logged, skipped with its content and returned as null, so the caller
        // leaves it out of the list.
        if (type == null) {
            Log.w("SpecialFair-Parser", "malformed xml, section part start tag expected, got " + parser.getEventType() + " / " + parser.getName());
            skipToEndTag(parser.getName());
            return null;
        }

        // The enum type given here comes from the tag. The separate "type" attribute is stored as
        // a string by setType in parseSectionPartAttributes.
        DetailElement part = new DetailElement(section, type);
        part.setOrder(sectionOrderIndex);
        parseSectionPartAttributes(part);

        skipToEndTag(tag);
        return part;
    }

    /**
     * Reads the id attribute, then the children title, shorttext and text into title, subtitle and
     * description. Each value is the first text event after the start tag. A literal backslash
     * followed by n in that text becomes a real line break, so "A\nB" written in the feed ends up
     * as two lines.
     */
    private void parseShareContext() throws XmlPullParserException, IOException {
        ShareContext shareContext = parseShareContextAttributes();

        parser.nextTag();

        while (!isEndOfDocument() && !isEndTagNamed("sharecontext")) {

            if (isStartTagNamed("title")) {
                parser.next();
                shareContext.setTitle(parser.getText().replace("\\n", "\n"));
                skipToEndTag("title");
            } else if (isStartTagNamed("shorttext")) {
                parser.next();
                shareContext.setSubtitle(parser.getText().replace("\\n", "\n"));
                skipToEndTag("shorttext");
            } else if (isStartTagNamed("text")) {
                parser.next();
                shareContext.setDescription(parser.getText().replace("\\n", "\n"));
                skipToEndTag("text");
            } else {
                String unknownTag = parser.getName();
                Log.w("SpecialFair-Parser", "parseShareContext: unknown share context subtag: " + unknownTag);
                skipToEndTag(unknownTag);
            }
        }

        skipToEndTag("sharecontext");
        // The context is saved and registered only after the whole element is read. A duplicate id
        // replaces the earlier map entry, so later items resolve to the last one.
        shareContextStore.saveShareContext(shareContext);
        shareContextsById.put(shareContext.getId(), shareContext);
    }

    /**
     * Only sharecontext children are handled. The loop relies on parseShareContext to move the
     * parser forward.
     */
    private void parseShareContexts() throws XmlPullParserException, IOException {
        while (!isEndOfDocument() && !isEndTagNamed("sharecontexts")) {
            if (isStartTagNamed("sharecontext")) {
                parseShareContext();
            }
        }
    }

    /**
     * Returns true both on success and when the file does not exist, and false only on an IO or
     * XML error. The stream passes through AppUtils.wrapInputStream before it is decoded.
     */
    public static boolean importFile(String filename, Realm realm) {
        InputStream in = null;

        CustomEntityParser parser = new CustomEntityParser(realm);
        // The static counter is reset before each import, so it counts only this file's items.
        itemCount = 0;

        try {
            File file = new File(filename);
            if (!file.exists()) {
                return true;
            }
            in = AppUtils.wrapInputStream(new FileInputStream(file));
            parser.parseStream(in);
            in.close();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(AppUtils.LOG_TAG, "readAllCustomEntitiesFromFile: " + e);
            e.printStackTrace();
            return false;
        } finally {
            // The finally block also closes the stream when parsing threw before the close in the
            // try block.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(AppUtils.LOG_TAG, "cannot close inputstream: " + e);
                }
            }
        }
    }

    /**
     * Clears the confirmed flag on seven stores before parsing. The category and calendar context
     * stores are not included.
     */
    private void disableStoreFlags() {
        customEntityStore.setAllConfirmed(false);
        entityCategoryStore.setAllConfirmed(false);
        detailPageStore.setAllConfirmed(false);
        sectionStore.setAllConfirmed(false);
        sectionPartStore.setAllConfirmed(false);
        propertyStore.setAllConfirmed(false);
        shareContextStore.setAllConfirmed(false);
    }

    /**
     * Only title and logo are taken. Other attributes are logged at debug level and ignored, and
     * attribute order does not matter.
     */
    private void parseDetailPageAttributes(DetailPage page) {
        final int N = parser.getAttributeCount();
        for (int i = 0; i < N; i++) {
            String name = parser.getAttributeName(i);
            switch (name) {
                case "title":
                    page.setTitle(parser.getAttributeValue(i));
                    break;
                case "logo":
                    page.setLogo(parser.getAttributeValue(i));
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown detail page XML attribute name: " + name);
                    break;
            }
        }
    }

    /**
     * actionKind is converted through ActionHandler.INSTANCE.parseActionType. label, text,
     * actionParam, type and idref are stored as the raw strings. Unknown names are logged and
     * ignored.
     */
    private void parseSectionPartAttributes(DetailElement part) {
        final int N = parser.getAttributeCount();
        for (int i = 0; i < N; i++) {
            String name = parser.getAttributeName(i);
            switch (name) {
                case "label":
                    part.setLabel(parser.getAttributeValue(i));
                    break;
                case "text":
                    part.setText(parser.getAttributeValue(i));
                    break;
                case "actionKind":
                    part.setMode(ActionHandler.INSTANCE.parseActionType(parser.getAttributeValue(i)));
                    break;
                case "actionParam":
                    part.setActionParam(parser.getAttributeValue(i));
                    break;
                case "type":
                    part.setType(parser.getAttributeValue(i));
                    break;
                case "idref":
                    part.setIdRef(parser.getAttributeValue(i));
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown section part XML attribute name: " + name);
                    break;
            }
        }
    }

    /**
     * Bindings and properties are saved first, then attached to the entity, then the entity is
     * saved. The object returned by saveSingle replaces currentEntity, and the search text is
     * built on that returned object.
     */
    private void saveItem() {
        try {
            entityCategoryStore.saveAll(categories);
            propertyStore.saveEntities(properties);
            currentEntity.setCategories(categories);
            currentEntity.setProperties(properties);

            currentEntity = customEntityStore.saveSingle(currentEntity);
            buildSearchText(currentEntity);
        } finally {
            // The finally block resets the per-item fields even when a save throws, though the
            // exception then ends the import.
            clearState();
        }
    }

    /**
     * Gathers the words extracted from each property's code, then writes each one in lower case
     * followed by ";". For example, words "Hall" and "3" give "hall;3;". An entity without
     * properties gets an empty string.
     */
    private void buildSearchText(CustomEntity entity) {
        StringBuilder stringBuilder = new StringBuilder();

        List<String> entityWords = new ArrayList<>();
        for (EntityProperty property : entity.getProperties()) {
            entityWords.addAll(UserContentUtils.extractWords(property.getCode()));
        }
        for (String word : entityWords) {
            // Locale.ENGLISH keeps the lowering independent of the device locale; under a Turkish
            // default, "I" would become a dotless i.
            stringBuilder.append(word.toLowerCase(Locale.ENGLISH));
            stringBuilder.append(";");
        }
        entity.setSearchText(stringBuilder.toString());
    }

    private void clearState() {
        currentEntity = null;
        categories = null;
        properties = null;
    }

    /**
     * Runs after reloadStores, because that method still queries the stores.
     */
    private void closeStores() {
        customEntityStore.close();
        categoryStore.close();
        entityCategoryStore.close();
        detailPageStore.close();
        sectionStore.close();
        sectionPartStore.close();
        propertyStore.close();
        shareContextStore.close();
    }

    /**
     * nextTag steps to the first child, and every child element becomes one property. The result
     * replaces this.properties, so if an item has two properties blocks only the last one is kept.
     */
    private void parseProperties() throws XmlPullParserException, IOException {
        parser.nextTag();

        RealmList<EntityProperty> properties = new RealmList<>();

        while (!isEndOfDocument() && !isEndTagNamed("properties")) {
            parseProperty(properties);
        }

        this.properties = properties;
        skipToEndTag("properties");
    }

    /**
     * The element's tag name becomes the property name, so a child named website yields a property
     * "website". The element text is converted from HTML to plain text before it is stored.
     */
    private void parseProperty(RealmList<EntityProperty> eventProperties)
            throws XmlPullParserException, IOException {
        String propertyName = parser.getName();
        String propertyValue = readTextElement(propertyName);

        propertyValue = StringUtils.fromHtmlToText(propertyValue);
        eventProperties.add(new EntityProperty(propertyName, propertyValue));
    }

    /**
     * Only the id attribute is used. Anything else is logged at debug level.
     */
    private CalendarContext parseCalendarContextAttributes() {
        CalendarContext calendarContext = new CalendarContext();
        final int N = parser.getAttributeCount();
        for (int i = 0; i < N; i++) {
            String name = parser.getAttributeName(i);
            switch (name) {
                case "id":
                    String id = parser.getAttributeValue(i);
                    calendarContext.setContextId(id);
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown calendar context XML attribute name: " + name);
                    break;
            }
        }
        return calendarContext;
    }

    /**
     * Reads id, domainObjectKind and domainObjectId, and resolves the two context references
     * through the maps. A context must therefore appear in the header sections to be found. A
     * missing id attribute leaves the id null, which parseItem checks.
     */
    private CustomEntity parseCustomEntityAttributes() {
        CustomEntity event = new CustomEntity();
        final int N = parser.getAttributeCount();
        for (int i = 0; i < N; i++) {
            String name = parser.getAttributeName(i);

            switch (name) {
                case "id":
                    String id = parser.getAttributeValue(i);
                    event.setId(id);
                    break;
                case "domainObjectKind":
                    String domainObjectKind = parser.getAttributeValue(i);
                    event.setDomainObjectKind(domainObjectKind);
                    break;
                case "domainObjectId":
                    String domainObjectId = parser.getAttributeValue(i);
                    event.setDomainObjectId(domainObjectId);
                    break;
                case "sharecontextref":
                    String shareContextRef = parser.getAttributeValue(i);
                    event.setShareContext(shareContextsById.get(shareContextRef));
                    break;

                case "calendarcontextref":
                    String calendarContextRef = parser.getAttributeValue(i);
                    event.setCalendarContext(calendarContextsById.get(calendarContextRef));
                    break;

                default:
                    Log.d("SpecialFair-Parser", "Unknown custom entity XML attribute name: " + name);
                    break;
            }
        }
        return event;
    }

    /**
     * Only the id attribute is used. Anything else is logged at debug level.
     */
    private ShareContext parseShareContextAttributes() {
        ShareContext shareContext = new ShareContext();
        int N = parser.getAttributeCount();
        for (int i = 0; i < N; i++) {
            String name = parser.getAttributeName(i);
            switch (name) {
                case "id":
                    String id = parser.getAttributeValue(i);
                    shareContext.setContextId(id);
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown share context XML attribute name: " + name);
                    break;
            }
        }
        return shareContext;
    }

    /**
     * Calls the unconfirmed-record queries on the same seven stores whose flags disableStoreFlags
     * cleared. Their return values are not kept here.
     */
    private void reloadStores() {
        customEntityStore.getUnconfirmedEntities();
        entityCategoryStore.handleAllUnconfirmedData();
        detailPageStore.getUnconfirmedPages();
        sectionStore.getUnconfirmed();
        sectionPartStore.getUnconfirmed();
        propertyStore.getUnconfirmed();
        shareContextStore.getUnconfirmedShareContexts();
    }

    /**
     * Every store is bound to the same Realm. All except categoryStore also get
     * EntityType.CUSTOM_ENTITY as their data source; categoryStore receives only the main realm.
     */
    private void createStores() {
        CustomEntityManager.CustomEntityManagerBuilder customEntityBuilder = CustomEntityManager.builder();
        customEntityBuilder.withDataSource(EntityType.CUSTOM_ENTITY);
        customEntityBuilder.withRealm(realm);
        customEntityStore = customEntityBuilder.build();
        CategoryRepository.CategoryRepositoryBuilder categoryBuilder = CategoryRepository.builder();
        categoryBuilder.setMainRealm(realm);
        categoryStore = categoryBuilder.build();
        CategoryBindingRepository.Builder entityCategoryBuilder = CategoryBindingRepository.builder();
        entityCategoryBuilder.withDataSource(EntityType.CUSTOM_ENTITY);
        entityCategoryBuilder.withRealm(realm);
        entityCategoryStore = entityCategoryBuilder.build();
        DetailPageManager.DetailPageManagerBuilder detailPageBuilder = DetailPageManager.builder();
        detailPageBuilder.withDataSource(EntityType.CUSTOM_ENTITY);
        detailPageBuilder.withRealm(realm);
        detailPageStore = detailPageBuilder.build();
        SectionStore.Builder sectionBuilder = SectionStore.builder();
        sectionBuilder.setDataSource(EntityType.CUSTOM_ENTITY);
        sectionBuilder.setRealm(realm);
        sectionStore = sectionBuilder.build();
        SectionPartStore.Builder sectionPartBuilder = SectionPartStore.builder();
        sectionPartBuilder.setDataSource(EntityType.CUSTOM_ENTITY);
        sectionPartBuilder.setRealm(realm);
        sectionPartStore = sectionPartBuilder.build();
        EntityPropertyRepository.RepositoryBuilder propertyBuilder = EntityPropertyRepository.newBuilder();
        propertyBuilder.withDataSource(EntityType.CUSTOM_ENTITY);
        propertyBuilder.withRealm(realm);
        propertyStore = propertyBuilder.build();
        ShareContextRepository.ShareContextRepositoryBuilder shareContextBuilder = ShareContextRepository.builder();
        shareContextBuilder.setDataSource(EntityType.CUSTOM_ENTITY);
        shareContextBuilder.setRealm(realm);
        shareContextStore = shareContextBuilder.build();
        CalendarContextRepository.CalendarContextRepositoryBuilder calendarContextBuilder = CalendarContextRepository.builder();
        calendarContextBuilder.setDataSource(EntityType.CUSTOM_ENTITY);
        calendarContextBuilder.setRealm(realm);
        calendarContextStore = calendarContextBuilder.build();
    }

    /**
     * title and location are converted from HTML to plain text. startdate, enddate and allday are
     * stored as the raw text, without parsing. The context is saved and registered in the map only
     * after the whole element is read.
     */
    private void parseCalendarContext() throws IOException, XmlPullParserException {
        CalendarContext calendarContext = parseCalendarContextAttributes();

        parser.nextTag();

        while (!isEndOfDocument() && !isEndTagNamed("calendarcontext")) {
            if (isStartTagNamed("title")) {
                parser.next();
                calendarContext.setTitle(StringUtils.fromHtmlToText(parser.getText()));
                skipToEndTag("title");
            } else if (isStartTagNamed("location")) {
                parser.next();
                calendarContext.setLocation(StringUtils.fromHtmlToText(parser.getText()));
                skipToEndTag("location");
            } else if (isStartTagNamed("startdate")) {
                parser.next();
                calendarContext.setStartDate(parser.getText());
                skipToEndTag("startdate");
            } else if (isStartTagNamed("enddate")) {
                parser.next();
                calendarContext.setEndDate(parser.getText());
                skipToEndTag("enddate");
            } else if (isStartTagNamed("allday")) {
                parser.next();
                calendarContext.setAllDay(parser.getText());
                skipToEndTag("allday");
            } else {
                String unknownTag = parser.getName();
                Log.w("SpecialFair-Parser", "parseCalendarContext: unknown calendar context subtag: " + unknownTag);
                skipToEndTag(unknownTag);
            }
        }

        skipToEndTag("calendarcontext");
        calendarContextStore.saveCalendarContext(calendarContext);
        calendarContextsById.put(calendarContext.getId(), calendarContext);
    }

    /**
     * Handles only calendarcontext children, in the same way as parseShareContexts.
     */
    private void parseCalendarContexts() throws XmlPullParserException, IOException {
        while (!isEndOfDocument() && !isEndTagNamed("calendarcontexts")) {
            if (isStartTagNamed("calendarcontext")) {
                parseCalendarContext();
            }
        }
    }

    /**
     * Collects one binding per accepted cat child and drops rejected ones. The result replaces the
     * categories field, so a second cats block overrides the first.
     */
    private void parseCategories() throws XmlPullParserException, IOException {
        parser.nextTag();

        RealmList<CategoryBinding> bindings = new RealmList<>();

        while (!isEndOfDocument() && !isEndTagNamed("cats")) {
            if (isStartTagNamed("cat")) {
                CategoryBinding binding = parseCategory();
                if (binding != null) {
                    bindings.add(binding);
                }
            }
        }

        categories = bindings;
        skipToEndTag("cats");
    }

    private CategoryBinding parseCategory() throws XmlPullParserException, IOException {
        // check if we have a direct category binding
        String direct = parser.getAttributeValue(null, "direct");
        // Only the exact string "false" rejects the binding. A missing attribute gives null, and
        // "false".equals(null) is false, so that binding is kept; "FALSE" is kept too.
        if ("false".equals(direct)) {
            skipToEndTag("cat");
            return null;
        }

        // parse idref to category
        String idref = parser.getAttributeValue(null, "idref");

        // The lookup accepts only categories of kind EntityKind.CUSTOM_ENTITY, so an idref that
        // names a category of another kind counts as unknown.
        Category category = categoryStore.findCategory(idref, input -> input.getType() == EntityKind.CUSTOM_ENTITY);
        if (category == null) {
            Log.w("CustomEntityParser", "unknown category for trademark '"
                    + currentEntity.getId() + "', category: " + idref);
            skipToEndTag("cat");
            return null;
        }

        CategoryBinding binding = new CategoryBinding();
        binding.setCategory(category);
        // currentEntity's id is non-null here, because parseItem reads subtags only for items that
        // have an id.
        binding.setEntityRealmId(currentEntity.getId());

        skipToEndTag("cat");
        return binding;
    }

    /**
     * Builds one page linked to the current entity. Every child until the detailpage end tag is
     * treated as a section, since parseDetailPageSection does not check the tag name. The page is
     * saved before its sections and saved again after they are attached.
     */
    private void parseDetailPages() throws XmlPullParserException, IOException {
        DetailPage page = new DetailPage(currentEntity, DetailPage.PageType.CUSTOM_ENTITY);
        parseDetailPageAttributes(page);

        parser.nextTag();

        detailPageStore.save(page);
        int sectionIndex = 0;
        RealmList<DetailSection> sections = new RealmList<>();
        while (!isEndOfDocument() && !isEndTagNamed("detailpage")) {
            // Section orders run from 0 in document order.
            DetailSection section = parseDetailPageSection(page, sectionIndex++);
            sections.add(section);
        }
        page.setSections(sections);

        detailPageStore.save(page);

        // If an item has several detailpage elements, each one is saved, but only the last stays
        // set on the entity.
        currentEntity.setDetailPage(page);

        skipToEndTag("detailpage");
    }
}

/*
 * Imports event data from an XML file into Realm through a set of repositories, one parser
 * instance per file. parseFile builds the parser and opens the stream, and parseStream fixes the
 * order: create the stores, clear their confirmed flags, walk the document, handle unconfirmed
 * data, then close the stores. While walking, per-event state (event, its location, persons,
 * categories, links and dates) and per-date state sit in fields that fill as child elements are
 * read. They are saved and cleared when the event or date ends. Each saved event and date also
 * gets a lowercase search index built from its texts.
 */
package de.elmenex.messeapp.core.update.event;

import android.util.Log;

import app.store.EntityType;
import app.store.Identifiable;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.realm.model.LocationRepository;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.link.LinkManager;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonBindingRepository;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.model.storage.PersonFunctionRepository;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Not thread-safe: all parsing state lives in instance fields, and eventCount is static, so it is
 * shared by every parser in the process.
 */
public class EventParser extends XmlParserBase {

    /**
     * Realm handed to every store in createStores; the parser never opens or closes it itself.
     */
    private Realm realm;

	/**
	 * Counts both saved events and saved dates; parseFile resets it to zero at the start of every
	 * import.
	 */
	private static int eventCount;
    /**
     * Per-event fields below stay filled from the event's start tag until resetEventFields runs at
     * its end tag.
     */
    private RealmList<PersonBinding> eventPersons;
    private RealmList<CategoryBinding> eventCategories;
    private RealmList<Link> eventLinks;
    /**
     * Collects the dates of the current event; readCategory reads its last element as the owner of
     * date categories.
     */
    private RealmList<EventDate> eventDates;
    private SectionPart event;
	/**
	 * Location of the current event; readEvent sets it to null when no name attribute was found,
	 * and dates without their own location fall back to it.
	 */
	private Location eventLocation;
	/**
	 * Prefix for webrep URLs, read from the events root tag; it stays empty when that attribute is
	 * absent.
	 */
	private String webrepBaseUrl = "";

    /**
     * Per-date fields below are cleared by resetDateFields after each date is saved.
     */
    private RealmList<PersonBinding> datePersons;
    private RealmList<CategoryBinding> dateCategories;
    private RealmList<Link> dateLinks;
	/**
	 * Location of the date being parsed; readEventDateFields may replace it with the event's
	 * location object.
	 */
	private Location location;

	// Event stores
    private EventRepository eventCategoryStore;
    /**
     * All stores are built fresh in createStores for each parse and closed in closeStores; they
     * must not be used outside parseStream.
     */
    private EventDateStore eventPersonStore;
    private LocationRepository eventLinkStore;
    private CategoryRepository categoryStore;
    private CategoryBindingRepository dateCategoryStore;
    private PersonRepository personStore;
    private PersonBindingRepository datePersonStore;
    private PersonFunctionRepository personFunctionStore;
    private LinkManager eventDateLinkStore;

    /**
     * Returns true when the file is missing, so an absent file counts as nothing to import, not as
     * a failure. Returns false only on IO or XML errors; other runtime exceptions propagate to the
     * caller.
     */
    public static boolean parseFile(String filePath, Realm realm) {
        boolean success = true;
        InputStream is = null;

        EventParser parser = new EventParser(realm);

        eventCount = 0;

        try {
            File xml = new File(filePath);

            if (!xml.exists())
                return true;

            is = AppUtils.wrapInput(new FileInputStream(xml));
            // wrapInput wraps the raw file stream before parsing; parseStream then decodes it as
            // UTF-8.
            parser.parseStream(is);

            is.close();

        } catch (IOException | XmlPullParserException e) {
            success = false;

            Log.e(AppUtils.logTag, "readAllEventsFromFile: " + e);
            e.printStackTrace();

        } finally {

            // The finally block closes the stream on the error path too, where the close inside
            // the try was never reached.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(AppUtils.logTag, "cannot close inputstream: " + e);
                }
            }
        }

        return success;
    }

    public EventParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * Namespace awareness is enabled, but lookups below pass a null namespace and match on local
     * tag names only.
     */
    private void parseStream(InputStream is) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);

        parser = factory.newPullParser();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 4096);
        parser.setInput(reader);

        // The order matters: stores must exist before flags are cleared, flags must be cleared
        // before any save, and unconfirmed data is handled only after every event has been saved.
        createStores();
        disableWriteFlags();
        parseEventsXml();
        commitStores();
        closeStores();
    }

    /**
     * Marks existing data in the six binding-related stores as unconfirmed before any new data is
     * saved.
     */
    private void disableWriteFlags() {
        eventCategoryStore.setAllConfirmed(false);
        eventPersonStore.setAllConfirmed(false);
        eventLinkStore.setAllConfirmed(false);

        dateCategoryStore.setAllConfirmed(false);
        eventDateLinkStore.setAllConfirmed(false);
        datePersonStore.setAllConfirmed(false);
    }

    /**
     * Single pass over the document. Cases that read a whole element use continue to skip
     * parser.next(), because the read methods have already moved the parser. The event and events
     * cases break so that next() advances past their start tags.
     */
    private void parseEventsXml() throws IOException, XmlPullParserException {

        int type;

        while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {

            if ((type == XmlPullParser.START_TAG)) {
                switch (parser.getName()) {
                    case "event":
                        // readEvent returns null when the id or name is missing or another
                        // attribute error occurs; the element is then logged and skipped.
                        event = readEvent();
                        if (event == null) {
                            Log.w("EventParser", "failed to parse event");
                            skipToEndTag("event");
                            continue;
                        }
                        break;

                    case "infotext":
                        String infotext = readTextElement("infotext");
                        if (!AppUtils.isEmpty(infotext))
                            event.setDescription(infotext);
                        continue;

                    case "teasertext":
                        String teaserText = readTextElement("teasertext");
                        if (!AppUtils.isEmpty(teaserText))
                            event.setTeaser(teaserText);
                        continue;

                    case "cats":
                        eventCategories = readCategories(EntityKind.EVENT);
                        skipToEndTag("cats");
                        continue;

                    case "persons":
                        eventPersons = readPersons();
                        skipToEndTag("persons");
                        continue;

                    case "links":

                        eventLinks = readLinks();
                        skipToEndTag("links");

                        continue;

                    // parseEventDates reads all date children and saves each date immediately,
                    // before the parent event is saved.
                    case "dates":
                        parseEventDates();
                        skipToEndTag("dates");
                        continue;

                    case "events":
                        // getAttributeValue returns null for a missing attribute; it is replaced
                        // by an empty string so that concatenating webrep URLs never yields a
                        // "null" prefix.
                        webrepBaseUrl = parser.getAttributeValue(null, "webrepBaseUrl");
                        if (webrepBaseUrl == null) {
                            webrepBaseUrl = "";
                        }
                        break;
                }

            } else if (isEndTagNamed("event")) {
                // Saving, title hiding and counting happen at the event's end tag, once all
                // children have been read. The finally block clears state even if saving throws,
                // so one bad event cannot leak data into the next.
                try {

                    saveEvent();

                    updateDateVisibility();

                    eventCount++;
                } finally {
                    resetEventFields();
                }
            }

            parser.next();
        }

    }

    /**
     * Runs once after the whole document has been processed, so data not confirmed during this
     * import can be handled per store.
     */
    private void commitStores() {
        eventCategoryStore.getUnconfirmed();
        eventPersonStore.getUnconfirmed();
        eventLinkStore.getUnconfirmed();

        dateCategoryStore.handleAllUnconfirmedData();
        eventDateLinkStore.collectAllUnconfirmed();
        datePersonStore.getUnconfirmedPersons();
    }

    private void closeStores() {
        eventCategoryStore.close();
        eventPersonStore.close();
        eventLinkStore.close();

        categoryStore.close();
        dateCategoryStore.close();

        personStore.close();
        datePersonStore.close();
        personFunctionStore.close();
        eventDateLinkStore.close();
    }

    /**
     * Sets the id first, then applies every attribute; validateEvent then throws if the id or the
     * h() value is missing, and readEvent turns that into a null result.
     */
    private void readEventFields(SectionPart event) throws Exception {
        event.setPrimaryKey(parser.getAttributeValue(null, "id"));

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            applyEventAttribute(event, parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        validateEvent(event);
    }

    /**
     * A date with no named location of its own shares the event's Location object. For example, if
     * the event has location "Hall 3" and the date has no location attribute, both point to that
     * same instance.
     */
    private void readEventDateFields(EventDate date) throws Exception {
        date.setPrimaryKey(parser.getAttributeValue(null, "id"));

        location = new Location();

		for (int i = 0; i < parser.getAttributeCount(); i++) {
            applyEventDateAttribute(date, parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        // if there is no own event date location, use parent location
        if (AppUtils.isNullOrEmpty(location.getName())) {
            location = eventLocation;
        }

        fillEventDateOrderKey(date);

        validateEventDate(date);
    }

    /**
     * Fills the sort key only when it is still empty, so an explicit orderKey attribute always
     * wins over the value derived from h().
     */
    private void fillEventOrderKey(SectionPart event) {
        if (AppUtils.isEmpty(event.getSortKey())) {
            event.setSortKey(UserContentUtils.getSortKey(event.h()));
        }
    }

    /**
     * Same fallback for dates: the sort key derives from the title only when no other sort key was
     * set.
     */
    private void fillEventDateOrderKey(EventDate date) {
        if (AppUtils.isEmpty(date.getSortKey())) {
            date.setSortKey(UserContentUtils.getSortKey(date.getTitle()));
        }
    }

    /**
     * Replaces eventDates with a new list for each dates element, so dates from an earlier dates
     * block of the same event are dropped.
     */
    private void parseEventDates() throws XmlPullParserException, IOException {
        eventDates = new RealmList<>();

        // on entry current event tag
        parser.nextTag();

        // on entry <dates>
        while (isStartTagNamed("date")) {
            parseEventDate();
            skipToEndTag("date");
        }
    }

    /**
     * Reads one date element. On an attribute or validation error, it logs, moves to the date's
     * end tag and returns without adding or saving the date.
     */
    private void parseEventDate() throws XmlPullParserException, IOException {
        location = new Location();

        // on entry current date tag
        EventDate date = new EventDate();

        try {
            readEventDateFields(date);
        }catch(Exception ex) {
            Log.e("EventParser", "Error parsing event date", ex);
            // next() rather than skipToEndTag, whose nextTag fails on the text of infotext and
            // teasertext
            while (!isEndOfDocument() && !isEndTagNamed("date")) parser.next();
            return;
        }

        // The date is added before its children are read, because readCategory takes the last
        // element of eventDates as the owner of date categories.
        eventDates.add(date);

        // link date to parent event
        date.setSectionPart(event);

        // on entry current date tag, go to next tag
        parser.next();

        // read values until we reach closing tag for the current date
        while (!"date".equals(parser.getName())) {

            if ((parser.getEventType() == XmlPullParser.START_TAG)) {
                switch (parser.getName()) {
                    case "infotext":
                        String infotext = readTextElement("infotext");
                        if (!AppUtils.isEmpty(infotext))
                            date.setDescription(infotext);
                        continue;

                    case "teasertext":
                        String teaserText = readTextElement("teasertext");
                        if (!AppUtils.isEmpty(teaserText))
                            date.setTeaser(teaserText);
                        continue;

                    case "cats":
                        dateCategories = readCategories(EntityKind.EVENTDATE);
                        skipToEndTag("cats");
                        continue;

                    case "persons":
                        datePersons = readPersons();
                        skipToEndTag("persons");
                        continue;

                    case "links":

                        dateLinks = readLinks();
                        skipToEndTag("links");

                        continue;
                }
            }
            parser.next();
        }

        // The date is saved here, before the parent event exists in the store, together with
        // whatever child data was read for it.
        saveEventDate(date);
        eventCount++;
    }

    /**
     * Both the id and the h() value are required; either one missing turns the whole event into a
     * null result from readEvent.
     */
    private void validateEvent(SectionPart event) throws Exception {
        String name = event.h();
        String primaryKey = event.getPrimaryKey();

        if (primaryKey == null || name == null) {
            throw new Exception(String.format("Invalid event: [id: %s] [name: %s]", primaryKey, name));
        }
    }

    private void validateEventDate(EventDate eventDate) throws Exception {
        String name = eventDate.getTitle();
        String primaryKey = eventDate.getPrimaryKey();

        if (primaryKey == null || name == null) {
            throw new Exception(String.format("Invalid eventDate: [id: %s] [name: %s]", primaryKey, name));
        }
    }

    /**
     * Unknown attribute names are ignored without a log. Location attributes write into
     * eventLocation, which readEvent creates before this runs, so it is never null here.
     */
    private void applyEventAttribute(SectionPart event, String name, String value) {
        if ("name".equals(name)) {
            event.setTitle(StringUtils.fromHtmlToText(value));
        }
        else if ("alias".equals(name)) {
            event.setSubtitle(value);
        }
        else if ("orderKey".equals(name)) {
            event.setSortKey(UserContentUtils.getSortKey(value));
        }
        else if ("location".equals(name)) {
            eventLocation.setName(StringUtils.fromHtmlToText(value));
        }
        else if ("start".equals(name)) {
            // An all-zero date value is skipped, and unparsable dates are ignored, so the start
            // date simply stays unset.
            if (!value.equals("0000-00-00")) {
                try {
                    event.setStartDate(AppUtils.getDateFormat().parse(value));
                } catch (ParseException e) {
                    // ignore parsing errors
                }
            }
        }
        else if ("end".equals(name)) {
            if (!value.equals("0000-00-00")) {
                try {
                    event.setEndDate(AppUtils.getDateFormat().parse(value));
                } catch (ParseException e) {
                    // ignore parsing errors
                }
            }
        }
        else if ("webrep".equals(name)) {
            // Example: with base "" and value "e/42", the URL is "e/42"; any base from the events
            // tag is prefixed as is, with no separator added.
            event.setUrl(webrepBaseUrl + value);
        }
        else if ("locationActionType".equals(name)) {
            eventLocation.setType(ActionHandler.INSTANCE.parseActionType(value));
        }
        else if ("locationActionParams".equals(name)) {
            eventLocation.setParams(value);
        }
        else if ("logo".equals(name)) {
            event.setThumbnailUrl(value);
        }
    }

	/**
	 * Date attributes differ from event attributes: start and end are parsed with the time format
	 * and log on failure, and the date attribute is parsed with the date format and no zero check.
	 */
	private void applyEventDateAttribute(EventDate eventDate, String name, String value) {

		if ("name".equals(name)) {
            eventDate.setTitle(StringUtils.fromHtmlToText(value));
		}
		else if ("date".equals(name)) {
            try {
                eventDate.setDate(AppUtils.getDateFormat().parse(value));
            } catch (ParseException e) {
                // ignore parsing errors
            }
        }
		else if ("start".equals(name)) {
			if (!value.equals("0000-00-00")) {
				try {
                    eventDate.setStartDate(AppUtils.getTimeFormat().parse(value));
                } catch (ParseException e) {
                    Log.e(EventParser.class.getSimpleName(), "wrong time format", e);
                }
			}
		}
		else if ("end".equals(name)) {
			if (!value.equals("0000-00-00")) {
				try {
                    eventDate.setEndDate(AppUtils.getTimeFormat().parse(value));
                } catch (ParseException e) {
                    Log.e(EventParser.class.getSimpleName(), "wrong time format", e);
                }
			}
		}
		else if ("company".equals(name)) {
            eventDate.setLocation(StringUtils.fromHtmlToText(value));
		}
		else if ("alias".equals(name)) {
            eventDate.setSubtitle(value);
		}
		else if ("fulltime".equals(name)) {
            // Any value other than "true" (case-insensitive), including an empty one, makes the
            // date not all-day.
            eventDate.setAllDay("true".equalsIgnoreCase(value));
		}
        else if ("logo".equals(name)) {
            eventDate.setThumbnailUrl(value);
        }
		else if ("location".equals(name)) {
            // Replaces the two-character sequence backslash-n with a real newline before
            // converting the HTML to text.
            location.setName(StringUtils.fromHtmlToText(value.replace("\\n", "\n")));
		}
		else if ("locationActionType".equals(name)) {
            location.setType(ActionHandler.INSTANCE.parseActionType(value));
		}
		else if ("locationActionParams".equals(name)) {
            location.setParams(value);
		}
        else if ("webrep".equals(name)) {
            eventDate.setUrl(webrepBaseUrl + value);
        }

    }

    /**
     * Location, persons, categories and links are passed to their stores before being attached to
     * the event. The event field is replaced by the instance returned from save, and that instance
     * is the one indexed.
     */
    private void saveEvent() {
		if (eventLocation != null) {
            eventLinkStore.insert(eventLocation);
        }
        if (eventPersons != null) {
            datePersonStore.savePersons(eventPersons);
        }

        // Unlike persons, categories and links are passed on without a null check, even when the
        // event had no cats or links element.
        dateCategoryStore.saveAll(eventCategories);
        eventDateLinkStore.save(eventLinks);

        event.setLocationEntity(eventLocation);
        event.setCategoryBindings(eventCategories);
        event.setEventDates(eventDates);
        event.setLinks(eventLinks);
        event.setPersonBindings(eventPersons);

        event = eventCategoryStore.save(event);

        buildEventIndex(event);
    }

    /**
     * The location is inserted only when it has a name. A fallback to a null event location is
     * skipped here and attached as null. The finally block clears the date fields even if a save
     * throws.
     */
    private void saveEventDate(EventDate date) {

        try {

            if (location != null && location.getName() != null) {
                eventLinkStore.insert(location);
            }

            if (datePersons != null) {
                datePersonStore.savePersons(datePersons);
            }

            dateCategoryStore.saveAll(dateCategories);
            eventDateLinkStore.save(dateLinks);

            date.setLocationEntity(location);
            date.setCategoryBindings(dateCategories);
            date.setLinks(dateLinks);
            date.setPersonBindings(datePersons);

            date = eventPersonStore.save(date);

            buildEventDateIndex(date);

        } finally {
            resetDateFields();
        }
    }

    /**
     * Tokens are lowercased with a fixed English locale so the index does not depend on the device
     * locale, and each token is followed by ";". Example: snippets "Opening" and "Talk" produce
     * "opening;talk;".
     */
    private void buildEventIndex(SectionPart event) {
        StringBuilder index = new StringBuilder();

        List<String> searchTexts = UserContentUtils.extractSnippets(event.h());

        if (AppConfig.getInstance().showMessages) {
            searchTexts.addAll(UserContentUtils.extractSnippets(event.getDescription()));
        }

        for (String token : searchTexts) {
            index.append(token.toLowerCase(Locale.ENGLISH)).append(";");
        }

        event.setSearchText(index.toString());
    }

    /**
     * Combines the date's title, company name and parent section name with the event's h()
     * snippets. Config flags add the event's parent section name, the description and person
     * notes. Tokens are joined like the event index.
     */
    private void buildEventDateIndex(EventDate date) {

        StringBuilder index = new StringBuilder();

        List<String> searchText = UserContentUtils.extractSnippets(date.getTitle());
        searchText.addAll(UserContentUtils.extractSnippets(date.getCompanyName()));

        if (date.getParentSection() != null)
            searchText.addAll(UserContentUtils.extractSnippets(date.getParentSection().getName()));
        searchText.addAll(UserContentUtils.extractSnippets(date.getSectionPart().h()));

        if (AppConfig.getInstance().showOfflineMode && date.getSectionPart().getParentSection() != null)
            searchText.addAll(UserContentUtils.extractSnippets(date.getSectionPart().getParentSection().getName()));

        if (AppConfig.getInstance().showMessages) {
            searchText.addAll(UserContentUtils.extractSnippets(date.getDescription()));
        }

        if (AppConfig.getInstance().showDarkTheme) {
            for (PersonBinding binding : date.getPersonBindings()) {
                searchText.addAll(UserContentUtils.extractSnippets(binding.getPerson().getNote()));
            }
        }

        for(String token : searchText) {
            index.append(token.toLowerCase(Locale.ENGLISH)).append(";");
        }

        date.setSearchText(index.toString());
    }

    /** hides the titles of the dates if there is more than one date and every date title equals the event title */
    private void updateDateVisibility() {
        String name = event.h();

        // Exactly one date keeps its title. With zero dates the loop finds no mismatch, and the
        // hide step touches nothing.
        if (event.getEventDates().size() == 1)
            return;

        // Example: event "Keynote" with dates titled "Keynote" and "Keynote" hides both titles; if
        // one date is titled "Keynote II", none are hidden.
        for(EventDate date : event.getEventDates()) {

            if (!date.getTitle().equals(name))
                return;
        }

        // fromIterable with forEach runs synchronously on this thread, so every date is flagged
        // before this method returns.
        Observable.fromIterable(event.getEventDates()).forEach(eventDate -> eventDate.setHideTitle(true)).dispose();
    }

    private void resetEventFields() {
        event = null;
        eventLocation = null;
        eventPersons = null;
        eventCategories = null;
        eventLinks = null;
        eventDates = null;
    }

    private void resetDateFields() {
        location = null;
        datePersons = null;
        dateCategories = null;
        dateLinks = null;
    }

    /**
     * Every store shares the parser's Realm; those tied to a data source use EntityType.EVENT.
     * categoryStore is assigned twice, and the second instance is the one kept and closed.
     */
    private void createStores() {
        EventRepository.EventBuilder eventCategoryStoreBuilder
                = EventRepository.builder();

        eventCategoryStoreBuilder.setSource(EntityType.EVENT);
        eventCategoryStoreBuilder.setRealm(realm);

        eventCategoryStore = eventCategoryStoreBuilder.build();

        EventDateStore.Builder eventPersonBuilder = EventDateStore.builder();
        eventPersonBuilder.setDataSource(EntityType.EVENT);
        eventPersonBuilder.setRealm(realm);

        eventPersonStore = eventPersonBuilder.build();

        LocationRepository.LocationBuilder eventLinkBuilder = LocationRepository.builder();
        eventLinkBuilder.setSource(EntityType.EVENT);
        eventLinkBuilder.setRealm(realm);

        eventLinkStore = eventLinkBuilder.build();

        CategoryRepository.CategoryRepositoryBuilder categoryBuilder = CategoryRepository.builder();
        categoryBuilder.setMainRealm(realm);

        categoryStore = categoryBuilder.build();

        CategoryBindingRepository.Builder eventCategoryBuilder = CategoryBindingRepository.builder();
        eventCategoryBuilder.withDataSource(EntityType.EVENT);
        eventCategoryBuilder.withRealm(realm);

        dateCategoryStore = eventCategoryBuilder.build();

        LinkManager.Builder eventDateLinkBuilder = LinkManager.builder();
        eventDateLinkBuilder.setDataSource(EntityType.EVENT);
        eventDateLinkBuilder.setRealm(realm);

        eventDateLinkStore = eventDateLinkBuilder.build();

        PersonBindingRepository.Builder personByEventBuilder = PersonBindingRepository.builder();
        personByEventBuilder.withDataSource(EntityType.EVENT);
        personByEventBuilder.withRealm(realm);

        datePersonStore = personByEventBuilder.build();

        PersonRepository.Builder personBuilder = PersonRepository.builder();
        personBuilder.setRealm(realm);

        personStore = personBuilder.build();

        PersonFunctionRepository.Builder pfBuilder = PersonFunctionRepository.builder();
        pfBuilder.setRealm(realm);

        personFunctionStore = pfBuilder.build();

        CategoryRepository.CategoryRepositoryBuilder categoryBuilder2 = CategoryRepository.builder();
        categoryBuilder2.setMainRealm(realm);

        categoryStore = categoryBuilder2.build();

    }

    /**
     * Returns null when a referenced person or person function is not in its store, so readPersons
     * drops the whole binding. A binding with no functionidref has no function set. The log uses
     * the enclosing event's key even for date persons.
     */
    private PersonBinding readPerson() throws XmlPullParserException, IOException {
        PersonBinding binding = new PersonBinding();

        for (int i = 0; i < parser.getAttributeCount(); i++) {

            String name = parser.getAttributeName(i);

            switch (name) {
                case "idref":
                    String personId = parser.getAttributeValue(i);
                    Person person = personStore.findById(personId);

                    if(person == null) {
                        Log.w("EventParser", "unknown person for event '" + event.getPrimaryKey() + "', person: " + personId);
                        return null;
                    }

                    binding.setPerson(person);

                    break;

                case "functionidref":
                    String pfId = parser.getAttributeValue(i);
                    PersonFunction pf = personFunctionStore.findById(pfId);

                    if(pf == null) {
                        Log.w("EventParser", "unknown person function for event '" + event.getPrimaryKey() + "', person function: " + pfId);
                        return null;
                    }

                    binding.setFunction(pf);

                    break;

                default:
                    Log.w("EventParser", "Unknown XML attribute name for person link: " + name);
                    break;
            }
        }
        
        return binding;
    }

    /**
     * nextTag moves from the opening persons tag to its first child tag, and children are read
     * while they are person tags. The caller then skips to the persons end tag.
     */
    private RealmList<PersonBinding> readPersons() throws XmlPullParserException, IOException {

        RealmList<PersonBinding> persons = new RealmList<>();

        parser.nextTag();

        while (isStartTagNamed("person")) {

            PersonBinding binding = readPerson();

            if (binding != null) {
                persons.add(binding);
            }

            skipToEndTag("person");
        }

        return persons;
    }

    /**
     * Both "typ" and "type" set the link type; unknown attributes are logged and ignored. A link
     * is returned even with no attributes.
     */
    private Link readLink() {
        Link link = new Link();

        for (int i = 0; i < parser.getAttributeCount(); i++) {

            String name = parser.getAttributeName(i);

            switch (name) {
                case "text":
                    link.setTitle(parser.getAttributeValue(i));
                    break;

                case "url":
                    link.setUrl(parser.getAttributeValue(i));
                    break;

                case "typ":
                case "type":
                    link.setType(parser.getAttributeValue(i));
                    break;

                default:
                    Log.w("EventParser", "Unknown event XML attribute name for Event link: " + name);
            }
        }

        return link;
    }

    /**
     * Every link element is kept, whatever its content, since readLink never returns null.
     */
    private RealmList<Link> readLinks() throws IOException, XmlPullParserException {
        parser.nextTag();

        RealmList<Link> links = new RealmList<>();

        while (isStartTagNamed("link")) {

            Link link = readLink();

            links.add(link);

            skipToEndTag("link");
        }

        return links;
    }

    /**
     * Entries rejected by readCategory are left out, so the list may be empty but is never null.
     */
    private RealmList<CategoryBinding> readCategories(EntityKind categoryType) throws IOException, XmlPullParserException {
        RealmList<CategoryBinding> categories = new RealmList<>();

        parser.nextTag();

		while (isStartTagNamed("cat")) {

            CategoryBinding link = readCategory(categoryType);

            if (link != null) {
                categories.add(link);
            }

            skipToEndTag("cat");
		}

        return categories;
	}

    /**
     * Returns null for an unsupported kind, for direct="false", for a missing idref, or when no
     * category of the same kind has that id. A missing direct attribute counts as direct.
     */
    private CategoryBinding readCategory(EntityKind categoryType) {

        Identifiable categoryOwner;
        String ownerName;

        if(categoryType == EntityKind.EVENT) {
            ownerName = "event";
            categoryOwner = event;
        }else if(categoryType == EntityKind.EVENTDATE) {
            ownerName = "event data";

            // the owner is the date currently being parsed, which is the last one added
            categoryOwner = eventDates.get(eventDates.size() - 1);
        }else {
            Log.w("EventParser", "invalid categoryType: " + categoryType);
            return null;
        }

        String directAttr = parser.getAttributeValue(null, "direct");

        // if we encounter a non-direct category we skip.
        if("false".equals(directAttr)) {
            return null;
        }

        String categoryId = parser.getAttributeValue(null, "idref");

        if(categoryId == null) {
            Log.e("EventParser", "null categoryId on " + ownerName + " " + categoryOwner.getId());
            return null;
        }

        // The predicate restricts the lookup to categories of the requested kind, so the same id
        // used by an event and a date category does not cross over.
        Category category = categoryStore.findCategory(categoryId, candidate -> candidate.getType() == categoryType);

        if(category == null) {
            Log.w("EventParser", "unknown category for " + ownerName + " '" + categoryOwner.getId() + "', category: " + categoryId);
            return null;
        }

        category.setType(categoryType);

        // bind the category to its owner
        CategoryBinding categoryBinding = new CategoryBinding();

        categoryBinding.setCategory(category);
        // The binding stores only the owner's id; for dates this is the date most recently added
        // to eventDates.
        categoryBinding.setEntityRealmId(categoryOwner.getId());

        return categoryBinding;
    }

    /**
     * eventLocation is created before the attributes are read, because applyEventAttribute writes
     * location attributes into it. Any exception, including validation failure, is logged and
     * yields null.
     */
    private SectionPart readEvent() {
        SectionPart event = new SectionPart();
		eventLocation = new Location();

        try {
            readEventFields(event);

            fillEventOrderKey(event);

            // A location without a name is dropped, so saveEvent inserts nothing and dates fall
            // back to a null parent location.
            if(eventLocation.getName() == null)
                eventLocation = null;

        } catch (Exception e) {
            Log.e("EventParser", "Error parsing event", e);
            return null;
        }

        return event;
    }
}

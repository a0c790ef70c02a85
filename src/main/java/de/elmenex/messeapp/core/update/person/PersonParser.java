/*
 * Imports persons and their category bindings from an XML file into Realm-backed stores.
 * importPersonsFile opens the file and passes the stream to parseStream. parseStream opens the
 * person, category and binding stores, resets the confirmed flags of the person and binding
 * stores, pulls through the document, runs the follow-up calls and closes the stores. In
 * parsePersons, a person start tag fills the person field, a cats element fills categories, an
 * infotext element sets the biography, and the person end tag saves everything and clears both
 * fields. Category lookups and infotext rely on the person field having been set by the enclosing
 * person element.
 */
package de.elmenex.messeapp.core.update.person;

import android.util.Log;

import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * parses the file "all persons xml".
 *
 */
public class PersonParser extends XmlParserBase {

	private static final String TAG = "PersonParser";

	private Realm realm;
    private PersonRepository personRepository;
	/**
	 * Stores the links between persons and categories; categoryRepository is only used to look up
	 * categories by id.
	 */
	private CategoryBindingRepository personCategoryRepository;
	private CategoryRepository categoryRepository;

	private Person person;
    /**
     * Bindings read from the current person's cats element; null when the person has no cats
     * element.
     */
    private RealmList<CategoryBinding> categories;

	private static int personCount = 0;

	public PersonParser(Realm realm) {
		this.realm = realm;
	}

	private void closeRepositories() {
		personRepository.close();
		categoryRepository.close();
		personCategoryRepository.close();
	}

	private void clearParsedData() {
		person = null;
		categories = null;
	}

	/**
	 * The bindings are saved first, then attached to the person before the person is saved, and
	 * keywords are written on the object that save returns. The finally block resets person and
	 * categories even when a save throws.
	 */
	private void savePerson() {
		try {
			personCategoryRepository.saveAll(categories);
			person.setCategories(categories);
			person = personRepository.save(person);
			updatePersonKeywords(person);
		} finally {
			clearParsedData();
		}
	}

	/**
	 * Only the person and binding stores get setAllConfirmed(false); the category store is left
	 * untouched and serves only for lookups.
	 */
	private void disableRepositorySync() {
		personRepository.setAllConfirmed(false);
		personCategoryRepository.setAllConfirmed(false);
	}

	/**
	 * The function attribute goes to role and mail to email. logoVersion is parsed as a long, so a
	 * non-numeric value throws NumberFormatException; readPerson catches it and drops the whole
	 * person.
	 */
	private void applyPersonAttribute(Person person, String name, String value) {
		switch (name) {
			case "firstname":
				person.setFirstName(value);
				break;
			case "lastname":
				person.setLastName(value);
                break;
            case "salutation":
                person.setSalutation(value);
                break;
            case "title":
                person.setTitle(value);
                break;
            case "phone":
                person.setPhone(value);
                break;
            case "fax":
                person.setFax(value);
                break;
            case "mail":
                person.setEmail(value);
                break;
            case "web":
                person.setWebsite(value);
                break;
			case "function":
				person.setRole(value);
				break;
			case "company":
				person.setCompany(value);
				break;
            case "department":
                person.setDepartment(value);
                break;
            case "logo":
                person.setLogo(value);
				break;
            case "logoVersion":
                person.setLogoVersion(Long.parseLong(value));
                break;
            default:
                break;
        }
    }

	/**
	 * Runs after parsing and pairs with the flags reset in disableRepositorySync: findAll on
	 * persons, handleAllUnconfirmedData on bindings.
	 */
	private void commitRepositories() {
		personRepository.findAll();
        personCategoryRepository.handleAllUnconfirmedData();
    }

	/**
	 * Returns true on success and when the file is missing, and false on an I/O or XML error. The
	 * finally block closes the stream once it has been opened.
	 */
	public static boolean importPersonsFile(String fileName, final Realm realm) {
        PersonParser parser = new PersonParser(realm);
        personCount = 0;
        InputStream input = null;

		try {
			final File file = new File(fileName);
			if (!file.exists()) {
				return true;
			}

			input = AppUtils.buffered(new FileInputStream(file));
			parser.parseStream(input);
			input.close();
		} catch (IOException | XmlPullParserException e) {
			Log.e(AppUtils.LOG_TAG, "readAllPersonsFromFile: " + e);
			e.printStackTrace();
			return false;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(AppUtils.LOG_TAG, "cannot close inputstream: " + e);
				}
			}
		}
		return true;
	}

	/**
	 * A person that fails validation has its whole element skipped. For cats and infotext the loop
	 * continues without calling parser.next(), so it works from the event the helper left the
	 * parser on.
	 */
	private void parsePersons() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "person":
                        person = readPerson();
                        if (person == null) {
                            Log.w(TAG, "failed to parse person");
                            skipToEndTag("person");
                            // the parser already stands behind the skipped element
                            eventType = parser.getEventType();
                            continue;
                        }
                        break;
                    case "cats":
                        categories = readPersonCategories();
                        skipToEndTag("cats");
                        eventType = parser.getEventType();
                        continue;
                    case "infotext":
                        final String infointext = readTextElement("infotext");
                        if (!AppUtils.isBlank(infointext)) {
                            // A blank infotext leaves the biography unset; any other text is
                            // converted with toPlainText before it is stored.
                            person.setBiography(AppUtils.toPlainText(infointext));
                        }
                        eventType = parser.getEventType();
                        continue;
                    default:
                        break;
                }
            } else if (isEndTagNamed("person")) {
                savePerson();
                personCount++;
            }
            parser.next();
            eventType = parser.getEventType();
        }
    }

	/**
	 * A cat with direct="false" yields no binding, and a missing direct attribute counts as
	 * direct. The idref must name a category of kind PERSON; otherwise the cat is logged and
	 * dropped. For example, idref "12" with no direct attribute and a PERSON category 12 gives a
	 * binding from that category to the current person's realm id.
	 */
	private CategoryBinding readPersonCategory() {
		final String direct = parser.getAttributeValue(null, "direct");
		if (!"false".equals(direct)) {
			final String id = parser.getAttributeValue(null, "idref");
			if (id == null) {
				Log.e(TAG, "null personCategoryId on person " + person.getRealmId());
				return null;
			}

			final Category category = categoryRepository.findCategory(id, entityType -> entityType.getType() == EntityKind.PERSON);
			if (category == null) {
				Log.w(TAG, "unknown category for person '" + person.getRealmId() + "', category: " + id);
				return null;
			}

			final CategoryBinding categoryBinding = new CategoryBinding();
			categoryBinding.setCategory(category);
			categoryBinding.setEntityRealmId(person.getRealmId());

			return categoryBinding;
		}
		return null;
	}

	/**
	 * Order matters: the stores must be open before the flags are reset, and parsing must finish
	 * before commitRepositories and the close. An exception stops the sequence and reaches
	 * importPersonsFile.
	 */
	private void parseStream(InputStream input) throws IOException, XmlPullParserException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        parser = parserFactory.newPullParser();
        Reader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"), 4096);
        parser.setInput(reader);
        openRepositories();
		disableRepositorySync();
		parsePersons();
		commitRepositories();
		closeRepositories();
    }

	private void openRepositories() {
		personRepository = PersonRepository.builder().setDataSource(EntityType.PERSON).setRealm(realm).build();
		categoryRepository = CategoryRepository.builder().setMainRealm(realm).build();
        personCategoryRepository = CategoryBindingRepository.builder().withDataSource(EntityType.PERSON).withRealm(realm).build();
    }

    private Person readPerson() {
        Person person = new Person();
        try {
            readPersonAttributes(person);
			return person;
		} catch (Exception e) {
			Log.e(TAG, "Error parsing person", e);
		}
		return null;
	}

	/**
	 * Order key and display name are derived only after every attribute has been applied.
	 * Validation then checks the result of updateDisplayName, so a person whose fields leave the
	 * display name null is rejected.
	 */
	private void readPersonAttributes(Person person) throws Exception {
        person.setRealmId(parser.getAttributeValue(null, "id"));

        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            applyPersonAttribute(person, attrName, attrValue);
        }
		person.updateOrderKey();
		person.updateDisplayName();

		validatePerson(person);
	}

	private void validatePerson(Person person) throws Exception {
        String realmId = person.getRealmId();
        String displayName = person.getDisplayName();

        if (realmId == null || displayName == null) {
			String message = String.format("Invalid person: [id: %s] [displayName: %s]", realmId, displayName);
			throw new Exception(message);
		}
	}

	/**
	 * nextTag moves from the cats start tag to its first child tag. Each cat is read from its
	 * attributes and skipped to its end tag, and the loop stops at the first event that is not a
	 * cat start tag. An empty cats element yields an empty list, not null.
	 */
	private RealmList<CategoryBinding> readPersonCategories() throws IOException, XmlPullParserException {
		RealmList<CategoryBinding> categories = new RealmList<>();
		parser.nextTag();
		while (isStartTagNamed("cat")) {
			final CategoryBinding personCategory = readPersonCategory();
			if (personCategory != null) {
				categories.add(personCategory);
			}
			skipToEndTag("cat");
		}
		return categories;
	}

	/**
	 * Keywords come from the display name: each snippet is lowercased with Locale.ENGLISH and
	 * followed by a semicolon, so snippets "Anna" and "Berg" give "anna;berg;". The result is
	 * stored with setNote.
	 */
	private void updatePersonKeywords(final Person person) {
        StringBuilder sb = new StringBuilder();
		for (String snippet : UserContentUtils.extractSnippets(person.getDisplayName())) {
            sb.append(snippet.toLowerCase(Locale.ENGLISH));
            sb.append(";");
        }
        person.setNote(sb.toString());
    }

}

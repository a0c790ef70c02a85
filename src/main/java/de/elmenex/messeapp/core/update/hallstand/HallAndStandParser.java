/*
 * Imports a hall-and-stand XML file into Realm-backed hall and stand stores.
 * importHallsAndStandsFile opens the file and hands the stream to parseStream. parseStream opens
 * both stores, calls setAllConfirmed(false) on them, pulls through the document, then runs the
 * unconfirmed lookups and closes the stores. While pulling, a hall start tag fills the hall field
 * and each stand start tag adds to the stands list. The hall end tag saves the hall with its
 * collected stands and resets both fields, so hall and stands are the state shared between one
 * hall start tag and its end tag.
 */
package de.elmenex.messeapp.core.update.hallstand;

import android.util.Log;

import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.stand.HallStore;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;

import io.reactivex.Observable;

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
 * parses the file 'all halls and stands xml'.
 * 
 */
public class HallAndStandParser extends XmlParserBase {

    private static final String TAG = "HallAndStandParser";

    private Realm realm;
    private StandRepository standRepository;
    private HallStore hallRepository;
    /**
     * Hall currently being read; set at a hall start tag and reset to null once its end tag has
     * been handled.
     */
    private Hall hall;
    /**
     * Stands collected since the last save; stays null until the first valid stand, so a hall
     * without stands skips the stand-saving branch.
     */
    private RealmList<Stand> stands;
	/**
	 * Static, so all instances share it; importHallsAndStandsFile resets it to zero, and each hall
	 * end tag whose save does not throw adds one.
	 */
	private static int hallCount = 0;

    public HallAndStandParser(Realm realm) {
        this.realm = realm;
    }

	private void closeRepositories() {
        hallRepository.close();
        standRepository.close();
    }

	/**
	 * The hall is saved first so that each stand is linked to the instance returned by saveHall
	 * rather than the parsed one. Observable.fromIterable(...).forEach runs synchronously on this
	 * thread, so every stand carries the hall before saveStands is called. Keywords are then
	 * written on the objects returned by the saves.
	 */
	private void saveParsedHalls() {
		try {
			hall = hallRepository.saveHall(hall);
			updateHallKeywords(hall);
			if (stands != null) {
                Observable.fromIterable(stands).forEach(stand -> stand.setHall(hall));
                for (Stand stand : standRepository.saveStands(stands)) {
                    updateStandKeywords(stand);
                }
            }
		} finally {
			// Runs even when a save throws, so the stands of a failed hall are not carried into
			// the next hall.
			clearParsedData();
		}
	}

	private void clearParsedData() {
		hall = null;
		stands = null;
	}

	/**
	 * Builds the keyword string from the location: each snippet is lowercased with Locale.ENGLISH,
	 * so the result does not depend on the default locale, and is followed by a semicolon. For
	 * example, snippets "Hall" and "3A" give "hall;3a;", and no snippets give an empty string.
	 */
	private void updateStandKeywords(Stand stand) {
        StringBuilder sb = new StringBuilder();
        for (String snippet : UserContentUtils.extractSnippets(stand.getLocation())) {
            sb.append(snippet.toLowerCase(Locale.ENGLISH));
            sb.append(";");
        }
        stand.setNotes(sb.toString());
    }

	/**
	 * Same keyword scheme as updateStandKeywords, applied to the hall location.
	 */
	private void updateHallKeywords(Hall hall) {
        StringBuilder sb = new StringBuilder();
        for (String snippet : UserContentUtils.extractSnippets(hall.getLocation())) {
            sb.append(snippet.toLowerCase(Locale.ENGLISH));
            sb.append(";");
        }
        hall.setNotes(sb.toString());
    }

	/**
	 * Calls setAllConfirmed(false) on both stores before parsing; commitRepositories reads the
	 * unconfirmed entries after parsing, so these two calls bracket parseHallsAndStands.
	 */
	private void disableChangeTracking() {
        hallRepository.setAllConfirmed(false);
        standRepository.setAllConfirmed(false);
    }

	/**
	 * The id attribute goes to name, and readHallAttributes also stores it as the realm id. The
	 * name attribute goes to location, hallplanId to hall number, and orderkey, converted with
	 * getSortKey, to description. Unknown attribute names are ignored.
	 */
	private void applyHallAttribute(Hall hall, String name, String value) {
        switch (name) {
            case "id":
                hall.setName(value);
                break;
            case "name":
                hall.setLocation(value);
                break;
            case "hallplanId":
                hall.setHallNumber(value);
                break;
            case "orderkey":
                hall.setDescription(UserContentUtils.getSortKey(value));
                break;
            default:
                break;
        }
    }

	/**
	 * Here shortname goes to stand number, longname to location and orderkey, via getSortKey, to
	 * description. The id attribute is not handled here; readStandAttributes stores it as the
	 * realm id.
	 */
	private void applyStandAttribute(Stand stand, String name, String value) {
        switch (name) {
            case "name":
                stand.setName(value);
                break;
            case "shortname":
                stand.setStandNumber(value);
                break;
            case "longname":
                stand.setLocation(value);
                break;
            case "orderkey":
                stand.setDescription(UserContentUtils.getSortKey(value));
                break;
            default:
                break;
        }
    }

	private void commitRepositories() {
        hallRepository.loadUnconfirmed();
        standRepository.listUnconfirmed();
    }

	/**
	 * Returns true on success and also when the file does not exist, and false on an I/O or XML
	 * error. Exceptions of other types thrown by the stores are not caught here. The finally block
	 * closes the stream even when parsing fails.
	 */
	public static boolean importHallsAndStandsFile(String fileName, final Realm realm) {
		HallAndStandParser parser = new HallAndStandParser(realm);
		// Reset before each import because the counter is static.
		hallCount = 0;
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
			Log.e(AppUtils.LOG_TAG, "readAllHallsAndStandsFromFile: " + e);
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
	 * Falls back to a sort key built from the stand name when no orderkey attribute supplied a
	 * description.
	 */
	private void normalizeStand(Stand stand) {
        if (AppUtils.isBlank(stand.getDescription())) {
            stand.setDescription(UserContentUtils.getSortKey(stand.getName()));
        }
    }

	/**
	 * Rejects a stand lacking id, name, shortname or longname; readStand catches the exception and
	 * drops the stand.
	 */
	private void validateStand(Stand stand) throws Exception {
        String realmId = stand.getRealmId();
        String name = stand.getName();
        String standNumber = stand.getStandNumber();
        String location = stand.getLocation();

        if (realmId == null || name == null || standNumber == null || location == null) {
			String message = "Invalid stand: " + realmId + " / " + name + " / " + standNumber + " / " + location;
			throw new Exception(message);
        }
    }

	/**
	 * A stand that fails validation is dropped, and its element is then passed over one event at a
	 * time. A hall that fails validation has its entire element skipped, stands included, so its
	 * end tag never reaches saveParsedHalls.
	 */
	private void parseHallsAndStands() throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "hall":
						hall = readHall();
						if (hall == null) {
							Log.w(TAG, "failed to parse hall");
							skipToEndTag("hall");
							// the parser already stands behind the skipped element
							eventType = parser.getEventType();
							// The continue bypasses the parser.next() at the loop end, so the
							// event that skipToEndTag left is examined rather than lost.
							continue;
						}
						break;
                    case "stand":
                        Stand stand = readStand();
                        if (stand != null) {
                            if (stands == null) {
                                stands = new RealmList<>();
							}
							stands.add(stand);
						}
						break;
					default:
						break;
				}
			} else if (isEndTagNamed("hall")) {
				saveParsedHalls();
				hallCount++;
			}
			parser.next();
            eventType = parser.getEventType();
        }
    }

	/**
	 * Returns null instead of throwing when attribute handling or validation fails, which lets the
	 * caller skip the element.
	 */
	private Hall readHall() {
        Hall hall = new Hall();
        try {
            readHallAttributes(hall);
            normalizeHall(hall);
            return hall;
        } catch (Exception e) {
            Log.e(TAG, "Error parsing hall", e);
        }
        return null;
    }

	/**
	 * The id is read with a null namespace before the loop, and validateHall runs last so that
	 * every attribute has been applied first.
	 */
	private void readHallAttributes(Hall hall) throws Exception {
        hall.setRealmId(parser.getAttributeValue(null, "id"));

        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            applyHallAttribute(hall, attrName, attrValue);
        }

        validateHall(hall);
    }

	/**
	 * The name check covers the id attribute a second time, since applyHallAttribute stores id as
	 * name; displayName is the location taken from the name attribute.
	 */
	private void validateHall(Hall hall) throws Exception {
        String realmId = hall.getRealmId();
        String hallNumber = hall.getHallNumber();
        String name = hall.getName();
        String displayName = hall.getLocation();

        if (realmId == null || hallNumber == null || name == null || displayName == null) {
			String message = String.format("Invalid hall: [id: %s] [hallplanId: %s] [name: %s] [displayName: %s]",
					realmId, hallNumber, name, displayName);
			throw new Exception(message);
        }
    }

	/**
	 * Order matters: the stores must be open before the confirmed flags are reset, and parsing
	 * must finish before the unconfirmed lookups and the close. If a step throws, the later steps
	 * do not run and the exception reaches importHallsAndStandsFile.
	 */
	private void parseStream(InputStream input) throws IOException, XmlPullParserException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        parser = parserFactory.newPullParser();
        Reader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"), 4096);
        parser.setInput(reader);
        openRepositories();
        disableChangeTracking();
        parseHallsAndStands();
        commitRepositories();
        closeRepositories();
    }

	private void openRepositories() {
        hallRepository = HallStore.builder().dataSource(EntityType.HALLS).realm(realm).build();
        standRepository = StandRepository.builder().setDataSource(EntityType.HALLS).setRealm(realm).build();
    }

	/**
	 * Same fallback as normalizeStand: with no orderkey, the description becomes the sort key of
	 * the name, which holds the id attribute value.
	 */
	private void normalizeHall(final Hall hall) {
        if (AppUtils.isBlank(hall.getDescription())) {
			hall.setDescription(UserContentUtils.getSortKey(hall.getName()));
        }
    }

	private Stand readStand() {
        Stand stand = new Stand();
        try {
            readStandAttributes(stand);
            normalizeStand(stand);
			return stand;
		} catch (Exception e) {
			Log.e(TAG, "Error parsing stand", e);
		}
		return null;
	}

	private void readStandAttributes(Stand stand) throws Exception {
        stand.setRealmId(parser.getAttributeValue(null, "id"));

        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            applyStandAttribute(stand, attrName, attrValue);
        }

        validateStand(stand);
    }
}

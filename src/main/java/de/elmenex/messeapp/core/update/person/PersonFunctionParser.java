/*
 * Imports person functions from an XML file into a Realm-backed store. importPersonFunctionsFile
 * opens the file and passes the stream to parseStream. parseStream opens the store, calls
 * setAllConfirmed(false), pulls through the document, calls findAll and closes the store. Each
 * personfunction start tag is read into the personFunction field from its attributes, and the
 * matching end tag saves that object and clears the field.
 */
package de.elmenex.messeapp.core.update.person;

import android.util.Log;

import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.model.storage.PersonFunctionRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PersonFunctionParser extends XmlParserBase {

	private static final String TAG = "PersonFunctionParser";

	private Realm realm;
	private PersonFunctionRepository personFunctionRepository;
	/**
	 * Holds the current function between its start tag and end tag; null at all other times.
	 */
	private PersonFunction personFunction;
	/**
	 * Static counter, reset by importPersonFunctionsFile and raised once for each end tag whose
	 * save does not throw.
	 */
	private static int personFunctionCount = 0;

	public PersonFunctionParser(Realm realm) {
		this.realm = realm;
	}

	private void closeRepository() {
		personFunctionRepository.close();
	}

	private void clearPersonFunction() {
		personFunction = null;
	}

	/**
	 * A function that fails validation has its whole element skipped, so its end tag never
	 * triggers a save with a null field.
	 */
	private void parsePersonFunctions() throws IOException, XmlPullParserException {
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				switch (parser.getName()) {
					case "personfunction": {
						personFunction = readPersonFunction();
						if (personFunction == null) {
							Log.w(TAG, "failed to parse person function");
							skipToEndTag("personfunction");
							// the parser already stands behind the skipped element
							eventType = parser.getEventType();
							// The continue bypasses the parser.next() below, so the event that
							// skipToEndTag left is examined rather than skipped.
							continue;
						}
						break;
					}
					default:
						break;
				}
			} else if (isEndTagNamed("personfunction")) {
				savePersonFunctions();
				personFunctionCount++;
			}
			parser.next();
			eventType = parser.getEventType();
		}
	}

	private void commitRepository() {
		personFunctionRepository.findAll();
	}

	/**
	 * The stream is read as UTF-8 through a 4096-char buffer. The store must be opened before
	 * disableRepositorySync and closed only after commitRepository. An exception stops the
	 * sequence and propagates to importPersonFunctionsFile.
	 */
	private void parseStream(InputStream input) throws IOException, XmlPullParserException {
		XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		parser = parserFactory.newPullParser();
		Reader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"), 4096);
		parser.setInput(reader);
		openRepository();
		disableRepositorySync();
		parsePersonFunctions();
		commitRepository();
		closeRepository();
	}

	private void openRepository() {
		personFunctionRepository = PersonFunctionRepository.builder().setDataSource(EntityType.PERSON_FUNCTION).setRealm(realm).build();
	}

	private PersonFunction readPersonFunction() {
		PersonFunction personFunction = new PersonFunction();
		try {
			readPersonFunctionAttributes(personFunction);
			return personFunction;
		} catch (Exception e) {
			Log.e(TAG, "Error parsing personFunction", e);
		}
		return null;
	}

	private void readPersonFunctionAttributes(PersonFunction personFunction) throws Exception {
		// The realm id comes from the id attribute read without a namespace. The loop handles name
		// and targetName and ignores every other attribute.
		personFunction.setRealmId(parser.getAttributeValue(null, "id"));

		int count = parser.getAttributeCount();
		for (int i = 0; i < count; i++) {
			String attrName =  parser.getAttributeName(i);
			String attrValue = parser.getAttributeValue(i);

			applyPersonFunctionAttribute(personFunction, attrName, attrValue);
		}

		validatePersonFunction(personFunction);
	}

	/**
	 * Returns true on success and also when the file is missing, and false when reading or parsing
	 * throws. The finally block closes the stream on every exit once it has been opened.
	 */
	public static boolean importPersonFunctionsFile(String fileName, final Realm realm) {
		PersonFunctionParser parser = new PersonFunctionParser(realm);
		personFunctionCount = 0;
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
			Log.e(AppUtils.LOG_TAG, "readAllPersonFunctionsFromFile: " + e);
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

	private void disableRepositorySync() {
		personFunctionRepository.setAllConfirmed(false);
	}

	private void applyPersonFunctionAttribute(PersonFunction personFunction, String name, String value) {
		switch (name) {
			case "name":
				personFunction.setName(value);
				break;
			case "targetName":
				personFunction.setTargetName(value);
				break;
			default:
				break;
		}
	}

	/**
	 * All three of id, name and targetName are required. A missing one raises an exception that
	 * readPersonFunction catches and logs before returning null.
	 */
	private void validatePersonFunction(PersonFunction personFunction) throws Exception {
		String realmId = personFunction.getRealmId();
		String name = personFunction.getName();
		String targetName = personFunction.getTargetName();

		if (realmId == null || name == null || targetName == null) {
			String message = String.format("Invalid personFunction: [id: %s] [name: %s] [targetName: %s]",
					realmId, name, targetName);
			throw new Exception(message);
		}
	}

	/**
	 * The finally block clears the field even when save throws, so the next element starts empty.
	 */
	private void savePersonFunctions() {
		try {
			personFunctionRepository.save(personFunction);
		} finally {
			clearPersonFunction();
		}
	}
}

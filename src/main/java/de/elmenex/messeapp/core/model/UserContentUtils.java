package de.elmenex.messeapp.core.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.store.Identifiable;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.schedule.ScheduleEntryRepository;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class UserContentUtils {

	/**
	 * Each snippet reaches this many characters to either side of a matched umlaut, so one
	 * isolated match yields at most 41 characters.
	 */
	private static final int HIGHLIGHT_HALF_THRESHOLD = 20;

	/**
	 * @param realm                 the database
	 * @param contentType           the type of entity
	 * @param associatedEntityRealmId the realmObjectId of the associated entity object
	 * @param createIfMissing       if true, then a new object is created if no existing object was found; otherwise if no object could be found properly, null is returned
	 *
	 * @return an ScheduleEntry found in the database for the given data or a new object if no object was found and <code>createIfMissing</code> was <code>true</code>
	 */
	public static ScheduleEntry findOrCreateUserContent(Realm realm, UserContentType contentType, String associatedEntityRealmId, boolean createIfMissing) {
		try (ScheduleEntryRepository repo = ScheduleEntryRepository.builder().withRealm(realm).build()) {
			// Only an entry whose content type equals the requested type counts, so one entity id can
			// have separate entries for different content types.
			ScheduleEntry content = repo.findByRelatedId(associatedEntityRealmId, scheduleEntry -> scheduleEntry.getContentType() == contentType);
			if (content == null && createIfMissing) {
				content = createUserContent(realm, contentType, associatedEntityRealmId);
			}
			return content;
		}
	}

	/**
	 * A null entity returns null without touching the database. The content type comes from the
	 * runtime class, so subclasses map the same way as their base class.
	 */
	public static <T extends RealmObject & Identifiable> ScheduleEntry findUserContentFor(Realm database, T entity, boolean createIfMissing) {
		if (entity == null) {
			return null;
		} else {
			@SuppressWarnings("unchecked")
			UserContentType userType = typeOf((Class<T>) entity.getClass());
			return findOrCreateUserContent(database, userType, entity.getId(), createIfMissing);
		}
	}

	/**
	 * Checks run in this order and the first match wins. A class that extends more than one of
	 * these would take the earlier type. Any other class throws.
	 */
	public static <T extends RealmObject & Identifiable> UserContentType typeOf(Class<T> clazz) {
		if (ExhibitorRecord.class.isAssignableFrom(clazz)) {
			return UserContentType.EXHIBITOR;
		}
		if (SectionPart.class.isAssignableFrom(clazz)) {
			return UserContentType.EVENT;
		}
		if (EventDate.class.isAssignableFrom(clazz)) {
			return UserContentType.EVENT_DATE;
		}
		if (Person.class.isAssignableFrom(clazz)) {
			return UserContentType.PERSON;
		}
		if (Product.class.isAssignableFrom(clazz)) {
			return UserContentType.PRODUCT;
		}
		if (TrademarkRecord.class.isAssignableFrom(clazz)) {
			return UserContentType.TRADEMARK;
		}
		if (NewsItem.class.isAssignableFrom(clazz)) {
			return UserContentType.NEWS_ITEM;
		}
		if (CustomEntity.class.isAssignableFrom(clazz)) {
			return UserContentType.CUSTOM_ENTITY;
		}
		throw new IllegalArgumentException("unknown entity class : " + clazz.getCanonicalName());
	}

	/**
	 * Restarts the search one character past each match, so overlapping matches are all found; for
	 * "aaa" and "aa" the result is [0, 1]. The list is in ascending order.
	 */
	private static List<Integer> indexesOf(String fullText, String search) {
		List<Integer> indexes = new ArrayList<>();

		int index = fullText.indexOf(search);
		while (index >= 0) {
			indexes.add(index);
			index = fullText.indexOf(search, index + 1);
		}

		return indexes;
	}

	/**
	 * Creates a new ScheduleEntry object in the given database for the given data, which is persisted by the repository.
	 *
	 * @param database              the database
	 * @param userContent           the type
	 * @param associatedEntityRealmId the id of the associated entity
	 *
	 * @return a new ScheduleEntry object with the given data, that has been persisted in the database
	 */
	public static ScheduleEntry createUserContent(Realm database, UserContentType userContent, String associatedEntityRealmId) {
		try (ScheduleEntryRepository scheduleEntryRepository = ScheduleEntryRepository.builder().withRealm(database).build()) {
			ScheduleEntry content = new ScheduleEntry();
			// The realm id is built as "TYPE/id", for example "PERSON/42".
			content.assignRealmId(userContent.name() + "/" + associatedEntityRealmId);
			content.setContentType(userContent);
			content.assignRelatedEntityId(associatedEntityRealmId);
			return scheduleEntryRepository.save(content);
		}
	}

	/**
	 * All entries go through one saveAll call instead of one save per id. An empty collection
	 * gives an empty list, and duplicate ids give duplicate entries.
	 */
	public static List<ScheduleEntry> createUserContents(Realm database, UserContentType userContent, Collection<String> associatedEntityRealmIds) {
		try (ScheduleEntryRepository scheduleEntryRepository = ScheduleEntryRepository.builder().withRealm(database).build()) {
			List<ScheduleEntry> scheduleEntries = new ArrayList<>();
			for (String relatedEntityRealmId : associatedEntityRealmIds) {
				ScheduleEntry content = new ScheduleEntry();
				content.assignRealmId(userContent.name() + "/" + relatedEntityRealmId);
				content.setContentType(userContent);
				content.assignRelatedEntityId(relatedEntityRealmId);
				scheduleEntries.add(content);
			}
			return scheduleEntryRepository.saveAll(scheduleEntries);
		}
	}

	/**
	 * Searches depth first. The bindings of a category are checked before its children, and the
	 * first match stops the search.
	 */
	public static boolean hasMatchingTag(Category category, Set<String> tags) {
		for (CategoryBinding binding : category.getBindings()) {
			if (tags.contains(binding.getEntityRealmId())) {
				return true;
			}
		}
		for (Category childCategory : category.getChildren()) {
			if (hasMatchingTag(childCategory, tags)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param database the database
	 * @param entity   the entity
	 *
	 * @return if the given entity is considered as a user favorite inside the given database
	 */
	public static <T extends RealmObject & Identifiable> boolean isFavorite(Realm database, T entity) {
		if (entity == null) {
			return false;
		}
		ScheduleEntry content = findUserContentFor(database, entity, false);
		// An entry that has never been created means not favorite. The lookup passes false, so
		// this check never creates an entry.
		return content != null && content.isRangeOpen();
	}

	public static String joinWithDots(String... values) {
		return AppUtils.join(".", values);
	}

	/**
	 * returns an array containing the given category ids, as well as all recursive child category ids of each given category
	 */
	public static String[] appendChildCategoryIds(Realm database, String[] categoryIds, EntityKind categoryType) {
		// The given ids come first in the result, followed by all descendant ids. Duplicates are
		// not removed.
		List<String> categoryIdsList = Arrays.asList(categoryIds);

		List<String> results = new ArrayList<>(categoryIdsList);
		results.addAll(findChildCategoryIds(database, categoryIdsList, categoryType));
		return results.toArray(new String[results.size()]);
	}

	/**
	 * Despite the name, this appends parent ids, not child ids.
	 */
	public static String[] appendChildCategoryIdList(Realm database, List<String> categoryIdsList, EntityKind categoryType) {
		List<String> results = new ArrayList<>(categoryIdsList);
		results.addAll(findParentCategoryIds(database, categoryIdsList, categoryType));
		return results.toArray(new String[results.size()]);
	}

	/**
	 * @param database  the database in which the user content exists (manipulated)
	 * @param type      the type to count
	 * @param dayString the userdate
	 *
	 * @return the count of UserContent in the given database that are scheduled on the given dateString and have the given type
	 */
	public static Long countScheduledOnDate(Realm database, UserContentType type, Date dayString) {
		RealmQuery<ScheduleEntry> query = database.where(ScheduleEntry.class).equalTo("typeString", type.name());
		query.equalTo(joinWithDots("scheduledTopicDays", "date"), dayString);
		return query.count();
	}

	/**
	 * Off the main thread the runnable is posted and runs later. On the main thread it runs right
	 * away, before this method returns.
	 */
	private static void runOnUiThread(Runnable runnable) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			new Handler(Looper.getMainLooper()).post(runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * Registers a change listener on the given realm results, which removes itself after its first call and then passes the results to the given state listener on
	 * the ui thread. Must be called on the ui thread.
	 */
	public static <T extends RealmObject> void addChangeListener(@NonNull RealmResults<T> results, @NonNull Consumer<List<T>> stateListener) {
		registerRealmListener(results, null, stateListener, null);
	}

	public static <T extends RealmObject> void addChangeListenerForKey(@NonNull RealmResults<T> results, String changeKey, @NonNull BiConsumer<List<T>, String> stateKeyListener) {
		registerRealmListener(results, changeKey, null, stateKeyListener);
	}

	private static <T extends RealmObject> void registerRealmListener(@NonNull RealmResults<T> results, final String changeKey, final Consumer<List<T>> stateListener, final BiConsumer<List<T>, String> stateKeyListener) {
		// The registered listener later calls back on this same looper thread. That is why the
		// method refuses to run on any other thread.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new IllegalStateException("this method must be called on the ui thread");
		}

		results.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
			@Override
			public void onChange(@NonNull RealmResults<T> element) {
				// Removing the listener first makes it fire only once, even if the results change
				// again later.
				results.removeChangeListener(this);
				Log.d("RealmUtils", "realm results loaded, call change listener");
				dispatchChange(stateListener, stateKeyListener, results, changeKey);
			}
		});
	}

	/**
	 * Expects the ranges to arrive sorted by start. Only the last stored range is compared. A
	 * range that starts at or before the last end replaces that end. For example, (0,21) followed
	 * by (15,36) becomes (0,36).
	 */
	private static void mergeRange(List<Pair<Integer, Integer>> ranges, Pair<Integer, Integer> range) {
		if (ranges.isEmpty()) {
			ranges.add(range);
		} else {
			int lastIndex = ranges.size() - 1;
			Pair<Integer, Integer> lastRange = ranges.get(lastIndex);
			// Ranges that only touch also merge, because the end index is exclusive.
			if (range.first <= lastRange.second) {
				// override the last range's end index
				ranges.set(lastIndex, new Pair<>(lastRange.first, range.second));
			} else {
				ranges.add(range);
			}
		}
	}

	/**
	 * Returns null for null input and "#" for input that becomes empty. After accents are stripped
	 * and the text is lowercased, a key that starts outside a to z gets "#" in front. For example,
	 * "Éclair" gives "eclair" and "3D" gives "#3d".
	 */
	public static String getSortKey(String title) {
		if (title == null) {
			return null;
		}
		String normalizedKey = StringUtils.stripAccents(title).toLowerCase();
		if (normalizedKey.isEmpty()) {
			return "#";
		}

		// keys that do not start with a regular letter (or "#") are prefixed with "#"
		String keyPrefix = String.valueOf(normalizedKey.charAt(0));

		// A key that already starts with "#" is left as is, so no second prefix is added.
		if (!"#".equals(keyPrefix) && (keyPrefix.compareTo("a") < 0 || keyPrefix.compareTo("z") > 0)) {
			return "#" + normalizedKey;
		}
		return normalizedKey;
	}

	/**
	 * finds the ranges around each occurrence of the special characters Ä, Ö and Ü in the given string. Each range is extended by 20 characters in each
	 * direction and overlapping ranges are merged.
	 */
	private static List<Pair<Integer, Integer>> findHighlightRanges(String value) {
		// The TreeSet sorts the positions of all three letters together and drops duplicates.
		// mergeRange needs its input in ascending order.
		TreeSet<Integer> specialCharacterRanges = new TreeSet<>();

		specialCharacterRanges.addAll(indexesOf(value, "Ä"));
		specialCharacterRanges.addAll(indexesOf(value, "Ö"));
		specialCharacterRanges.addAll(indexesOf(value, "Ü"));

		List<Pair<Integer, Integer>> ranges = new ArrayList<>();
		for (Integer startIndex : specialCharacterRanges) {
			// The range is clamped to the string bounds. A match at index 5 in a 30-character
			// string gives the range (0, 26).
			int newStart = Math.max(startIndex - HIGHLIGHT_HALF_THRESHOLD, 0);
			int newKey = Math.min(startIndex + HIGHLIGHT_HALF_THRESHOLD + 1, value.length());
			mergeRange(ranges, new Pair<>(newStart, newKey));
		}

		return ranges;
	}

	private static <T extends RealmObject> void dispatchChange(final Consumer<List<T>> stateListener, final BiConsumer<List<T>, String> stateKeyListener, @NonNull final List<T> results, final String key) {
		// An exception thrown by the consumer is logged and not passed on, so a faulty consumer
		// cannot crash the UI thread.
		runOnUiThread(() -> {
			try {
				// When both consumers are given, only the keyed consumer is called.
				if (stateKeyListener != null) {
					stateKeyListener.accept(results, key);
				} else if (stateListener != null) {
					stateListener.accept(results);
				}
			} catch (Exception e) {
				// errors of the listener are only logged
				Log.e("RealmUtils", "error in realm results change listener", e);
			}
		});
	}

	/**
	 * Returns the ancestor names joined by dots, followed by the id itself, for example
	 * "Root.Sub.42". An unknown id is returned unchanged.
	 */
	public static String getCategoryPath(Realm database, String categoryId, EntityKind categoryType) {
		try (CategoryRepository categories = CategoryRepository.builder().setMainRealm(database).build()) {
			Category category = categories.findCategory(categoryId, category1 -> category1.getType() == categoryType);
			if (category == null) {
				return categoryId;
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(categoryId);
				Category parent = category.getParent();
				while (parent != null) {
					// The name is inserted at the front, so the path reads from the root down to
					// the category.
					sb.insert(0, parent.getName() + ".");
					parent = parent.getParent();
				}
				return sb.toString();
			}
		}
	}

	/**
	 * The words of the text, split at every character that is neither a letter nor a digit. Null
	 * or empty text gives an empty list.
	 */
	public static List<String> extractWords(String text) {
		List<String> words = new ArrayList<>();
		if (text == null) {
			return words;
		}
		for (String word : text.split("[^\\p{L}\\p{N}]+")) {
			if (!word.isEmpty()) {
				words.add(word);
			}
		}
		return words;
	}

	public static List<String> extractSnippets(String text) {
		List<String> results = new ArrayList<>();
		// Null or empty text gives an empty list. Matching is case-sensitive, so only the
		// uppercase letters Ä, Ö and Ü produce snippets.
		if (text == null || text.isEmpty()) {
			return results;
		}

		List<Pair<Integer, Integer>> ranges = findHighlightRanges(text);
		for (Pair<Integer, Integer> range : ranges) {
			results.add(text.substring(range.first, range.second));
		}
		return results;
	}

	/**
	 * Only top-level categories are returned, meaning those with no parent.
	 */
	public static List<Category> findCategories(Realm database, EntityKind categoryType, boolean fetchTree) {
		RealmQuery<Category> query = database.where(Category.class);
		query.equalTo("categoryTypeName", categoryType.name());
		query.isNull("parentCategory");
		if (fetchTree) {
			query.equalTo("synthetic", Boolean.FALSE);
		}
		query.sort("orderKey");
		return query.findAll();
	}

	public static RealmResults<NoteRecord> findDatedItems(Realm database) {
		return database.where(NoteRecord.class).sort("date").findAll();
	}

	public static RealmResults<ScheduleEntry> findFavorites(Realm database, UserContentType type) {
		return database.where(ScheduleEntry.class).equalTo("typeString", type.name()).beginGroup().beginGroup().greaterThan("favoriteTimestamp", 0).equalTo("favoriteDeleted", Boolean.FALSE).endGroup()
				.or().beginGroup().isNotNull("notes").isNotEmpty("notes").endGroup().endGroup().findAll();
	}

	/**
	 * @param database the realm
	 * @param type     the type of content to search for
	 *
	 * @return a list of all favorites in the database
	 */
	public static String[] getFavoriteIds(Realm database, UserContentType type) {
		List<String> ids = getFavoriteIdList(database, type);
		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * @param database the realm
	 * @param type     the type of content to search for
	 *
	 * @return a list of all favorites in the database
	 */
	public static List<String> getFavoriteIdList(Realm database, UserContentType type) {
		// An entry counts as a favorite when its favorite timestamp differs from 0 and it is not
		// marked deleted. The ids returned are entry titles of the form "TYPE/id".
		RealmQuery<ScheduleEntry> query = database.where(ScheduleEntry.class).equalTo("typeString", type.name()).greaterThan("favoriteTimestamp", 0).equalTo("favoriteDeleted", Boolean.FALSE);
		return Observable.fromIterable(query.findAll()).map(ScheduleEntry::getRelatedEntityId).toList().blockingGet();
	}

	public static List<Date> findScheduledDates(Realm database, UserContentType type) {
		RealmQuery<ScheduleEntry> query = database.where(ScheduleEntry.class).equalTo("typeString", type.name()).isNotEmpty("scheduledTopicDays");

		// Each date appears only once in the result.
		return Observable.fromIterable(query.findAll()).map(scheduleEntry -> scheduleEntry.getDates())
			.flatMap(Observable::fromIterable)
			.map(scheduledTopicDay -> scheduledTopicDay.l1())
			.distinct()
			.sorted()
			.toList()
			.blockingGet();
	}

	/**
	 * @param database the realm
	 * @param type     the type of content to search for
	 *
	 * @return a list of all ids of scheduled items
	 */
	public static String[] getScheduledIds(Realm database, UserContentType type) {
		return getScheduledIdsOn(database, type, null);
	}

	/**
	 * @param database the realm
	 * @param type     the type of content to search for
	 * @param onDate   an optional date. if nonnull, only items that are scheduled on that day are returned
	 *
	 * @return a list of all ids of scheduled items
	 */
	public static String[] getScheduledIdsOn(Realm database, UserContentType type, Date onDate) {
		List<String> ids = getScheduledIdList(database, type, onDate);
		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * @param database the realm
	 * @param type     the type of content to search for
	 * @param onDate   an optional date. if nonnull, only items that are scheduled on that day are returned
	 *
	 * @return a list of all ids of scheduled items
	 */
	public static List<String> getScheduledIdList(Realm database, UserContentType type, Date onDate) {
		RealmQuery<ScheduleEntry> query = database.where(ScheduleEntry.class).equalTo("typeString", type.name());
		// With a date, only entries that have a scheduled day on that date are returned. Without a
		// date, every entry with any scheduled day is returned.
		if (onDate != null) {
			query.equalTo(joinWithDots("scheduledTopicDays", "date"), onDate);
		} else {
			query.isNotEmpty("scheduledTopicDays");
		}
		return Observable.fromIterable(query.findAll()).map(ScheduleEntry::getRelatedEntityId).toList().blockingGet();
	}

	public static String[] getViewedIds(Realm database, UserContentType type) {
		return getViewedIdList(database, type).toArray(new String[0]);
	}

	public static List<String> getViewedIdList(Realm database, UserContentType type) {
		RealmQuery<ScheduleEntry> query = database.where(ScheduleEntry.class).equalTo("typeString", type.name()).equalTo("viewed", Boolean.TRUE);
		return Observable.fromIterable(query.findAll()).map(ScheduleEntry::getRelatedEntityId).toList().blockingGet();
	}


	/**
	 * Returns descendants level by level. Each level is looked up by the category ids of the
	 * children of the level above. The recursion stops when a level returns nothing.
	 */
	public static List<String> findChildCategoryIds(Realm database, List<String> parentIds, EntityKind type) {
		RealmQuery<Category> query = database.where(Category.class);
		query.equalTo("categoryTypeName", type.name());
		query.in("categoryId", parentIds.toArray(new String[parentIds.size()]));


		List<String> children = Observable.fromIterable(query.findAll())
				.map(category -> category.getChildren())
				.flatMap(Observable::fromIterable)
				.map(category -> category.getCategoryId())
				.toList()
				.blockingGet();
		if (children.isEmpty()) {
			return children;
		}

		// A cycle among the categories would keep this recursion going with no end.
		children.addAll(findChildCategoryIds(database, children, type));
		return children;
	}

	/**
	 * Each recursive step climbs one level. Categories with no parent are filtered out, so the
	 * recursion ends at the roots.
	 */
	public static List<String> findParentCategoryIds(Realm database, List<String> categoryIds, EntityKind type) {
		RealmQuery<Category> query = database.where(Category.class);
		query.equalTo("categoryTypeName", type.name());
		query.in("categoryId", categoryIds.toArray(new String[categoryIds.size()]));

		List<String> parents = Observable.fromIterable(query.findAll())
				.filter(category -> category.getParent() != null)
				.map(category -> category.getParent().getCategoryId())
				.toList()
				.blockingGet();
		if (parents.isEmpty()) {
			return parents;
		}

		parents.addAll(findParentCategoryIds(database, parents, type));
		return parents;
	}

	/**
	 * @return the entity class object managed by the given UserContentType
	 */
	public static <T extends RealmObject & Identifiable> Class<T> toEntityClass(UserContentType type) {
		// This is the reverse of typeOf. CATEGORY, EDITION and ARTICLE have no entity class and
		// throw.
		switch (type) {
			case EXHIBITOR:
				// noinspection unchecked
				return (Class<T>) ExhibitorRecord.class;
			case EVENT:
				// noinspection unchecked
				return (Class<T>) SectionPart.class;
			case EVENT_DATE:
				return (Class<T>) EventDate.class;
			case PERSON:
				// noinspection unchecked
				return (Class<T>) Person.class;
			case PRODUCT:
				// noinspection unchecked
				return (Class<T>) Product.class;
			case TRADEMARK:
				// noinspection unchecked
				return (Class<T>) TrademarkRecord.class;
			case NEWS_ITEM:
				// noinspection unchecked
				return (Class<T>) NewsItem.class;
			case CUSTOM_ENTITY:
				//noinspection unchecked
				return (Class<T>) CustomEntity.class;
			default:
				throw new IllegalArgumentException("unknown user content type: " + type.name());
		}
	}

	/**
	 * Makes one count query per app date. Dates that are not in the app's date list are never
	 * counted.
	 */
	public static Map<Date, Long> countScheduledPerDate(Realm database, UserContentType type) {
		Map<Date, Long> result = new HashMap<>();
		for (Date date : AppHolder.component.getTopicManager().getTopic().getDates()) {
			result.put(date, UserContentUtils.countScheduledOnDate(database, type, date));
		}
		return result;
	}
}

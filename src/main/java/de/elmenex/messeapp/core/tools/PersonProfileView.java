/*
 * Merges a person and a match profile, either of which may be null but not both, into one
 * read-only profile. Most getters return the match profile's value and fall back to the person's
 * when that value is missing: null for most fields, blank for the display name, empty for
 * attachments. Linked profiles, request message, connection status and related items come only
 * from the match profile. getCategories uses getRelatedUsers to gather the bound category ids,
 * queries Realm once per entity kind and returns the badges found. The hasConflicting methods
 * compare the two profiles' contact values, ignoring whitespace and case.
 */
package de.elmenex.messeapp.core.tools;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.kotlin.RealmQueryExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersonProfileView {
	@Nullable
	private final Person person;

	@Nullable
	private final Person matchProfile;

	/**
	 * At least one profile must be non-null, so the fallback getters always have a source to read
	 * from.
	 */
	public PersonProfileView(@Nullable final Person person, @Nullable final Person matchProfile) {
		this.person = person;
		this.matchProfile = matchProfile;

		if (this.person == null && this.matchProfile == null) {
			throw new IllegalStateException("Either person or matchProfile must be set.");
		}
	}

	private boolean differsIgnoringWhitespace(final String s1, final String s2) {
		// A value missing on either side never counts as a conflict.
		if (s1 == null || s2 == null) {
			return false;
		}

		final String simplifiedS1 = s1.replaceAll("\\s+", "");
		final String simplifiedS2 = s2.replaceAll("\\s+", "");

		// For example, "a b" and "AB" both reduce to letters that match ignoring case, so this
		// returns false.
		return !simplifiedS1.equalsIgnoreCase(simplifiedS2);
	}

	// True if the text is empty or consists of whitespace only.
	private static boolean isBlank(final String s) {
		for (int index = 0; index < s.length(); index++) {
			final char c = s.charAt(index);

			// Both checks are needed because a non-breaking space is a space char but not Java
			// whitespace. An empty string skips the loop and counts as blank.
			if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
				return false;
			}
		}

		return true;
	}

	@Nullable
	public String getMobile() {
		if (matchProfile != null) {
			final String result = matchProfile.getMobile();

			// An empty string is non-null, so it still wins over the person's value; only null
			// falls through.
			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getMobile();
		}

		return null;
	}

	@Nullable
	public RealmResults<PersonBinding> getProfileItems() {
		if (matchProfile != null) {
			final RealmResults<PersonBinding> result = matchProfile.getAttachments();

			// Unlike the string getters, an empty attachment result also falls back to the
			// person's attachments.
			if (result != null && !result.isEmpty()) {
				return result;
			}
		}

		if (person != null) {
			return person.getAttachments();
		}

		return null;
	}

	@Nullable
	public String getPictureUrl() {
		if (matchProfile != null) {
			final String result = matchProfile.getPictureUrl();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getPictureUrl();
		}

		return null;
	}

	@Nullable
	public String getWebsite() {
		if (matchProfile != null) {
			final String result = matchProfile.getWebsite();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getWebsite();
		}

		return null;
	}

	@Nullable
	public String getPhone() {
		if (matchProfile != null) {
			final String result = matchProfile.getPhone();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getPhone();
		}

		return null;
	}

	@NotNull
	public List<Badge> getCategories(@NotNull final Realm realm) {
		// Get relavent user categories.
		final Set<CategoryBinding> boundUsers = getRelatedUsers();
		final ArrayList<String> boundUsersIds = new ArrayList<>(boundUsers.size());

		for (final CategoryBinding boundUser : boundUsers) {
			boundUsersIds.add(boundUser.getCategory().getId());
		}

		// The same bound ids are passed once for each entity kind, so the PERSON and SOTUSER
		// queries each get their own id array.
		final String[] relevantPersonCategoryIds = UserContentUtils.appendChildCategoryIdList(realm, boundUsersIds, EntityKind.PERSON);
		final String[] relevantSotUserCategoryIds = UserContentUtils.appendChildCategoryIdList(realm, boundUsersIds, EntityKind.SOTUSER);

		// Get the relevant categories.
		final RealmQuery<Category> personCategoryQuery = realm.where(Category.class);

		personCategoryQuery.equalTo("categoryTypeName", EntityKind.PERSON.name());
		// Restrict the query to the relevant category ids.
		RealmQueryExtensionsKt.oneOf(personCategoryQuery, "categoryId", relevantPersonCategoryIds);

		// Sorting here fixes the badge order within each kind, since the loop below keeps query
		// order.
		personCategoryQuery.sort("orderKey");

		final Iterable<Category> personCategories = personCategoryQuery.findAll();
		final ArrayList<Badge> personCategoryBadges = new ArrayList<>();

		for (final Category category : personCategories) {
			// Categories without a badge are skipped, so the result can be shorter than the query
			// result.
			final Badge badge = category.getBadge();

			if (badge != null) {
				personCategoryBadges.add(badge);
			}
		}

		final RealmQuery<Category> sotUserCategoryQuery = realm.where(Category.class);

		sotUserCategoryQuery.equalTo("categoryTypeName", EntityKind.SOTUSER.name());
		RealmQueryExtensionsKt.oneOf(sotUserCategoryQuery, "categoryId", relevantSotUserCategoryIds);

		sotUserCategoryQuery.sort("orderKey");

		final Iterable<Category> sotUserCategories = sotUserCategoryQuery.findAll();
		final ArrayList<Badge> sotUserCategoryBadges = new ArrayList<>();

		for (final Category category : sotUserCategories) {
			final Badge badge = category.getBadge();

			if (badge != null) {
				sotUserCategoryBadges.add(badge);
			}
		}

		// SOTUSER badges come first, then PERSON badges, each block in orderKey order.
		final List<Badge> categories = new ArrayList<>(sotUserCategoryBadges.size() + personCategoryBadges.size());

		categories.addAll(sotUserCategoryBadges);
		categories.addAll(personCategoryBadges);

		return categories;
	}

	@NotNull
	public Set<CategoryBinding> getRelatedUsers() {
		// A null profile or a null list counts as empty, so the result is never null.
		List<CategoryBinding> boundUserIdsFromPerson = person == null
				? null
				: person.getCategories();
		if (boundUserIdsFromPerson == null) {
			boundUserIdsFromPerson = Collections.emptyList();
		}
		List<CategoryBinding> boundUserIdsFromMatchProfile  = matchProfile == null
				? null
				: matchProfile.getTopics();
		if (boundUserIdsFromMatchProfile == null) {
			boundUserIdsFromMatchProfile = Collections.emptyList();
		}

		// The LinkedHashSet keeps the person's bindings first, then the match topics in their
		// order. It drops any binding equal to one already added.
		final Set<CategoryBinding> relatedUsers = new LinkedHashSet<>(boundUserIdsFromPerson);

		relatedUsers.addAll(boundUserIdsFromMatchProfile);

		return relatedUsers;
	}

	@Nullable
	public String getCompany() {
		if (matchProfile != null) {
			final String result = matchProfile.getCompany();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getCompany();
		}

		return null;
	}

	@Nullable
	public RealmList<Person> getLinkedProfiles() {
		if (matchProfile != null) {
			// No fallback to the person: without a match profile this returns null.
			return matchProfile.getChildren();
		}

		return null;
	}

	@Nullable
	public String getDepartment() {
		if (matchProfile != null) {
			final String result = matchProfile.getDepartment();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getDepartment();
		}

		return null;
	}

	@Nullable
	public String getDisplayName() {
		String name = matchProfile != null
				? matchProfile.getDisplayName()
				: null;

		// A blank match profile name is treated as missing so the person's name is used instead.
		if (name != null && isBlank(name)) {
			name = null;
		}

		// The person's name is returned even if it is blank. The result is null only when neither
		// profile gives a name.
		return name != null
				? name
				: person != null
						? person.getDisplayName()
						: null;
	}

	@Nullable
	public String getFax() {
		if (matchProfile != null) {
			final String result = matchProfile.getFax();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getFax();
		}

		return null;
	}

	@Nullable
	public String getFirstName() {
		if (matchProfile != null) {
			final String result = matchProfile.getFirstName();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getFirstName();
		}

		return null;
	}

	@Nullable
	public String getRole() {
		if (matchProfile != null) {
			final String result = matchProfile.getRole();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getRole();
		}

		return null;
	}

	@NotNull
	public MatchConnectionStatus getConnectionStatus() {
		if (matchProfile != null) {
			final MatchConnectionStatus result = matchProfile.getConnectionStatus();

			if (result != null) {
				return result;
			}
		}

		// The return value is never null: a missing match profile or a null status both yield
		// UNRELATED.
		return MatchConnectionStatus.UNRELATED;
	}

	@Nullable
	public Person getMatchProfile() {
		return matchProfile;
	}

	@NotNull
	public Person getPrimaryProfile() {
		// The match profile is preferred when both exist, matching the getters' fallback order.
		final Person primaryProfile = matchProfile != null
				? matchProfile
				: person;

		// The constructor already rejects two nulls, so this check only restates that rule.
		if (primaryProfile == null) {
			throw new IllegalStateException("Either person or matchProfile must be set.");
		}

		return primaryProfile;
	}

	@Nullable
	public Person getPerson() {
		return person;
	}

	@Nullable
	public String getMatchProfileDepartment() {
		// Unlike getDepartment, this never falls back to the person's department.
		return matchProfile != null
				? matchProfile.getDepartment()
				: null;
	}

	@Nullable
	public String getRequestMessage() {
		// The connection request's message comes only from the match profile.
		return matchProfile != null
				? matchProfile.getRemark()
				: null;
	}

	public boolean hasConflictingEmail() {
		// This is true only when both profiles have an email and the two differ after removing
		// whitespace and ignoring case.
		return differsIgnoringWhitespace(
				person != null
						? person.getEmail()
						: null,
				matchProfile != null
						? matchProfile.getEmail()
						: null
		);
	}

	public boolean hasConflictingPhone() {
		// The same rule as for email applies to the two phone values.
		return differsIgnoringWhitespace(
				person != null
						? person.getPhone()
						: null,
				matchProfile != null
						? matchProfile.getPhone()
						: null
		);
	}

	public boolean hasConflictingWebsite() {
		// The same rule as for email applies to the two website values.
		return differsIgnoringWhitespace(
				person != null
						? person.getWebsite()
						: null,
				matchProfile != null
						? matchProfile.getWebsite()
						: null
		);
	}

	public boolean hasMatchProfile() {
		return matchProfile != null;
	}

	@Nullable
	public String getBiography() {
		if (matchProfile != null) {
			final String result = matchProfile.getBiography();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getBiography();
		}

		return null;
	}

	public boolean isOwnProfile() {
		// Without a match profile, the view is never treated as the user's own.
		if (matchProfile != null) {
			final String profileId = matchProfile.getId();
			// The current user's profile comes from the app-wide match repository and may be null.
			final UserProfile userProfile = AppHolder.getComponent().getMatchRepository().getUserProfile();

			// Objects.equals compares the two ids without throwing when either is null.
			if (Objects.equals(profileId, userProfile != null ? userProfile.id : null)) {
				return true;
			}
		}

		return false;
	}

	public boolean hasPerson() {
		return person != null;
	}

	@Nullable
	public String getLastName() {
		if (matchProfile != null) {
			final String result = matchProfile.getLastName();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getLastName();
		}

		return null;
	}

	@Nullable
	public String getEmail() {
		if (matchProfile != null) {
			final String result = matchProfile.getEmail();

			if (result != null) {
				return result;
			}
		}

		if (person != null) {
			return person.getEmail();
		}

		return null;
	}

	@NotNull
	public RealmList<CategoryBinding> getRelatedItems() {
		if (matchProfile != null) {
			// Tags come only from the match profile; the person is not consulted.
			final RealmList<CategoryBinding> result = matchProfile.getTags();

			if (result != null) {
				return result;
			}
		}

		// A new empty list is returned instead of null, so callers can iterate the result
		// directly.
		return new RealmList<>();
	}
}

/*
 * Shows one person on a detail page by answering the page's sections through enum-keyed readers
 * and writers. getReader and getWriter dispatch on the key's enum class to lambdas that read
 * personData, a profile view taken from the loaded item in loadEntity, or that write through
 * applyToBindings to the stored user content of the person and of its match profile. personStore
 * is built in the constructor from the inherited realms and is closed in onDestroyInternal.
 * loadPerson has to run before any reader or the menu code, because they all dereference
 * personData. On each resume the match profile is synced from the backend, and the affected
 * sections, the header or title, and an update event are then handled on the main thread.
 */
package de.elmenex.messeapp.core.detail;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ShareHelper;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.MatchPersonUpdatedEvent;
import de.elmenex.messeapp.core.events.ResultEvent;
import de.elmenex.messeapp.core.fragments.detailpage.AreaOfResponsibilitySection;
import de.elmenex.messeapp.core.fragments.detailpage.ColleagueCell;
import de.elmenex.messeapp.core.fragments.detailpage.ContactSection;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection;
import de.elmenex.messeapp.core.fragments.detailpage.InterestSection;
import de.elmenex.messeapp.core.fragments.detailpage.MatchContactPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection;
import de.elmenex.messeapp.core.fragments.detailpage.SectionSpec;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.TitledTextSection;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.pageitem.PersonList;
import de.elmenex.messeapp.core.remote.callback.Callback;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ContactInfo;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.view.collapsibleheader.EntityHeaderView;
import de.elmenex.messeapp.core.view.collapsibleheader.PersonDetailHeaderView;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class PersonDetailFragment extends BaseDetailFragment<Person> {

  /**
   * Set in loadEntity from item.getOrderingPair() and null until then; every getter lambda and the
   * menu handling rely on it.
   */
  private PersonProfileView personData;

  /**
   * Repository whose store() returns the ScheduleEntry user content of a person; it is closed in
   * onDestroyInternal.
   */
  private PersonRepository personStore;

  @Inject
  PersonDetailFragment() {
    // The repository uses the inherited realm and, as its cache realm, transactionRealm.
    PersonRepository.Builder builder = PersonRepository.builder();
    builder.setRealm(realm);
    builder.setCacheRealm(transactionRealm);
    personStore = builder.build();
  }

  @Override
  protected String getTrackingKey() {
    // The key is the route name followed directly by the person id, with no separator, so item
    // must already be loaded.
    return AnalyticsTracker.PageRoute.PERSON_DETAILS.toString() + item.getId();
  }

  @Override
  public BaseDetailFragment.EntityType getEntityType() {
    return BaseDetailFragment.EntityType.PERSON;
  }

  @Override
  public <E extends Enum<E>, V> FieldGetter<E, V> getReader(Class<E> fieldClazz, Class<V> valueClazz) throws DetailFieldException {
    // Dispatch compares the enum Class by identity, and each branch returns a lambda that casts
    // the key to that enum, so the unchecked cast holds only if callers pass keys of the class
    // they asked for. Any other enum class throws DetailFieldException, so a new section kind
    // needs its own branch here.
    if (fieldClazz == BaseDetailFragment.DetailKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createPersonInfoGetter(valueClazz);
    else if (fieldClazz == TitlePresenter.TitleKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createPictureGetter(valueClazz);
    else if (fieldClazz == ContactSection.ContactField.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createContactGetter(valueClazz);
    else if (fieldClazz == MatchContactPresenter.ContactField.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createPersonGetter(valueClazz);
    else if (fieldClazz == AreaOfResponsibilitySection.Field.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createAreaGetter(valueClazz);
    else if (fieldClazz == InterestSection.InterestKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createInterestGetter(valueClazz);
    else if (fieldClazz == TitledTextSection.TitledTextKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createFunctionGetter(valueClazz);
    else if (fieldClazz == DescriptionPresenter.DescriptionKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createSectionGetter(valueClazz);
    else if (fieldClazz == EntityListSection.CellDataKey.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createEntityGetter(valueClazz);
    else if (fieldClazz == ColleagueCell.ColleagueField.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createUserProfilesGetter(valueClazz);
    else if (fieldClazz == NotesSection.NotesSectionOption.class)
      //noinspection unchecked
      return (FieldGetter<E, V>) createNotesGetter(valueClazz);
    else
      throw new DetailFieldException("no field getter for " + fieldClazz.getSimpleName() + " configured.");
  }

  @Override
  public <E extends Enum<E>, V> FieldSetter<E, V> getWriter(Class<E> fieldClazz, Class<V> valueClazz) throws DetailFieldException {
    // Only four key enums accept writes and any other throws at once, while an unsupported
    // constant inside an accepted enum is only logged by its setter.
    if (fieldClazz == TitlePresenter.TitleKey.class)
      return createFavoriteSetter();
    else if (fieldClazz == BaseDetailFragment.DetailKey.class)
      return createPersonInfoSetter();
    else if (fieldClazz == NotesSection.NotesSectionOption.class) {
      //noinspection unchecked
      return createNotesSetter();
    } else if (fieldClazz == MatchContactPresenter.ContactField.class) {
      //noinspection unchecked
      return createPersonSetter();
    } else
      throw new DetailFieldException("no field setter for " + fieldClazz.getSimpleName() + " configured.");
  }

  @Override
  public int getHeaderLayout() {
    return LayoutIds.view_header_detail_person;
  }

  @Override
  protected void updateFavoriteMenuItem(Menu menu, final ScheduleEntry userContent) {
    // The superclass sets the default favorite state first; the lines below override it only for
    // the match-profile case.
    super.updateFavoriteMenuItem(menu, userContent);
    MenuItem addFavoriteItem = menu.findItem(ViewIds.menu_item_add_favorite);
    MenuItem addFavoriteActionItem = menu.findItem(ViewIds.menu_item_add_favorite_action);
    // The delete title and the selected icon are shown only when the loaded item is the match
    // profile itself, a linked person exists and that person's user content reports an open range;
    // otherwise the superclass state stays.
    if ((item == personData.getMatchProfile() && personData.getPerson() != null) &&
        UserContentUtils.findUserContentFor(transactionRealm, personData.getPerson(), true).isRangeOpen()) {
      addFavoriteItem.setTitle(StringResourceIds.btn_favorite_delete);
      addFavoriteActionItem.setIcon(DrawableResources.ic_action_favorites_selected);
    }
  }

  @Override
  protected Fragment createFragment() {
    // loadMatchProfile later looks this DetailPageFragment up by getFragmentTag() to refresh its
    // header or title.
    return new DetailPageFragment<>();
  }


  private <E extends Enum<E>, V> FieldGetter<E, V> createAreaGetter(final Class<V> valueClazz) {
    return (field) -> {
      AreaOfResponsibilitySection.Field field1 = (AreaOfResponsibilitySection.Field) field;
      switch (field1) {
        case AREA_OF_RESPONSIBILITY:
          return valueClazz.cast(personData.getPhone());
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  /**
   * As in every getter here, valueClazz.cast throws ClassCastException when the value does not
   * match the type the caller asked for.
   */
  private <E extends Enum<E>, V> FieldGetter<E, V> createContactGetter(final Class<V> valueClazz) {
    return (field) -> {
      ContactSection.ContactField field1 = (ContactSection.ContactField) field;
      boolean hasPerson = personData.hasPerson();
      // The connection state is read once per call and then shared by the three conditional cases
      // below.
      boolean connected = personData.getConnectionStatus() == MatchConnectionStatus.CONNECTED;
      switch (field1) {
        case ADDRESS:
          // The address, map URL and every social network key always read null for a person.
          return null;
        case FAX:
          return valueClazz.cast(personData.getFax());
        case PHONE:
          // Phone, mail and web come from the linked person only when one exists and either there
          // is no connection or that value conflicts; for example, a connected person without a
          // conflicting phone yields null for PHONE here.
          return hasPerson && (!connected || personData.hasConflictingPhone()) ? valueClazz.cast(personData.getPerson().getPhone()) : null;
        case MAIL:
          return hasPerson && (!connected || personData.hasConflictingEmail()) ? valueClazz.cast(personData.getPerson().getEmail()) : null;
        case WEB:
          return hasPerson && (!connected || personData.hasConflictingWebsite()) ? valueClazz.cast(personData.getPerson().getWebsite()) : null;
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case MAP_URL:
          return null;
        case FACEBOOK:
          return null;
        case LINKED_IN:
          return null;
        case PINTEREST:
          return null;
        case TWITTER:
          return null;
        case XING:
          return null;
        case YOUTUBE:
          return null;
        case INSTAGRAM:
          return null;
        // Only constants not handled above reach this default; it logs and throws, so an
        // unsupported field reaches the caller as an exception.
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createSectionGetter(final Class<V> valueClazz) {
    return (field) -> {
      DescriptionPresenter.DescriptionKey field1 = (DescriptionPresenter.DescriptionKey) field;
      switch (field1) {
        case SECTION_TITLE:
          // The section title and text title stay null, and TEXT is the biography.
          return null;
        case TEXT:
          return valueClazz.cast(personData.getBiography());
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case TEXT_TITLE:
          return null;
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createFunctionGetter(final Class<V> valueClazz) {
    return (field) -> {
      TitledTextSection.TitledTextKey field1 = (TitledTextSection.TitledTextKey) field;
      switch (field1) {
        case FUNCTION:
          // FUNCTION maps to the person's role.
          return valueClazz.cast(personData.getRole());
        case COMPANY:
          return valueClazz.cast(personData.getCompany());
        case DEPARTMENT:
          return valueClazz.cast(personData.getDepartment());
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createInterestGetter(final Class<V> valueClazz) {
    return (field) -> {
      InterestSection.InterestKey field1 = (InterestSection.InterestKey) field;
      switch (field1) {
        // blockingGet runs the Rx chain synchronously on the calling thread and returns a List; if
        // several related items share a category, that category appears once for each of them.
        case INTEREST_LIST:
          // categories of the person's interests, sorted by name
          return valueClazz.cast(Observable.fromIterable(personData.getRelatedItems())
              .map(binding -> binding.getCategory())
              .sorted(((o1, o2) -> o1.getName().compareTo(o2.getName())))
              .toList().blockingGet());
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createPersonGetter(final Class<V> valueClazz) {
    return (field) -> {
      MatchContactPresenter.ContactField field1 = (MatchContactPresenter.ContactField) field;
      // The connection flag and the match profile are read once, before the switch, and are shared
      // by the contact cases below.
      boolean connected = personData.getConnectionStatus() == MatchConnectionStatus.CONNECTED;
      Person matchProfile = personData.getMatchProfile();
      switch (field1) {
        case NAME:
          return valueClazz.cast(personData.getDisplayName());
        case MATCH_PROFILE_ID:
          // The own profile yields null; otherwise the result is the match profile's id, or null
          // when there is no match profile.
          Person matchProfile1 = personData.isOwnProfile() ? null : personData.getMatchProfile();
          return matchProfile1 != null ? valueClazz.cast(matchProfile1.getId()) : null;
        case ORGANIZATION_ID:
          return null;
        case CONNECTION_STATUS:
          return valueClazz.cast(personData.getConnectionStatus());
        case PHONE:
          // Contact values follow the connection: when connected they come from personData,
          // otherwise from the match profile, or null if it is absent. For example, a person who
          // is not connected and has no match profile reads a null PHONE.
          return valueClazz.cast(connected ? personData.getPhone() : (matchProfile != null ? matchProfile.getPhone() : null));
        case MOBILE:
          return valueClazz.cast(connected ? personData.getMobile() : (matchProfile != null ? matchProfile.getMobile() : null));
        case MAIL:
          return valueClazz.cast(connected ? personData.getEmail() : (matchProfile != null ? matchProfile.getEmail() : null));
        case FAX:
          return valueClazz.cast(connected ? personData.getFax() : (matchProfile != null ? matchProfile.getFax() : null));
        case WEB:
          return valueClazz.cast(connected ? personData.getWebsite() : (matchProfile != null ? matchProfile.getWebsite() : null));
        case REQUEST_MESSAGE:
          return valueClazz.cast(personData.getRequestMessage());
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldSetter<E, V> createPersonSetter() {
    return (field, value) -> {
      MatchContactPresenter.ContactField field1 = (MatchContactPresenter.ContactField) field;
      switch (field1) {
        case CONNECTION_STATUS:
        case REQUEST_MESSAGE:
          break;
        // Unlike the getters, setters log an unknown key and return without throwing.
        default:
          String s = "cannot set field " + field1.name();
          Log.w(LOG_TAG, s);
          break;
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createNotesGetter(final Class<V> valueClazz) {
    return (field) -> {
      NotesSection.NotesSectionOption field1 = (NotesSection.NotesSectionOption) field;
      switch (field1) {
        case NOTES:
          // Notes come from the user content of the primary profile.
          return valueClazz.cast(personStore.store(personData.getPrimaryProfile()).getNotes());
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case DISABLED:
          // DISABLED reads the string "true" for an archived item and null otherwise.
          return item.archived ? valueClazz.cast("true") : null;
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldSetter<E, V> createNotesSetter() {
    return (field, value) -> {
      NotesSection.NotesSectionOption field1 = (NotesSection.NotesSectionOption) field;
      switch (field1) {
        case NOTES:
          // The note is written to the user content of both the person and the match profile, each
          // stamped with the current time in milliseconds; a value that is not a String throws
          // ClassCastException.
          applyToBindings(ur -> {
            ur.setNotes((String) value);
            ur.setNoteTimestamp(new Date().getTime());
          });
          break;
        default:
          String s = "cannot set field " + field1.name();
          Log.w(LOG_TAG, s);
          break;
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createPersonInfoGetter(final Class<V> valueClazz) {
    return (field) -> {
      BaseDetailFragment.DetailKey field1 = (BaseDetailFragment.DetailKey) field;
      switch (field1) {
        case FAVORITE_STATUS:
          // The favorite status can only be read when a linked person exists and the item is not
          // archived, and its range comes from the user content of item itself; otherwise the
          // break leads to the throw after the switch.
          if (personData.hasPerson() && !item.archived)
            return valueClazz.cast(personStore.store(item).getRange());
          break;
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case CONTACT_INFO:
          ContactInfo contactInfo = new ContactInfo();
          // The name is the first and last name joined by a space and trimmed; for example, "Ana"
          // with an empty last name ends up as "Ana".
          contactInfo.name = AppUtils.join(" ", personData.getFirstName(), personData.getLastName()).trim();
          contactInfo.company = personData.getCompany();
          contactInfo.phone = personData.getPhone();
          contactInfo.mobile = personData.getMobile();
          contactInfo.email = personData.getEmail();
          contactInfo.website = personData.getWebsite();
          contactInfo.pictureUrl = personData.getPictureUrl();
          return valueClazz.cast(contactInfo);
        case CONTACT_LOOKUP_KEY:
          // The lookup key and the notes are refused for archived items, which then fall through
          // to the throw.
          if (!item.archived)
            return valueClazz.cast(personStore.store(personData.getPrimaryProfile()).getContactLookupKey());
          break;
        case NOTES:
          if (!item.archived)
            return valueClazz.cast(personStore.store(personData.getPrimaryProfile()).getNotes());
          break;
        default:
          break;
      }
      // Every break lands here, so both refused and unsupported keys log a warning and throw.
      String s = "cannot get field " + field1.name();
      Log.w(LOG_TAG, s);
      throw new DetailFieldException(s);
    };
  }

  private <E extends Enum<E>, V> FieldSetter<E, V> createPersonInfoSetter() {
    return (field, value) -> {
      BaseDetailFragment.DetailKey field1 = (BaseDetailFragment.DetailKey) field;
      switch (field1) {
        case FAVORITE_STATUS:
          // The value must be a StampedFlag; both bindings get the same flag before
          // FavoriteChangedEvent is posted.
          StampedFlag status = (StampedFlag) value;
          applyToBindings(ur -> ur.setRange(status));
          EventBus.getDefault().post(new FavoriteChangedEvent());
          break;
        case CONTACT_LOOKUP_KEY:
          applyToBindings(ur -> ur.setContactLookupKey((String) value));
          break;
        default:
          String s = "cannot set field " + field1.name();
          Log.w(LOG_TAG, s);
          break;
      }
    };
  }

  private void updateTitle() {
    // The page title is the display name; loadPerson calls this, and so does the sync path when no
    // person header is shown.
    setPageTitle(personData.getDisplayName());
  }


  // applies the change to the user content of both the person and its match profile
  private <V> void applyToBindings(app.store.Sink<ScheduleEntry> consumer) {
    Person personEntity = personData.getPerson();
    Person personEntity2 = personData.getMatchProfile();
    // A null person or a null match profile is skipped, so with both null nothing is written, and
    // with both present the consumer runs twice, once for each user content.
    if (personEntity != null)
      consumer.accept(personStore.store(personEntity));
    if (personEntity2 != null)
      consumer.accept(personStore.store(personEntity2));
  }


  private <E extends Enum<E>, V> FieldGetter<E, V> createEntityGetter(final Class<V> valueClazz) {
    return (field) -> {
      EntityListSection.CellDataKey field1 = (EntityListSection.CellDataKey) field;
      switch (field1) {
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case ENTITY_TYPE:
          return valueClazz.cast(PersonList.EntityType.PERSON);
        case PERSON_BINDINGS:
          // PERSON_BINDINGS hands over personData's profile items list as it is returned.
          return valueClazz.cast(personData.getProfileItems());
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createPictureGetter(final Class<V> valueClazz) {
    return (field) -> {
      TitlePresenter.TitleKey field1 = (TitlePresenter.TitleKey) field;
      switch (field1) {
        case PICTURE_URL:
          return valueClazz.cast(personData.getPictureUrl());
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case ENTITY_SUBNAME:
          return null;
        case ENTITY_TYPE:
          return valueClazz.cast(TitlePresenter.EntityType.PERSON);
        case ENTITY_TRACKING_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case FAVORITE_STATUS:
          // Unlike the DetailKey reader, this favorite status uses the linked person's user
          // content and returns null when there is no person, instead of throwing.
          return personData.getPerson() != null ? valueClazz.cast(personStore.store(personData.getPerson()).getRange()) : null;
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  /**
   * Same write path as the DetailKey favorite setter, reached here through the title presenter's
   * key.
   */
  private <E extends Enum<E>, V> FieldSetter<E, V> createFavoriteSetter() {
    return (field, value) -> {
      TitlePresenter.TitleKey field1 = (TitlePresenter.TitleKey) field;
      switch (field1) {
        case FAVORITE_STATUS:
          StampedFlag status = (StampedFlag) value;
          applyToBindings(ur -> ur.setRange(status));
          EventBus.getDefault().post(new FavoriteChangedEvent());
          break;
        default:
          String s = "cannot set field " + field1.name();
          Log.w(LOG_TAG, s);
          break;
      }
    };
  }

  private <E extends Enum<E>, V> FieldGetter<E, V> createUserProfilesGetter(final Class<V> valueClazz) {
    return (field) -> {
      ColleagueCell.ColleagueField field1 = (ColleagueCell.ColleagueField) field;
      switch (field1) {
        case USER_PROFILES:
          List<?> linkedProfiles = personData.getLinkedProfiles();
          // A null profile list becomes an empty list, so the cell never receives null.
          return valueClazz.cast(linkedProfiles == null ? Collections.emptyList() : linkedProfiles);
        case ENTITY_NAME:
          return valueClazz.cast(personData.getDisplayName());
        case ENTITY_TYPE:
          return valueClazz.cast(PersonList.EntityType.PERSON);
        default:
          String s = "cannot get field " + field1.name();
          Log.w(LOG_TAG, s);
          throw new DetailFieldException(s);
      }
    };
  }

  @Override
  public boolean onOptionsItemSelected2(MenuItem item) {
    int itemId = item.getItemId();
    // Only the two favorite menu items, and only for a loaded match profile that has a linked
    // person, are handled here; everything else goes to the superclass.
    if ((itemId != ViewIds.menu_item_add_favorite && itemId != ViewIds.menu_item_add_favorite_action)
        || this.item != personData.getMatchProfile() || personData.getPerson() == null)
      return super.onOptionsItemSelected2(item);
    ScheduleEntry userContent = UserContentUtils.findUserContentFor(transactionRealm, personData.getPerson(), true);
    // The new flag is built from the current time in milliseconds and the isRangeOpen value read
    // before the write.
    StampedFlag status = new StampedFlag(new Date().getTime(), userContent.isRangeOpen());
    // The range is written inside a transaction on the activity's topic realm; only after that are
    // the event bus and the app context notified.
    getActivity().getTopicRealm().executeTransaction(ur -> userContent.setRange(status));
    EventBus.getDefault().post(new FavoriteChangedEvent());
    AppHolder.AppContext.getInstance().notifyFavoritesChanged();
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The match profile is synced again on every resume, not only when the fragment is created.
    loadMatchProfile();
  }

  @Override
  protected void onDestroyInternal() {
    super.onDestroyInternal();
    // The repository is closed after the superclass has done its own cleanup.
    personStore.close();
  }

  void loadPerson(String id) {
    this.loadEntity(Person.class, id);
    // The title is set here only when showNewsDates is off.
    if (item != null && !AppConfig.getInstance().showNewsDates)
      updateTitle();
  }

  private void loadMatchProfile() {
    Person p = personData.getMatchProfile();
    // Without a match profile no sync is started.
    if (p != null) {
      BackendHelper.instance.syncPerson(p.getId(), new Callback<Unit>() {
        @Override
        public void onError(@NotNull Throwable error) {
          // Failures are only logged, and the sections keep the data they already had.
          Log.e(LOG_TAG, "error while fetching match profile", error);
        }

        @Override
        public void onSuccess(Unit data) {
          // The realm refresh and all view work are posted to the main looper, so they run on the
          // UI thread whatever thread the callback arrives on.
          new Handler(Looper.getMainLooper()).post(() -> {
            // The refresh comes first, so that the rebuilt sections read the synced data.
            realm.refresh();

            // Only these section kinds are rebuilt; any others keep their current content.
            sectionProvider.refreshBlocks(new SectionSpec.SectionKind[]{SectionSpec.SectionKind.TITLE,
                SectionSpec.SectionKind.MATCH_CONTACT,
                SectionSpec.SectionKind.CONTACT,
                SectionSpec.SectionKind.USER_PROFILE_LIST,
                SectionSpec.SectionKind.INFO,
                SectionSpec.SectionKind.DESCRIPTION,
                SectionSpec.SectionKind.AREA_OF_RESPONSIBILITY,
                SectionSpec.SectionKind.INTEREST_LIST});

            final FragmentActivity activity = getActivity();
            // When the fragment has no activity, the header update and the event post are both
            // skipped.
            if (activity != null) {
              final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getFragmentTag());

              if (fragment instanceof DetailPageFragment) {
                final DetailPageFragment detailPageFragment = (DetailPageFragment) fragment;

                final EntityHeaderView headerView = detailPageFragment.getCollapsibleHeader();

                // A collapsible person header refreshes itself from the primary profile; otherwise
                // the title is recomputed and pushed to the action bar.
                if (detailPageFragment.isHeaderEnabled() && headerView instanceof PersonDetailHeaderView) {
                  headerView.refreshEntity(personData.getPrimaryProfile());
                } else {
                  updateTitle();
                  detailPageFragment.setActionBarTitle(getPageTitle());
                }
              }

              // copyFromRealm gives subscribers an unmanaged copy of the match profile, together
              // with its id.
              EventBus.getDefault().post(new MatchPersonUpdatedEvent(p.getId(), realm.copyFromRealm(p)));
            }
          });
        }
      });
    }
  }

  @Subscribe
  public void onShareButtonClickedEvent(ResultEvent event) {
    // Only results whose object is this fragment's item (compared by reference) trigger a share.
    if (event.getResult() != item) {
      return;
    }

    // A missing display name becomes an empty string, so the placeholder is replaced with nothing.
    String personName = personData.getDisplayName() == null ? "" : personData.getDisplayName();

    String subject = AppUtils.getString(StringResourceIds.recommendation_mail_default_subject_person);
    // String.replace swaps every occurrence of the placeholder, not just the first.
    subject = subject.replace("#personname", personName);

    String text = AppUtils.getString(StringResourceIds.recommendation_mail_default_text_person);
    text = text.replace("#personname", personName);

    ShareHelper helper = new ShareHelper();
    helper.setSubject(subject);
    helper.setText(text);

    helper.share();
    // The share is tracked with the label "person_" followed by the item id.
    AnalyticsTracker.getInstance()
        .trackAction(AnalyticsTracker.UserAction.SOCIAL_MEDIA_POST, "person", "person_" + item.getId());
  }

  @Override
  void loadEntity(Class<Person> clazz, String id) {
    super.loadEntity(clazz, id);
    // personData is derived right after the base class has set item, so it matches the entity just
    // loaded.
    personData = item.getOrderingPair();
  }
}

/*
 * Shows an alphabetical list of the distinct location names found on EventDate records, split into
 * sections and optionally narrowed by a search term. loadMoreItems starts an asynchronous Realm
 * query. Its change listener rebuilds names and hands them to the callback, and setItemCounter
 * groups that same field by first letter. Tapping a name opens an event-dates page that is
 * restricted to that location and titled with it.
 */
package de.elmenex.messeapp.core.l6.r.days;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import io.reactivex.Observable;

import io.realm.Case;
import io.realm.RealmQuery;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class LocationList extends ListPage<String> {

  /**
   * Null until the first query result arrives; setItemCounter reads this field, so it depends on
   * loadMoreItems having delivered results.
   */
  private List<String> names;

  @Inject
  LocationList(final PageManager pageManager, final AppSettings appSettings) {
    super(pageManager, appSettings);
  }

  private List<String> sortedNames(List<EventDate> list) {
    Observable<EventDate> stream = Observable.fromIterable(list);
    // Drops dates that have no location, then keeps the first occurrence of each name; distinct
    // compares with equals, so "Hall A" and "hall a" both remain.
    List<String> values = stream
                        .filter(ed -> ed.getLocationName() != null)
                        .map(EventDate::getLocationName)
                        .distinct()
                        .toList().blockingGet();
    Collator collator = Collator.getInstance(Locale.getDefault());
    // At PRIMARY strength the sort ignores case and accents, so "Ärztehaus" sorts next to "Arena"
    // rather than after "Zelt".
    collator.setStrength(Collator.PRIMARY);
    Collections.sort(values, collator);
    return values;
  }

  @Override
  protected String getTrackingKey() {
    return AnalyticsTracker.PageRoute.LOCATION_LIST.toString();
  }

  @Override
  public void setItemCounter(final ItemCounter itemCounter) {
    // The section key is the first character with its accent stripped, then uppercased, so
    // "Ökohalle" falls under "O".
    ListUtils.groupIntoSections(itemCounter, names, name -> String.valueOf(StringUtils.stripAccents(name).charAt(0)).toUpperCase());
  }

  @Override
  public int getLayoutRes(final Class<? extends String> sectionClass) {
    return LayoutIds.item_string;
  }

  @Override public void bindView(final View view, final String name) {
    TextView textView = view.findViewById(ViewIds.listitem_name);
    textView.setText(name);
  }

  @Override public void onItemClick(final View view, final String name) {
    ListBuilderBase builder = listConfig.createEventDatesListPageItem();
    builder.withLocationNames(name);
    // The builder must be a SubEventListBuilder at this point, because setTitle is reached only
    // through that type.
    SubEventListBuilder subBuilder = (SubEventListBuilder) builder;
    subBuilder.setTitle(name);
    subBuilder.build().displayPage();
  }

  @Override
  public void close() {

  }

  @Override public void loadMoreItems(final ListCallback<String> callback, @Nullable final String search) {
    String lowerCase;
    if (! StringUtils.isBlank(search)) {
      // The term is wrapped in wildcards so the like query matches it anywhere in the name; "hall"
      // becomes "*hall*".
      lowerCase = "*" + search.toLowerCase() + "*";
    } else {
      lowerCase = null;
    }
    RealmQuery<EventDate> realmQuery = getActivity2().getRealm().where( EventDate.class);
    if (lowerCase != null) {
      // A null or blank search skips this condition, so every EventDate is loaded.
      realmQuery.like( UserContentUtils.joinWithDots("location", "name"), lowerCase, Case.INSENSITIVE);
    }
    // The listener runs again whenever the results change, each time replacing names and calling
    // the callback with the new list.
    UserContentUtils.addChangeListener(realmQuery.findAllAsync(), results -> {
      names = sortedNames(results);
      callback.onItemsLoaded(names);
    });
  }

  @Override protected RealmResultsList<? extends io.realm.RealmObject, ? extends app.store.ResourceHandle> getListAdapter() {
    return null;
  }

  @Override
  public void clearItems() {

  }
}

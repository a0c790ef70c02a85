package de.elmenex.messeapp.core.standmarks;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.VisitedChangedEvent;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.exhibitor.filter.ListFilterBuilder;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.GreedyWebViewClient;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.view.BottomSheet;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment showing the hall plan SVG inside a WebView along with the Bottom Sheet
 * containing the preview of the selected stand (if any).
 *
 * <p>
 * The hall plan JavaScript calls back into this class via the "android" bridge
 * ("canvasClicked", "standClicked", "exhibitorClicked", "linkClicked", "targetChanged"
 * and "targetNotExist").
 * </p><p>
 * Markings are passed to the hall plan either as url parameters when loading it
 * ({@link #loadHallPlan(String, String, Set, String)}, {@link #reloadHallPlan()}) or via
 * JavaScript ({@link #applyMarkings()}).
 * </p>
 */
public class HallFragment extends BaseFragment {

  /**
   * Both stores read from the app realm and the event realm and are closed in onDestroy, so they
   * live exactly as long as the fragment.
   */
  private ExhibitorStore markerProvider;
  private EventDateStore standMarkingProvider;
  private Realm appRealm;
  private Realm eventRealm;

  WebView webView;
  BottomSheet bottomSheet;
  View progressOverlay;

  String hallName;
  Set<String> categoryIds;
  /**
   * Null means no topic day is selected; the url, the scheduled and entries/exits markings and
   * link actions then run without a day.
   */
  NoteRecord selectedTopicDay = null;
  /**
   * Holds the realm ID of the marked stand, not its display name; it is passed to the hall plan
   * together with the hall name.
   */
  String markedStandName = null;
  /**
   * Hall that was showing when the stand preview opened; targetChanged compares against it to
   * decide whether the preview still belongs to the visible hall.
   */
  String previousHallName = null;
  String whereAmIStandId = null;
  /**
   * Stand currently shown in the bottom sheet. It is used only to ignore repeated clicks and is
   * cleared when the sheet is dismissed or hidden.
   */
  String selectedStand;

  private String baseUrl;
  /**
   * Generated once in onCreate so that the bottom sheet's child fragment container keeps the same
   * ID across view recreation.
   */
  private int containerId;
  StandMarkBuilder urlBuilder = new StandMarkBuilder();


  /** Resolves the title of the current hall from the db record or the action bar. */
  private String resolveTitle() {
    // The generic "hall" tab title is used as a hall name when no specific hall is open, so it is
    // shown as is rather than looked up.
    String title;
    if (AppUtils.getString(StringResourceIds.tab_hall).equals(hallName)) {
      title = AppUtils.getString(StringResourceIds.tab_hall);
    } else {
      Hall hall = appRealm.where(Hall.class).equalTo("name", hallName).findFirst();
      if(hall == null) {
        // Unknown hall names keep whatever title the action bar already shows.
        title = activity.getSupportActionBar().getTitle().toString();
      } else {
        title = hall.getLocation();
      }
    }
    return title;
  }

  /** Countable items that are linked to the tapped stand. */
  private String describeLinkedItems(String standRealmId) {
    RealmResults<StandBinding> exhibitors = appRealm.where(StandBinding.class).equalTo(ListUtils.joinPath("stand", "realmId"), standRealmId).findAll();
    RealmResults<EventDate> eventDates = appRealm.where(EventDate.class)
        .equalTo(ListUtils.joinPath("location", "actionTypeName"), LinkType.STAND_LINK.name())
        .equalTo(ListUtils.joinPath("location", "actionParams"), standRealmId)
        .findAll();
    RealmResults<CustomEntity> customEntities = appRealm.where(CustomEntity.class)
        .equalTo(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionTypeName"), LinkType.STAND_LINK.name())
        .equalTo(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionParam"), standRealmId)
        .findAll();

    String exhibitorLabel = exhibitors.isEmpty()?
        null : AppUtils.getQuantityString(StringResIds.bottom_sheet_exhibitor_count, exhibitors.size());
    String eventDatesLabel = eventDates.isEmpty()?
        null : AppUtils.getQuantityString(StringResIds.bottom_sheet_eventdate_count, eventDates.size());
    String customEntityLabel = customEntities.isEmpty()?
        null : AppUtils.getQuantityString(StringResIds.bottom_sheet_customentity_count, customEntities.size());
    return AppUtils.join(", ", exhibitorLabel, eventDatesLabel, customEntityLabel);
  }

  private void hideStandInfo() {
    // Clearing selectedStand lets a later click on the same stand open the preview again.
    Log.i("HallFragment", "Hide StandInfo");
    selectedStand = null;
    bottomSheet.hide();
  }

  private void initProviders() {
    markerProvider =
        ExhibitorStore.builder()
            .realm(appRealm)
            .cacheRealm(eventRealm)
            .build();

    standMarkingProvider =
        EventDateStore.builder()
            .setRealm(appRealm)
            .setCacheRealm(eventRealm)
            .build();
  }

  /**
   * JavaScript and the "android" bridge are required because the hall plan page reports clicks and
   * hall changes through JsBridge.
   */
  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  private void setupWebView(View root) {
    webView = root.findViewById(ViewIds.hall_WebView);

    GreedyWebViewClient wvClient = new GreedyWebViewClient();
    wvClient.setListener(new GreedyWebViewClient.PageListener() {
      @Override
      public void onPageStarted2(WebView view, String url) {
        progressOverlay.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished2(WebView view, String url) {
        progressOverlay.setVisibility(View.GONE);
      }
    });
    webView.setWebViewClient(wvClient);
    // Scale 1 together with overview mode and a wide viewport makes the whole SVG fit the screen
    // initially.
    webView.setInitialScale(1);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setBuiltInZoomControls(true);
    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setFixedFontFamily("sans");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setClickable(true);

    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);

    // The name "android" must match the bridge=android parameter in baseUrl.
    webView.addJavascriptInterface(new JsBridge(), "android");
  }

  /**
   * Re-loads the hall plan SVG into the WebView and sets markings via attributes on the url.
   * The hall plan JavaScript reads these attributes and processes the markings accordingly.
   *
   * @param startHallName          Initially display the hall plan with this hall svg.
   * @param startStandId           Display the hall plan with a marked stand with this ID.
   * @param categoryIds            Display exhibitor stands belonging to one of these categories.
   * @param whereAmIStandId        Display as stand marked by this ID as "where I am".
   */
  private void loadHallPlan(String startHallName, String startStandId, Set<String> categoryIds, String whereAmIStandId) {
    String url = urlBuilder.build(baseUrl, startHallName, startStandId, whereAmIStandId, categoryIds, selectedTopicDay);
    Log.d("HallFragment", url);
    // Scale 0 resets to the WebView's default scaling before each full reload.
    webView.setInitialScale(0);
    webView.loadUrl(url);
  }

  private void reloadHallPlan() {
    loadHallPlan(hallName, markedStandName, categoryIds, whereAmIStandId);
  }

  /**
   * Null and empty input both become an empty set, so categoryIds is never null after onCreate;
   * onSaveInstanceState relies on that.
   */
  private void setCategoryIds(String[] categoryIds) {
    if(categoryIds != null && categoryIds.length > 0) {
      this.categoryIds = new HashSet<>(Arrays.asList(categoryIds));
    } else {
      this.categoryIds = new HashSet<>();
    }
  }

  /**
   * includeExhibitor is not read.
   */
  private void showStandPreview(String standId, String standName, @Deprecated boolean includeExhibitor) {
    // The stand is recorded before applyMarkings so that the selected marking and the previous
    // hall match the stand being previewed.
    markedStandName = standId;
    previousHallName = hallName;
    applyMarkings();
    String title = String.format(AppUtils.getString(StringResourceIds.hall_preview_title_template), standName);
    bottomSheet.setPageItem(pageManager.createEntityListPageItem()
        .setIds(standId)
        .setTitle(title)
        .setBadgeLabel(describeLinkedItems(standId))
        .build());
  }

  /** Applies and updates the markings on the hall plan displayed in this WebView
   * (selection, favorites, scheduled, visited, entries, exits, where I am, group).
   * <p>
   * The update is done by calling the JS function 'window.androidSetMarkings()' with the
   * markings as parameter.
   * </p>
   */
  private void applyMarkings() {
    // Each list is rebuilt from the stores on every call, so favorite and visited changes show up
    // without reloading the page.
    String favoriteIds    = urlBuilder.favoriteKeys(markerProvider);
    String scheduledIds   = urlBuilder.scheduledKeysFor(markerProvider, selectedTopicDay);
    String visitedIds     = urlBuilder.visitedKeys(markerProvider);
    String schedule   = urlBuilder.overviewId(selectedTopicDay);
    String exits      = urlBuilder.exitOverviewId(selectedTopicDay);
    String controlIds     = urlBuilder.standKeys(markerProvider, categoryIds);

    // Stand values are placed inside single-quoted JS literals. Selected and whereami are sent as
    // "hall,standId" pairs, so a null ID appears as the text "null".
    String stmt = "javascript:" +
        "var par1=new Object(); par1.markType='selected'; par1.stands='" + hallName + "," + markedStandName + "'; " +
        "var par2=new Object(); par2.markType='favorite';  par2.stands='" + favoriteIds    + "'; " +
        "var par3=new Object(); par3.markType='scheduled'; par3.stands='" + scheduledIds   + "'; " +
        "var par4=new Object(); par4.markType='visited';   par4.stands='" + visitedIds     + "'; " +
        "var par5=new Object(); par5.markType='entries';   par5.stands='" + schedule   + "'; " +
        "var par6=new Object(); par6.markType='exits';     par6.stands='" + exits      + "'; " +
        "var par7=new Object(); par7.markType='whereami';  par7.stands='" + hallName + "," + whereAmIStandId + "'; " +
        "var par8=new Object(); par8.markType='group';     par8.stands='" + controlIds     + "'; " +
        "window.androidSetMarkings([par1,par2,par3,par4,par5,par6,par7,par8]);";
    Log.i("HallFragment", "Update hallplan view: " + stmt);
    // Loading a javascript: url runs the statement in the current page without a reload; it only
    // takes effect once the hall plan has defined window.androidSetMarkings.
    webView.loadUrl(stmt);
  }

  public void selectTopicDay(Date date) {
    // A date with no matching record yields null, which clears the topic-day filter.
    selectedTopicDay = eventRealm.where(NoteRecord.class).equalTo("date", date).findFirst();
    applyMarkings();
  }

  @Override
  public boolean isCacheable() {
    // An expanded sheet is collapsed first and the page is reported as not cacheable, so leaving
    // the page takes two steps when the sheet is open.
    if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheet.collapse();
      return false;
    } else {
      return true;
    }
  }

  @Override
  protected CharSequence getTitle2() {
    return resolveTitle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PageItem pageItem = getPage();
    // Pages embedded elsewhere get no options menu.
    setHasOptionsMenu(pageItem == null || !pageItem.isEmbedded());
    appRealm = activity.getRealm();
    eventRealm = activity.getTopicRealm();
    initProviders();
    Bundle args = (savedInstanceState != null) ? savedInstanceState : getArguments();
    hallName = args.getString("hallName");
    markedStandName = args.getString("markedStandName");
    // The hall is remembered only when a stand arrives pre-marked, so the first targetChanged to
    // the same hall keeps its preview open.
    previousHallName = (markedStandName == null) ? null : hallName;
    whereAmIStandId = args.getString("whereAmIStandId");
    String topicDayId = args.getString("selectedTopicDayId");
    if (topicDayId != null) {
      selectedTopicDay = eventRealm.where(NoteRecord.class).equalTo("realmId", topicDayId).findFirst();
    }
    // The page is addressed under localhost; bridge=android names the interface registered in
    // setupWebView.
    baseUrl = "http://localhost/hallplan.html" + "?compMode=false&bridge=android";
    setCategoryIds(args.getStringArray("categoryIds"));
    containerId = View.generateViewId();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    AppUtils.inflateMenu(menu, inflater, IdResIds.hall_menu);
    AppConfig appConfig = AppConfig.getInstance();
    if(appConfig.showStandMap) {
      // The where-am-I item is shown only when the stand map is enabled in the config; the
      // exhibitors item is always shown.
      menu.findItem(ViewIds.mn_whereami).setVisible(true);
    }
    menu.findItem(ViewIds.mn_exhibitors).setVisible(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View root = inflater.inflate(LayoutIds.hall_activity, container, false);
    progressOverlay = root.findViewById(ViewIds.progress_overlay);
    setupWebView(root);

    bottomSheet = root.findViewById(ViewIds.sheet_stand_info);
    bottomSheet.setup(getViewLifecycleOwner(), getChildFragmentManager(), containerId,
            () -> selectedStand = null);
    // A stand that is not in the database falls back to its ID as the headline.
    if (!AppUtils.isNullOrEmpty(markedStandName)) {
      Stand stand = appRealm.where(Stand.class).equalTo("realmId", markedStandName).findFirst();
      String standName = (stand == null) ? markedStandName : stand.getName();
      showStandPreview(markedStandName, standName, true);
    }

    // The initial load carries all markings as url parameters; later changes go through
    // applyMarkings.
    reloadHallPlan();
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (markerProvider != null) {
      markerProvider.close();
    }
    if (standMarkingProvider != null) {
      standMarkingProvider.close();
    }
  }

  @Subscribe
  public void onFavoriteStatusChangedEvent(FavoriteChangedEvent event) {
    applyMarkings();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == ViewIds.mn_halls) {
      HallListBuilder tmpHSL = pageManager.createHallsListPageItem();
      tmpHSL.withMode(HallItemBinder.ClickTarget.HALLPLAN)
          .withSearchText(selectedTopicDay == null? null : selectedTopicDay.getRealmId())
          .build().displayPage();
      return true;
    }
    if (item.getItemId() == ViewIds.mn_whereami) {
      pageManager.createStandBindingsListPageItem()
          .withSource(ExhibitorItemBinder.ClickMode.HALLPLAN_WHEREAMI)
          .build().displayPage();
      return true;
    }
    if (item.getItemId() == ViewIds.mn_exhibitors) {
      // Without a hall record the exhibitor list is filtered by hall ID only and gets no hall
      // name.
      Hall hall = appRealm.where(Hall.class).equalTo("name", hallName).findFirst();
      ListFilterBuilder filterBuilder = pageManager.createExhibitorsListPageItem()
          .withHallIds(hallName);
      ExhibitorListAzFactory hallBuilder = (ExhibitorListAzFactory)filterBuilder;
      if (hall != null) {
        hallBuilder.setTitle(hall.getLocation());
      }
      hallBuilder.build().displayPage();
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem exhibitorsMenuItem = menu.findItem(ViewIds.mn_exhibitors);
    Hall hall = appRealm.where(Hall.class).equalTo("name", hallName).findFirst();
    // The menu title is formatted with an empty label when the hall is unknown.
    String label = (hall == null) ? "" : hall.getLocation();
    exhibitorsMenuItem.setTitle(String.format(AppUtils.getString(StringResourceIds.menu_hall_exhibitors), label));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Markings are refreshed on resume because favorites and visits may have changed while the
    // page was hidden.
    applyMarkings();
  }

  @Override
  public void onSaveInstanceState(@NotNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("hallName", hallName);
    outState.putString("markedStandName", markedStandName);
    // The same keys as the page arguments are used, so onCreate can read either source.
    outState.putStringArray("categoryIds", categoryIds.toArray(new String[0]));
    if (whereAmIStandId != null) {
      outState.putString("whereAmIStandId", whereAmIStandId);
    }
    if (selectedTopicDay != null) {
      // Only the realm ID is stored; the record is looked up again in onCreate.
      outState.putSerializable("selectedTopicDayId", selectedTopicDay.getRealmId());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Subscribing only between onStart and onStop means events that arrive while the page is
    // stopped are missed; onResume then reapplies the markings.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onVisitedStatusChangedEvent(VisitedChangedEvent event) {
    applyMarkings();
  }

  private class JsBridge {

    /**
     * Event: When user clicks an empty area of the hall plan.
     * This method is invoked by JavaScript on such an event.
     * <p>
     * Hides the stand info in the UI thread.
     * </p>
     */
    @JavascriptInterface
    public void canvasClicked() {
      Log.d("HallFragment", "canvasClicked()");
      // Bridge methods run off the UI thread, so view work is posted to the main handler.
      AppUtils.getMainHandler().post(() -> hideStandInfo());
    }

    /**
     * Event: When user clicks on a link that leads to an exhibitor.
     * This method is invoked by JavaScript on such an event.
     * <p>
     * Displays the Exhibitor Detail Page in the UI thread.
     * </p>
     *
     * @param exhibitorId realm ID of the exhibitor to be displayed in the detail page
     */
    @JavascriptInterface
    public void exhibitorClicked(String exhibitorId) {
      AppUtils.getMainHandler().post(() ->
          ActionHandler.INSTANCE.reactOnAction("hallplan", LinkType.ORGANIZATION_LINK, exhibitorId)
      );
    }

    /**
     * Event: When user clicks on some link that leads to some detail page.
     * This method is invoked by JavaScript on such an event.
     *
     * @param actionTypeString    string representing the link type
     * @param actionParam         parameter for the given action type
     */
    @JavascriptInterface
    public void linkClicked(String actionTypeString, String actionParam) {
      // The action type is parsed on the bridge thread; only the reaction runs on the main thread.
      LinkType actionType = ActionHandler.INSTANCE.parseActionType(actionTypeString);
      AppUtils.getMainHandler().post(() -> {
        if (selectedTopicDay == null) {
          ActionHandler.INSTANCE.reactOnAction("hallplan", actionType, actionParam);
        } else {
          // When a topic day is selected, its ID is passed along as an extra parameter of the
          // action.
          ActionHandler.INSTANCE.reactOnAction("hallplan", actionType, actionParam, "", selectedTopicDay.getRealmId());
        }
      });
    }

    /**
     * Event: When user clicks on some stand on the hall svg.
     * This method is invoked by JavaScript on such an event.
     * <p>
     * Shows the "preview" page for the tapped stand in the Bottom Sheet.
     * A repeated click on the already selected stand is ignored.
     * </p>
     *
     * @param standId realm ID of the stand to be displayed in the preview
     * @param standName name of the tapped stand to be displayed in the headline
     */
    @JavascriptInterface
    public void standClicked(String standId, String standName) {
      // Repeated taps on the same stand do not re-track or rebuild the preview.
      if (standId.equals(selectedStand)) {
        Log.d("HallFragment", "standClicked(" + standId + ", " + standName + ") - ignored");
        return;
      }
      AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.STAND_CLICKED, hallName, standId);
      // The stand is set before the post so that a quick second tap is already ignored.
      selectedStand = standId;
      Log.d("HallFragment", "standClicked(" + standId + ")");
      AppUtils.getMainHandler().post(() -> showStandPreview(standId, standName, true));
    }

    /**
     * Ignored.
     * @see #standClicked(String, String)
     */
    @JavascriptInterface
    @Deprecated
    public void standClicked(String standId) {
    }

    /**
     * Updates the hall name (displayed in the action-bar title and relevant for further marking).
     * Hides the stand preview if the new hall is not the hall of the marked stand.
     *
     * @param hallName1 the hall name from that the hall plan was loaded
     * @param hallName2 the new hall name now displayed by the hall plan
     */
    @JavascriptInterface
    public void targetChanged(String hallName1, String hallName2) {
      Log.i("HallFragment", "target changed from " + hallName1 + " to " + hallName2);
      // The new hall name is assigned on the bridge thread before the post, so the title and the
      // comparison below use the new hall.
      hallName = hallName2;
      AppUtils.getMainHandler().post(() -> {
        activity.getSupportActionBar().setTitle(resolveTitle());
        // Staying in the same hall as the previewed stand keeps the preview; any other hall hides
        // it.
        if (!hallName.equals(previousHallName)) {
          hideStandInfo();
        }
      });
    }

    /**
     * Same as {@link #targetChanged(String, String)}; the third parameter is not used.
     */
    @JavascriptInterface
    public void targetChanged(String hallName1, String hallName2, String hallName3) {
      // The result of split is discarded, but the call still throws if hallName3 is null.
      hallName3.split(",");
      Log.i("HallFragment", "target changed from " + hallName1 + " to " + hallName2);
      hallName = hallName2;
      AppUtils.getMainHandler().post(() -> {
        activity.getSupportActionBar().setTitle(resolveTitle());
        if (!hallName.equals(previousHallName)) {
          hideStandInfo();
        }
      });
    }

    /**
     * Shows a dialog that the requested hall plan is not available.
     */
    @JavascriptInterface
    public void targetNotExist(String param1) {
      Log.w("HallFragment", "target not exist: " + param1);
      // JavaScript bridge calls arrive on a background thread, dialogs need the UI thread
      AppUtils.getMainHandler().post(() ->
          new AlertDialog.Builder(activity)
              .setTitle(StringResourceIds.hall_not_available_title)
              .setMessage(StringResourceIds.hall_not_available_message)
              .setNeutralButton(android.R.string.ok, null)
              .setIconAttribute(android.R.attr.dialogIcon)
              .show());
    }
  }
}

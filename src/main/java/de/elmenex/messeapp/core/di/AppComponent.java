/*
 * Declares the application-wide dependency graph. It has accessors for shared objects such as the
 * HTTP client, the Realm instances and configurations, the topic manager and the active drawer
 * activity. It also has methods that inject or register update and worker objects, and factories
 * for child components built from a module argument. The lower half adds default methods that each
 * forward to one abstract method under another name. An implementation therefore supplies only the
 * abstract methods, and every alias returns whatever its target returns.
 */
package de.elmenex.messeapp.core.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.calendar.CalendarQuery;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.di.module.DetailPageHolder;
import de.elmenex.messeapp.core.di.module.ExtraHttpProvider;
import de.elmenex.messeapp.core.di.module.ScreenHost;
import de.elmenex.messeapp.core.favorites.FavoritesManager;
import de.elmenex.messeapp.core.favorites.SubeventReminderService;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.gcm.NotificationHelper;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageItemBubbler;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.ChatManager;
import de.elmenex.messeapp.core.match.MatchDialogHelper;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.model.RealmCombo;
import de.elmenex.messeapp.core.navigationdrawer.NavigationDrawerProvider;
import de.elmenex.messeapp.core.permission.PermissionManager;
import de.elmenex.messeapp.core.routing3.RouteCalculationTask;
import de.elmenex.messeapp.core.routing3.TopicDayProvider;
import de.elmenex.messeapp.core.shortcuts.AppShortcutManager;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.messeapp.core.update.news.NewsSourceUpdater;
import de.elmenex.messeapp.core.update.news.NewsSyncTask;
import de.elmenex.messeapp.core.update.news.NewsWebserviceUpdater;
import de.elmenex.messeapp.core.update.routing.RoutingUpdater;
import de.elmenex.messeapp.core.update.topicswitcher.TopicSwitcherParser;
import de.elmenex.messeapp.core.worker.NewDataCheckWorker;

import okhttp3.OkHttpClient;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public interface AppComponent {

  /**
   * Marked non-null, unlike the drawer activity accessor below.
   */
  @NonNull
  Context getContext();

  PageManager getDataStore();

  OkHttpClient getHttpClient();

  RouteCalculationTask getLocalStore();

  IconProvider getImageLoader();

  /**
   * These take the object to be filled in. The inject overloads near the end forward to them and
   * to the register methods.
   */
  void injectNewDataCheckWorker(NewDataCheckWorker task);

  void registerAssetUpdate(FlexNaviParser updater);

  void registerNewsSourceUpdate(NewsSourceUpdater updater);

  NavigationDrawerProvider getCacheStore();

  DownloadFilesTask getUpdateTask();

  void injectLoader(PageManager loader);

  RootItemProvider getPageLoader();

  RootItemProvider getPageCache();

  PermissionManager getFileCache();

  AppSettings getBannerBridge();

  PageItemBubbler getScreenLoader();

  UserProfileStore getMatchRepository();

  BackendCommunicator getMatchManager();

  MatchDialogHelper getMatchSchedule();

  TopicDayProvider getSessionStore();

  UpdateManager getUpdateSettings();

  DataUpdateComponent getUpdateComponent();


  /**
   * May return null, so callers of this method and of all seven activity aliases below must check
   * the result.
   */
  @Nullable
  BaseDrawerActivity getActiveHost();


  /**
   * getRealm and getRealmInstance are separate accessors. None of the Realm aliases below calls
   * getRealm; they use getRealmInstance or getUserRealmInstance.
   */
  Realm getRealm();

  RealmConfiguration getDefaultRealm();

  TopicManager getTopicManager();


  ScreenHost getModule();

  Realm getRealmInstance();
  RealmConfiguration getUserRealm();
  Realm getUserRealmInstance();
  EditionLoader getMagazineLoader();

  FragmentNavigator getApiService();


  /**
   * Deprecated and nullable, and no alias forwards to it.
   */
  @Deprecated
  @Nullable
  BaseFragment getLegacyConfig();

  NotificationHelper getPushManager();

  FavoritesManager getFavorites();

  FirebaseAnalytics getAnalytics();

  RealmCombo getSelectionHelper();

  AppShortcutManager getContentLoader();

  ChatManager getMatchSource();

  SubeventReminderService.NotificationTexts getReminderFactory();

  FavoriteActionHandler getCellManager();


  /**
   * Each of these register methods is also reachable through an inject overload further down.
   */
  void registerDownloadCallback(NewsSyncTask downloadList);

  void registerDataUpdate(NewsWebserviceUpdater dataClient);

  void registerSyncListener(RoutingUpdater factory);

  /**
   * Each call builds a ListComponent from the holder passed in. createListPresenter does the same
   * for a SessionComponent from a provider.
   */
  ListComponent createDetailPresenter(DetailPageHolder holder);

  SessionComponent createListPresenter(ExtraHttpProvider provider);

  void registerUpdateListener(TopicSwitcherParser topicSwitcher);


  ActivityComponent getActivityComponent();

  CalendarQuery getCalendarQuery();

  // -------------------------------------------------------------------------------------------
  // Further names the callers use for the objects above.
  // -------------------------------------------------------------------------------------------

  @Nullable
  default BaseDrawerActivity getActivity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity activity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity getCurrentActivity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity currentActivity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity currentDrawerActivity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity drawerActivity() { return getActiveHost(); }

  @Nullable
  default BaseDrawerActivity getDrawerActivity() { return getActiveHost(); }

  /**
   * The four Context aliases forward to getContext and share its non-null marking.
   */
  default Context context() { return getContext(); }

  default Context appContext() { return getContext(); }

  default Context getAppContext() { return getContext(); }

  default Context getCurrentContext() { return getContext(); }

  /**
   * Three names for the PageManager returned by getDataStore.
   */
  default PageManager getPageManager() { return getDataStore(); }

  default PageManager pageManager() { return getDataStore(); }

  default PageManager getPageRegistry() { return getDataStore(); }

  /**
   * fragmentManager returns the FragmentNavigator from getApiService, not an Android
   * FragmentManager.
   */
  default FragmentNavigator fragmentManager() { return getApiService(); }

  default FragmentNavigator getFragmentNavigator() { return getApiService(); }

  default IconProvider getIconProvider() { return getImageLoader(); }

  default IconProvider iconProvider() { return getImageLoader(); }

  default UpdateManager getUpdateManager() { return getUpdateSettings(); }

  default UpdateManager updateManager() { return getUpdateSettings(); }

  default TopicManager topicManager() { return getTopicManager(); }

  default PermissionManager getPermissionManager() { return getFileCache(); }

  default PermissionManager permissionManager() { return getFileCache(); }

  /**
   * Three AppSettings names, all served by getBannerBridge.
   */
  default AppSettings getSettings() { return getBannerBridge(); }

  default AppSettings appSettings() { return getBannerBridge(); }

  default AppSettings getAppSettings() { return getBannerBridge(); }

  default AppShortcutManager getAppShortcutManager() { return getContentLoader(); }

  /**
   * Forwards to getPageCache. getPageLoader also returns a RootItemProvider, but no alias uses it.
   */
  default RootItemProvider getRootItemProvider() { return getPageCache(); }

  default DownloadFilesTask getDownloadFilesTask() { return getUpdateTask(); }

  default EditionLoader getEditionLoader() { return getMagazineLoader(); }

  default FavoritesManager getFavoritesManager() { return getFavorites(); }

  /**
   * getSyncManager yields the same FavoritesManager as getFavorites.
   */
  default FavoritesManager getSyncManager() { return getFavorites(); }

  /**
   * All five UserProfileStore names, getSession included, forward to getMatchRepository.
   */
  default UserProfileStore getUserProfileStore() { return getMatchRepository(); }

  default UserProfileStore userProfileStore() { return getMatchRepository(); }

  default UserProfileStore getUserProfileRepository() { return getMatchRepository(); }

  default UserProfileStore userProfileHelper() { return getMatchRepository(); }

  default UserProfileStore getSession() { return getMatchRepository(); }

  default ChatManager getChatManager() { return getMatchSource(); }

  /**
   * Both TopicDayProvider names, routingModel included, come from getSessionStore.
   */
  default TopicDayProvider getTopicDayProvider() { return getSessionStore(); }

  default TopicDayProvider routingModel() { return getSessionStore(); }

  default RouteCalculationTask routeCalculationTask() { return getLocalStore(); }

  default RealmCombo getRealmCombo() { return getSelectionHelper(); }

  default FavoriteActionHandler customEntityCellManager() { return getCellManager(); }

  default SubeventReminderService.NotificationTexts notificationTexts() { return getReminderFactory(); }

  default NotificationHelper getNotificationHelper() { return getPushManager(); }

  /**
   * getRealmModel returns the OkHttpClient from getHttpClient, not a Realm object.
   */
  default OkHttpClient getRealmModel() { return getHttpClient(); }

  /**
   * Java picks the overload from the argument's static type. Each inject(...) forwards to the
   * matching inject or register method declared above, so both spellings do the same work.
   */
  default void inject(PageManager loader) { injectLoader(loader); }

  default void inject(NewDataCheckWorker worker) { injectNewDataCheckWorker(worker); }

  default void inject(FlexNaviParser updater) { registerAssetUpdate(updater); }

  default void inject(NewsSourceUpdater updater) { registerNewsSourceUpdate(updater); }

  default void inject(NewsSyncTask task) { registerDownloadCallback(task); }

  default void inject(NewsWebserviceUpdater updater) { registerDataUpdate(updater); }

  default void inject(RoutingUpdater updater) { registerSyncListener(updater); }

  default void inject(TopicSwitcherParser parser) { registerUpdateListener(parser); }

  /** New instances of the topic data Realm; the caller closes them. */
  default Realm realm() { return getRealmInstance(); }

  default Realm defaultRealm() { return getRealmInstance(); }

  default Realm openDataRealm() { return getRealmInstance(); }

  default Realm getMainRealm() { return getRealmInstance(); }

  /** New instances of the user content Realm; the caller closes them. */
  default Realm getBackgroundRealm() { return getUserRealmInstance(); }

  default Realm userContentRealm() { return getUserRealmInstance(); }

  default Realm userContentStore() { return getUserRealmInstance(); }

  default Realm getUcRealm() { return getUserRealmInstance(); }

  /** The topic data configuration. */
  default RealmConfiguration getRealmConfig() { return getDefaultRealm(); }

  /**
   * All six configuration aliases in this group, including m, return getDefaultRealm.
   */
  default RealmConfiguration getRealmConfiguration() { return getDefaultRealm(); }

  default RealmConfiguration dataRealmConfiguration() { return getDefaultRealm(); }

  default RealmConfiguration getContentRealmConfiguration() { return getDefaultRealm(); }

  default RealmConfiguration getCatalogConfiguration() { return getDefaultRealm(); }

  default RealmConfiguration m() { return getDefaultRealm(); }

  /** The user content configuration. */
  default RealmConfiguration getUserRealmConfiguration() { return getUserRealm(); }

  /**
   * This name and the six after it, d included, all return getUserRealm, the configuration of the
   * user content store.
   */
  default RealmConfiguration cacheRealmConfiguration() { return getUserRealm(); }

  default RealmConfiguration getCacheConfiguration() { return getUserRealm(); }

  default RealmConfiguration getCacheRealmConfig() { return getUserRealm(); }

  default RealmConfiguration getCacheRealmConfiguration() { return getUserRealm(); }

  default RealmConfiguration getDataObjectRealmConfiguration() { return getUserRealm(); }

  default RealmConfiguration getScope() { return getUserRealm(); }

  default RealmConfiguration d() { return getUserRealm(); }
}

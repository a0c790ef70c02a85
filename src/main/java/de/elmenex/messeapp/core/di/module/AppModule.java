/*
 * Holds provider methods for application objects: list and page managers, banner settings, list
 * handlers, the selected topic and the Realm databases. Several methods build a new object on
 * every call, so any sharing depends on how callers cache the result. provideBannerEngine instead
 * returns the settings object it receives. The Realm getters open an instance from a
 * configuration. The banner and match manager factory classes call these methods and reject a null
 * result.
 */
package de.elmenex.messeapp.core.di.module;

import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.store.ResourceHandle;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.NullStringProvider;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.favorites.NullNotificationTexts;
import de.elmenex.messeapp.core.favorites.SubeventReminderService;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.fairlist.FairListBase;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.match.MatchDialogHelper;
import de.elmenex.messeapp.core.match.StringListProvider;
import de.elmenex.messeapp.core.model.RealmCombo;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.realm.migration.AppRealmMigration;
import de.elmenex.messeapp.core.realm.migration.UserContentRealmMigration;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.realm.module.DefaultRealmModule;
import de.elmenex.messeapp.core.realm.module.UserContentRealmModule;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.handler.BannerHandler;
import de.elmenex.module.android.listengine.recycler.Insets;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class AppModule {

  protected PageManager provideListLoader() {
    return new PageManager();
  }

  protected NullStringProvider provideFavoriteStore(TopicManager manager) {
    return new NullStringProvider(manager);
  }


  /**
   * The lambda returns an immutable empty list on every call.
   */
  protected StringListProvider provideEmptyMatchSource() {
    return () -> Collections.emptyList();
  }

  protected SubeventReminderService.NotificationTexts provideReminderFactory() {
    return new NullNotificationTexts();
  }


  /**
   * Takes two already opened Realm instances and wraps them together.
   */
  RealmCombo createNewsRepository(
      Realm defaultRealm,
      Realm newsRealm) {
    return new RealmCombo(defaultRealm, newsRealm);
  }

  /**
   * The home screen comes as a Provider, so the activity is not resolved while this is built.
   * RootItemProvider decides when to call get.
   */
  protected RootItemProvider providePageCache(
      NullStringProvider reminderService,
      Provider<BaseDrawerActivity> homeScreen) {
    return new RootItemProvider(reminderService, homeScreen);
  }


  AppSettings provideBannerAdapter(PageManager manager) {
    return new AppSettings(manager);
  }

  /**
   * Returns the same object it receives, so the banner engine and the app settings are one
   * instance. This compiles only because AppSettings is a BannerHandler.
   */
  BannerHandler provideBannerEngine(AppSettings bridge) {
    return bridge;
  }


  protected String provideStoragePath() {
    return null;
  }

  protected MatchDialogHelper provideMatchManager() {
    return new MatchDialogHelper();
  }

  /**
   * Builds a handler with layout resource 0, default insets and no excluded ids. Its bindView only
   * logs a warning. Because the method is protected, a subclass module can override it.
   */
  protected FavoriteActionHandler provideCellManager(PageManager loader) {
    return new FavoriteActionHandler(loader) {
      @Override
      public int getLayoutRes() {
        return 0;
      }

      @Override
      public Insets getItemDecoration() {
        return Insets.create();
      }

      @Override
      public Set<Integer> getExcludedIds() {
        return Collections.emptySet();
      }

      @Override
      public void bindView(@NotNull View root, @NotNull CustomEntity model) {
        Log.w(FavoriteActionHandler.TAG, "CustomEntityCellManager not implemented.");
      }
    };
  }


  protected FairListBase provideRecyclerPresenter(PageManager loader, AppSettings bridge, FavoriteActionHandler cellManager) {
    return new FairListBase(loader, bridge, cellManager) {
      @Override
      protected RealmResultsList<? extends io.realm.RealmObject, ? extends ResourceHandle> getListAdapter() {
        return null;
      }

      @Override
      protected SortSpec createSortSpec() {
        return null;
      }

      @Override
      protected io.reactivex.functions.Function<CustomEntity, String> createSectionKey() {
        return null;
      }
    };
  }

  FirebaseAnalytics provideFirebaseAnalytics(CoreApplication app) {
    return FirebaseAnalytics.getInstance(app);
  }

  /**
   * Resolving the Topic runs getOrSelectTopic. On first use that may pick a topic and save it
   * through setTopic, without an EventBus post.
   */
  Topic provideSelectedTopic(TopicManager manager) {
    return manager.getOrSelectTopic();
  }

  /**
   * Each call creates a separate manager with its own selection state and its own id map, filled
   * from the app configuration at construction.
   */
  TopicManager provideTopicManager() {
    return new TopicManager();
  }


  // ---------------------------------------------------------------------------------
  // REALM
  // ---------------------------------------------------------------------------------


  Realm createAppRealm(RealmConfiguration databaseConfig) {
    // Realm.getInstance opens a reference-counted instance on the calling thread, and each one
    // must be closed by its user.
    return Realm.getInstance(databaseConfig);
  }


  RealmConfiguration createAppRealmConfig(
      AppRealmMigration migration
   ) {

    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    // Places the file in a folder named after the app key under the app's files directory, so each
    // app key gets its own database.
    builder.directory(new File(AppHolder.instance.getFilesDir(), AppConfig.getInstance().appKey));

    builder.name("default.realm");
    builder.modules(new DefaultRealmModule());
    // When the file on disk has a schema version lower than 36, Realm runs the migration before
    // opening it.
    builder.schemaVersion(36L);
    builder.migration(migration);

    RealmConfiguration config = builder.build();

    return config;
  }


  Realm createDefaultRealm(RealmConfiguration databaseConfig) {
    return Realm.getInstance(databaseConfig);
  }

  RealmConfiguration createDefaultRealmConfig(
      AppRealmMigration migration
  ) {

    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    // Same file name, modules, version and migration as the app realm configuration. Only the
    // directory differs: here it is the storage directory from AppUtils.
    builder.directory(new File(AppUtils.getStorageDir()));

    builder.name("default.realm");
    builder.modules(new DefaultRealmModule());
    builder.schemaVersion(36L);
    builder.migration(migration);

    RealmConfiguration config = builder.build();

    return config;
  }

  // ---------------------------------------------------------------
  // user content realm
  // ---------------------------------------------------------------


  Realm createUserContentRealm(RealmConfiguration databaseConfig) {
    return Realm.getInstance(databaseConfig);
  }

  RealmConfiguration createUserContentRealmConfig(
      UserContentRealmMigration migration
  ) {

    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    builder.directory(new File(AppUtils.getStorageDir()));

    // A separate file with its own module set and schema version 6, so its migrations are counted
    // apart from the topic data's version 36.
    builder.name("user_content.realm");
    builder.modules(new UserContentRealmModule());
    builder.schemaVersion(6L);
    builder.migration(migration);

    RealmConfiguration config = builder.build();

    return config;
  }


  /**
   * Builds a new news source on each call, typed as native, with a fixed id and its label set to
   * the empty string.
   */
  NewsSource provideNativeNewsPage() {
    NewsSource defaultSource = new NewsSource("nativeNews");
    defaultSource.setType(NewsSource.SourceType.NATIVE);
    defaultSource.setLabel("");

    return defaultSource;
  }
}

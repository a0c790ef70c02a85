/*
 * Assembles every app-wide object the app reads through AppComponent. The constructor wires the
 * factories together once, and the getters, inject and register methods hand out their results. A
 * cached binding is created on its first get and kept for the component's lifetime. Any other
 * provider asks its factory again on each get, so it follows the topic, screen host and Realm
 * state of that moment. The Builder must receive a ScreenHost before build. createDetailPresenter,
 * createListPresenter and getActivityComponent make new child components on each call.
 */
package de.elmenex.messeapp.core.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;

import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.NullStringProvider;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.ProfileSettingsActivity;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.calendar.CalendarQuery;
import de.elmenex.messeapp.core.calendar.CalendarQueryFactory;
import de.elmenex.messeapp.core.detail.DetailBlockManager;
import de.elmenex.messeapp.core.di.module.AnalyticsFactory;
import de.elmenex.messeapp.core.di.module.AppModule;
import de.elmenex.messeapp.core.di.module.ConfigFactory;
import de.elmenex.messeapp.core.di.module.DetailPageFactory;
import de.elmenex.messeapp.core.di.module.DetailPageHolder;
import de.elmenex.messeapp.core.di.module.DetailPageItemFactory;
import de.elmenex.messeapp.core.di.module.ExtraHttpProvider;
import de.elmenex.messeapp.core.di.module.ListDataFactory;
import de.elmenex.messeapp.core.di.module.ListItemTypeResolver;
import de.elmenex.messeapp.core.di.module.LoaderFactory;
import de.elmenex.messeapp.core.di.module.LocalizedUrlFactory;
import de.elmenex.messeapp.core.di.module.MatcherFactory;
import de.elmenex.messeapp.core.di.module.NetworkModule;
import de.elmenex.messeapp.core.di.module.OptionalServiceFactory;
import de.elmenex.messeapp.core.di.module.PresenterFactory;
import de.elmenex.messeapp.core.di.module.ProvideActivityFactory;
import de.elmenex.messeapp.core.di.module.ProvideAppFactory;
import de.elmenex.messeapp.core.di.module.ProvideAppStringFactory;
import de.elmenex.messeapp.core.di.module.ProvideBannerBridgeFactory;
import de.elmenex.messeapp.core.di.module.ProvideComponentStringFactory;
import de.elmenex.messeapp.core.di.module.ProvideContextFactory;
import de.elmenex.messeapp.core.di.module.ProvideDefaultRetrofitBuilderFactory;
import de.elmenex.messeapp.core.di.module.ProvideLegacyConfigFactory;
import de.elmenex.messeapp.core.di.module.ProvideMatchManagerFactory;
import de.elmenex.messeapp.core.di.module.ProvideNamedStringFactory;
import de.elmenex.messeapp.core.di.module.ProvideNetworkClientFactory;
import de.elmenex.messeapp.core.di.module.ProvidePreferencesFactory;
import de.elmenex.messeapp.core.di.module.ProvideRealmConfigFactory;
import de.elmenex.messeapp.core.di.module.ProvideRealmFactory;
import de.elmenex.messeapp.core.di.module.ProvideReminderServiceFactory;
import de.elmenex.messeapp.core.di.module.ProvideRetrofitBuilderFactory;
import de.elmenex.messeapp.core.di.module.ProvideRetrofitBuilderFactory2;
import de.elmenex.messeapp.core.di.module.ProvideS3WebserviceFactory;
import de.elmenex.messeapp.core.di.module.ProvideSeriesWebserviceFactory;
import de.elmenex.messeapp.core.di.module.ProvideSettingsFactory;
import de.elmenex.messeapp.core.di.module.ProvideStringFactory;
import de.elmenex.messeapp.core.di.module.ProvideStringWithSettingsFactory;
import de.elmenex.messeapp.core.di.module.ProvideStringWithSettingsFactory2;
import de.elmenex.messeapp.core.di.module.ProvideTopicKeyFactory;
import de.elmenex.messeapp.core.di.module.ProvideTopicNameFactory;
import de.elmenex.messeapp.core.di.module.ProvideWebserviceFactory;
import de.elmenex.messeapp.core.di.module.RealmCacheFactory;
import de.elmenex.messeapp.core.di.module.RealmModelFactory;
import de.elmenex.messeapp.core.di.module.RealmSessionFactory;
import de.elmenex.messeapp.core.di.module.ScreenHost;
import de.elmenex.messeapp.core.di.module.SotUrlFactory;
import de.elmenex.messeapp.core.di.module.StringWithSessionFactory;
import de.elmenex.messeapp.core.di.module.TopicDataFactory;
import de.elmenex.messeapp.core.di.module.XmlWebserviceFactory;
import de.elmenex.messeapp.core.favorites.FavoriteSyncFactory;
import de.elmenex.messeapp.core.favorites.FavoritesManager;
import de.elmenex.messeapp.core.favorites.SubeventReminderService;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.fragments.FragmentNavigator_Factory;
import de.elmenex.messeapp.core.gcm.NotificationHelper;
import de.elmenex.messeapp.core.gcm.NotificationHelperFactory;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.icon.IconProviderFactory;
import de.elmenex.messeapp.core.injection.InjectorFieldBinder;
import de.elmenex.messeapp.core.injection.PageFactory;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBubbler;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;
import de.elmenex.messeapp.core.magazine.fragments.ArticleFragment;
import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragment;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoaderFactory;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.ChatManager;
import de.elmenex.messeapp.core.match.MatchDialogHelper;
import de.elmenex.messeapp.core.match.MatchHelperFactory;
import de.elmenex.messeapp.core.match.MatchRealmFactory;
import de.elmenex.messeapp.core.match.MatchRepositoryFactory;
import de.elmenex.messeapp.core.match.StringListProvider;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.model.RealmCombo;
import de.elmenex.messeapp.core.navigationdrawer.NavigationDrawerProvider;
import de.elmenex.messeapp.core.navigationdrawer.NavigationDrawerProviderFactory;
import de.elmenex.messeapp.core.network2.CacheInterceptor;
import de.elmenex.messeapp.core.network2.CacheInterceptorFactory;
import de.elmenex.messeapp.core.network2.DeviceInfoInterceptor;
import de.elmenex.messeapp.core.network2.DeviceInfoInterceptorFactory;
import de.elmenex.messeapp.core.network2.ProgressInterceptor;
import de.elmenex.messeapp.core.network2.ProgressInterceptorFactory;
import de.elmenex.messeapp.core.permission.PermissionManager;
import de.elmenex.messeapp.core.permission.PermissionManagerFactory;
import de.elmenex.messeapp.core.realm.migration.AppRealmMigration;
import de.elmenex.messeapp.core.realm.migration.AppRealmMigrationProvider;
import de.elmenex.messeapp.core.realm.migration.UserContentRealmMigrationProvider;
import de.elmenex.messeapp.core.routing3.RouteCalculationTask;
import de.elmenex.messeapp.core.routing3.TopicDayProvider;
import de.elmenex.messeapp.core.routing3.TopicDayProviderFactory;
import de.elmenex.messeapp.core.shortcuts.AppShortcutManager;
import de.elmenex.messeapp.core.shortcuts.AppShortcutManagerFactory;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;
import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask_Factory;
import de.elmenex.messeapp.core.update.download.task.WebserviceDownloadTask;
import de.elmenex.messeapp.core.update.download.task.WebserviceDownloadTask_Factory;
import de.elmenex.messeapp.core.update.flow.PageRuleFactory;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.messeapp.core.update.flow.UpdateTransaction;
import de.elmenex.messeapp.core.update.flow.UpdateTransactionFactory;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.messeapp.core.update.news.NewsSourceUpdater;
import de.elmenex.messeapp.core.update.news.NewsSyncTask;
import de.elmenex.messeapp.core.update.news.NewsWebserviceUpdater;
import de.elmenex.messeapp.core.update.routing.RoutingUpdater;
import de.elmenex.messeapp.core.update.topicswitcher.TopicSwitcherParser;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;
import de.elmenex.messeapp.core.worker.NewDataCheckWorker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The application component, written by hand in the shape Dagger generates: one provider per
 * binding, built from the factories of the tree and the modules handed to the builder; singletons
 * are wrapped in DoubleCheck. Bindings that depend on the selected topic (Realm files, topic URLs)
 * are resolved again on every get.
 */
public final class AppComponent2 implements AppComponent {

  /**
   * Source of the context, application, activity and legacy config bindings. The Builder refuses
   * to build without it.
   */
  private final ScreenHost screenHost;

  /**
   * Either the module passed to the Builder or a default new AppModule.
   */
  private final AppModule appModule;

  /**
   * Created with the component and never passed in, so every URL, HTTP, Retrofit and webservice
   * binding shares this one module.
   */
  private final NetworkModule networkModule = new NetworkModule();

  private final Provider<Context> contextProvider;

  private final Provider<CoreApplication> applicationProvider;

  /**
   * Not cached, so each get asks the ScreenHost again. Objects that keep this provider instead of
   * an activity see whichever activity the ScreenHost returns at that moment.
   */
  private final Provider<BaseDrawerActivity> activityProvider;

  /**
   * Cached. topicProvider, the URL factories, the device-info interceptor and several getters all
   * reach the selected topic through it.
   */
  private final Provider<TopicManager> topicManagerProvider;

  private final Provider<Topic> topicProvider;

  private final Provider<AppRealmMigration> appRealmMigrationProvider;

  private final Provider<RealmConfiguration> defaultRealmConfigProvider;

  private final Provider<RealmConfiguration> userRealmConfigProvider;

  /**
   * Neither Realm provider is cached, and the component keeps no reference to the Realms it hands
   * out. Closing them is left to whoever receives them.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<Realm> userRealmProvider;

  /**
   * Not cached. Each consumer's get goes back to the factory, while httpClientProvider is built
   * once from the first builder it draws.
   */
  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Retrofit.Builder> jsonRetrofitBuilderProvider;

  private final Provider<Retrofit.Builder> xmlRetrofitBuilderProvider;

  /**
   * Backend and S3 base URLs without any topic in them. The topic-specific URLs below are built on
   * top of them.
   */
  private final Provider<String> backendUrlProvider;

  private final Provider<String> s3UrlProvider;

  private final Provider<String> backendTopicUrlProvider;

  private final Provider<String> s3TopicLanguageUrlProvider;

  /**
   * Built from the S3 base URL alone, with no topic. Only registerUpdateListener uses it.
   */
  private final Provider<String> dynamicTopicUrlProvider;

  /**
   * Read from AppModule. Within this component its only consumer is ArticleFragment.shareText.
   */
  private final Provider<String> storagePathProvider;

  private final Provider<String> magazineUrlProvider;

  private final Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

  private final Provider<JsonWebservice> jsonWebserviceProvider;

  private final Provider<XmlWebservice> xmlWebserviceProvider;

  private final Provider<JsonS3Webservice> s3WebserviceProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<UserProfileStore> userProfileStoreProvider;

  private final Provider<BackendCommunicator> backendCommunicatorProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<DownloadFilesTask> downloadFilesTaskProvider;

  private final Provider<WebserviceDownloadTask> webserviceDownloadTaskProvider;

  private final Provider<UpdateTransaction> updateTransactionProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<IconProvider> iconProvider;

  private final Provider<RootItemProvider> rootItemProvider;

  private final Provider<NavigationDrawerProvider> navigationDrawerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<TopicDayProvider> topicDayProvider;

  private final Provider<EditionLoader> editionLoaderProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<AppShortcutManager> appShortcutManagerProvider;

  private final Provider<MatchDialogHelper> matchDialogHelperProvider;

  private final Provider<FavoriteActionHandler> favoriteActionHandlerProvider;

  private final Provider<PageItemBubbler> pageItemBubblerProvider;

  private final Provider<CalendarQuery> calendarQueryProvider;

  /**
   * Order matters: Java rejects reading a final field before it is assigned, so each provider is
   * made after everything it depends on. The two method references on this are the exception,
   * because they read their fields only when called.
   */
  private AppComponent2(Builder builder) {
    screenHost = builder.screenHost;
    appModule = builder.appModule;

    // None of these three is cached, so every get goes back to the ScreenHost.
    contextProvider = new ProvideContextFactory(screenHost);
    applicationProvider = new ProvideAppFactory(screenHost);
    activityProvider = new ProvideActivityFactory(screenHost);

    // TopicManager is cached, but topicProvider asks it again on each get. A topic switch
    // therefore shows up in every provider built on topicProvider.
    topicManagerProvider = DoubleCheck.provider(new ProvidePreferencesFactory(appModule));
    topicProvider = new ProvideSettingsFactory(appModule, topicManagerProvider);

    // Realm: the files lie in the selected topic's folder, so configurations are made per get.
    appRealmMigrationProvider = AppRealmMigrationProvider.getInstance();
    // Not cached, so the configuration, and the folder it points into, follow the topic selected
    // when get is called.
    defaultRealmConfigProvider = new RealmCacheFactory(appModule, appRealmMigrationProvider);
    // A lambda rather than a factory object: each get makes a new user-content migration and
    // passes it with AppModule to the config factory.
    userRealmConfigProvider = () -> ProvideRealmConfigFactory.create(appModule, UserContentRealmMigrationProvider.createMigration());
    realmProvider = new RealmSessionFactory(appModule, defaultRealmConfigProvider);
    // Reads userRealmConfigProvider inside the lambda, so each user Realm comes with a freshly
    // made configuration.
    userRealmProvider = () -> ProvideRealmFactory.create(appModule, userRealmConfigProvider.get());

    // HTTP
    Provider<CacheInterceptor> cacheInterceptorProvider = CacheInterceptorFactory.getInstance();
    Provider<ProgressInterceptor> progressInterceptorProvider = ProgressInterceptorFactory.getInstance();
    httpClientBuilderProvider = new ProvideRetrofitBuilderFactory2(networkModule, contextProvider, cacheInterceptorProvider, progressInterceptorProvider);
    // The one cached HTTP client. The XML Retrofit builder, the download tasks, the edition
    // loader, the topic switcher's webservice and the optional services all share it.
    httpClientProvider = DoubleCheck.provider(new ProvideNetworkClientFactory(networkModule, httpClientBuilderProvider));
    // The JSON Retrofit builder takes the client builder provider, while the XML one on the next
    // line takes the cached client.
    jsonRetrofitBuilderProvider = new ProvideRetrofitBuilderFactory(networkModule, httpClientBuilderProvider);
    xmlRetrofitBuilderProvider = ProvideDefaultRetrofitBuilderFactory.create(networkModule, httpClientProvider);

    // URLs: backend and S3, for the selected topic, and the S3 ones in the data language.
    backendUrlProvider = new ProvideAppStringFactory(networkModule);
    s3UrlProvider = new ProvideStringFactory(networkModule);
    // Each get combines the backend base URL with the topic that topicProvider returns at that
    // moment.
    backendTopicUrlProvider = new StringWithSessionFactory(networkModule, topicProvider, backendUrlProvider);
    Provider<String> s3TopicUrlProvider = new StringWithSessionFactory(networkModule, topicProvider, s3UrlProvider);
    // Takes the topic S3 URL and puts it into the data language. Only the S3 webservice uses the
    // result.
    s3TopicLanguageUrlProvider = new LocalizedUrlFactory(networkModule, s3TopicUrlProvider);
    // Each get passes the current S3 base URL to the named-string factory. No topic is involved.
    dynamicTopicUrlProvider = () -> ProvideNamedStringFactory.create(networkModule, s3UrlProvider.get());
    storagePathProvider = new ProvideComponentStringFactory(appModule);
    // A method reference, so buildMagazineUrl runs again on every get.
    magazineUrlProvider = networkModule::buildMagazineUrl;

    // Webservices
    deviceInfoInterceptorProvider = new DeviceInfoInterceptorFactory(topicManagerProvider);
    // The JSON and XML webservices share the client builder, the device-info interceptor and the
    // topic backend URL, and differ only in their Retrofit builder. Neither is cached, so each get
    // asks its factory again.
    jsonWebserviceProvider = ProvideWebserviceFactory.create(networkModule, jsonRetrofitBuilderProvider, httpClientBuilderProvider, deviceInfoInterceptorProvider, backendTopicUrlProvider);
    xmlWebserviceProvider = XmlWebserviceFactory.create(networkModule, xmlRetrofitBuilderProvider, httpClientBuilderProvider, deviceInfoInterceptorProvider, backendTopicUrlProvider);
    // Uses the localized topic S3 URL and the JSON Retrofit builder, without the device-info
    // interceptor or the client builder.
    s3WebserviceProvider = new ProvideS3WebserviceFactory(networkModule, jsonRetrofitBuilderProvider, s3TopicLanguageUrlProvider);

    // Pages
    pageManagerProvider = DoubleCheck.provider(new LoaderFactory(appModule));
    pageItemBubblerProvider = DoubleCheck.provider(new PageFactory(pageManagerProvider));
    appSettingsProvider = DoubleCheck.provider(new ProvideBannerBridgeFactory(appModule, pageManagerProvider));
    favoriteActionHandlerProvider = new ListDataFactory(appModule, pageManagerProvider);
    // Local. Only rootItemProvider uses it.
    Provider<NullStringProvider> nullStringProvider = new TopicDataFactory(appModule, topicManagerProvider);
    // Not cached. Each get asks the factory again with the activity provider, so root items follow
    // the current activity.
    rootItemProvider = new PresenterFactory(appModule, nullStringProvider, activityProvider);
    iconProvider = DoubleCheck.provider(new IconProviderFactory(contextProvider));
    // Not cached. It combines the activity provider, the root items, the cached icon provider and
    // the page manager.
    navigationDrawerProvider = new NavigationDrawerProviderFactory(activityProvider, rootItemProvider, iconProvider, pageManagerProvider);
    // Cached for the component's lifetime although it depends on the activity. It receives the
    // activity provider, not an activity.
    permissionManagerProvider = DoubleCheck.provider(new PermissionManagerFactory(activityProvider));
    fragmentNavigatorProvider = new FragmentNavigator_Factory(activityProvider);

    // Match backend: the app device, match, QR code and ticket resources.
    userProfileStoreProvider = DoubleCheck.provider(new MatchRealmFactory(realmProvider));
    Provider<StringListProvider> pushInterestsProvider = new MatcherFactory(appModule);
    // this::seriesOfTopicsKey serves as a provider. The method touches no field of this component,
    // so calling it before construction ends is harmless.
    Provider<String> appDeviceUrlProvider = SotUrlFactory.create(networkModule, backendUrlProvider, this::seriesOfTopicsKey);
    // The match, QR code and ticket URLs each combine the backend base URL with the selected topic
    // through their own factory.
    Provider<String> matchUrlProvider = new ProvideStringWithSettingsFactory2(networkModule, backendUrlProvider, topicProvider);
    Provider<String> qrCodeUrlProvider = new ProvideTopicKeyFactory(networkModule, backendUrlProvider, topicProvider);
    Provider<String> ticketUrlProvider = new ProvideTopicNameFactory(networkModule, backendUrlProvider, topicProvider);
    // Cached, yet it receives the seven bindings as providers. The URLs reach it as providers, not
    // fixed strings.
    backendCommunicatorProvider = DoubleCheck.provider(new MatchRepositoryFactory(jsonRetrofitBuilderProvider, userProfileStoreProvider, pushInterestsProvider, appDeviceUrlProvider, matchUrlProvider, qrCodeUrlProvider, ticketUrlProvider));
    chatManagerProvider = DoubleCheck.provider(new MatchHelperFactory(userProfileStoreProvider));
    Provider<String> favoritesUrlProvider = new ProvideStringWithSettingsFactory(networkModule, backendUrlProvider, topicProvider);
    // Cached, with favorites URL, activity and context passed as providers.
    favoritesManagerProvider = DoubleCheck.provider(FavoriteSyncFactory.create(jsonRetrofitBuilderProvider, favoritesUrlProvider, activityProvider, contextProvider));
    matchDialogHelperProvider = DoubleCheck.provider(new ProvideMatchManagerFactory(appModule));

    // Data update
    downloadFilesTaskProvider = new DownloadFilesTask_Factory(contextProvider, realmProvider, httpClientProvider);
    webserviceDownloadTaskProvider = new WebserviceDownloadTask_Factory(httpClientProvider);
    // this::getUpdateSettings breaks the cycle with updateManagerProvider, which needs this
    // provider and is assigned only on the next line. The reference reads the field when called,
    // so calling it before that line runs would find it null.
    updateTransactionProvider = UpdateTransactionFactory.create(this::getUpdateSettings, downloadFilesTaskProvider);
    // Cached. It holds providers for the context, data Realm, topic manager, both download task
    // kinds, the update transaction and the three webservices.
    updateManagerProvider = DoubleCheck.provider(new PageRuleFactory(contextProvider, realmProvider, topicManagerProvider, webserviceDownloadTaskProvider, updateTransactionProvider, jsonWebserviceProvider, s3WebserviceProvider, xmlWebserviceProvider));

    topicDayProvider = DoubleCheck.provider(TopicDayProviderFactory.getInstance());
    // Cached, built from the JSON Retrofit builder, the cached client, the magazine URL and the
    // activity provider.
    editionLoaderProvider = DoubleCheck.provider(EditionLoaderFactory.create(jsonRetrofitBuilderProvider, httpClientProvider, magazineUrlProvider, activityProvider));
    notificationHelperProvider = DoubleCheck.provider(new NotificationHelperFactory(contextProvider));
    // Cached. It takes the AppModule and the application provider.
    analyticsProvider = DoubleCheck.provider(new AnalyticsFactory(appModule, applicationProvider));
    appShortcutManagerProvider = DoubleCheck.provider(AppShortcutManagerFactory.create());
    // Not cached, so every get asks the factory again.
    calendarQueryProvider = new CalendarQueryFactory(contextProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Series-of-topics key of the app device URL: the app key (SettingsRegistry "sotFilesDir").
   */
  private String seriesOfTopicsKey() {
    // Read from AppConfig on every call rather than captured once.
    return de.elmenex.messeapp.core.AppConfig.getInstance().appKey;
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public PageManager getDataStore() {
    return pageManagerProvider.get();
  }

  @Override
  public OkHttpClient getHttpClient() {
    return httpClientProvider.get();
  }

  @Override
  public RouteCalculationTask getLocalStore() {
    // Creates a new task on every call, always over the one cached TopicDayProvider.
    return new RouteCalculationTask(topicDayProvider.get());
  }

  @Override
  public IconProvider getImageLoader() {
    return iconProvider.get();
  }

  @Override
  public void injectNewDataCheckWorker(NewDataCheckWorker task) {
    // Field injection for a worker this component does not construct. Both values are cached
    // singletons.
    task.updateManager = updateManagerProvider.get();
    task.notificationManager = notificationHelperProvider.get();
  }

  @Override
  public void registerAssetUpdate(FlexNaviParser updater) {
    // The appSettings field receives the TopicManager.
    updater.appSettings = topicManagerProvider.get();
    updater.jsonWebservice = jsonWebserviceProvider.get();
  }

  @Override
  public void registerNewsSourceUpdate(NewsSourceUpdater updater) {
    updater.jsonS3Webservice = s3WebserviceProvider.get();
    // ConfigFactory is called directly, so the value is computed from AppModule at registration
    // time.
    updater.nativeNewsSource = ConfigFactory.provideConfig(appModule);
  }

  @Override
  public NavigationDrawerProvider getCacheStore() {
    // Not cached, so two calls ask the drawer factory twice.
    return navigationDrawerProvider.get();
  }

  @Override
  public DownloadFilesTask getUpdateTask() {
    // Not cached, so each call yields what the factory returns for that call.
    return downloadFilesTaskProvider.get();
  }

  /**
   * The page builders: each get makes a new builder over the provider of its page.
   */
  @Override
  public void injectLoader(PageManager loader) {
    // Short local names for the two cached bindings that most page factories below receive.
    Provider<PageManager> pm = pageManagerProvider;
    Provider<AppSettings> settings = appSettingsProvider;
    InjectorFieldBinder.setActivityProvider(loader, activityProvider);
    // Each setter pairs an outer builder factory with the factory of its page. Inner factories
    // from getInstance or create take no binding of this component. The others take the page
    // manager, the banner settings or the providers listed in their arguments.
    InjectorFieldBinder.setAccountActivationPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilderFactory(de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemFactory.create()));
    InjectorFieldBinder.setActivityPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.ActivityPageItemFactory.getInstance()));
    InjectorFieldBinder.setAppSettingsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.FragmentPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.FragmentPageItemFactory.getInstance()));
    InjectorFieldBinder.setArticleActivityPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.magazine.navigation.ArticleActivityBuilder_Factory(de.elmenex.messeapp.core.magazine.navigation.ArticleActivityNavigator_Factory.create()));
    InjectorFieldBinder.setArticleDetailActivityPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.magazine.navigation.ArticleListFragmentNavigatorHost_Factory(de.elmenex.messeapp.core.magazine.navigation.ArticleListFragmentNavigator_Factory.create()));
    InjectorFieldBinder.setArticleDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.l6.r.days.StandsBlockFactory(new de.elmenex.messeapp.core.l6.r.days.LocationListFactory(pm, settings)));
    InjectorFieldBinder.setArticleListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.article.list.ArticleListPresenterBuilder_Factory(new de.elmenex.messeapp.core.article.list.ArticleListPresenter_Factory(pm, settings)));
    InjectorFieldBinder.setCalendarEntryListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.appointment.AppointmentListBuilderFactory(new de.elmenex.messeapp.core.appointment.AppointmentListFactory(pm, settings)));
    InjectorFieldBinder.setCameraPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.camera.CameraPageBuilderFactory(de.elmenex.messeapp.core.camera.CameraPageFactory.create()));
    InjectorFieldBinder.setCategoriesListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.fairlist.sort.CategoryListPresenterFactory(new de.elmenex.messeapp.core.fairlist.sort.CategoryListFactory(pm, settings)));
    InjectorFieldBinder.setChildCountNavigationPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.screens.navigation.NavigationPageWithCountBuilderFactory(new de.elmenex.messeapp.core.screens.navigation.NavigationPageWithCountFactory(pm)));
    // The chat list also receives the cached chat manager.
    InjectorFieldBinder.setChatMessageListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.chat.list.ChatsTabFactory(new de.elmenex.messeapp.core.chat.list.ChatFactory(pm, settings, chatManagerProvider)));
    InjectorFieldBinder.setChatPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.chat.list.ChatPageBuilderFactory(new de.elmenex.messeapp.core.chat.list.ChatPageFactory(pm)));
    // The custom entity list also receives the favorite action handler as a provider, because that
    // binding is not cached.
    InjectorFieldBinder.setCustomEntitiesListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.fairlist.FairListBuilderFactory(new de.elmenex.messeapp.core.di.module.ListPresenterFactory(appModule, pm, settings, favoriteActionHandlerProvider)));
    InjectorFieldBinder.setDaysListForEventDatesPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.l6.r.days.DayListBuilderFactory(new de.elmenex.messeapp.core.l6.r.days.DayListFactory(pm, settings)));
    InjectorFieldBinder.setDaysListForEventsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.eventlist.DayEventListBuilderFactory(new de.elmenex.messeapp.core.eventlist.DayEventListFactory(pm, settings)));
    InjectorFieldBinder.setDynamicDetailPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.DetailPresenterFactory(de.elmenex.messeapp.core.detail.DetailModelFactory.getInstance()));
    InjectorFieldBinder.setEditionDetailActivityPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.magazine.navigation.EditionDetailBuilder_Factory(de.elmenex.messeapp.core.magazine.navigation.EditionDetailNavigator_Factory.create()));
    InjectorFieldBinder.setEntityListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.favorites2.IdFilterBuilderFactory(new de.elmenex.messeapp.core.favorites2.IdFilterFactory(pm, settings)));
    InjectorFieldBinder.setEventDateDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilderFactory(de.elmenex.messeapp.core.detail.EventDateDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setEventDatesListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.l6.r.days.SubEventListBuilderFactory(new de.elmenex.messeapp.core.l6.r.days.SubEventListFactory(pm, settings)));
    InjectorFieldBinder.setEventDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.EventDetailBuilderFactory(de.elmenex.messeapp.core.detail.EventDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setEventsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.eventlist.EventFilterFactory(new de.elmenex.messeapp.core.eventlist.EventListFactory(pm, settings)));
    InjectorFieldBinder.setExhibitorDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.ExhibitorDetailBuilderFactory(de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setExhibitorStringAttributeListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorStringListBuilder_Factory(new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorStringList_Factory(pm, settings)));
    InjectorFieldBinder.setExhibitorsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory_Factory(new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList_Factory(pm, settings)));
    InjectorFieldBinder.setExternalLinkPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemFactory.getInstance()));
    // The favorites export page takes only the cached favorites manager.
    InjectorFieldBinder.setFavoriteNavigationPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.screens.navigation.FavoritesExportPageBuilderFactory(new de.elmenex.messeapp.core.screens.navigation.FavoritesExportPageFactory(favoritesManagerProvider)));
    InjectorFieldBinder.setFeedbackPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.WebPageBuilderFactory(de.elmenex.messeapp.core.pageitem2.WebPageFactory.getInstance()));
    InjectorFieldBinder.setFlexibleNavigationPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.screens.navigation.LayoutPageBuilderFactory(de.elmenex.messeapp.core.screens.navigation.LayoutPageFactory.getInstance()));
    InjectorFieldBinder.setGlobalSearchListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.favorites2.ItemTypeFilterBuilderFactory(new de.elmenex.messeapp.core.favorites2.ItemTypeFactory(pm, settings)));
    // Global search with match lists takes the fragment navigator instead of the banner settings.
    InjectorFieldBinder.setGlobalSearchWithMatchListsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.favorites2.GlobalSearchPageBuilderFactory(new de.elmenex.messeapp.core.favorites2.GlobalSearchPageFactory(pm, fragmentNavigatorProvider)));
    InjectorFieldBinder.setHallplanPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.standmarks.HallplanBuilderFactory(new de.elmenex.messeapp.core.standmarks.HallActivityFactory(pm)));
    InjectorFieldBinder.setHallsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.halllists.HallListBuilderFactory(new de.elmenex.messeapp.core.halllists.HallListPageFactory(pm, settings)));
    InjectorFieldBinder.setImageGalleryOverviewPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.image.GalleryOverviewPageBuilderFactory(de.elmenex.messeapp.core.injection.image.GalleryOverviewPageFactory.getInstance()));
    InjectorFieldBinder.setImagePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.image.ImagePageBuilderFactory(de.elmenex.messeapp.core.injection.image.ImagePageFactory.getInstance()));
    // Info pages use the same factory pair as the web page builder at the end, each wrapped in its
    // own builder factory instance.
    InjectorFieldBinder.setInfoPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.web.WebPageBuilderFactory(de.elmenex.messeapp.core.injection.web.WebPageFactory.getInstance()));
    InjectorFieldBinder.setInternalPdfPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItemFactory.getInstance()));
    InjectorFieldBinder.setLinksListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.linklists.LinkListBuilderFactory(new de.elmenex.messeapp.core.linklists.LinkListPageFactory(pm, settings)));
    InjectorFieldBinder.setMapPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem.PersonListPageBuilderFactory(new de.elmenex.messeapp.core.pageitem.PersonListPageFactory(pm, settings)));
    // The match category list also receives the match-profile store, as do the match item and
    // person lists below.
    InjectorFieldBinder.setMatchCategoriesListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.fairlist.sort.MatchCategoryListBuilderFactory(new de.elmenex.messeapp.core.fairlist.sort.SortSpecFactory(pm, settings, userProfileStoreProvider)));
    InjectorFieldBinder.setMatchInterestsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.MatchInterestsBuilderFactory(de.elmenex.messeapp.core.pageitem2.MatchInterestsPresenterFactory.getInstance()));
    // Besides the store, the match item list receives the cached bubbler and chat manager.
    InjectorFieldBinder.setMatchItemsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem.MatchListItemBuilderFactory(new de.elmenex.messeapp.core.pageitem.MatchListPageFactory(pm, settings, userProfileStoreProvider, pageItemBubblerProvider, chatManagerProvider)));
    // The match lists page takes the navigator, bubbler and store, but not the page manager or
    // settings.
    InjectorFieldBinder.setMatchListsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemBuilderFactory(new de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemFactory(fragmentNavigatorProvider, pageItemBubblerProvider, userProfileStoreProvider)));
    InjectorFieldBinder.setMatchQRCodePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemBuilderFactory(de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemFactory.create()));
    InjectorFieldBinder.setNavigationPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.screens.navigation.NavigationPageBuilderWithCountFactory(de.elmenex.messeapp.core.screens.navigation.NavigationPageFactory.getInstance()));
    InjectorFieldBinder.setNewsItemDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.NewsDetailPresenterBuilderFactory(de.elmenex.messeapp.core.detail.PersonDetailDataFactory.getInstance()));
    InjectorFieldBinder.setNewsItemsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.newslist.NewsListBuilderFactory(new de.elmenex.messeapp.core.newslist.NewsListFragmentFactory(pm, settings)));
    InjectorFieldBinder.setNotesListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.favorites3.ItemBuilderFactory(new de.elmenex.messeapp.core.favorites3.PageFactory(pm, settings)));
    InjectorFieldBinder.setOptionsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.ExhibitorPageBuilderFactory(de.elmenex.messeapp.core.pageitem2.ExhibitorPageFactory.getInstance()));
    InjectorFieldBinder.setPageNotAvailablePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.PageItemProviderFactory(de.elmenex.messeapp.core.pageitem2.DefaultPageItemFactory.getInstance()));
    InjectorFieldBinder.setPdfPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.PdfPageItemFactory.getInstance()));
    InjectorFieldBinder.setPersonBindingToEntityListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.favorites2.PersonFavoritesListBuilderFactory(new de.elmenex.messeapp.core.favorites2.PersonFavoritesListFactory(pm, settings)));
    InjectorFieldBinder.setPersonDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.PersonDetailBuilderFactory(de.elmenex.messeapp.core.detail.PersonDetailFragmentFactory.getInstance()));
    InjectorFieldBinder.setPersonsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem.PersonListBuilderFactory(new de.elmenex.messeapp.core.pageitem.PersonListFactory(pm, settings, userProfileStoreProvider)));
    InjectorFieldBinder.setProductDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilderFactory(de.elmenex.messeapp.core.detail.ProductDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setProductsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.productlist.ProductListPageBuilderFactory(new de.elmenex.messeapp.core.productlist.ProductListPageFactory(pm, settings)));
    InjectorFieldBinder.setProfileSettingsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemFactory.getInstance()));
    InjectorFieldBinder.setQrCodeScannerPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.qrcode.QrCodeScannerPageBuilderFactory(de.elmenex.messeapp.core.injection.qrcode.QrCodeScannerPageFactory.create()));
    InjectorFieldBinder.setQrCodeScannerResultPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.qrcode.QrCodeViewPageBuilderFactory(de.elmenex.messeapp.core.injection.qrcode.QrCodeViewPageFactory.create()));
    InjectorFieldBinder.setRoutingDestinationListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.RoutingPlanningPageBuilderFactory(new de.elmenex.messeapp.core.routing2.RoutingPlanningPageFactory(pm, settings)));
    InjectorFieldBinder.setRoutingGatePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.RoutingGatePageBuilderFactory(de.elmenex.messeapp.core.routing2.RoutingGatePageFactory.create()));
    InjectorFieldBinder.setRoutingGatePickerPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.GatePickerPageBuilderFactory(de.elmenex.messeapp.core.routing2.GatePickerPageFactory.create()));
    InjectorFieldBinder.setRoutingInfoPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.GatePickerFragmentPageBuilderFactory(de.elmenex.messeapp.core.routing2.GatePickerFragmentPageFactory.create()));
    InjectorFieldBinder.setRoutingItemListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.RouteSelectionPageBuilderFactory(de.elmenex.messeapp.core.routing2.RouteSelectionPageFactory.create()));
    InjectorFieldBinder.setRoutingPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.DatedPageBuilderFactory(new de.elmenex.messeapp.core.routing2.DatedPageFactory(pm, settings)));
    InjectorFieldBinder.setRoutingRoutePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.RoutingRoutePageBuilderFactory(de.elmenex.messeapp.core.routing2.RoutingRoutePageFactory.create()));
    InjectorFieldBinder.setSessionPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.pageitem2.TwitterPageItemBuilderFactory(de.elmenex.messeapp.core.pageitem2.PlainObjectFactory.getInstance()));
    // The stop-event list is the one page here that also receives the TopicManager.
    InjectorFieldBinder.setStopEventListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilderFactory(new de.elmenex.messeapp.core.stopevent.StopEventListPageItemFactory(pm, settings, topicManagerProvider)));
    InjectorFieldBinder.setStandBindingsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilderFactory(new de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListFactory(pm, settings)));
    InjectorFieldBinder.setStandsListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.l6.r.exhibitor.ExhibitorStandsPageFactory(new de.elmenex.messeapp.core.l6.r.exhibitor.ExhibitorListPageFactory(pm, settings)));
    InjectorFieldBinder.setTicketDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.TicketDetailPresenterBuilderFactory(de.elmenex.messeapp.core.detail.TicketDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setTicketListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.ticketlist.TicketListPageProvider_Factory(new de.elmenex.messeapp.core.ticketlist.TicketListPage_Factory(pm, settings)));
    InjectorFieldBinder.setTicketScannerPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.factory.TopicConfigListPageBuilderFactory(new de.elmenex.messeapp.core.factory.ItemFactory(pm, settings)));
    InjectorFieldBinder.setTimelinePageItemBuilderProvider(loader, new de.elmenex.messeapp.core.timeline.TimelineViewBuilderFactory(new de.elmenex.messeapp.core.timeline.TimelineViewSwitcherFactory(pm)));
    InjectorFieldBinder.setTopicConfigDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.factory.TopicConfigDetailsPageBuilderFactory(de.elmenex.messeapp.core.factory.TopicConfigDetailsPageFactory.create()));
    InjectorFieldBinder.setTopicDaySelectionPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilderFactory(de.elmenex.messeapp.core.routing2.TopicDaySelectionPageFactory.create()));
    InjectorFieldBinder.setTrademarkDetailsPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.detail.TrademarkDetailBuilderFactory(de.elmenex.messeapp.core.detail.TrademarkDetailPresenterFactory.getInstance()));
    InjectorFieldBinder.setTrademarksListPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.trademark.TrademarkListBuilderFactory(new de.elmenex.messeapp.core.trademark.TrademarkListFactory(pm, settings)));
    // The update-data page takes only the page manager.
    InjectorFieldBinder.setUpdateDataPageItemBuilderProvider(loader, new de.elmenex.messeapp.core.injection.HomeUpdateProviderFactory(new de.elmenex.messeapp.core.injection.HomeUpdateHandlerFactory(pm)));
    InjectorFieldBinder.setWebPageBuilderProvider(loader, new de.elmenex.messeapp.core.injection.web.WebPageBuilderFactory(de.elmenex.messeapp.core.injection.web.WebPageFactory.getInstance()));
  }

  @Override
  public RootItemProvider getPageLoader() {
    // Not cached, so each call asks the root item factory again with the current activity
    // provider.
    return rootItemProvider.get();
  }

  @Override
  public RootItemProvider getPageCache() {
    // Same binding as getPageLoader, and two calls ask the factory twice.
    return rootItemProvider.get();
  }

  @Override
  public PermissionManager getFileCache() {
    // Cached, so every caller shares the one permission manager.
    return permissionManagerProvider.get();
  }

  @Override
  public AppSettings getBannerBridge() {
    // The cached banner settings that the page factories also receive.
    return appSettingsProvider.get();
  }

  @Override
  public PageItemBubbler getScreenLoader() {
    // The cached bubbler built over the page manager.
    return pageItemBubblerProvider.get();
  }

  @Override
  public UserProfileStore getMatchRepository() {
    return userProfileStoreProvider.get();
  }

  @Override
  public BackendCommunicator getMatchManager() {
    // The cached match backend, created on the first call to this method or to a builder that
    // needs it.
    return backendCommunicatorProvider.get();
  }

  @Override
  public MatchDialogHelper getMatchSchedule() {
    return matchDialogHelperProvider.get();
  }

  @Override
  public TopicDayProvider getSessionStore() {
    // The same cached instance that getLocalStore wraps in each new task.
    return topicDayProvider.get();
  }

  @Override
  public UpdateManager getUpdateSettings() {
    // Also the target of this::getUpdateSettings, through which the update transaction reaches the
    // cached manager.
    return updateManagerProvider.get();
  }

  @Override
  public DataUpdateComponent getUpdateComponent() {
    // The lambda keeps no state. Each injection draws both Realms at that moment and hands over
    // the cached update manager.
    return service -> {
      service.dataRealm = realmProvider.get();
      service.contentRealm = userRealmProvider.get();
      service.updater = updateManagerProvider.get();
    };
  }

  @Override
  public BaseDrawerActivity getActiveHost() {
    return activityProvider.get();
  }

  @Override
  public Realm getRealm() {
    // Same binding as getRealmInstance: each call asks the Realm factory again.
    return realmProvider.get();
  }

  @Override
  public RealmConfiguration getDefaultRealm() {
    // Asked again on each call, so the configuration follows the selected topic.
    return defaultRealmConfigProvider.get();
  }

  @Override
  public TopicManager getTopicManager() {
    return topicManagerProvider.get();
  }

  @Override
  public ScreenHost getModule() {
    return screenHost;
  }

  @Override
  public Realm getRealmInstance() {
    return realmProvider.get();
  }

  @Override
  public RealmConfiguration getUserRealm() {
    // Each call builds a configuration with a new user-content migration.
    return userRealmConfigProvider.get();
  }

  @Override
  public Realm getUserRealmInstance() {
    // Each call builds a new configuration and passes it to the Realm factory.
    return userRealmProvider.get();
  }

  @Override
  public EditionLoader getMagazineLoader() {
    return editionLoaderProvider.get();
  }

  @Override
  public FragmentNavigator getApiService() {
    // Not cached, so each call asks the navigator factory again with the activity provider.
    return fragmentNavigatorProvider.get();
  }

  @Override
  public BaseFragment getLegacyConfig() {
    // Asked of the ScreenHost on every call. Nothing is cached.
    return ProvideLegacyConfigFactory.provideLegacyConfig(screenHost);
  }

  @Override
  public NotificationHelper getPushManager() {
    return notificationHelperProvider.get();
  }

  @Override
  public FavoritesManager getFavorites() {
    return favoritesManagerProvider.get();
  }

  @Override
  public FirebaseAnalytics getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public RealmCombo getSelectionHelper() {
    // Draws both Realms on every call and passes them with AppModule to the factory.
    return RealmModelFactory.create(appModule, realmProvider.get(), userRealmProvider.get());
  }

  @Override
  public AppShortcutManager getContentLoader() {
    return appShortcutManagerProvider.get();
  }

  @Override
  public ChatManager getMatchSource() {
    return chatManagerProvider.get();
  }

  @Override
  public SubeventReminderService.NotificationTexts getReminderFactory() {
    // Created from AppModule on each call.
    return ProvideReminderServiceFactory.create(appModule);
  }

  @Override
  public FavoriteActionHandler getCellManager() {
    return favoriteActionHandlerProvider.get();
  }

  @Override
  public CalendarQuery getCalendarQuery() {
    return calendarQueryProvider.get();
  }

  @Override
  public void registerDownloadCallback(NewsSyncTask downloadList) {
    // Field injection at call time with the webservice bound to the localized topic S3 URL.
    downloadList.jsonS3Webservice = s3WebserviceProvider.get();
  }

  @Override
  public void registerDataUpdate(NewsWebserviceUpdater dataClient) {
    // Field injection at call time with the topic-specific JSON webservice.
    dataClient.jsonWebservice = jsonWebserviceProvider.get();
  }

  @Override
  public void registerSyncListener(RoutingUpdater factory) {
    // Field injection at call time with the webservice bound to the localized topic S3 URL.
    factory.jsonS3Webservice = s3WebserviceProvider.get();
  }

  @Override
  public void registerUpdateListener(TopicSwitcherParser topicSwitcher) {
    // Built directly on each call from the S3 base URL without a topic, unlike
    // s3WebserviceProvider. It also uses a new JSON Retrofit builder and the cached client.
    topicSwitcher.jsonS3Webservice = ProvideSeriesWebserviceFactory.create(networkModule, jsonRetrofitBuilderProvider.get(), httpClientProvider.get(), s3UrlProvider.get());
    topicSwitcher.appSettings = topicManagerProvider.get();
    // The backendUrl field receives the topic-free named S3 URL.
    topicSwitcher.backendUrl = dynamicTopicUrlProvider.get();
  }

  @Override
  public ListComponent createDetailPresenter(DetailPageHolder holder) {
    // Cached only inside this child component. All getListSource calls on the returned
    // ListComponent share one manager, while another createDetailPresenter call makes a new one.
    Provider<DetailBlockManager<?>> detailBlockManagerProvider = DoubleCheck.provider(DetailPageFactory.create(holder));
    // Not cached, so each cell injection asks the factory for the page item again.
    Provider<PageItem> pageItemProvider = DetailPageItemFactory.create(holder);
    // One resolver is shared by every injection through this child component.
    ListItemTypeResolver resolver = new ListItemTypeResolver();
    return new ListComponent() {
      @Override
      public CellComponent getCellDescriptor() {
        // The page item plays the list roles it implements; the engine is required.
        return dependencies -> {
          // Read once per injection, so all four roles below come from the same item.
          PageItem item = pageItemProvider.get();
          dependencies.listEngine = resolver.asListEntity(item);
          dependencies.queryListener = resolver.asRecyclerCell(item);
          dependencies.itemClickListener = resolver.asCellRenderer(item);
          dependencies.itemMarker = resolver.asCellBinder(item);
        };
      }

      @Override
      public DetailBlockManager<?> getListSource() {
        return detailBlockManagerProvider.get();
      }
    };
  }

  @Override
  public SessionComponent createListPresenter(ExtraHttpProvider provider) {
    // A new factory on each call, bound to the given ExtraHttpProvider, the cached client and the
    // context provider.
    OptionalServiceFactory optionalServiceFactory = new OptionalServiceFactory(provider, httpClientProvider, contextProvider);
    // The method reference makes the SessionComponent's single method delegate to the factory's
    // get.
    return optionalServiceFactory::get;
  }

  @Override
  public ActivityComponent getActivityComponent() {
    // A new child on every call. It keeps no state of its own and reads the parent's providers
    // when injecting.
    return new ActivityComponent() {
      @Override
      public void injectActivity(ProfileSettingsActivity activity) {
      }

      @Override
      public DataComponent getDataComponent() {
        return new DataComponent() {
          @Override
          public void injectDetailsLoader(ArticleFragment page) {
            // shareText receives the path from AppModule.
            page.shareText = storagePathProvider.get();
          }

          @Override
          public void injectDetailsSaver(EditionsGridFragment page) {
            // The editions grid receives the cached page manager, the cached edition loader and
            // the magazine URL built at injection time.
            page.repository = pageManagerProvider.get();
            page.webLoader = editionLoaderProvider.get();
            page.magazineId = magazineUrlProvider.get();
          }
        };
      }
    };
  }

  /**
   * Collects the two modules. Only screenHost is required.
   */
  public static final class Builder {
    private ScreenHost screenHost;

    private AppModule appModule;

    private Builder() {
    }

    public Builder screenHost(ScreenHost screenHost) {
      this.screenHost = screenHost;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    /**
     * For example, builder().screenHost(host).build() succeeds and makes a default AppModule.
     * build() without a screenHost throws IllegalStateException naming ScreenHost.
     */
    public AppComponent build() {
      if (screenHost == null) {
        throw new IllegalStateException(ScreenHost.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        appModule = new AppModule();
      }
      return new AppComponent2(this);
    }
  }
}

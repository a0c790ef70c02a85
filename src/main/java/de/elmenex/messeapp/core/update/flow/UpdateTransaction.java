/*
 * Runs one content update pass as a Realm write transaction and reports the outcome as events on
 * the default EventBus. A caller sets the flags with setOnlyFlag or addFlag, and also calls
 * setSources and setForce, before Realm runs execute. execute picks the full or emergency pass,
 * the news pass or the topic switcher pass from those flags, and each pass calls parse steps that
 * import downloaded files or webservice data into the realm. A failing step throws
 * UpdateStateException, which aborts the pass unless the thread was interrupted. finishTransaction
 * then checks the realms and records completion, and onSuccess or onError turn the transaction's
 * outcome into an UpdateResult.
 */
package de.elmenex.messeapp.core.update.flow;

import android.util.Log;

import androidx.arch.core.util.Function;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.update.state.UpdateResult;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.model.RealmSetup;
import de.elmenex.messeapp.core.model.UserContentItem;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.sponsor.Sponsor;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.tools.TopicDayRouting;
import de.elmenex.messeapp.core.update.errors.UpdateStateException;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;
import de.elmenex.messeapp.core.update.download.task.WebserviceConfig;
import de.elmenex.messeapp.core.update.download.task.WebserviceType;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.messeapp.core.update.news.NewsSourceUpdater;
import de.elmenex.messeapp.core.update.news.NewsSyncTask;
import de.elmenex.messeapp.core.update.news.NewsWebserviceUpdater;
import de.elmenex.messeapp.core.update.news.RssNewsParser;
import de.elmenex.messeapp.core.update.video.VimeoPlaylistParser;
import de.elmenex.messeapp.core.update.video.YoutubeParser;
import de.elmenex.messeapp.core.update.category.CategoryParser;
import de.elmenex.messeapp.core.update.customentities.CustomEntityParser;
import de.elmenex.messeapp.core.update.event.EventParser;
import de.elmenex.messeapp.core.update.exhibitor.ExhibitorParser;
import de.elmenex.messeapp.core.update.hallstand.HallAndStandParser;
import de.elmenex.messeapp.core.update.person.PersonFunctionParser;
import de.elmenex.messeapp.core.update.person.PersonParser;
import de.elmenex.messeapp.core.update.product.xml.ProductParser;
import de.elmenex.messeapp.core.update.parser.trademark.TrademarkParser;
import de.elmenex.messeapp.core.update.routing.RoutingUpdater;
import de.elmenex.messeapp.core.update.sponsor.SponsorParser;
import de.elmenex.messeapp.core.update.topicswitcher.TopicSwitcherParser;

import app.store.EntityType;

import io.reactivex.Observable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * One object serves as the transaction body and as both callbacks: execute aborts the write by
 * throwing, and the callbacks post the result.
 */
public class UpdateTransaction implements Realm.Transaction, Realm.Transaction.OnError, Realm.Transaction.OnSuccess {

    private DownloadFilesTask downloader;
    /**
     * Update types for this pass. execute dereferences it without a null check, so setOnlyFlag or
     * addFlag must run first. FULL, EMERGENCY_SUPPLY, NEWS and TOPIC_SWITCHER choose the pass, and
     * FORCE_UPDATE is forwarded to each parser that takes a force argument.
     */
    private Set<UpdateManager.UpdateType> flags;
    /**
     * Webservice configs keyed by type. A missing key makes the matching parse step return without
     * posting progress, while navigation, routing, topic switcher and the news source loop never
     * consult this map.
     */
    private Map<WebserviceType, WebserviceConfig> sources;
    private UpdateManager loader;
    /**
     * Only decides whether the downloader runs silently; it is independent of the FORCE_UPDATE
     * flag.
     */
    private boolean force;
    /**
     * Read through isFinished; becomes true only when finishTransaction completes.
     */
    private boolean finished;

    @Override
    public void execute(Realm realm)
    {

        prepare();

        try {
            // The checks run in order, so the first match wins: with flags {NEWS, TOPIC_SWITCHER}
            // only the news pass runs. A set holding only FORCE_UPDATE runs no pass but still
            // reaches finishTransaction.
            if ( flags.contains(UpdateManager.UpdateType.FULL) ||
                 flags.contains((UpdateManager.UpdateType.EMERGENCY_SUPPLY))) {
                runFullUpdate(realm);
            } else if ( flags.contains( UpdateManager.UpdateType.NEWS ) ) {
                runNewsUpdate(realm);
            } else if ( flags.contains( UpdateManager.UpdateType.TOPIC_SWITCHER )) {
                runTopicSwitcherUpdate(AppHolder.component.realm());
            }
        } catch (UpdateStateException e) {
            // A cancel interrupts the step's download, which then fails; the pass ends cancelled.
            if (! isCancelled()) {
                // Rethrowing out of execute makes Realm cancel the write. Exceptions other than
                // UpdateStateException are not caught here and propagate whether or not the pass
                // was cancelled.
                throw e;
            }
        }

        // Reached after a completed pass, after a swallowed failure of a cancelled pass, or when
        // no pass flag was set.
        finishTransaction();
    }

    @Override
    public void onSuccess()
    {
        // Checks neither finished nor the interrupt flag, so a cancelled pass that still committed
        // gets SUCCESS here after the CANCELED result from finishTransaction.
        final UpdateResult result = new UpdateResult();
        result.update = UpdateStatus.SUCCESS;
        EventBus.getDefault().post( result );
    }

    @Override
    public void onError(Throwable error)
    {
        // Carries the throwable that aborted the write, for example the UpdateStateException
        // rethrown from execute.
        final UpdateResult result = new UpdateResult();
        result.update = UpdateStatus.ERROR;
        result.error = error;
        EventBus.getDefault().post( result );
    }

    /**
     * Sets only the two collaborators; flags, sources and force stay unset until the setters run.
     */
    @Inject
    UpdateTransaction(final UpdateManager loader, final DownloadFilesTask downloader)
    {
        this.loader = loader;
        this.downloader = downloader;
    }

    private void parseNewsSources(final Realm realm, final boolean stopOnError)
    {
        postProgress( StringResourceIds.progress_update_rssnews );
        final NewsSourceUpdater updater = new NewsSourceUpdater( realm );
        // A false result does not always end the pass; stopOnError decides.
        if ( ! updater.updateNewsSources(flags.contains(UpdateManager.UpdateType.FORCE_UPDATE))) {
            // The full pass passes false, so a failure there is only logged and the later steps
            // still run. The news pass passes true, so the same failure aborts the transaction.
            if (stopOnError) {
                throw new UpdateStateException("parse news sources failed");
            } else {
                Log.e("UpdateTransaction", "parse news sources failed");
            }
        }
    }

    private void parsePersonFunctions(final Realm realm)
    {
        if ( ! sources.containsKey( WebserviceType.PERSON_FUNCTIONS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_person_functions);
        if ( ! PersonFunctionParser.importPersonFunctionsFile(sources.get(WebserviceType.PERSON_FUNCTIONS).localPath, realm)) {
            throw new UpdateStateException("parse person functions failed");
        }
    }

    private void parsePersons(final Realm realm)
    {
        if ( ! sources.containsKey( WebserviceType.PERSONS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_persons);
        if ( ! PersonParser.importPersonsFile(sources.get(WebserviceType.PERSONS).localPath, realm)) {
            throw new UpdateStateException("parse persons failed");
        }
    }

    private void parseProducts( final Realm realm )
    {
        if ( ! sources.containsKey(WebserviceType.PRODUCTS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_products);
        if ( ! ProductParser.readAllProductsFromFile(sources.get(WebserviceType.PRODUCTS).localPath, realm)) {
            throw new UpdateStateException("parse products failed");
        }
    }

    /**
     * Unlike most steps it ignores sources, so it always runs in a full pass that has not been
     * cancelled.
     */
    private void parseRouting( final Realm realm )
    {
        postProgress(StringResourceIds.progress_update_routing);
        final RoutingUpdater loader = new RoutingUpdater( realm );
        if ( ! loader.updateRouting(flags.contains(UpdateManager.UpdateType.FORCE_UPDATE))) {
            throw new UpdateStateException("parse routing failed");
        }
    }

    private void parseSponsors(final Realm realm)
    {
        if ( ! sources.containsKey( WebserviceType.SPONSORS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_sponsors);
        if ( ! SponsorParser.importFromFile(sources.get(WebserviceType.SPONSORS).localPath, realm)) {
            throw new UpdateStateException("parse sponsors failed");
        }
    }

    /**
     * Posts no progress status before importing, unlike the other steps.
     */
    private void parseTopicSwitcher(final Realm realm)
    {
        final TopicSwitcherParser parser = new TopicSwitcherParser(realm);
        if (!parser.updateTopicSwitcher()) {
            throw new UpdateStateException("parse topicswitcher config failed");
        }
    }

    private void parseTrademarks(final Realm realm)
    {
        if ( ! sources.containsKey( WebserviceType.TRADEMARKS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_trademarks);
        if ( ! TrademarkParser.importFromFile(sources.get(WebserviceType.TRADEMARKS).localPath, realm)) {
            throw new UpdateStateException("parse trademarks failed");
        }
    }

    private void postProgress( int progress )
    {
        // Fully qualified because the unqualified UpdateStatus in this package is the one stored
        // in UpdateResult; this one carries a string resource id as progress.
        final de.elmenex.messeapp.core.update.state.UpdateStatus status =
                new de.elmenex.messeapp.core.update.state.UpdateStatus();
        status.status = progress ;
        EventBus.getDefault().post( status );
    }

    // Collects the navigation files and the images of sponsors, categories and badges for download.
    @NotNull
    private Function<Realm, List<UserContentItem>>createItemCollector() {
        // Returns the query as a function rather than running it, so the downloader evaluates it
        // later against the Realm it passes in.
        return realm -> {
            final List<UserContentItem> items = new ArrayList<>();

            final List<FlexNaviFile> navFiles = realm.where(FlexNaviFile.class).findAll();
            // Chain over the query results that maps each sponsor to its logo image and collects a
            // list; the intermediate call between map and collect is left as it stands.
            final List<ImageRecord> sponsorLogos = Observable.fromIterable(realm.where(Sponsor.class).findAll()).map(s -> s.getLogo()).toList().blockingGet();
            // The isNotNull filter skips categories and badges without an icon; sponsors are not
            // filtered this way.
            final List<ImageRecord> categoryIcons = Observable.fromIterable(realm.where(Category.class).isNotNull("iconImage").findAll()).map(c -> c.getIconImage()).toList().blockingGet();
            final List<ImageRecord> badgeIcons = Observable.fromIterable(realm.where(Badge.class).isNotNull("iconImage").findAll()).map(b -> b.getIconImage()).toList().blockingGet();

            // The list holds navigation files first, then sponsor logos, category icons and badge
            // icons.
            items.addAll(navFiles);
            items.addAll(sponsorLogos);
            items.addAll(categoryIcons);
            items.addAll(badgeIcons);

            return items;
        };
    }

    @NotNull
    private Function<Realm, List<UserContentItem>> createNavigationCollector() {
        return realm -> {
            // Copies the LocalFile results into a new list typed as UserContentItem, which the
            // download collector must return.
            return new ArrayList<>(realm.where(LocalFile.class).findAll());
        };
    }

    private void runFullUpdate(final Realm realm)
    {
        // In emergency mode only the navigation is refreshed.
        if (isEmergency()) {
            if (! isCancelled()) {
                parseNavigation(realm);
            }
            return;
        }

        // Refreshes topic days only when a planning mode is set; this call is not checked for
        // cancellation.
        if (AppConfig.getInstance().planningMode != AppConfig.PlanningMode.NONE) {
            TopicDayRouting.INSTANCE.refreshTopicDays();
        }

        if (! isCancelled()) {
            parseNavigation(realm);
        }

        if (! isCancelled()) {
            parseSponsors(realm);
        }

        // Set just before start so the silent setting applies to this download. The download call
        // is not guarded by isCancelled.
        downloader.setSilent(force);
        // The collector queries FlexNaviFile and Sponsor rows, which the two preceding steps
        // import. Categories and badges are imported only after this call.
        downloader.start(createItemCollector(), loader);

        if (! isCancelled()) {
            // Each category step returns silently when its type is missing from sources. For
            // example, sources without PERSON_CATEGORIES skip that step without a progress event.
            parseCategories(realm, WebserviceType.CATEGORIES, EntityKind.EXHIBITOR, EntityType.EXHIBITOR_CATEGORY,
                StringResourceIds.progress_update_exhibitor_categories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.STAND_BINDING_CATEGORIES, EntityKind.STAND_BINDING, EntityType.STAND_BINDING_CATEGORY,
                StringResourceIds.progress_update_stand_binding_categories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.EVENT_CATEGORIES, EntityKind.EVENT, EntityType.EVENT_CATEGORY,
                StringResourceIds.progress_update_EventCategorys);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.EVENTDATE_CATEGORIES, EntityKind.EVENTDATE, EntityType.EVENT_DATE_CATEGORY,
                StringResourceIds.progress_update_SubeventCategorys);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.PRODUCT_CATEGORIES, EntityKind.PRODUCT, EntityType.PRODUCT_CATEGORY,
                StringResourceIds.progress_update_product_categories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.TRADEMARK_CATEGORIES, EntityKind.TRADEMARK, EntityType.TRADEMARK_CATEGORY,
                StringResourceIds.progress_update_trademark_categories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.NEWS_CATEGORIES, EntityKind.NEWS, EntityType.NEWS_CATEGORY,
                StringResourceIds.progress_update_exhibitor_news_categories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.CUSTOM_ENTITY_CATEGORIES, EntityKind.CUSTOM_ENTITY, EntityType.CUSTOM_ENTITY_CATEGORY,
                StringResourceIds.progress_update_specialFairItemCategorys);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.PERSON_CATEGORIES, EntityKind.PERSON, EntityType.PERSON_CATEGORY,
                StringResourceIds.progress_update_PersonCategories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.SOTUSER_CATEGORIES, EntityKind.SOTUSER, EntityType.SOTUSER_CATEGORY,
                StringResourceIds.progress_update_SotUserCategories);
        }
        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.MATCH_CATEGORIES, EntityKind.MATCH, EntityType.MATCH_CATEGORY,
                StringResourceIds.progress_update_MatchCategories);
        }
        if (! isCancelled()) {
            parseHalls(realm);
        }
        if (! isCancelled()) {
            parseRouting(realm);
        }
        if (! isCancelled()) {
            parseProducts(realm);
        }
        if (! isCancelled()) {
            parseTrademarks(realm);
        }
        if (! isCancelled()) {
            parsePersons(realm);
        }
        if (! isCancelled()) {
            parsePersonFunctions(realm);
        }
        if (! isCancelled()) {
            parseExhibitors(realm);
        }
        if (! isCancelled()) {
            parseNewsSources(realm, false);
        }
        if (! isCancelled()) {
            // Runs after the news source step, so it iterates whatever NewsSource rows that step
            // left in the realm.
            parseSourcesByType(realm);
        }
        if (! isCancelled()) {
            parseEvents(realm);
        }
        if (! isCancelled()) {
            parseCustomEntities(realm);
        }
        // Refreshes the profile only when search is enabled, as the last step of the pass.
        if (! isCancelled() && AppConfig.getInstance().showSearch) {
            BackendHelper.refreshProfile();
        }
    }

    /**
     * Starts no download. Unlike the full pass, it aborts when the news source list fails.
     */
    private void runNewsUpdate(final Realm realm)
    {

        if (! isCancelled()) {
            parseCategories(realm, WebserviceType.NEWS_CATEGORIES, EntityKind.NEWS, EntityType.NEWS_CATEGORY,
                StringResourceIds.progress_update_exhibitor_news_categories);
        }
        if (! isCancelled()) {
            parsePersons(realm);
        }
        if (! isCancelled()) {
            parsePersonFunctions(realm);
        }
        if (! isCancelled()) {
            parseNewsSources(realm, true);
        }
        if (! isCancelled()) {
            parseSourcesByType(realm);
        }
    }

    /**
     * The download of LocalFile entries is started even when the pass was cancelled before
     * parsing.
     */
    private void runTopicSwitcherUpdate(final Realm realm) {
        if (!isCancelled()) {
            parseTopicSwitcher(realm);
        }

        downloader.setSilent(force);
        downloader.start(createNavigationCollector(), loader);
    }

    private boolean isCancelled()
    {
        // isInterrupted leaves the flag set, so once the thread is interrupted every later check
        // and finishTransaction see the cancellation.
        return Thread.currentThread().isInterrupted();
    }

    private boolean isEmergency()
    {
        // Also passed to the navigation parser, which then loads the navigation in emergency mode.
        return flags.contains( UpdateManager.UpdateType.EMERGENCY_SUPPLY );
    }

    private void finishTransaction()
    {
        // finished is set only after the realm check returns; if that check or any step of a pass
        // that was not cancelled throws, finished stays false.
        RealmSetup.checkRealms();

        // Also true for a cancelled pass, so isFinished cannot tell a cancelled pass from a
        // completed one.
        finished = true;
        // The CANCELED result is posted here, inside execute, before Realm commits or calls
        // onSuccess.
        if (isCancelled()) {
            final UpdateResult result = new UpdateResult();
            result.update = UpdateStatus.CANCELED;
            EventBus.getDefault().post( result );
        }
    }

    private void parseCategories(final Realm realm, final WebserviceType type, final EntityKind kind,
                                 final EntityType modelType, final int statusId )
    {
        // Example: a missing CATEGORIES key returns at once. If the key is present, the progress
        // id is posted and the file at localPath is read as exhibitor categories.
        if ( ! sources.containsKey(type)) {
            return;
        }
        final WebserviceConfig config = sources.get(type);
        postProgress(statusId );
        if ( ! CategoryParser.readCategories(config.localPath, kind, modelType, realm)) {
            // The message includes the webservice type, so the error names the category file that
            // failed.
            throw new UpdateStateException("parse " + type + " failed");
        }
    }

    private void parseCustomEntities(final Realm realm)
    {
        if ( ! sources.containsKey(WebserviceType.CUSTOM_ENTITIES)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_customEntities);
        if ( ! CustomEntityParser.importFile(sources.get(WebserviceType.CUSTOM_ENTITIES).localPath, realm)) {
            throw new UpdateStateException("parse custom entities failed");
        }
    }

    private void parseEvents(final Realm realm)
    {
        if ( ! sources.containsKey(WebserviceType.EVENTS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_events);
        if ( ! EventParser.parseFile(sources.get(WebserviceType.EVENTS).localPath, realm)) {
            throw new UpdateStateException("parse events failed");
        }
    }

    private void parseExhibitors( final Realm realm )
    {
        if ( ! sources.containsKey(WebserviceType.EXHIBITORS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_exhibitors);
        if ( ! ExhibitorParser.readExhibitorsFromFile(sources.get(WebserviceType.EXHIBITORS).localPath, realm)) {
            throw new UpdateStateException("parse exhibitors failed");
        }
    }

    private void parseHalls( final Realm realm )
    {
        if ( ! sources.containsKey(WebserviceType.HALLS)) {
            return;
        }
        postProgress(StringResourceIds.progress_update_hallsAndStand);
        if ( ! HallAndStandParser.importHallsAndStandsFile(sources.get(WebserviceType.HALLS).localPath, realm)) {
            throw new UpdateStateException("parse halls and stands failed");
        }
    }

    private void parseNavigation( final Realm realm )
    {
        postProgress(StringResourceIds.progress_update_flexible_navigation);
        final FlexNaviParser loader = new FlexNaviParser( realm );
        if ( ! loader.loadNavigation(flags.contains(UpdateManager.UpdateType.FORCE_UPDATE), isEmergency())) {
            throw new UpdateStateException("parse navigation failed");
        }
    }

    private void parseSourcesByType(Realm realm) {
        postProgress(StringResourceIds.progress_update_rssnews);
        // Sources are handled one at a time; the first failure throws and the remaining sources
        // are not processed.
        for (NewsSource source : realm.where(NewsSource.class).findAll()) {
            switch (source.getType()) {
                case RSS:
                    if (!RssNewsParser.parseNewsSource(realm, source)) {
                        throw new UpdateStateException("parse rss news failed, source: " + source.getRealmId());
                    }
                    break;
                case YOUTUBE:
                    if (!YoutubeParser.updateChannel(realm, source)) {
                        throw new UpdateStateException("parse youtube news failed, source: " + source.getRealmId());
                    }
                    break;
                case TWITTER:
                    if (!NewsWebserviceUpdater.Companion.fetch(realm, source)) {
                        throw new UpdateStateException("parse twitter news failed, source: " + source.getRealmId());
                    }
                    break;
                case NATIVE:
                    final NewsSyncTask task = new NewsSyncTask(realm, source);
                    if (!task.syncNews(flags.contains(UpdateManager.UpdateType.FORCE_UPDATE))) {
                        // Unlike the other cases, this message does not include the source id.
                        throw new UpdateStateException("parse native news failed");
                    }
                    break;
                case VIMEO:
                    if (!VimeoPlaylistParser.updatePlaylist(realm, source)) {
                        throw new UpdateStateException("parse vimeo news failed, source: " + source.getRealmId());
                    }
                    break;
                // Source types without a case are skipped without an error.
                default:
            }
        }
    }

    private void prepare() {
    }

    void setForce(final boolean force) {
        this.force = force;
    }

    /**
     * Replaces any earlier flags, so a previous addFlag is lost.
     */
    void setOnlyFlag(final UpdateManager.UpdateType flag) {
        flags = new HashSet<>();
        flags.add(flag);
    }

    void setSources(final Map<WebserviceType, WebserviceConfig> sources) {
        this.sources = sources;
    }

    /**
     * Creates the set on first use. For example, setOnlyFlag(NEWS) followed by
     * addFlag(FORCE_UPDATE) gives a forced news pass.
     */
    void addFlag(final UpdateManager.UpdateType flag) {
        if (flags == null) {
            flags = new HashSet<>();
        }

        flags.add(flag);
    }

    Map<WebserviceType, WebserviceConfig> getSources() {
        return sources;
    }

    boolean isFinished() {
        return finished;
    }
}

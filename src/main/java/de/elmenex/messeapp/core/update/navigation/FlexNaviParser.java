/*
 * Imports a navigation document into Realm-backed repositories. The document comes either from a
 * bundled asset or from the JSON webservice. loadNavigation fetches the response, then clears
 * every repository's flags and stores, in order, files, share contexts, dashboard, drawer and
 * shortcut configurations, and finally the navigation items with their parent–child links. That
 * order matters because items look up files and share contexts by id. Icon names marked "original"
 * go into a set shared by the item and entry savers, which is written to preferences afterwards.
 * The files listed by the file repository are then deleted from disk and all seven repositories
 * are closed.
 */
package de.elmenex.messeapp.core.update.navigation;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.store.EntityType;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.context.ShareContextRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFileRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemBindingRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemLink;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemRepository;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig.Type;
import de.elmenex.messeapp.core.rootconfig.RootElementConfigRepository;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.rootconfig.RootItemGroupRepository;
import de.elmenex.messeapp.core.rootconfig.RootItemRepository;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.AssetHelper;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.json.NavigationContentJson;
import de.elmenex.messeapp.core.update.json.NavigationFileGroupJson;
import de.elmenex.messeapp.core.update.json.NavigationFileJson;
import de.elmenex.messeapp.core.update.json.NavigationItemJson;
import de.elmenex.messeapp.core.update.json.NavigationWebserviceResponse;
import de.elmenex.messeapp.core.update.json.MenuGroupJson;
import de.elmenex.messeapp.core.update.json.RootElementConfigJson;
import de.elmenex.messeapp.core.update.json.RootElementGroupJson;
import de.elmenex.messeapp.core.update.json.RootElementItemJson;
import de.elmenex.messeapp.core.update.json.ShareContextJson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import io.realm.Realm;

public final class FlexNaviParser {
    private static final String TAG = "FlexNaviParser";

    @Inject
    @NotNull
    public TopicManager appSettings;
    private final FlexNaviFileRepository flexFiles;
    private final RootItemGroupRepository groups;
    private final FlexNaviItemBindingRepository itemLinks;
    private final FlexNaviItemRepository navItems;
    /**
     * Insertion-ordered set of icon names whose icon mode is "original", filled by saveItem and
     * saveEntries and written once by storeOriginalIcons; it is never cleared, so repeated loads
     * on one instance keep accumulating names.
     */
    private final Set<String> originalIconNames;
    private final RootElementConfigRepository sections;
    private final RootItemRepository entries;

    /**
     * Only needed when loadNavigation is called with fromAssets false; if it was never injected,
     * that path throws, and the call is caught and reported as false.
     */
    @Inject
    @NotNull
    public JsonWebservice jsonWebservice;
    private final ShareContextRepository categories;

    /**
     * Builds all seven repositories on the same Realm with the FLEX_NAVI source, so they share one
     * database handle that closeRealms later releases; injection runs last and fills the two
     * public fields.
     */
    public FlexNaviParser(@NotNull Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        FlexNaviItemRepository.Builder itemsBuilder = FlexNaviItemRepository.builder();
        itemsBuilder.setSource(EntityType.FLEX_NAVI);
        itemsBuilder.setRealm(realm);
        this.navItems = itemsBuilder.build();
        FlexNaviFileRepository.Builder filesBuilder = FlexNaviFileRepository.builder();
        filesBuilder.flags(EntityType.FLEX_NAVI);
        filesBuilder.realm(realm);
        this.flexFiles = filesBuilder.build();
        FlexNaviItemBindingRepository.Builder linksBuilder = FlexNaviItemBindingRepository.builder();
        linksBuilder.setSource(EntityType.FLEX_NAVI);
        linksBuilder.setRealm(realm);
        this.itemLinks = linksBuilder.build();
        ShareContextRepository.ShareContextRepositoryBuilder categoriesBuilder = ShareContextRepository.builder();
        categoriesBuilder.setDataSource(EntityType.FLEX_NAVI);
        categoriesBuilder.setRealm(realm);
        this.categories = categoriesBuilder.build();
        RootElementConfigRepository.RepositoryBuilder sectionsBuilder = RootElementConfigRepository.newBuilder();
        sectionsBuilder.withDataSource(EntityType.FLEX_NAVI);
        sectionsBuilder.withRealm(realm);
        this.sections = sectionsBuilder.build();
        RootItemRepository.Builder entriesBuilder = RootItemRepository.builder();
        entriesBuilder.setDataSource(EntityType.FLEX_NAVI);
        entriesBuilder.setRealm(realm);
        this.entries = entriesBuilder.build();
        RootItemGroupRepository.RepositoryBuilder groupsBuilder = RootItemGroupRepository.newBuilder();
        groupsBuilder.withDataSource(EntityType.FLEX_NAVI);
        groupsBuilder.withRealm(realm);
        this.groups = groupsBuilder.build();
        this.originalIconNames = new LinkedHashSet();
        AppHolder.getComponent().inject(this);
    }

    /**
     * Must be the final step of a store, since deleteOldFiles and the save methods still use every
     * repository.
     */
    private final void closeRealms() {
        this.navItems.close();
        this.flexFiles.close();
        this.categories.close();
        this.itemLinks.close();
        this.sections.close();
        this.entries.close();
        this.groups.close();
    }

    /**
     * Each file record's url holds the stored filename, which is resolved against the app files
     * directory; a delete that returns false, including for a file that does not exist, only
     * produces a warning with the absolute path and never aborts the update.
     */
    private final void deleteOldFiles() {
        this.navItems.getUnconfirmedItems();
        this.categories.getUnconfirmedShareContexts();
        this.itemLinks.getUnconfirmedBindings();
        this.sections.getUnconfirmed();
        this.entries.findUnconfirmed();
        this.groups.getUnconfirmed();
        Iterable<FlexNaviFile> unconfirmedFiles = this.flexFiles.getAll();
        Intrinsics.checkNotNullExpressionValue(unconfirmedFiles, "unconfirmedFlexNaviFiles");
        // Presizes the list to the collection size when it is known, or to 10 otherwise.
        ArrayList files = new ArrayList(CollectionsKt.collectionSizeOrDefault(unconfirmedFiles, 10));
        for (FlexNaviFile flexNaviFile : unconfirmedFiles) {
            files.add(new File(AppUtils.getFilesDirectory(), flexNaviFile.getUrl()));
        }
        ArrayList undeletedFiles = new ArrayList();
        for (Object file : files) {
            if (!((File) file).delete()) {
                undeletedFiles.add(file);
            }
        }
        Iterator it = undeletedFiles.iterator();
        while (it.hasNext()) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(((File) it.next()).getAbsolutePath());
            sb.append(" konnte nicht gelöscht werden.");
            Log.w(tag, sb.toString());
        }
    }

    /**
     * Flattens every file group into file records. The title becomes the group's base URL
     * concatenated with the file's URL, so base "base/" and url "x.pdf" give "base/x.pdf", while
     * the url field keeps only the filename that deleteOldFiles later resolves on disk.
     */
    private final void storeFlexFiles(ArrayList<NavigationFileGroupJson> fileGroups) {
        for (NavigationFileGroupJson navigationFileGroupJson : fileGroups) {
            String baseUrl = navigationFileGroupJson.getBaseUrl();
            Iterator<NavigationFileJson> it = navigationFileGroupJson.getFiles().iterator();
            while (it.hasNext()) {
                NavigationFileJson next = it.next();
                FlexNaviFile flexNaviFile = new FlexNaviFile();
                flexNaviFile.setRealmId(next.getId());
                flexNaviFile.setUrl(next.getFilename());
                flexNaviFile.setTitle(baseUrl + next.getUrl());
                flexNaviFile.setCreatedAt(next.getVersion());
                flexNaviFile.setVersion(next.getSize());
                this.flexFiles.save(flexNaviFile);
            }
        }
    }

    // Links every item of the menu group as a child of the given item.
    private final void saveItemLinks(NavigationItemJson navigationItemJson, MenuGroupJson menuGroupJson, int position) {
        // Parent and children are looked up among items already saved in this run, which is why
        // saveItems stores all items before linking any. A missing parent logs an error and
        // creates no links for the whole group.
        FlexNaviItem parentItem = this.navItems.confirmByRealmId(navigationItemJson.getId());
        if (parentItem == null) {
            Log.e(TAG, "no item found for id " + navigationItemJson.getId());
        }
        if (parentItem != null) {
            Iterator<IndexedValue<String>> it = CollectionsKt.withIndex(menuGroupJson.getItemIds()).iterator();
            while (it.hasNext()) {
                IndexedValue<String> next = it.next();
                FlexNaviItemLink flexNaviItemLink = new FlexNaviItemLink();
                // A missing child is logged and skipped, but its index is still consumed, so count
                // values can have gaps, e.g. ids [a, missing, c] give counts 0 and 2.
                FlexNaviItem childItem = this.navItems.confirmByRealmId(next.getValue());
                if (childItem == null) {
                    Log.e(TAG, "no item found for id " + next.getValue());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                }
                if (childItem != null) {
                    flexNaviItemLink.setChildItem(childItem);
                    flexNaviItemLink.setParentItem(parentItem);
                    // position is the index of the menu group within the parent item and count the
                    // index of the child within that group.
                    flexNaviItemLink.setPosition(position);
                    flexNaviItemLink.setCount(next.getIndex());
                    this.itemLinks.addBinding(flexNaviItemLink);
                }
            }
        }
    }

    private final void saveItem(NavigationItemJson navigationItemJson) {
        ListSortOrder listSortOrder;
        FlexNaviItem flexNaviItem = new FlexNaviItem();
        flexNaviItem.setId(navigationItemJson.getId());
        flexNaviItem.setItemType(navigationItemJson.getType());
        // Falls back to the page title when the title is null; the button title below then falls
        // back to this resolved title, so a null title and button title both end up as the page
        // title.
        String title = navigationItemJson.getTitle();
        if (title == null) {
            title = navigationItemJson.getPageTitle();
        }
        flexNaviItem.setTitle(title);
        flexNaviItem.setIcon(navigationItemJson.getIcon());
        if (Intrinsics.areEqual(navigationItemJson.getIconMode(), "original")) {
            String icon = navigationItemJson.getIcon();
            if (icon != null) {
                this.originalIconNames.add(icon);
            }
        }
        flexNaviItem.setSubtitle(navigationItemJson.getSubtitle());
        String buttonTitle = navigationItemJson.getButtonTitle();
        if (buttonTitle == null) {
            buttonTitle = flexNaviItem.getTitle();
        }
        flexNaviItem.setButtonTitle(buttonTitle);
        flexNaviItem.setDescription(navigationItemJson.getDescription());
        String fileId = navigationItemJson.getFileId();
        // Resolves the file by id among records already written, so storeFlexFiles must run before
        // items are saved; an unknown id leaves whatever the repository returns for a miss.
        flexNaviItem.setFile(fileId != null ? this.flexFiles.findByRealmId(fileId) : null);
        flexNaviItem.setBackgroundColorHex(navigationItemJson.getBackgroundColorHex());
        flexNaviItem.setUrl(navigationItemJson.getUrl());
        String shareContextId = navigationItemJson.getShareContextId();
        // Same ordering rule for share contexts, which saveCategories stores before the items.
        flexNaviItem.setShareContext(shareContextId != null ? this.categories.findByRealmId(shareContextId) : null);
        flexNaviItem.setCategoryType(navigationItemJson.getCategoryType());
        flexNaviItem.setParentCategoryId(navigationItemJson.getParentCategoryId());
        flexNaviItem.setCategoryId(navigationItemJson.getCategoryId());
        flexNaviItem.setNewsSourceId(navigationItemJson.getNewsSourceId());
        flexNaviItem.setNavigationTarget(navigationItemJson.getNavigationTarget());
        flexNaviItem.setPersonFunctionId(navigationItemJson.getPersonFunctionId());
        flexNaviItem.setEntityType(navigationItemJson.getEntityType());
        flexNaviItem.setEntityId(navigationItemJson.getEntityId());
        flexNaviItem.setMode(navigationItemJson.getMode());
        flexNaviItem.setFilter(navigationItemJson.getFilter());
        Boolean autoRotate = navigationItemJson.getAutoRotate();
        // A missing autoRotate flag is stored as false.
        flexNaviItem.setAutoRotate(autoRotate != null ? autoRotate.booleanValue() : false);
        try {
            String sortOrder = navigationItemJson.getSortOrder();
            if (sortOrder != null) {
                listSortOrder = ListSortOrder.Companion.parse(sortOrder);
            } else {
                listSortOrder = null;
            }
            flexNaviItem.setListType(listSortOrder);
        } catch (IllegalArgumentException unused) {
            Log.e(TAG, "illegal sort order: " + navigationItemJson.getSortOrder());
        }
        this.navItems.addItem(flexNaviItem);
    }

    /**
     * Two passes are needed: all items are stored first so that the link pass can find a child
     * that appears later in the list than its parent.
     */
    private final void saveItems(ArrayList<NavigationItemJson> items) {
        Iterator<NavigationItemJson> it = items.iterator();
        while (it.hasNext()) {
            saveItem(it.next());
        }
        ArrayList itemsWithMenuGroups = new ArrayList();
        for (Object item : items) {
            if (((NavigationItemJson) item).getMenuGroups() != null) {
                itemsWithMenuGroups.add(item);
            }
        }
        Iterator it2 = itemsWithMenuGroups.iterator();
        while (it2.hasNext()) {
            NavigationItemJson navigationItemJson = (NavigationItemJson) it2.next();
            Iterable<MenuGroupJson> menuGroups = navigationItemJson.getMenuGroups();
            if (menuGroups != null) {
                // Menu groups are numbered from 0 in list order, e.g. groups [[a, b], [c]] give
                // links (a, group 0, count 0), (b, 0, 1) and (c, 1, 0).
                int position = 0;
                for (MenuGroupJson menuGroupJson : menuGroups) {
                    saveItemLinks(navigationItemJson, menuGroupJson, position);
                    position++;
                }
            }
        }
    }

    /**
     * Files and share contexts are stored before the items that reference them; the three section
     * types are independent of the items.
     */
    private final void saveNavigation(NavigationContentJson navigationContentJson) {
        storeFlexFiles(navigationContentJson.getFileGroups());
        saveCategories(navigationContentJson.getShareContexts());
        saveSections(Type.DASHBOARD, navigationContentJson.getDashboardConfigs());
        saveSections(Type.NAVIGATION_DRAWER, navigationContentJson.getNavigationDrawerConfigs());
        saveSections(Type.APP_SHORTCUTS, navigationContentJson.getAppShortcutConfigs());
        saveItems(navigationContentJson.getNavigationItems());
    }

    /**
     * Each JSON group becomes a new item group whose sort order is its index in the list.
     */
    private final void saveEntryGroups(RootElementConfig rootElementConfig, ArrayList<RootElementGroupJson> groupJsons) {
        int position = 0;
        Iterator<RootElementGroupJson> it = groupJsons.iterator();
        while (it.hasNext()) {
            RootElementGroupJson next = it.next();
            saveEntries(new RootItemGroup(), rootElementConfig, position, next.getItems());
            position++;
        }
    }

    /**
     * Entries missing a title or target are skipped. The fields are mapped as title to code,
     * target to title, icon to subtitle and selected icon to notes. The group is saved even if
     * every entry was skipped, leaving it empty.
     */
    private final void saveEntries(RootItemGroup rootItemGroup, RootElementConfig rootElementConfig, int sortOrder, ArrayList<RootElementItemJson> itemJsons) {
        rootItemGroup.setConfig(rootElementConfig);
        rootItemGroup.setSortOrder(sortOrder);
        Iterator<RootElementItemJson> it = itemJsons.iterator();
        while (it.hasNext()) {
            RootElementItemJson next = it.next();
            if (!(next.getTitle() == null || next.getTarget() == null)) {
                RootItemText rootItemText = new RootItemText();
                rootItemText.setCode(next.getTitle());
                rootItemText.setTitle(next.getTarget());
                rootItemText.setSubtitle(next.getIcon());
                rootItemText.setNotes(next.getIconSelected());
                // Both the normal and the selected icon count as original when the entry's icon
                // mode is "original".
                if (Intrinsics.areEqual(next.getIconMode(), "original")) {
                    String icon = next.getIcon();
                    if (icon != null) {
                        this.originalIconNames.add(icon);
                    }
                    String iconSelected = next.getIconSelected();
                    if (iconSelected != null) {
                        this.originalIconNames.add(iconSelected);
                    }
                }
                rootItemGroup.getItems().add(rootItemText);
                this.entries.confirmItem(rootItemText);
            }
        }
        this.groups.save(rootItemGroup);
    }

    /**
     * A null list stores nothing for that type. Each configuration is saved before its groups so
     * that the groups can reference it.
     */
    private final void saveSections(Type type, ArrayList<RootElementConfigJson> configJsons) {
        if (configJsons != null) {
            Iterator<RootElementConfigJson> it = configJsons.iterator();
            while (it.hasNext()) {
                RootElementConfigJson next = it.next();
                RootElementConfig rootElementConfig = new RootElementConfig();
                rootElementConfig.setType(type);
                rootElementConfig.setUrl(next.getCustomValue());
                rootElementConfig.setFromUtcDateTime(next.getFromUtcDateTime());
                this.sections.save(rootElementConfig);
                ArrayList<RootElementGroupJson> groupJsons = next.getGroups();
                // Explicit groups take precedence. Otherwise the flat item list becomes a single
                // group with sort order 0, and when both are null only the configuration itself is
                // stored.
                if (groupJsons != null) {
                    saveEntryGroups(rootElementConfig, groupJsons);
                } else {
                    RootItemGroup rootItemGroup = new RootItemGroup();
                    ArrayList<RootElementItemJson> items = next.getItems();
                    if (items != null) {
                        saveEntries(rootItemGroup, rootElementConfig, 0, items);
                    }
                }
            }
        }
    }

    private final void saveCategories(ArrayList<ShareContextJson> shareContextJsons) {
        if (shareContextJsons != null) {
            Iterator<ShareContextJson> it = shareContextJsons.iterator();
            while (it.hasNext()) {
                ShareContextJson next = it.next();
                ShareContext shareContext = new ShareContext();
                shareContext.setContextId(next.getId());
                String description = null;
                // Turns the two-character sequence backslash-n into a real line break,
                // case-sensitively, e.g. "A\nB" as typed in JSON text becomes two lines; null
                // fields stay null.
                shareContext.setTitle(next.getTitle() != null ? StringsKt.replace(next.getTitle(), "\\n", "\n", false) : null);
                shareContext.setSubtitle(next.getShorttext() != null ? StringsKt.replace(next.getShorttext(), "\\n", "\n", false) : null);
                if (next.getText() != null) {
                    description = StringsKt.replace(next.getText(), "\\n", "\n", false);
                }
                shareContext.setDescription(description);
                this.categories.saveShareContext(shareContext);
            }
        }
    }

    private final void storeOriginalIcons() {
        // Saves the collected names under the key "originalIcons"; apply writes asynchronously, so
        // the call returns before the preferences reach disk.
        AppUtils.getPreferences().edit().putStringSet("originalIcons", this.originalIconNames).apply();
    }

    /**
     * Runs first in the store phase, before any record of the response is written. File records
     * use an active flag, and the other six repositories use a confirmed flag.
     */
    private final void clearUpdateFlags() {
        this.navItems.setAllConfirmed(false);
        this.flexFiles.setAllActive(false);
        this.categories.setAllConfirmed(false);
        this.itemLinks.setAllConfirmed(false);
        this.sections.setAllConfirmed(false);
        this.entries.setAllConfirmed(false);
        this.groups.setAllConfirmed(false);
    }

    /**
     * Reads the navigation from the bundled asset or the webservice and stores it.
     * Returns false if loading or storing failed.
     */
    public final boolean loadNavigation(boolean forceUpdate, boolean fromAssets) {
        // Works in two phases. The fetch phase turns any failure, including a missing body or
        // asset, into false without touching the database. The store phase then writes the
        // response.
        NavigationWebserviceResponse navigationWebserviceResponse;
        try {
            if (fromAssets) {
                InputStream openAsset = AssetHelper.instance.openAsset("navigation.json");
                try {
                    // Parsed with a fresh Jackson mapper. The stream is closed on both the success
                    // and the failure path, and a read error is rethrown into the outer handler.
                    navigationWebserviceResponse = new ObjectMapper().readValue(openAsset, NavigationWebserviceResponse.class);
                } catch (Throwable readError) {
                    CloseableKt.closeFinally(openAsset, readError);
                    throw readError;
                }
                CloseableKt.closeFinally(openAsset, null);
                if (navigationWebserviceResponse == null) {
                    return false;
                }
            } else {
                JsonWebservice jsonWebservice = this.jsonWebservice;
                if (jsonWebservice != null) {
                    // Executed synchronously on the calling thread, so this method must not run on
                    // the main thread.
                    Response<NavigationWebserviceResponse> execute = jsonWebservice.navigation().execute();
                    Log.i(TAG, "navigation: " + execute.raw().request().url());
                    okhttp3.Response raw = execute.raw();
                    Intrinsics.checkNotNullExpressionValue(raw, "response.raw()");
                    // An unmodified response is skipped unless forceUpdate is set. Its ETag is
                    // still stored, and true is returned because nothing needed to change.
                    if (!NetworkUtils.isModified(raw) && !forceUpdate) {
                        Log.i(TAG, "skip unmodified navigation webservice");
                        okhttp3.Response unmodifiedRaw = execute.raw();
                        Intrinsics.checkNotNullExpressionValue(unmodifiedRaw, "response.raw()");
                        NetworkUtils.storeEtag(unmodifiedRaw);
                        return true;
                    }
                    okhttp3.Response modifiedRaw = execute.raw();
                    Intrinsics.checkNotNullExpressionValue(modifiedRaw, "response.raw()");
                    // The ETag is stored before the body is checked, so a modified response with
                    // an empty body still records its ETag while the method returns false.
                    NetworkUtils.storeEtag(modifiedRaw);
                    navigationWebserviceResponse = (NavigationWebserviceResponse) execute.body();
                    if (navigationWebserviceResponse == null) {
                        return false;
                    }
                    Intrinsics.checkNotNullExpressionValue(navigationWebserviceResponse, "response.body() ?: return false");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("jsonWebservice");
                    throw null;
                }
            }
        } catch (Throwable error) {
            Log.e(TAG, "failed", error);
            return false;
        }
        try {
            // The order is required: flags are cleared before saving, icons are stored after the
            // savers have filled the set, and the repositories are closed only after file
            // deletion, which still uses them.
            clearUpdateFlags();
            saveNavigation(navigationWebserviceResponse.getContent());
            storeOriginalIcons();
            deleteOldFiles();
            closeRealms();
            return true;
        } catch (Throwable error) {
            Log.e(TAG, "failed", error);
            return false;
        }
    }

}

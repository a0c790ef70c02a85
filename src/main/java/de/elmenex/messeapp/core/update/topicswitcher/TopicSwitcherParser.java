/*
 * Refreshes the locally stored topic switcher data from the series-of-topics web service response.
 * updateTopicSwitcher drives the whole run: it fetches the content and stores the ETag. Unless the
 * content is unmodified and no update is required, it clears the confirmed flags, saves files,
 * view items and topic configs, then deletes local copies of files left unconfirmed. The three
 * stores share this parser's Realm. View items and topic configs link to LocalFile records by
 * realmId, so files are saved first.
 */
package de.elmenex.messeapp.core.update.topicswitcher;

import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.localfile.LocalFileStore;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfigManager;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItem;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemManager;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemType;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice;
import de.elmenex.messeapp.core.update.json.TopicSwitcherContentJson;
import de.elmenex.messeapp.core.update.json.TopicSwitcherContentWebserviceResponse;
import de.elmenex.messeapp.core.update.json.TopicSwitcherFilesJson;
import de.elmenex.messeapp.core.update.json.TopicSwitcherLocalizedJson;
import de.elmenex.messeapp.core.update.json.TopicSwitcherTopicLocalizedJson;
import de.elmenex.messeapp.core.update.json.TopicSwitcherTopicsJson;

import app.store.EntityType;
import app.util.HexUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Aktualisiert den Zustand der App mit den Daten aus der Serie von Themen.
 */
public final class TopicSwitcherParser {

    /**
     * The three stores are built in the constructor on the parser's Realm with the FLEX_NAVI data
     * source and are closed together in closeStores.
     */
    private final TopicSwitcherViewItemManager viewItemStore;
    private final LocalFileStore fileStore;
    private final TopicConfigManager itemStore;
    /**
     * These injected fields are public so that TopicSwitcherParserInjector can assign them; they
     * stay null until the constructor's inject call has run.
     */
    @Inject
    @NotNull
    public JsonS3SeriesOfTopicsWebservice jsonS3Webservice;
    @Inject
    @NotNull
    public TopicManager appSettings;
    @Inject
    @NotNull
    public String backendUrl;
    @NotNull
    private final Realm realm;

    /**
     * The stores are built before injection, so they never depend on the injected fields.
     */
    public TopicSwitcherParser(@NotNull Realm realm) {
        super();
        this.realm = realm;
        TopicSwitcherViewItemManager.Builder itemBuilder = TopicSwitcherViewItemManager.builder();
        itemBuilder.withDataSource(EntityType.FLEX_NAVI);
        itemBuilder.withRealm(this.realm);
        viewItemStore = itemBuilder.build();
        LocalFileStore.Builder fileBuilder = LocalFileStore.builder();
        fileBuilder.dataSource(EntityType.FLEX_NAVI);
        fileBuilder.realm(this.realm);
        fileStore = fileBuilder.build();
        TopicConfigManager.Builder settingsBuilder = TopicConfigManager.builder();
        settingsBuilder.withDataSource(EntityType.FLEX_NAVI);
        settingsBuilder.withRealm(this.realm);
        itemStore = settingsBuilder.build();
        AppHolder.getComponent().inject(this);
    }

    private void closeStores() {
        viewItemStore.close();
        fileStore.close();
        itemStore.close();
    }

    /**
     * Wählt die Daten für die eingestellte Sprache, sonst die Standarddaten.
     */
    private TopicSwitcherLocalizedJson pickViewItemData(Map<String, TopicSwitcherLocalizedJson> localesByLocale) {
        // A missing localized map yields null; callers then leave the title, subtitle and
        // description fields null.
        if (localesByLocale == null) {
            return null;
        }
        // For example, with app language "de" and a map holding only "en" and "default", the "de"
        // lookup misses and the "default" entry is returned.
        TopicSwitcherLocalizedJson result = localesByLocale.get(AppUtils.getLanguage());
        if (result == null) {
            // Fallback.
            result = localesByLocale.get("default");
        }
        return result; // if still > null <
    }

    /**
     * Same language-then-"default" lookup as pickViewItemData, but for the per-topic localized
     * map.
     */
    private TopicSwitcherTopicLocalizedJson pickItemData(Map<String, TopicSwitcherTopicLocalizedJson> localesByLocale) {
        if (localesByLocale == null) {
            return null;
        }
        TopicSwitcherTopicLocalizedJson result = localesByLocale.get(AppUtils.getLanguage());
        if (result == null) {
            // Fallback.
            result = localesByLocale.get("default");
        }
        return result; // if still > null <
    }

    /**
     * Runs after saveContent, so the unconfirmed lookups here see the state left by
     * resetConfirmedFlags and the saves that followed it.
     */
    private void deleteStaleFiles() {
        viewItemStore.fetchUnconfirmed();
        itemStore.fetchUnconfirmed();
        Iterable<LocalFile> unconfirmedTopicSwitcherFiles = fileStore.loadUnconfirmed();
        Collection<File> filesToDelete = new ArrayList<File>(CollectionsKt.collectionSizeOrDefault(unconfirmedTopicSwitcherFiles, 10));
        for (LocalFile localFile : unconfirmedTopicSwitcherFiles) {
            // The local path is the download directory plus the note, which saveFiles set to the
            // server filename.
            filesToDelete.add(new File(AppUtils.getDownloadDir(), localFile.getNote()));
        }
        Collection<File> filesFailedToDelete = new ArrayList<File>();
        final Iterator iterator = filesToDelete.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // File.delete reports failure by returning false rather than throwing, so failed paths
            // are collected and only logged; the run still counts as successful.
            boolean deleted = ((File) element).delete();
            if (!deleted) {
                filesFailedToDelete.add((File) element);
            }
        }

        Iterator iterator2 = filesFailedToDelete.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            Log.w(TopicSwitcherParser.class.getSimpleName(), ((File) element).getAbsolutePath() + " konnte nicht gelöscht werden.");
        }

    }

    /**
     * Aktualisiert das Inhalts-Verzeichnis.
     */
    private void saveViewItems(ArrayList<TopicSwitcherContentJson> contentJsons) {
        // Position is the 0-based order of the entry in the response list.
        int index = 0;
        for (TopicSwitcherContentJson contentJson : contentJsons) {
            TopicSwitcherViewItem item = new TopicSwitcherViewItem();
            item.setPosition(index++);

            TopicSwitcherViewItemType itemType = contentJson.getType();
            // Missing type or kind values are stored as UNKNOWN rather than null.
            if (itemType == null) {
                itemType = TopicSwitcherViewItemType.UNKNOWN;
            }
            item.setType(itemType);

            TopicSwitcherViewItemKind kind = contentJson.getKind();
            if (kind == null) {
                kind = TopicSwitcherViewItemKind.UNKNOWN;
            }
            item.setKind(kind);

            item.setTopic(contentJson.getTopic());

            // If no localized entry matches, title, subtitle and description are all stored as
            // null.
            TopicSwitcherLocalizedJson localized = pickViewItemData(contentJson.getLocalized());
            String string = null;
            item.setTitle(localized == null ? string : localized.getTitle());
            item.setSubtitle(localized == null ? string : localized.getSubtitle());
            item.setDescription(localized == null ? string : localized.getInfotext());

            String icon = contentJson.getIcon();
            if (icon != null) {
                // Icon, image and localized file ids are matched against LocalFile.realmId;
                // findFirst gives null when no file with that id was saved.
                RealmQuery<LocalFile> query1 = realm.where(LocalFile.class);
                query1.equalTo("realmId", (String) icon);

                LocalFile localFile = query1.findFirst();
                item.setTopicImage(localFile);
            }
            String image = contentJson.getImage();
            if (image != null) {
                RealmQuery<LocalFile> query2 = realm.where(LocalFile.class);
                query2.equalTo("realmId", (String) image);

                LocalFile localFile = query2.findFirst();
                item.setCardImage(localFile);
            }
            if (localized != null && ((String) localized.getFile() != null)) {
                RealmQuery<LocalFile> query3 = realm.where(LocalFile.class);
                query3.equalTo("realmId", (String) localized.getFile());
                item.setLogoImage(query3.findFirst());
            }

            // The hash input concatenates the raw type, kind and topic, then the item's type and
            // kind names, the topic again and the localized file id. Absent values append as
            // "null": with no localized data, string stays null and append((Object) null) adds the
            // four characters "null".
            String itemId = String.valueOf(contentJson.getType()) + contentJson.getKind() + contentJson.getTopic();
            StringBuilder sb = new StringBuilder();
            StringBuilder sbAppend = sb.append(itemId);
            String typeName = item.getTypeName();
            sbAppend.append(typeName);
            StringBuilder sbAppend2 = sb.append(item.getKindName());
            sbAppend2.append(item.getTopic());
            StringBuilder sbAppend3 = sb;
            if (localized != null) {
                string = localized.getFile();
            }
            sbAppend3.append((Object) string);
            itemId = sb.toString();
            // The MD5 of that string is stored as the item's hash, so any change in type, kind,
            // topic or localized file gives a different hash.
            item.setHash(HexUtils.md5(itemId));

            viewItemStore.save(item);
        }
    }

    /**
     * Each file entry becomes a LocalFile whose realmId is the id that view items and topics refer
     * to. Its note is the bare filename and its timestamp is the server version.
     */
    private void saveFiles(ArrayList<TopicSwitcherFilesJson> localizedFiles) {
        for (Iterator<TopicSwitcherFilesJson> iterator = localizedFiles.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            TopicSwitcherFilesJson filesJson = (TopicSwitcherFilesJson) element;
            LocalFile file = new LocalFile();
            file.setRealmId(filesJson.getId());
            file.setNote(filesJson.getFilename());
            file.setTimestamp(filesJson.getVersion());

            StringBuilder sbAppend = new StringBuilder();
            String bUrl = backendUrl;
            // The download URL is backendUrl followed directly by the filename with no separator
            // added; for example, "base/" and "a.png" give "base/a.png".
            file.setFileName(sbAppend.append(bUrl).append(filesJson.getFilename()).toString());
            fileStore.saveOne(file);
        }
    }

    private void saveContent(TopicSwitcherContentWebserviceResponse webserviceResponse) {
        // Files must be saved before view items and topics, whose image fields are resolved by
        // querying LocalFile on these ids.
        saveFiles(webserviceResponse.getFiles());
        saveViewItems(webserviceResponse.getContent());
        saveItems(webserviceResponse.getTopics());
    }

    /**
     * Each topic entry becomes a TopicConfig. Its key visual and app icon ids resolve to header
     * and list images. The localized file resolves to the card image.
     */
    private void saveItems(ArrayList<TopicSwitcherTopicsJson> itemJson) {
        for (final Iterator iterator = itemJson.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            TopicSwitcherTopicsJson settingsJson = (TopicSwitcherTopicsJson) element;
            TopicConfig item = new TopicConfig();
            item.setId(settingsJson.getId());
            item.setType(settingsJson.getType());
            item.setTopicStart(settingsJson.getTopicStart());
            item.setTopicEnd(settingsJson.getTopicEnd());

            String headerId = settingsJson.getKeyVisual();
            if (headerId != null) {
                RealmQuery<LocalFile> query1 = realm.where(LocalFile.class);
                query1.equalTo("realmId", headerId);
                item.setHeaderImage(query1.findFirst());

            }
            headerId = settingsJson.getAppIcon();
            if (headerId != null) {
                RealmQuery<LocalFile> query2 = realm.where(LocalFile.class);
                query2.equalTo("realmId", headerId);
                item.setListImage(query2.findFirst());
            }

            item.setPlayStoreLink(settingsJson.getPlayStoreLink());
            item.setCiColor(settingsJson.getCiColor());

            TopicSwitcherTopicLocalizedJson localized = pickItemData(settingsJson.getLocalized());
            if (localized != null && ((String) localized.getFile() != null)) {
                RealmQuery<LocalFile> item2 = realm.where(LocalFile.class);
                item2.equalTo("realmId", (String) localized.getFile());
                item.setCardImage(item2.findFirst());
            }
            item.setTitle(localized != null ? (String) localized.getTitle() : null);
            item.setSubtitle(localized != null ? (String) localized.getSubtitle() : null);

            Boolean accessible = settingsJson.getAccessible();
            // A missing accessible flag is stored as not pinned.
            item.setPinned(accessible != null ? accessible.booleanValue() : false);
            itemStore.save(item);
        }
    }

    private void resetConfirmedFlags() {
        // Clearing every confirmed flag before saving lets the later unconfirmed lookups pick out
        // entries left from earlier runs.
        viewItemStore.setConfirmedAll(false);
        fileStore.setAllConfirmed(false);
        itemStore.setConfirmedAll(false);
    }

    /**
     * Returns true when the content is unchanged and no update is required, or when new content
     * was saved. It returns false when the body is null or when anything thrown along the way is
     * caught.
     */
    public final boolean updateTopicSwitcher() {
        TopicSwitcherContentWebserviceResponse body;
        try {
            Response response = jsonS3Webservice.topicSwitcherContent().execute();
            Log.i(TopicSwitcherParser.class.getSimpleName(), "topicSwitcherContent: " + response.raw().request().url());

            // The skip happens only if the response is unmodified and the update manager requires
            // no update; either condition alone forces a full save.
            if (!NetworkUtils.isModified(response.raw()) && !AppHolder.getComponent().updateManager().isUpdateRequired()) {
                Log.i(TopicSwitcherParser.class.getSimpleName(), "skip unmodified topicswitcher content");
                NetworkUtils.storeEtag(response.raw());
                return true;
            } else {
                // The ETag is stored in both branches before the body is read.
                NetworkUtils.storeEtag(response.raw());
                body = (TopicSwitcherContentWebserviceResponse) response.body();
            }
            if (body == null) {
                return false;
            } else {
                // Steps run in order: clear flags, save the new content, delete stale files, then
                // close the stores.
                resetConfirmedFlags();
                saveContent(body);
                deleteStaleFiles();
                closeStores();
                return true;
            }
        } catch (Throwable t) {
            Log.e(TopicSwitcherParser.class.getSimpleName(), "failed", t);
            return false;
        }
    }
}

/*
 * Imports sponsor advertising data from an XML file into Realm through five repositories.
 * importFromFile opens the file and calls parseStream. parseStream creates the pull parser, opens
 * the repositories, clears their confirmation flags, parses, deletes image files left unconfirmed
 * and closes the repositories, in that order. Parsing reads three sections in turn: places, then
 * graphics with their base URL, then bindings that refer to places and graphics by id. The map and
 * set fields collect the parsed objects during one import, and they are written and cleared once
 * all three sections are read.
 */
package de.elmenex.messeapp.core.update.sponsor;

import android.util.Log;

import app.store.EntityType;

import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.entityproperty.EntityPropertyRepository;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.images.ImageRepository;
import de.elmenex.messeapp.core.sponsor.Sponsor;
import de.elmenex.messeapp.core.sponsor.SponsorBindingConfig;
import de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent;
import de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContentRepository;
import de.elmenex.messeapp.core.sponsor.SponsorPlaceRepository;
import de.elmenex.messeapp.core.sponsor.SponsorRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import io.realm.RealmList;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SponsorParser extends XmlParserBase {

    private SponsorRepository bindingStore;
    // Werbeplätze
    private SponsorPlaceRepository placeStore;
    private EntityPropertyRepository configStore;
    private ImageRepository graphicStore;
    private SponsorMultiBindingContentRepository pageRuleStore;

    /**
     * Set from the sponsorGraphics baseUrl attribute. addGraphic prepends it to each image path,
     * so it must be read before any graphic is added.
     */
    private String baseUrl = null;
    private Realm realm;

    /**
     * Per-import collections, created at the start of parseAll and emptied after saving. Bindings
     * look up places and graphics here by their XML id.
     */
    private Set<Sponsor> bindings;
    private Map<String, SponsorBindingConfig> places;
    private Map<String, ImageRecord> graphics;

    /**
     * Private, so instances come only from importFromFile, which supplies the Realm that all
     * repositories are built on.
     */
    private SponsorParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * fügt einen neuen Grafik-Eintrag hinzu oder überschreibt einen bestehenden Grafik-Eintrag.
     *
     * @param id    ID bzw. Name des Eintrags
     * @param url   URL der Grafik
     * @param version Version des Eintrags
     */
    private void addGraphic(String id, String url, String version) {
        // An entry missing its id, image or version is dropped without a log entry, so a binding
        // that refers to it later finds no graphic.
        if (hasGraphicValues(id, url, version)) {
            // The strings are joined as they are, with no separator added between base and path.
            // The relative path is kept as the image name, and deleteOldGraphicFiles later uses
            // that name as the file name inside the graphics directory.
            String sponsorUrl = this.baseUrl + url;
            ImageRecord image = new ImageRecord();
            image.setImageName(url);
            image.setImageUrl(sponsorUrl);
            // A non-numeric version is logged and the graphic is skipped, like a graphic with
            // missing values.
            try {
                // For example, version "12" becomes 12L.
                image.setVersion(Long.parseLong(version));
            } catch (NumberFormatException e) {
                Log.w("SponsorParser", "invalid version for graphic " + id + ": " + version);
                return;
            }

            graphicStore.saveImage(image);

            // Cachen in der Map
            graphics.put(id, image);
        }
    }

    /**
     * Schließt alle geöffneten Repositories
     */
    private void closeStores() {
        bindingStore.close();
        placeStore.close();
        configStore.close();
        graphicStore.close();
        pageRuleStore.close();
    }


    /**
     * liest einen Element der Konfiguration ein und fügt diese der liste hinzu
     *
     * @param bindingContents zielliste
     */
    private void readConfigEntry(RealmList<EntityProperty> bindingContents) throws XmlPullParserException, IOException {
        // The element's own name becomes the key and its text the value, so <width>300</width>
        // becomes the property width = 300. The caller's loop relies on readTextElement moving the
        // parser past the element.
        String key = parser.getName();
        String value = readTextElement(key);

        bindingContents.add(new EntityProperty(key, value));
    }

    /**
     * löscht alte Grafiken die nicht mehr benötigt werden.
     */
    private void deleteOldGraphicFiles() {
        bindingStore.findAll();
        placeStore.findAll();
        configStore.getUnconfirmed();
        pageRuleStore.findAllUnconfirmed();
        // Only image files are removed from disk. Entries without a name are skipped, and a failed
        // delete is logged without stopping the loop.
        List<ImageRecord> oldImages = graphicStore.listUnconfirmed();

        for (ImageRecord oldImage : oldImages) {
            String imageName = oldImage.getImageName();
            if(imageName == null) {
                continue;
            }

            File imageFile = new File(AppUtils.getGraphicsDir(), imageName);

            if (!imageFile.delete()) {
                Log.w("SponsorParser", imageFile.getAbsolutePath() + " konnte nicht gelöscht werden.");
            }
        }
    }

    /**
     * Öffnet die repositories
     */
    private void openStores() {
        // Each repository is built on the same Realm and tagged with the SPONSOR entity type.
        SponsorRepository.SponsorRepositoryBuilder bindingRepoBuilder = SponsorRepository.builder();
        bindingRepoBuilder.withDefaultFlag(EntityType.SPONSOR);
        bindingRepoBuilder.withRealm(realm);
        this.bindingStore = bindingRepoBuilder.build();

        SponsorPlaceRepository.Builder placeRepoBuilder = SponsorPlaceRepository.builder();
        placeRepoBuilder.withSource(EntityType.SPONSOR);
        placeRepoBuilder.withRealm(realm);
        this.placeStore = placeRepoBuilder.build();

        EntityPropertyRepository.RepositoryBuilder configRepoBuilder = EntityPropertyRepository.newBuilder();
        configRepoBuilder.withDataSource(EntityType.SPONSOR);
        configRepoBuilder.withRealm(realm);
        this.configStore = configRepoBuilder.build();

        ImageRepository.ImageRepositoryBuilder graphicRepoBuilder = ImageRepository.builder();
        graphicRepoBuilder.setDataSource(EntityType.SPONSOR);
        graphicRepoBuilder.setRealm(realm);
        this.graphicStore = graphicRepoBuilder.build();

        SponsorMultiBindingContentRepository.SponsorMultiBindingContentRepositoryBuilder pageRuleRepoBuilder = SponsorMultiBindingContentRepository.builder();
        pageRuleRepoBuilder.withDefaultFlag(EntityType.SPONSOR);
        pageRuleRepoBuilder.withRealm(realm);
        this.pageRuleStore = pageRuleRepoBuilder.build();
    }

    /**
     * prüft ob die Eingangsparameter für die Grafikbehandlung geeignet sind.
     *
     * @param id    ID der Grafik
     * @param url   URL der Grafik
     * @param version Version der Grafik
     * @return true = Parameter sind in Ordnung, false = etwas stimmt nicht
     */
    private boolean hasGraphicValues(String id, String url, String version) {
        // Empty strings are rejected like null, so an attribute that is present but empty also
        // drops the graphic.
        return !AppUtils.isNullOrEmpty(id) && !AppUtils.isNullOrEmpty(url) && !AppUtils.isNullOrEmpty(version);
    }

    private void parseAll() throws IOException, XmlPullParserException {
        this.places = new HashMap<>();
        this.graphics = new HashMap<>();
        this.bindings = new HashSet<>();

        // Order matters: bindings resolve sponsorPlaceId and graphicId against the places and
        // graphics maps filled by the two earlier passes.
        parsePlaces();

        parseGraphics();

        // parseBinding can add places for ids not declared in sponsorPlaces, which is why places
        // are saved only after this pass.
        parseBindings();

        // Listen nachdem die XML vollständig ausgewertet wurde speichern
        placeStore.saveAll(places.values());
        bindingStore.saveAll(bindings);

        // Maps leeren
        places.clear();
        graphics.clear();
        bindings.clear();
    }

    private void parseBindingRules(final Sponsor sponsor) throws XmlPullParserException, IOException {
        RealmList<SponsorMultiBindingContent> includes = new RealmList<>();

        // Consecutive include elements are read first, then consecutive exclude elements, so an
        // exclude placed before an include ends the include loop. Each rule takes only the
        // pagePathPattern and werbeform attributes, and any child content is skipped.
        while (isStartTagNamed("include")) {
            SponsorMultiBindingContent pageRule = new SponsorMultiBindingContent();
            pageRule.setPagePathPattern(parser.getAttributeValue(null, "pagePathPattern"));
            pageRule.setWerbeform(parser.getAttributeValue(null, "werbeform"));

            includes.add(pageRule);

            skipToEndTag("include");
        }

        RealmList<SponsorMultiBindingContent> excludes = new RealmList<>();

        while (isStartTagNamed("exclude")) {
            SponsorMultiBindingContent pageRule = new SponsorMultiBindingContent();
            pageRule.setPagePathPattern(parser.getAttributeValue(null, "pagePathPattern"));
            pageRule.setWerbeform(parser.getAttributeValue(null, "werbeform"));

            excludes.add(pageRule);

            skipToEndTag("exclude");
        }

        // Empty lists are not saved. Both lists are still attached to the sponsor below, so
        // parseBinding can call getIncludes().isEmpty() afterwards.
        if (!includes.isEmpty()) {
            pageRuleStore.saveAll(includes);
        }

        if (!excludes.isEmpty()) {
            pageRuleStore.saveAll(excludes);
        }

        sponsor.setIncludes(includes);
        sponsor.setExcludes(excludes);
    }

    private void parseGraphics() throws XmlPullParserException, IOException {
        // Moves forward to the sponsorGraphics element and reads baseUrl from it before stepping
        // into its children.
        seekToStartTag("sponsorGraphics");

        // Base-Url abspeichern
        baseUrl = parser.getAttributeValue(null, "baseUrl");

        parser.nextTag();

        // Each sponsorGraphic is handled from its attributes alone. The loop ends at the first
        // element that is not a sponsorGraphic start tag.
        while (isStartTagNamed("sponsorGraphic")) {
            parseGraphic();
        }

        skipToEndTag("sponsorGraphics");
    }

    private void parseGraphic() throws XmlPullParserException, IOException {

        addGraphic(
            parser.getAttributeValue(null, "id"),
            parser.getAttributeValue(null, "image"),
            parser.getAttributeValue(null, "version")
        );

        skipToEndTag("sponsorGraphic");
    }

    private void parseBindings() throws XmlPullParserException, IOException {
        seekToStartTag("sponsorBindings");
        parser.nextTag();

        while (isStartTagNamed("sponsorBinding")) {
            parseBinding();
        }

        skipToEndTag("sponsorBindings");
    }

    private void parsePlace() throws IOException, XmlPullParserException {
        SponsorBindingConfig config = new SponsorBindingConfig();
        // The id is the key under which bindings find this place. A later place with the same id
        // replaces the earlier one in the map.
        String configId = parser.getAttributeValue(null, "id");
        config.setId(configId);
        config.setPageId(parser.getAttributeValue(null, "pageId"));

        config.setWerbeform(parser.getAttributeValue(null, "werbeform"));

        // Each child of configuration becomes one EntityProperty until the closing configuration
        // tag. The properties are saved in the config store and attached to the place.
        seekToStartTag("configuration");
        parser.nextTag();

        RealmList<EntityProperty> bindingContents = new RealmList<>();
        while (!isEndTagNamed("configuration")) {
            readConfigEntry(bindingContents);
        }

        configStore.saveEntities(bindingContents);
        config.setBindingContents(bindingContents);
        places.put(configId, config);

        skipToEndTag("sponsorPlace");
    }

    private void parsePlaces() throws XmlPullParserException, IOException {
        seekToStartTag("sponsorPlaces");
        parser.nextTag();

        // Loops until the closing sponsorPlaces tag and hands each sponsorPlace start tag to
        // parsePlace, which returns after skipping to that place's end tag.
        while (!isEndTagNamed("sponsorPlaces")) {
            if (isStartTagNamed("sponsorPlace")) {
                parsePlace();
            }
        }
    }

    private void parseBinding() throws XmlPullParserException, IOException {
        String bindingId = parser.getAttributeValue(null, "id");
        String configRef = parser.getAttributeValue(null, "sponsorPlaceId");
        String graphicRef = parser.getAttributeValue(null, "graphicId");
        String target = parser.getAttributeValue(null, "target");
        String targetParam = parser.getAttributeValue(null, "targetParam");

        // Without an id or a graphicId, no fields are set on the sponsor, but its nested rules are
        // still read so the parser moves past the element.
        boolean skip = AppUtils.isNullOrEmpty(bindingId) || AppUtils.isNullOrEmpty(graphicRef);

        final Sponsor sponsor = new Sponsor();

        if (!skip) {

            sponsor.setId(bindingId);

            // A sponsorPlaceId that is not declared in sponsorPlaces becomes a new place and is
            // cached, so later bindings with the same id share it.
            if (configRef != null) {
                SponsorBindingConfig config;
                if (places.containsKey(configRef)) {
                    config = places.get(configRef);
                } else {
                    config = new SponsorBindingConfig(configRef);

                    // The id is split at its last underscore: home_top_banner gives pageId
                    // home_top and werbeform banner. An id without an underscore, such as banner,
                    // leaves pageId unset, and because lastIndexOf returns -1 the werbeform
                    // becomes the whole id.
                    if (configRef.contains("_")) {
                        config.setPageId(configRef.substring(0, configRef.lastIndexOf("_")));
                    }

                    config.setWerbeform(configRef.substring(configRef.lastIndexOf("_") + 1));

                    places.put(configRef, config);
                }
                sponsor.setBindingConfig(config);
            }

            // This is null when graphicId names a graphic that was dropped or never declared.
            sponsor.setGraphic(graphics.get(graphicRef));
            sponsor.setTarget(target);
            sponsor.setTargetParam(targetParam);
        }

        // Steps into the binding's children so that parseBindingRules starts at the first include
        // or exclude.
        parser.nextTag();

        parseBindingRules(sponsor);

        // Because != binds tighter than ^, this reads (configRef != null) XOR (includes not
        // empty). A binding is kept only if it has a place id or include rules, not both and not
        // neither. For example, a place id plus two includes is rejected and logged.
        if (configRef != null ^ !sponsor.getIncludes().isEmpty()) {
            bindings.add(sponsor);
        } else {
            Log.w("SponsorParser", "invalid sponsor " + sponsor.getId() + ", place-id xor includes is required. place-id:" + configRef + " includes size: " + sponsor.getIncludes().size());
        }

        skipToEndTag("sponsorBinding");
    }

    /**
     * XML Teil einlesen.
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void parseStream(InputStream in) throws XmlPullParserException, IOException {
        // Factory instanziieren und den XML-Parser konfigurieren
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);

        // Parser instanziieren
        parser = factory.newPullParser();

        // Reader öffnen
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 4096);
        // Input is decoded as UTF-8 by the reader above. The steps below must run in this order:
        // repositories are opened before their flags are reset, and flags are cleared before
        // parsing so that deleteOldGraphicFiles afterwards treats images that are still
        // unconfirmed as leftovers. The repositories are closed last.
        parser.setInput(reader);

        // Stores öffnen
        openStores();

        // Bestätigungs-Marker auf false setzen
        resetStoreFlags();

        // parsen der Datei
        parseAll();

        // alte Grafiken löschen
        deleteOldGraphicFiles();

        // Repositories schließen
        closeStores();
    }

    /**
     * Returns true when the file does not exist, treating a missing file as nothing to import.
     * Returns false when reading or XML parsing throws an IOException or XmlPullParserException.
     */
    public static boolean importFromFile(String filename, Realm realm) {
        SponsorParser importer = new SponsorParser(realm);
        InputStream in = null;
        boolean result = false;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return true;
            }
            in = AppUtils.wrapInputStream(new FileInputStream(file));
            importer.parseStream(in);
            in.close();
            result = true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(AppUtils.TAG, "readSponsorsFromFile: " + e);
            e.printStackTrace();

        } finally {

            // The stream is closed on every path, including after an exception in parseStream. A
            // close failure is only logged and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(AppUtils.TAG, "cannot close inputstream: " + e);
                }
            }
        }
        return result;
    }

    /**
     * Bestätigungs-Marker setzen
     */
    private void resetStoreFlags() {
        // Marks all records in each repository unconfirmed, so openStores must already have run.
        bindingStore.setConfirmedAll(false);
        placeStore.setAllFlags(false);
        configStore.setAllConfirmed(false);
        graphicStore.setAllConfirmed(false);
        pageRuleStore.setConfirmedAll(false);
    }
}

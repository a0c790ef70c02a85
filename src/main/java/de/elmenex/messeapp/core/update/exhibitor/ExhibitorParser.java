/*
 * Imports exhibitor ("organization") records from an XML file into Realm, pulling each record's
 * attributes and its child groups (categories, tags, stands with their own categories, images,
 * products, trademarks, links, persons) with a pull parser. readExhibitorsFromFile builds the
 * parser; parseStream then sets up the repositories, clears their confirmed flags, walks the
 * document, runs the end-of-import calls and closes every repository, in that order. While one
 * organization is open, the current record and its child lists live in instance fields. When its
 * end tag arrives, saveOrganization stores the lists, attaches them to the record, confirms it,
 * builds its search index and clears the fields. A static counter feeds progress events posted on
 * the default EventBus.
 */
package de.elmenex.messeapp.core.update.exhibitor;

import android.util.Log;

import app.store.EntityType;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.update.state.UpdateStatus;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.images.ImageRepository;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.link.LinkManager;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.stand.StandBindingStore;
import de.elmenex.messeapp.core.stand.StandBindingType;
import de.elmenex.messeapp.core.stand.StandRepository;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonBindingRepository;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.model.storage.PersonFunctionRepository;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.storage.tag.TagRepository;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds per-organization parse state in fields, so one instance handles one stream on one thread;
 * the XmlPullParser field it drives is inherited and is assigned in parseStream.
 */
public class ExhibitorParser extends XmlParserBase {
    /**
     * The organization being parsed; every child-group method reads its id for log messages, and
     * parseStand binds stands to it, so child groups must come after the organization start tag.
     */
    private ExhibitorRecord currentExhibitor;
    /**
     * Child lists of the open organization; a group absent from the XML leaves its list null, and
     * clearState nulls them all after each save so nothing carries over to the next organization.
     */
    private RealmList<CategoryBinding> categories;
    private RealmList<StandBinding> stands;
    private RealmList<ImageRecord> images;
    private RealmList<Product> products;
    private RealmList<TrademarkRecord> trademarks;
    private RealmList<Link> links;
    private RealmList<PersonBinding> persons;
    private RealmList<Tag> markers;

    /**
     * Turns on the Log.i tracing in logDebug and the group parsers; off unless a caller sets it.
     */
    public boolean verbose = false;
    /**
     * Prefix joined to each exhibitor's "webrep" attribute; set from the "organizations" start tag
     * and kept for the whole file, not cleared per organization.
     */
    private String webrepBaseUrl = "";

    private ExhibitorStore exhibitorRepo;
    /**
     * Despite the name, a CategoryRepository used only to look up categories, filtered by
     * EntityKind in parseCategory and parseStandCategory.
     */
    private CategoryRepository standCategoryRepo;
    /**
     * CategoryBindingRepository that stores the category bindings of both exhibitors and their
     * stands.
     */
    private CategoryBindingRepository categoryRepo;
    private ImageRepository imageRepo;
    /**
     * TagRepository that stores the tags parsed from "tags" groups.
     */
    private TagRepository exhibitorCategoryRepo;
    /**
     * StandRepository used only to resolve "standrefid" values to Stand objects.
     */
    private StandRepository standTypeRepo;
    /**
     * StandBindingStore that saves exhibitor-to-stand bindings and assigns their binding keys.
     */
    private StandBindingStore standRepo;
    private LinkManager exhibitorLinkRepo;
    private ProductRepository productRepo;
    private TrademarkRepository trademarkRepo;
    private PersonRepository personRepo;
    private PersonFunctionRepository personFunctionRepo;
    private PersonBindingRepository personLinkRepo;

    /**
     * Maps a raw country value to the name stored on the exhibitor: long names map to themselves,
     * short codes to their localized display name, so each code is resolved through Locale once
     * per parser.
     */
    private Map<String, String> countryNameCache = new HashMap<>();
    private Realm realm;
    /**
     * Static, so it is shared by every instance; readExhibitorsFromFile and the end of
     * parseDocument reset it to zero.
     */
    private static int parsedCount;

    public ExhibitorParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * Runs the three steps in order, so the country and order key see the finished attributes; any
     * exception, such as a missing id or name or a non-numeric "totl", "level" or "logoVersion",
     * is logged and yields null, and parseDocument then skips that organization.
     */
    private ExhibitorRecord parseExhibitor() {
        logDebug("parseExhibitor");
        ExhibitorRecord exh = new ExhibitorRecord();
        try {
            parseExhibitorBody(exh);
            parseCountry(exh);
            fillMissingOrderKey(exh);
            return exh;
        } catch (Exception e) {
            Log.e("Exhibitor Parser", "Error parsing exhibitor", e);
            return null;
        }
    }

    /**
     * The "id" attribute is read by name first; applyAttribute ignores "id" and any other unknown
     * attribute names, and a repeated attribute keeps its last value.
     */
    private void parseExhibitorBody(ExhibitorRecord exh) throws Exception {
        exh.setId(parser.getAttributeValue(null, "id"));
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            applyAttribute(exh, parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        // Validation must come before unescapeText, which calls replace on the name and so needs
        // it non-null.
        validateExhibitor(exh);
        exh.setName(unescapeText(exh.getName()));
        String webrepPath = exh.getWebrepUrl();
        if (webrepPath != null) {
            // the idea is, in the XML, the webrepBaseUrl comes first
            // so when use it here, its parsed value should be already set
            exh.setWebrepUrl(webrepBaseUrl+webrepPath);
        }
    }

    /**
     * Runs after the name is unescaped, so the derived sort key uses the cleaned name; an explicit
     * "orderkey" attribute was already passed through getSortKey in applyAttribute and is kept.
     */
    private void fillMissingOrderKey(ExhibitorRecord exh) {
        String name = exh.getName();
        if (AppUtils.isBlank(exh.getOrderKey())) {
            exh.setOrderKey(UserContentUtils.getSortKey(name));
        }
    }


    /**
     * Derives the language, and for Germany the zip area, from the country attribute; the stored
     * country becomes a display name only for values of three characters or fewer.
     */
    private void parseCountry(ExhibitorRecord exh) {
        String country = exh.realmGet$country();
        // No country attribute means no language or zip area is set here, so any "lang" attribute
        // stays as parsed.
        if (country == null) return;

        // Values longer than three characters are treated as full names and stored unchanged; for
        // example "Deutschland" keeps that text on the record while the local value becomes "DE".
        if (country.length() > 3) {
            countryNameCache.put(country, country);

            // the stored country name stays, only the local code is derived
            if ("Deutschland".equalsIgnoreCase(country)) {
                country = "DE";
            } else if ("Österreich".equalsIgnoreCase(country)) {
                country = "AT";
            } else if ("Schweiz".equalsIgnoreCase(country)) {
                country = "CH";
            } else if ("Germany".equalsIgnoreCase(country)) {
                country = "DE";
            } else if ("Austria".equalsIgnoreCase(country)) {
                country = "AT";
            } else if ("Switzerland".equalsIgnoreCase(country)) {
                country = "CH";
            }

        } else {
            // Short values are codes: "D" is stored as the localized display name for "DE" and the
            // local value becomes "DE"; an unknown three-letter code such as "XYZ" stays "XYZ"
            // locally and stores a null country.
            String realCountryName = getCountryName(country);
            exh.setCountry(realCountryName);
            country = normalizeCountryCode(country);
        }

        // These checks use the local value. That is the mapped code for the six listed names, the
        // normalized code for short values, and otherwise the raw text as it came in.
        if ("DE".equals(country)) {
            // Only German addresses get a zip area; the postal code is taken from the record as
            // parsed.
            String area = getZipArea(exh.realmGet$postalCode());
            exh.setZipArea(area);
        }

        // Overrides any "lang" attribute: "CH" or "Schweiz" gives "de", while "France" or "USA"
        // (normalized to "US") gives "en".
        if ("DE".equals(country) || "CH".equals(country) || "AT".equals(country)) {
            exh.setLanguage("de");
        } else {
            exh.setLanguage("en");
        }
    }

    private String getCountryName(String code) {
        // A cached null cannot be told from a missing entry, so codes that resolved to null are
        // resolved again on each call.
        String name = countryNameCache.get(code);
        if (name == null) {
            name = toCountryName(normalizeCountryCode(code));
            countryNameCache.put(code, name);
        }
        return name;
    }

    /**
     * Maps a German postal code to a string resource by its first character only; "80331" gives
     * zip8_line, while blank input or a code starting with a non-digit gives "-".
     */
    private String getZipArea(String zip) {
        if (verbose)
            Log.i("Exhibitor Parser", "getZipArea :" + zip);
        if (AppUtils.isBlank(zip)) return "-";

        String result = "-";
        if (zip.startsWith("0")) {
            result = AppUtils.getString(StringResourceIds.zip0_line);

        } else if (zip.startsWith("1")) {
            result = AppUtils.getString(StringResourceIds.zip1_line);
        } else if (zip.startsWith("2")) {
            result = AppUtils.getString(StringResourceIds.zip2_line);
        } else if (zip.startsWith("3")) {
            result = AppUtils.getString(StringResourceIds.zip3_line);
        } else if (zip.startsWith("4")) {
            result = AppUtils.getString(StringResourceIds.zip4_line);
        } else if (zip.startsWith("5")) {
            result = AppUtils.getString(StringResourceIds.zip5_line);
        } else if (zip.startsWith("6")) {
            result = AppUtils.getString(StringResourceIds.zip6_line);
        } else if (zip.startsWith("7")) {
            result = AppUtils.getString(StringResourceIds.zip7_line);
        } else if (zip.startsWith("8")) {
            result = AppUtils.getString(StringResourceIds.zip8_line);
        } else if (zip.startsWith("9")) {
            result = AppUtils.getString(StringResourceIds.zip9_line);
        }
        return result;
    }

    /**
     * Builds a Locale from the app's language resource and the two-letter code, so the display
     * name comes out in the app's language; codes of any other length give null with a warning.
     */
    private String toCountryName(String code) {
        if (code.length() != 2) {
            Log.w("Exhibitor Parser", "unknown countrycode:" + code);
            return null;
        }
        Locale newLoc = new Locale(AppUtils.getString(StringResourceIds.language), code);
        return newLoc.getDisplayCountry();
    }

    /**
     * Maps legacy one- and three-letter codes and two odd two-letter codes to ISO-style two-letter
     * codes, after trimming; any value not listed, and every value longer than three characters,
     * is returned trimmed but otherwise unchanged, so " de " becomes "de", not "DE".
     */
    private String normalizeCountryCode(String val) {
        val = val.trim();
        int len = val.length();

        if (len == 1) {
            if ("D".equals(val)) return "DE";
            if ("A".equals(val)) return "AT";
            if ("I".equals(val)) return "IT";
            if ("H".equals(val)) return "HU";
            if ("F".equals(val)) return "FR";
            if ("E".equals(val)) return "ES";
            if ("S".equals(val)) return "SE";
            if ("L".equals(val)) return "LU";
            if ("P".equals(val)) return "PT";
            if ("B".equals(val)) return "BE";
            if ("N".equals(val)) return "NO";
        } else if (len == 3) {
            if ("AND".equals(val)) return "AD";
            // The trailing underscore is part of the three-character value, so only the exact text
            // "DE_" maps here.
            if ("DE_".equals(val)) return "DE";
            if ("USA".equals(val)) return "US";
            if ("RUS".equals(val)) return "RU";
            if ("MNE".equals(val)) return "ME";
            if ("IRL".equals(val)) return "IE";
            if ("SCO".equals(val)) return "GB";
            if ("BIH".equals(val)) return "BA";
        } else if (len > 3) {
            return val;
        } else if (len == 2) {
            if ("UK".equals(val)) return "GB";
            if ("FL".equals(val)) return "LI";
        }
        return val;
    }

    private String unescapeText(String val) {
        // Turns the two-character sequence backslash-n into a real newline and "&amp;" into "&",
        // then trims. For example, "A &amp; B\\nGmbH " becomes "A & B", a newline, then "GmbH".
        // The value must not be null.
        return val.replace("\\n", "\n").replace("&amp;", "&").trim();
    }

    /**
     * Copies one XML attribute onto the record by exact, case-sensitive name; "pictureURL" and
     * "logo" both fill the logo path, so the later one in attribute order wins. The three numeric
     * parses throw NumberFormatException on bad text, which aborts the whole organization in
     * parseExhibitor.
     */
    private void applyAttribute(ExhibitorRecord exh, String aName, String aValue) {
        if ("name".equals(aName)) {
            exh.setName(aValue);
        } else if ("subname".equals(aName)) {
            exh.setSubname(aValue);
        } else if ("totl".equals(aName)) {
            exh.setEntryCount(Integer.parseInt(aValue));
        } else if ("city".equals(aName)) {
            exh.setCity(aValue);
        } else if ("country".equals(aName)) {
            exh.setCountry(aValue);
        } else if ("region".equals(aName)) {
            exh.setRegion(aValue);
        } else if ("mail".equals(aName)) {
            exh.setEmail(aValue);
        } else if ("orderkey".equals(aName)) {
            // The order key is normalized through getSortKey here, the same way
            // fillMissingOrderKey derives one from the name.
            exh.setOrderKey(UserContentUtils.getSortKey(aValue));
        } else if ("phone".equals(aName)) {
            exh.setPhone(aValue);
        } else if ("fax".equals(aName)) {
            exh.setFax(aValue);
        } else if ("postcode".equals(aName)) {
            exh.setPostalCode(aValue);
        } else if ("regiNr".equals(aName)) {
            exh.setRegistrationNumber(aValue);
        } else if ("street".equals(aName)) {
            exh.setStreet(aValue);
        } else if ("web".equals(aName)) {
            exh.setWebsite(aValue);
        } else if ("pictureURL".equals(aName) || "logo".equals(aName)) {
            exh.setLogoPath(aValue);
        } else if ("logoVersion".equals(aName)) {
            exh.setLogoVersion(Long.parseLong(aValue));
        } else if ("linkedin".equals(aName)) {
            exh.setLinkedin(aValue);
        } else if ("facebook".equals(aName)) {
            exh.setFacebook(aValue);
        } else if ("twitter".equals(aName)) {
            exh.setTwitter(aValue);
        } else if ("xing".equals(aName)) {
            exh.setXing(aValue);
        } else if ("youtube".equals(aName)) {
            exh.setYoutube(aValue);
        } else if ("pinterest".equals(aName)) {
            exh.setPinterest(aValue);
        } else if ("instagram".equals(aName)) {
            exh.setInstagram(aValue);
        } else if ("webrep".equals(aName)) {
            exh.setWebrepUrl(aValue);
        } else if ("alias".equals(aName)) {
            exh.setAlias(aValue);
        } else if ("lang".equals(aName)) {
            exh.setLanguage(aValue);
        } else if ("level".equals(aName)) {
            exh.setLevel(Integer.parseInt(aValue));
        }

    }

    /**
     * should have a non null id and name
     */
    private void validateExhibitor(ExhibitorRecord exh) throws Exception {
        String name = exh.getName();
        String id = exh.getId();
        if (id == null || name == null) {
            String error = String.format("Invalid exhibitor: [id: %s] [name: %s]", id, name);
            throw new Exception(error);
        }
    }

    private void logDebug(String message) {
        if (verbose) {
            Log.i("Exhibitor Parser", message);
        }
    }


    /**
     * Stores the child lists first, then attaches them to the record and confirms it; the finally
     * block clears the per-organization state even when a save throws, so a failed organization
     * cannot leak lists into the next one.
     */
    private void saveOrganization() {
        try {
            categoryRepo.saveAll(categories);
            // Stand category bindings are saved through the same binding repository before the
            // stands themselves; a stand without a "cats" child carries whatever tag list
            // StandBinding starts with.
            if (stands != null) {
                for (StandBinding stand : stands) {
                    categoryRepo.saveAll(stand.getTags());
                }
            }
            standRepo.saveAll(stands);
            imageRepo.saveImages(images);
            exhibitorLinkRepo.save(links);
            personLinkRepo.savePersons(persons);
            exhibitorCategoryRepo.saveAll(markers);

            currentExhibitor.setCategories(categories);
            currentExhibitor.setStands(stands);
            currentExhibitor.setImages(images);
            currentExhibitor.setLinks(links);
            currentExhibitor.setPersons(persons);
            currentExhibitor.setTags(markers);
            // Products and trademarks are only attached, not saved here: they are existing objects
            // returned by productRepo.confirmProduct and trademarkRepo.findByRealmId.
            currentExhibitor.setProducts(products);
            currentExhibitor.setTrademarks(trademarks);

            // The index is built on the record that confirmOne returns, not on the one that was
            // parsed.
            currentExhibitor = exhibitorRepo.confirmOne(currentExhibitor);
            buildSearchIndex(currentExhibitor);

        } finally {
            clearState();
        }
    }

    /**
     * Collects snippets from name, hall, stand name and tag ids, plus optional sources gated by
     * AppConfig flags; each snippet is lower-cased with the English locale and followed by ";", so
     * snippets "Acme" and "H3" give "acme;h3;".
     */
    private void buildSearchIndex(ExhibitorRecord exhibitor) {
        StringBuilder buf = new StringBuilder();
        List<String> buffer = UserContentUtils.extractSnippets(exhibitor.getName());

        buffer.addAll(UserContentUtils.extractSnippets(exhibitor.getHallName()));
        buffer.addAll(UserContentUtils.extractSnippets(exhibitor.realmGet$standName()));
        for (Tag tag : exhibitor.getTags()) {
            buffer.addAll(UserContentUtils.extractSnippets(tag.getId()));
        }
        // With showMessages set, the company name and contact name are also indexed.
        if (AppConfig.getInstance().showMessages) {
            buffer.addAll(UserContentUtils.extractSnippets(exhibitor.realmGet$companyName()));
            buffer.addAll(UserContentUtils.extractSnippets(exhibitor.getContactName()));
        }
        // With showNotes set, category names are indexed; each binding must have a category, or
        // getName fails.
        if (AppConfig.getInstance().showNotes) {
            for (CategoryBinding cat : exhibitor.getCategories()) {
                buffer.addAll(UserContentUtils.extractSnippets(cat.getCategory().getName()));
            }
        }
        // With organizationSearchInProductNames set, product codes are indexed.
        if (AppConfig.getInstance().organizationSearchInProductNames) {
            for (Product product : exhibitor.getProducts()) {
                buffer.addAll(UserContentUtils.extractSnippets(product.getCode()));
            }
        }
        // With showCompanyInfo set, trademark realm ids are indexed.
        if (AppConfig.getInstance().showCompanyInfo) {
            for (TrademarkRecord tm : exhibitor.getTrademarks()) {
                buffer.addAll(UserContentUtils.extractSnippets(tm.getRealmId()));
            }
        }
        // With showHallFilter set, the titles of the exhibitor's news items are indexed.
        if (AppConfig.getInstance().showHallFilter) {
            for (NewsItem news : exhibitor.getItems()) {
                buffer.addAll(UserContentUtils.extractSnippets(news.getTitle()));
            }
        }

        for (String s : buffer) {
            buf.append(s.toLowerCase(Locale.ENGLISH)).append(";");
        }
        exhibitor.setSearchIndex(buf.toString());
    }

    /**
     * webrepBaseUrl and countryNameCache are left as they are, since they hold for the whole file.
     */
    private void clearState() {
        currentExhibitor = null;
        categories = null;
        markers = null;
        stands = null;
        images = null;
        products = null;
        trademarks = null;
        links = null;
        persons = null;
    }

    /**
     * Clears the confirmed flag in the same seven repositories that initRepositories builds with
     * the EXHIBITOR data source and that endRepositories handles after the document; it must run
     * before parseDocument confirms new records.
     */
    private void setEndFlags() {
        exhibitorRepo.setAllConfirmed(false);
        categoryRepo.setAllConfirmed(false);
        imageRepo.setAllConfirmed(false);
        exhibitorCategoryRepo.setAllFlags(false);
        standRepo.setAllConfirmed(false);
        personLinkRepo.setAllConfirmed(false);
        exhibitorLinkRepo.setAllConfirmed(false);
    }

    /**
     * Same pattern as the other group parsers: nextTag moves to the first child, each matching
     * child is parsed and skipped to its end tag, and the loop stops at the first event that is
     * not that start tag; children that yield null are dropped.
     */
    private RealmList<ImageRecord> parseImages() throws IOException, XmlPullParserException {
        RealmList<ImageRecord> result = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("image")) {
            ImageRecord image = parseImage();
            if (image != null) {
                result.add(image);
            }
            skipToEndTag("image");
        }
        return result;
    }

    /**
     * An image needs a "url"; a missing "subtitle" becomes an empty name rather than null.
     */
    private ImageRecord parseImage() {
        String name = parser.getAttributeValue(null, "subtitle");

        String url = parser.getAttributeValue(null, "url");
        if (url == null) return null;

        if (name == null) name = "";

        ImageRecord result = new ImageRecord();
        result.setImageName(name);
        result.setImageUrl(url);

        return result;
    }

    private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {
        RealmList<CategoryBinding> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("cat")) {
            CategoryBinding cat = parseCategory();
            if (cat != null) {
                result.add(cat);
            }
            skipToEndTag("cat");
        }
        return result;
    }

    /**
     * Bindings marked direct="false" are ignored; the category id comes from "id", else from
     * "idref", and is resolved only among categories of kind EXHIBITOR.
     */
    private CategoryBinding parseCategory() {
        if ("false".equals(parser.getAttributeValue(null, "direct")))
            return null;


        String id = parser.getAttributeValue(null, "id");
        if (id == null) {
            id = parser.getAttributeValue(null, "idref");
        }
        if (id == null) {
            Log.e("Exhibitor Parser", "null categoryId on exhibitor " + currentExhibitor.getId());
            return null;
        }

        Category category = standCategoryRepo.findCategory(id, (e) -> e.getType() == EntityKind.EXHIBITOR);
        if (category == null) {
            Log.w("Exhibitor Parser", "unknown category for exhibitor '"
                    + currentExhibitor.getId() + "', category: " + id);
            return null;
        }

        // Without a numeric "totl", the binding keeps its default order; a bad value such as "x"
        // is logged and the binding is still kept.
        String total = parser.getAttributeValue(null, "totl");
        CategoryBinding result = new CategoryBinding();
        // Without a numeric "totl", the binding keeps its default count.
        if (total != null) {
            try {
                result.setOrder(Integer.parseInt(total));
            } catch (NumberFormatException e) {
                Log.w("Exhibitor Parser", "invalid totl for exhibitor '"
                        + currentExhibitor.getId() + "', category: " + id);
            }
        }
        result.setCategory(category);
        // Binds the category to the exhibitor by the exhibitor's id, which parseExhibitorBody set.
        result.setEntityRealmId(currentExhibitor.getId());

        return result;
    }

    private RealmList<Product> parseProducts() throws IOException, XmlPullParserException {
        RealmList<Product> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("product")) {
            Product product = parseProduct();
            if (product != null) {
                result.add(product);
            }
            skipToEndTag("product");
        }
        return result;
    }

    /**
     * Resolves the "idref" through productRepo.confirmProduct; an unknown id is logged and returns
     * null, which parseProducts drops.
     */
    private Product parseProduct() {
        String v = parser.getAttributeValue(null, "idref");
        if (v == null) {
            Log.e("Exhibitor Parser", "null product on exhibitor " + currentExhibitor.getId());
            return null;
        }

        Product product = productRepo.confirmProduct(v);
        if (product == null) {
            Log.w("Exhibitor Parser", "unknown product on exhibitor '" + currentExhibitor.getId() + "', product: " + v);
        }

        return product;
    }

    private RealmList<TrademarkRecord> parseTrademarks() throws IOException, XmlPullParserException {
        RealmList<TrademarkRecord> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("trademark")) {
            TrademarkRecord trademark = parseTrademark();
            if (trademark != null) {
                result.add(trademark);
            }
            skipToEndTag("trademark");
        }
        return result;
    }

    /**
     * Only trademarks already in the trademark repository can be bound; unknown "idref" values are
     * logged and dropped.
     */
    private TrademarkRecord parseTrademark() {
        String v = parser.getAttributeValue(null, "idref");
        if (v == null) {
            Log.e("Exhibitor Parser", "null trademark on exhibitor " + currentExhibitor.getId());
            return null;
        }

        TrademarkRecord trademark = trademarkRepo.findByRealmId(v);
        if (trademark == null) {
            Log.w("Exhibitor Parser", "unknown trademark for exhibitor '" + currentExhibitor.getId() + "', trademark: " + v);
            return null;
        }

        return trademark;
    }

    /**
     * Builds each link from its attributes and keeps it only when E3(), N0() and S() all return
     * non-null.
     */
    private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
        if (verbose) {
            Log.i("Exhibitor Parser", "parseLinkGroup, exhibitor: " + currentExhibitor);
        }

        parser.nextTag();

        RealmList<Link> links = new RealmList<>();

        while (isStartTagNamed("link")) {
            Link link = parseLink();
            if (link.E3() != null && link.N0() != null && link.S() != null) {
                links.add(link);
            }
            skipToEndTag("link");
        }

        return links;
    }

    /**
     * Reads "url", "type" and "text" into the link; other attribute names are logged and ignored,
     * and a missing attribute leaves that field unset.
     */
    private Link parseLink() {
        Link eventLink = new Link();
        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String name = parser.getAttributeName(i);
            switch (name) {
                case "url":
                    eventLink.setUrl(parser.getAttributeValue(i));
                    break;
                case "type":
                    eventLink.setType(parser.getAttributeValue(i));
                    break;
                case "text":
                    eventLink.setTitle(parser.getAttributeValue(i));
                    break;
                default:
                    Log.w("Exhibitor Parser", "Unknown event XML attribute name for Exhibitor link: " + name);
                    break;
            }
        }
        return eventLink;
    }


    private RealmList<Tag> parseMarkers() throws XmlPullParserException, IOException {
        if (verbose) {
            Log.i("Exhibitor Parser", "parseMarkerGroup, exhibitor:" + currentExhibitor.getId());
        }
        parser.nextTag();
        RealmList<Tag> markers = new RealmList<>();
        while (isStartTagNamed("tag")) {
            Tag result = parseMarker();
            if (result != null) {
                markers.add(result);
            }
            skipToEndTag("tag");
        }
        return markers;
    }

    /**
     * A tag is identified only by its "name" attribute; without it the marker is dropped.
     */
    private Tag parseMarker() throws XmlPullParserException, IOException {
        if (verbose) {
            Log.i("Exhibitor Parser", "parseMarker, exhibitor:" + currentExhibitor.getId());
        }

        String name = parser.getAttributeValue(null, "name");
        Tag result = new Tag();
        if (name == null) return null;

        result.setTagId(name);
        return result;
    }

    private RealmList<PersonBinding> parsePersonLinks() throws XmlPullParserException, IOException {
        if (verbose) {
            Log.i("Exhibitor Parser", "parsePersonLinkGroup, exhibitor: " + currentExhibitor);
        }

        RealmList<PersonBinding> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("person")) {
            PersonBinding link = parsePersonLink();
            if (link != null) {
                result.add(link);
            }
            skipToEndTag("person");
        }

        return result;
    }

    /**
     * Resolves the "idref" person and the "functionidref" function; if either id is unknown the
     * whole binding is dropped, but a missing attribute just leaves that side unset and the
     * binding is kept.
     */
    private PersonBinding parsePersonLink() throws XmlPullParserException, IOException {
        PersonBinding result = new PersonBinding();

        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String name = parser.getAttributeName(i);

            switch (name) {
                case "idref":
                    String personId = parser.getAttributeValue(i);
                    Person person = personRepo.findById(personId);
                    if (person == null) {
                        Log.w("Exhibitor Parser", "unknown person for exhibitor '" + currentExhibitor.getId() + "', person: " + personId);
                        return null;
                    }
                    result.setPerson(person);
                    break;

                case "functionidref":
                    String functionId = parser.getAttributeValue(i);
                    PersonFunction personFunction = personFunctionRepo.findById(functionId);
                    if (personFunction == null) {
                        Log.w("Exhibitor Parser", "unknown person function for exhibitor '" + currentExhibitor.getId() + "', person function: " + functionId);
                        return null;
                    }
                    result.setFunction(personFunction);
                    break;

                default:
                    Log.w("Exhibitor Parser", "Unknown XML attribute name for person link: " + name);
                    break;
            }
        }
        return result;
    }

    private RealmList<StandBinding> parseStands() throws IOException, XmlPullParserException {
        RealmList<StandBinding> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("stand")) {
            StandBinding stand = parseStand();
            if (stand != null) {
                result.add(stand);
            }
            skipToEndTag("stand");
        }

        return result;
    }

    /**
     * the stand is dereferenced from the 'standrefid' attribute
     */
    private StandBinding parseStand() throws IOException, XmlPullParserException {
        StandBinding stand = null;
        String refId = parser.getAttributeValue(null, "standrefid");
        if (refId == null) return stand;

        Stand realStand = standTypeRepo.findByRealmId(refId);
        if (realStand == null) {
            Log.w("Exhibitor Parser", "unknown stand for exhibitor '" + currentExhibitor.getId() + "', stand: " + refId);
            return null;
        }

        stand = new StandBinding();
        stand.setExhibitor(currentExhibitor);
        stand.setStand(realStand);

        String sType = parser.getAttributeValue(null, "type");
        // A stand with no "type" attribute is a SECONDARY binding; otherwise the label is passed
        // to StandBindingType.fromLabel.
        if (sType == null) {
            stand.setBindingType(StandBindingType.SECONDARY);
        } else {
            stand.setBindingType(StandBindingType.fromLabel(sType));
        }

        // Only the first child tag is checked: a "cats" group there becomes the stand's category
        // bindings, and parseStands then skips to the stand's end tag past anything else.
        parser.nextTag();
        if (isStartTagNamed("cats")) {
            stand.setTags(parseStandCategories(stand));
            skipToEndTag("cats");
        }

        return stand;
    }

    private RealmList<CategoryBinding> parseStandCategories(StandBinding parent) throws IOException, XmlPullParserException {
        RealmList<CategoryBinding> result = new RealmList<>();

        parser.nextTag();
        while (isStartTagNamed("cat")) {
            CategoryBinding cat = parseStandCategory(parent);
            if (cat != null) {
                result.add(cat);
            }
            skipToEndTag("cat");
        }

        return result;
    }

    /**
     * Same rules as parseCategory, but categories are looked up with kind STAND_BINDING and the
     * binding points at the stand binding rather than the exhibitor.
     */
    private CategoryBinding parseStandCategory(StandBinding parent) {
        if ("false".equals(parser.getAttributeValue(null, "direct"))) {
            return null;
        }
        String id = parser.getAttributeValue(null, "id");
        if (id == null) {
            id = parser.getAttributeValue(null, "idref");
        }
        if (id == null) {
            Log.e("Exhibitor Parser", "null categoryId on stand for exhibitor " + currentExhibitor.getId());
            return null;
        }

        Category category = standCategoryRepo.findCategory(id, (e) -> e.getType() == EntityKind.STAND_BINDING);
        if (category == null) {
            Log.w("Exhibitor Parser", "unknown stand category for exhibitor '" + currentExhibitor.getId() + "', category: " + id);
            return null;
        }

        String total = parser.getAttributeValue(null, "totl");
        CategoryBinding result = new CategoryBinding();
        if (total != null) {
            try {
                result.setOrder(Integer.parseInt(total));
            } catch (NumberFormatException e) {
                Log.w("Exhibitor Parser", "invalid totl for stand of exhibitor '"
                        + currentExhibitor.getId() + "', category: " + id);
            }
        }
        result.setCategory(category);

        // Runs before parent.getId() is read, so the binding gets whatever key updateBindingKey
        // assigns to the stand binding; it runs again for each category of the same stand.
        this.standRepo.updateBindingKey(parent);
        result.setEntityRealmId(parent.getId());

        return result;
    }

    /**
     * Returns true both after a full parse and when the file does not exist, since a missing file
     * means nothing to import; IO and XML errors are logged and give false, and the finally block
     * closes the stream on every path.
     */
    public static boolean readExhibitorsFromFile(String aPath, Realm realm) {
        ExhibitorParser parser = new ExhibitorParser(realm);
        InputStream is = null;
        parsedCount = 0;
        try {
            File file = new File(aPath);
            if (!file.exists()) {
                return true;
            }
            is = AppUtils.wrapStream(new FileInputStream(file));
            parser.parseStream(is);
            is.close();
            return true;
        } catch (IOException | XmlPullParserException ex) {
            Log.e(AppUtils.TAG, "readAllExhibitorsFromFile: " + ex);
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                Log.e(AppUtils.TAG, "cannot close inputstream: " + ex);
            }
        }
    }

    /**
     * The order matters: repositories must exist before setEndFlags clears their flags,
     * parseDocument then confirms records, endRepositories runs only after every organization is
     * saved, and closing comes last because every earlier step uses the repositories.
     */
    private void parseStream(InputStream aStream) throws IOException, XmlPullParserException {
        if (verbose) Log.i("Exhibitor Parser", "parseExhibitorInputStream");
        XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
        xmlPullParserFactory.setNamespaceAware(true);
        parser = xmlPullParserFactory.newPullParser();

        // Decodes the stream as UTF-8 through a 4096-character buffer, whatever encoding the XML
        // declaration names.
        BufferedReader reader = new BufferedReader(new InputStreamReader(aStream, "UTF-8"), 4096);
        parser.setInput(reader);

        initRepositories();
        setEndFlags();
        parseDocument();
        endRepositories();
        closeRepositories();
    }

    private void closeRepositories() {
        exhibitorRepo.close();
        standCategoryRepo.close();
        categoryRepo.close();
        imageRepo.close();
        exhibitorCategoryRepo.close();
        standTypeRepo.close();
        standRepo.close();
        productRepo.close();
        trademarkRepo.close();
        personRepo.close();
        personFunctionRepo.close();
        personLinkRepo.close();
        exhibitorLinkRepo.close();
    }

    /**
     * Drives the whole parse: start tags are dispatched by name, and the end tag of each
     * organization triggers its save and a progress event; parser.next() runs at the bottom of
     * each pass.
     */
    private void parseDocument() throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {

                switch (parser.getName()) {
                    case "organizations":
                        // The base URL must come from a tag that appears before the organizations
                        // it applies to; without the attribute it becomes "".
                        webrepBaseUrl = parser.getAttributeValue(null, "webrepBaseUrl");
                        if (webrepBaseUrl == null) webrepBaseUrl = "";
                        break;
                    case "organization":
                        currentExhibitor = parseExhibitor();
                        if (currentExhibitor == null) {
                            Log.w("Exhibitor Parser", "failed to read exhibitor");
                            skipToEndTag("organization");
                            // Each continue skips the parser.next() at the bottom, so the event
                            // the helper left the parser on is examined on the next pass instead
                            // of being stepped over.
                            continue;
                        }
                        break;
                    case "description":
                        String description_title = parser.getAttributeValue(null, "title");
                        // Reads the element text; the title is unescaped but the description is
                        // stored as read, and blank text leaves both fields untouched.
                        String description = readTextElement("description");
                        if (!AppUtils.isBlank(description)) {
                            if (description_title != null) {
                                currentExhibitor.setDescriptionTitle(unescapeText(description_title));
                            }
                            currentExhibitor.setDescription(description);
                        }
                        continue;
                    case "cats":
                        categories = parseCategories();
                        skipToEndTag("cats");
                        continue;
                    case "tags":
                        markers = parseMarkers();
                        skipToEndTag("tags");
                        continue;
                    case "stands":
                        stands = parseStands();
                        skipToEndTag("stands");
                        continue;
                    case "images":
                        images = parseImages();
                        skipToEndTag("images");
                        continue;
                    case "products":
                        products = parseProducts();
                        skipToEndTag("products");
                        continue;
                    case "trademarks":
                        trademarks = parseTrademarks();
                        skipToEndTag("trademarks");
                        continue;
                    case "links":
                        links = parseLinks();
                        skipToEndTag("links");
                        continue;
                    case "persons":
                        persons = parsePersonLinks();
                        skipToEndTag("persons");
                        continue;
                }
            } else if (isEndTagNamed("organization")) {
                // Saves, counts and reports each organization only when its end tag is reached, so
                // all child groups must sit inside the organization element.
                saveOrganization();
                parsedCount++;
                postProgressEvent();
            }
            parser.next();
        }
        // Resets the shared counter so a later import starts from zero.
        parsedCount = 0;
    }

    /**
     * Runs once, after the last organization is saved, on the same seven data-source repositories
     * whose flags setEndFlags cleared.
     */
    private void endRepositories() {
        exhibitorRepo.getUnconfirmed();
        categoryRepo.handleAllUnconfirmedData();
        imageRepo.listUnconfirmed();
        exhibitorCategoryRepo.findAll();
        standRepo.getUnconfirmed();
        personLinkRepo.getUnconfirmedPersons();
        exhibitorLinkRepo.collectAllUnconfirmed();
    }

    /**
     * The seven repositories built with EntityType.EXHIBITOR are the ones whose flags and
     * leftovers this parser manages; the six built only with the realm serve lookups of
     * categories, stands, products, trademarks, persons and person functions.
     */
    private void initRepositories() {
        exhibitorRepo = ExhibitorStore.builder()
                .dataSource(EntityType.EXHIBITOR)
                .realm(realm)
                .build();

        categoryRepo = CategoryBindingRepository.builder()
                .withDataSource(EntityType.EXHIBITOR)
                .withRealm(realm).build();

        imageRepo = ImageRepository.builder()
                .setDataSource(EntityType.EXHIBITOR)
                .setRealm(realm).build();


        exhibitorCategoryRepo = TagRepository.builder()
                .withSource(EntityType.EXHIBITOR)
                .withRealm(realm)
                .build();

        standRepo = StandBindingStore.builder()
                .dataSource(EntityType.EXHIBITOR)
                .realm(realm)
                .build();

        personLinkRepo = PersonBindingRepository.builder()
                .withDataSource(EntityType.EXHIBITOR)
                .withRealm(realm)
                .build();

        exhibitorLinkRepo = LinkManager.builder()
                .setDataSource(EntityType.EXHIBITOR)
                .setRealm(realm)
                .build();

        standCategoryRepo = CategoryRepository.builder().
                setMainRealm(realm)
                .build();

        standTypeRepo = StandRepository.builder()
                .setRealm(realm)
                .build();

        productRepo = ProductRepository.builder().withRealm(realm).build();
        trademarkRepo = TrademarkRepository.builder().setRealm(realm).build();
        personRepo = PersonRepository.builder().setRealm(realm).build();
        personFunctionRepo = PersonFunctionRepository.builder().setRealm(realm).build();

    }

    /**
     * Posts an active status whose message is the count with a leading space, so after 42
     * organizations the message is " 42".
     */
    private void postProgressEvent() {
        UpdateStatus event = new UpdateStatus();
        event.active = true;
        String text = " " + parsedCount;
        event.message = text;
        EventBus.getDefault().post(event);
    }


}

/*
 * Imports trademark records from an XML file into a Realm database, reading the file event by
 * event with an XmlPullParser. importFromFile opens the file and hands it to parseStream, which
 * builds the repositories, clears their confirmed flags, walks the document, then runs the
 * repositories' end calls and closes them. While walking, the attributes of a trademark start tag
 * and its child sections (description, products, cats, images, tags, links) are collected in
 * instance fields. The trademark end tag triggers saveTrademark, which stores the children,
 * attaches them, saves the trademark, builds its keyword string and clears the fields for the next
 * trademark.
 */
package de.elmenex.messeapp.core.update.parser.trademark;

import android.util.Log;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.images.ImageRepository;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.link.LinkManager;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.storage.tag.TagRepository;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;

import io.realm.RealmList;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * parses
 * <pre>
 * {@code
 * <trademarks>
 *   <trademark ...>
 *     <products>
 *       <product .../>
 *       ...
 *     </products>
 *     <cats>
 *       <cat .../>
 *       ...
 *     </cats>
 *     <images>
 *       <image .../>
 *       ...
 *     </images>
 *     <tags>
 *       <tag .../>
 *       ...
 *     </tags>
 *   </trademark>
 *   ...
 * </trademarks>
 * }
 * </pre>
 */
public class TrademarkParser extends XmlParserBase {

    private static final String TAG = "TrademarkParser";

    /**
     * Counts trademarks whose end tag was reached in the current import; it is static, reset to
     * zero by importFromFile and raised once per saveTrademark call.
     */
    private static int PARSED_COUNT;

    /**
     * The Realm passed to importFromFile; initBuilders binds every repository to it.
     */
    private Realm realm;

    /**
     * Trademark currently being assembled; set at its start tag, read by the child parsers for ids
     * and log messages, and nulled by clearState after each save.
     */
    private TrademarkRecord trademark;

    /**
     * Child lists of the current trademark; each is replaced when its section is parsed and nulled
     * by clearState, so a section missing from a trademark leaves its field null when
     * saveTrademark runs.
     */
    private RealmList<Product> products;

    private RealmList<CategoryBinding> categories;

    private RealmList<Link> links;

    private RealmList<ImageRecord> images;

    private RealmList<Tag> tags;

    /**
     * Repositories built in initBuilders; the trademark-related ones are all given the TRADEMARK
     * data source.
     */
    private TrademarkRepository trademarkRepository;
    private CategoryBindingRepository categoryRepository;
    private ImageRepository imageRepository;
    private ProductRepository productRepository;
    private TagRepository tagRepository;

    private LinkManager linkRepository;

    /**
     * Used only to look up existing categories by id in parseCategory, not to store bindings.
     */
    private CategoryRepository categoryLookup;

    /**
     * Private, so instances come only from importFromFile; the parser field is set later, in
     * parseStream.
     */
    private TrademarkParser(Realm realm){
        this.realm = realm;
    }

    /**
     * Must run before resetFlags and parseDocument, which call methods on every repository built
     * here.
     */
    private void initBuilders() {
        trademarkRepository = TrademarkRepository.builder()
                .setDataSource(EntityType.TRADEMARK)
                .setRealm(realm)
                .build();
        categoryRepository = CategoryBindingRepository.builder()
                .withDataSource(EntityType.TRADEMARK)
                .withRealm(realm)
                .build();

        imageRepository = ImageRepository.builder()
                .setDataSource(EntityType.TRADEMARK)
                .setRealm(realm)
                .build();
        tagRepository = TagRepository.builder()
                .withSource(EntityType.TRADEMARK)
                .withRealm(realm)
                .build();
        linkRepository = LinkManager.builder()
                .setDataSource(EntityType.TRADEMARK)
                .setRealm(realm)
                .build();
        // The product repository gets no data source; products are only confirmed and upserted,
        // not created from this file.
        productRepository = ProductRepository.builder()
                .withRealm(realm)
                .build();
        categoryLookup = CategoryRepository.builder()
                .setMainRealm(realm)
                .build();
    }

    /**
     * Runs each repository's end-of-import call once the whole document has been walked; return
     * values are not used.
     */
    private void finishBuilders() {
        trademarkRepository.findAll();
        categoryRepository.handleAllUnconfirmedData();
        imageRepository.listUnconfirmed();
        tagRepository.findAll();
        linkRepository.collectAllUnconfirmed();
    }

    /**
     * Clears the confirmed flag in five repositories before any parsing; products are not reset
     * here but confirmed one by one through confirmProduct.
     */
    private void resetFlags() {
        trademarkRepository.setConfirmedAll(false);
        categoryRepository.setAllConfirmed(false);
        imageRepository.setAllConfirmed(false);
        tagRepository.setAllFlags(false);
        linkRepository.setAllConfirmed(false);
    }

    /**
     * Walks events until END_DOCUMENT; cases that end with continue have already moved the parser
     * themselves, so the shared parser.next() at the bottom is skipped for them.
     */
    private void parseDocument() throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "trademark":
                        trademark = parseTrademark();
                        // A trademark missing its id or h() value is skipped as a whole, with its
                        // children, instead of ending the import.
                        if (trademark == null) {
                            Log.w(TAG, "failed to parse trademark");
                            skipToEndTag("trademark");
                            continue;
                        }
                        break;
                    case "description": {
                        String subtitle = parser.getAttributeValue(null, "title");
                        // The subtitle is read before readTextElement because the title attribute
                        // belongs to the start tag; both are stored only when the text is not
                        // blank.
                        String content = readTextElement("description");
                        if (!AppUtils.isBlank(content)) {
                            if (subtitle != null) {
                                trademark.setSubtitle(AppUtils.unescape(subtitle));
                            }
                            trademark.setDescription(content);
                        }
                        continue;
                    }
                    // Each section parser stops at the first non-matching child, so skipToEndTag
                    // then moves to the section's own end tag before the loop looks again.
                    case "products":
                        products = parseProducts();
                        skipToEndTag("products");
                        continue;
                    case "cats":
                        categories = parseCategories();
                        skipToEndTag("cats");
                        continue;
                    case "images":
                        images = parseImages();
                        skipToEndTag("images");
                        continue;
                    case "tags":
                        tags = parseTags();
                        skipToEndTag("tags");
                        continue;
                    case "links":
                        links = parseLinks();
                        skipToEndTag("links");
                        continue;
                    // Unknown start tags, including trademarks itself, are simply stepped over.
                    default:
                        break;
                }
            } else if(isEndTagNamed("trademark")){
                saveTrademark();
                PARSED_COUNT++;
            }
            parser.next();
        }
    }

    /**
     * nextTag moves from the links start tag to its first child; an empty section ends the loop at
     * once and returns an empty list.
     */
    private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
        parser.nextTag();
        RealmList<Link> links = new RealmList<>();
        // The loop ends at the first event that is not a link start tag, so each skipToEndTag call
        // has to move on past the current link.
        while (isStartTagNamed("link")){
            Link link = parseLink();
            links.add(link);
            skipToEndTag("link");
        }
        return links;
    }

    /**
     * Every link is kept, even with no attributes; attributes that are absent leave the matching
     * field unset.
     */
    private Link parseLink() {
        Link link = new Link();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            switch (attributeName) {
                case "text":
                    link.setTitle(parser.getAttributeValue(i));
                    break;
                case "url":
                    link.setUrl(parser.getAttributeValue(i));
                    break;
                case "type":
                    link.setType(parser.getAttributeValue(i));
                    break;
                default:
                    Log.w(TAG, "Unknown attribute name for Trademark link: " + attributeName);
                    break;
            }
        }
        return link;
    }

    /**
     * Throws when validation fails; parseTrademark turns that into a null result.
     */
    private void parseAttributes(TrademarkRecord t) throws Exception {
        // Set before the loop so validate sees the id; the loop still passes id to applyAttribute,
        // which ignores it.
        t.setRealmId(parser.getAttributeValue(null, "id"));

        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            applyAttribute(t, parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        // Runs after all attributes so a name given anywhere in the tag is taken into account.
        validate(t);
    }

    /**
     * fills 'orderkey' field with default value if no value is present in the xml
     */
    private void fillOrderKey(TrademarkRecord trademark){
        // Runs after parseAttributes, so an orderkey from the XML wins and only a missing or blank
        // one is derived from h().
        if(AppUtils.isBlank(trademark.getOrderKey())){
            trademark.setOrderKey(UserContentUtils.getSortKey(trademark.h()));
        }
    }

    /**
     * copies property from xml if property is contained in model
     */
    private void applyAttribute(TrademarkRecord t, String attrName, String attrValue) {
        // Attributes not listed here are ignored; the orderkey value goes through the same
        // getSortKey call as the default in fillOrderKey.
        if (("name").equals(attrName)) {
            t.setName(AppUtils.unescape(attrValue));
        } else if (("orderkey").equals(attrName)) {
            t.setOrderKey(UserContentUtils.getSortKey(attrValue));
        } else if (("logo").equals(attrName)) {
            t.setLogoUrl(attrValue);
        }
    }

    /**
     * Throws when the id or the value of h() is null; an empty string passes.
     */
    private void validate(TrademarkRecord t) throws Exception {
        String name = t.h();
        String id = t.getRealmId();
        if (id == null || name == null) {
            throw new Exception(String.format("Invalid trademark: [id: %s] [name: %s]", id, name));
        }
    }

    private TrademarkRecord parseTrademark() {
        TrademarkRecord trademark = new TrademarkRecord();

        try {
            parseAttributes(trademark);
            fillOrderKey(trademark);
            return trademark;
        } catch (Exception ex) {
            Log.e(TAG, "Error parsing trademark", ex);
            return null;
        }
    }


    private RealmList<Product> parseProducts() throws IOException, XmlPullParserException {
        parser.nextTag();
        RealmList<Product> products = new RealmList<>();
        while (isStartTagNamed("product")) {
            Product product = parseProduct();
            // Missing or unknown products come back null and are left out, so the list holds only
            // products the repository confirmed.
            if (null != product)
                products.add(product);

            skipToEndTag("product");
        }
        return products;
    }

    private Product parseProduct() {
        String productId = parser.getAttributeValue(null, "idref");
        // Needs the trademark field set, since both log lines read its id.
        if (productId == null) {
            Log.e(TAG, "null product on trademark " + trademark.getRealmId());
            return null;
        }

        // Returns null for an id the repository does not know; the caller drops it after the
        // warning.
        Product product = productRepository.confirmProduct(productId);
        if (product == null) {
            Log.w(TAG, "unknown product on trademark '" + trademark.getRealmId() + "', product: " + productId);
        }

        return product;
    }

    private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {
        RealmList<CategoryBinding> cats = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("cat")) {
            CategoryBinding cat = parseCategory();
            if (null != cat) {
                cats.add(cat);
            }

            skipToEndTag("cat");
        }
        return cats;
    }

    private CategoryBinding parseCategory() {
        // Only the exact value "false" skips the binding; a missing direct attribute counts as
        // direct.
        if ("false".equals(parser.getAttributeValue(null, "direct")))
            return null;

        String trademarkCategoryId = parser.getAttributeValue(null, "idref");
        if (trademarkCategoryId == null) {
            Log.e(TAG, "null trademarkCategoryId on trademark " + trademark.getRealmId());
            return null;
        }

        // The filter keeps only categories of kind TRADEMARK, so an id that exists for another
        // kind is treated as unknown.
        Category category = categoryLookup.findCategory(trademarkCategoryId, c -> c.getType() == EntityKind.TRADEMARK);
        if (category == null) {
            Log.w(TAG, "unknown category for trademark '" + trademark.getRealmId() + "', category: " + trademarkCategoryId);
            return null;
        }

        CategoryBinding result = new CategoryBinding();
        result.setCategory(category);
        // A new binding is made each time, linking the found category to the current trademark's
        // id.
        result.setEntityRealmId(trademark.getRealmId());
        return result;
    }

    private RealmList<ImageRecord> parseImages() throws IOException, XmlPullParserException {
        RealmList<ImageRecord> imageRecords = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("image")) {
            ImageRecord image = parseImage();
            if (null != image)
                imageRecords.add(image);
            skipToEndTag("image");
        }

        return imageRecords;
    }

    /**
     * An image needs a url; its subtitle becomes the name, with an empty string when absent.
     */
    private ImageRecord parseImage() {
        String name = parser.getAttributeValue(null, "subtitle");
        String url = parser.getAttributeValue(null, "url");

        if (url == null) {
            return null;
        }

        if (name == null) {
            name = "";
        }

        ImageRecord record = new ImageRecord();
        record.setImageName(name);
        record.setImageUrl(url);
        return record;
    }

    private RealmList<Tag> parseTags() throws XmlPullParserException, IOException {

        RealmList<Tag> tags = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("tag")) {
            Tag tag = parseTag();
            if (tag != null) {
                tags.add(tag);
            }
            skipToEndTag("tag");
        }

        return tags;

    }

    /**
     * A tag with no name attribute is dropped; the name becomes the tag id.
     */
    private Tag parseTag() throws XmlPullParserException, IOException {
        String tagName = parser.getAttributeValue(null, "name");
        if (tagName == null) {
            return null;
        }

        Tag tag = new Tag();
        tag.setTagId(tagName);

        return tag;
    }


    /**
     * The children are stored through their own repositories before being attached, then the
     * trademark is saved and replaced by the object save returns.
     */
    private void saveTrademark() {
        try {
            productRepository.upsertProducts(products);
            categoryRepository.saveAll(categories);
            imageRepository.saveImages(images);
            linkRepository.save(links);
            tagRepository.saveAll(tags);

            trademark.setProducts(products);
            trademark.setCategories(categories);
            trademark.setImages(images);
            trademark.setLinks(links);
            trademark.setTags(tags);
            trademark = trademarkRepository.save(trademark);
            // Keywords are built from the saved object, so they reflect what save returned.
            updateKeywords(trademark);


        } finally {
            // Runs even if a save throws, so the next trademark never inherits this one's lists.
            clearState();
        }
    }

    /**
     * Builds one lowercase string of snippets from h() and the tags, plus description and
     * subtitle, category names, exhibitor names and product names when the matching AppConfig flag
     * is set.
     */
    private void updateKeywords(TrademarkRecord trademark) {

        List<String> keywordList;
        StringBuilder keywords = new StringBuilder();
        // extractSnippets must return a list that supports addAll, since every later source is
        // appended to it.
        keywordList = UserContentUtils.extractSnippets(trademark.h());

        for (Tag tag: trademark.getTags()) {
            keywordList.addAll(UserContentUtils.extractSnippets(tag.getId()));
        }


        if(AppConfig.getInstance().showMessages){
            keywordList.addAll(UserContentUtils.extractSnippets(trademark.getDescription()));
            keywordList.addAll(UserContentUtils.extractSnippets(trademark.getSubtitle()));
        }

        if(AppConfig.getInstance().showNotes){
            for (CategoryBinding o : trademark.getCategories()) {
                keywordList.addAll(UserContentUtils.extractSnippets(o.getCategory().getName()));
            }

        }

        if(AppConfig.getInstance().showLocationMap){
            for (ExhibitorRecord exhibitor : trademark.getItems()){
                keywordList.addAll(UserContentUtils.extractSnippets(exhibitor.getName()));
            }
        }

        if(AppConfig.getInstance().showAppRating){
            for (Product product : trademark.getProducts()){
                keywordList.addAll(UserContentUtils.extractSnippets(product.getName()));
            }
        }

        // Locale.ENGLISH keeps lowercasing independent of the device locale; each snippet is
        // followed by a semicolon, so snippets "Acme" and "Tools" give "acme;tools;".
        for (String keyword: keywordList) {
            keywords.append(keyword.toLowerCase(Locale.ENGLISH)).append(";");
        }

        trademark.setKeywords(keywords.toString());

    }

    private void clearState() {
        trademark = null;
        products = null;
        categories = null;
        tags = null;
        images = null;
        links = null;
    }

    /**
     * Called last in parseStream, after finishBuilders has used the repositories.
     */
    private void closeAll() {
        productRepository.close();
        categoryLookup.close();

        categoryRepository.close();
        imageRepository.close();
        tagRepository.close();
        linkRepository.close();
    }

    /**
     * Returns true when the file is missing or fully parsed and false after an IO or XML error; a
     * missing file is treated as nothing to import.
     */
    public static boolean importFromFile(String filePath, Realm realm){
        TrademarkParser parser = new TrademarkParser(realm);
        InputStream inputStream = null;
        // Reset here because the count is static and would otherwise carry over from an earlier
        // import.
        PARSED_COUNT = 0;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return true;
            }

            inputStream = AppUtils.buffered(new FileInputStream(file));
            parser.parseStream(inputStream);
            // On success the stream is closed here and closed again in finally.
            inputStream.close();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(AppUtils.TAG, "readAllTrademarksFromFile: " + e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    Log.e(AppUtils.TAG, "cannot close inputstream: " + ignored);
                }
            }
        }

        return false;
    }

    /**
     * Order matters: repositories are built and flags cleared before parsing, and end calls and
     * closing happen only after the last trademark is saved.
     */
    private void parseStream(InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        parser = factory.newPullParser();

        // The file is read as UTF-8 through a 4096-character buffer on top of the already buffered
        // stream.
        BufferedReader breader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 4096);

        parser.setInput(breader);
        initBuilders();
        resetFlags();

        parseDocument();

        finishBuilders();
        closeAll();
    }
}

/*
 * Reads a category tree from an XML file and stores each category, with its optional badge style
 * and icons, through three repositories that share one Realm and data source. readCategories
 * builds a new parser for each call. readCategoriesFromFile opens transactions on all three
 * repositories, parseCategoriesDocument2 seeks the cats element, and parseCategory recurses
 * through nested cat elements. Each category is saved before its children, so a child can find its
 * parent by id; icons and badges are saved before the category that refers to them.
 */
package de.elmenex.messeapp.core.update.category;

import app.util.StringUtils;
import android.graphics.Color;
import android.util.Log;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.BadgeRepository;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.images.ImageRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import io.realm.Realm;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class CategoryParser extends XmlParserBase {

    private static final String TAG = "CategoryParser";

    private CategoryRepository categoryDao;
    private BadgeRepository styleDao;
    private ImageRepository iconDao;
    /**
     * Every Category built here gets this kind, and parent lookups filter by it, so a category of
     * another kind is never picked as a parent.
     */
    private EntityKind categoryStore;

    private CategoryParser(EntityKind categoryScope, app.store.EntityType dataSource, Realm mainRealm) {
        categoryStore = categoryScope;
        final CategoryRepository.CategoryRepositoryBuilder categoryBuilder = CategoryRepository.builder();
        categoryBuilder.setDataSource(dataSource);
        categoryBuilder.setMainRealm(mainRealm);
        categoryDao = categoryBuilder.build();
        final BadgeRepository.Builder styleBuilder = BadgeRepository.builder();
        styleBuilder.withDataSource(dataSource);
        styleBuilder.withRealm(mainRealm);
        styleDao = styleBuilder.build();
        final ImageRepository.ImageRepositoryBuilder iconBuilder = ImageRepository.builder();
        iconBuilder.setDataSource(dataSource);
        iconBuilder.setRealm(mainRealm);
        iconDao = iconBuilder.build();
    }

    /**
     * Stores the category's keywords lowercased and separated by semicolons.
     */
    private void lowercaseKeywords(Category category) {
        final StringBuilder sb = new StringBuilder();
        // Each snippet is followed by a semicolon, so the snippets Wood and Metal give
        // "wood;metal;" and no snippets give an empty string.
        for (String keyword : UserContentUtils.extractSnippets(category.getKeywords())) {
            sb.append(keyword.toLowerCase(Locale.ENGLISH));
            sb.append(";");
        }
        category.setLowercaseKeywords(sb.toString());
    }

    /**
     * Also returns true when the file does not exist, because readCategoriesFromFile treats a
     * missing file as nothing to import.
     */
    public static boolean readCategories(String fn, EntityKind categoryScope, app.store.EntityType dataSource, Realm mainRealm) {
        final CategoryParser parser = new CategoryParser(categoryScope, dataSource, mainRealm);
        return parser.readCategoriesFromFile(fn);
    }

    @Nullable
    private ImageRecord createIcon(String owningId, String url, String relName) {
        if (AppUtils.isEmpty(url)) {
            return null;
        }
        final ImageRecord usedImage = new ImageRecord();
        usedImage.setImageName(AppUtils.join("_", "cat", relName, owningId, url.substring(url.lastIndexOf("/") + 1)));
        usedImage.setImageUrl(url);
        usedImage.setVersion(url.hashCode());
        iconDao.saveImage(usedImage);
        return usedImage;
    }

    /**
     * Reads the badge attributes of the current cat start tag and returns the saved Badge. It
     * returns null when firstNonEmpty over the attributes yields an empty string, when type is
     * neither A nor B (case ignored), or when a non-coloring badge has a blank title. Type A turns
     * on style coloring; type B does not.
     */
    @Nullable
    private Badge parseBadgeStyle(String categoryId) {
        final String name = parser.getAttributeValue(null, "badgeName");
        final String type = parser.getAttributeValue(null, "type");
        final String foregroundColor = parser.getAttributeValue(null, "colorText");
        final String backgroundColor = parser.getAttributeValue(null, "colorFill");
        final String borderColor = parser.getAttributeValue(null, "colorBorder");
        final String boothColor = parser.getAttributeValue(null, "colorBooth");
        final String smallImageUrl = parser.getAttributeValue(null, "iconSmallUrl");
        parser.getAttributeValue(null, "iconMediumUrl");
        parser.getAttributeValue(null, "iconLargeUrl");

        // skip if style record is empty
        if (StringUtils.firstNonEmpty(new String[]{
                name,
                type,
                foregroundColor,
                backgroundColor,
                borderColor,
                boothColor,
                smallImageUrl
        }).isEmpty()) {
            return null;
        }

        final boolean styleColoring = "A".equalsIgnoreCase(type);
        final boolean showCount = "B".equalsIgnoreCase(type);
        if (!styleColoring && !showCount) {
            return null;
        }

        final Badge usedStyle = new Badge();

        // name
        usedStyle.setName(name);

        // style
        usedStyle.setStyleColoring(styleColoring);

        // title is required unless styleColoring is set
        if (!styleColoring && StringUtils.isBlank(usedStyle.getTitle())) {
            return null;
        }

        // The small icon record is saved for both types, but only a coloring badge keeps it as its
        // icon below.
        final ImageRecord usedImage = createIcon(categoryId, smallImageUrl, "small");

        // color assignment
        usedStyle.setTextColor(AppUtils.parseColor(foregroundColor, Color.BLACK));
        if (!styleColoring && usedStyle.getOrder() == -1) {
            usedStyle.setTextColor(AppUtils.getColor(ColorResources.secondary_text_color));
        }
        // Missing colors fall back to the defaults passed to parseColor: white fill, transparent
        // border and white booth. A badge without style coloring stores 0 for all three.
        usedStyle.setFillColor(styleColoring ? AppUtils.parseColor(backgroundColor, Color.WHITE) : 0);
        usedStyle.setBorderColor(styleColoring ? AppUtils.parseColor(borderColor, Color.TRANSPARENT) : 0);
        usedStyle.setBoothColor(styleColoring ? AppUtils.parseColor(boothColor, Color.WHITE) : 0);

        // icon
        usedStyle.setIcon(styleColoring ? usedImage : null);

        // return persisted style
        return styleDao.save(usedStyle);
    }

    /**
     * Parse and I/O errors are logged here and reported as false rather than thrown to the caller.
     */
    private boolean parseCategoriesDocument2() {
        try {
            // seek cats element
            seekToStartTag("cats");
            // process data
            parseCategories();
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "parseCategoriesDocument() failed", e);
            return false;
        }
        return true;
    }

    /**
     * Expects the parser on a cat start tag. It saves this category before handling nested cat
     * elements with this id as their parent, then leaves the parser on the tag after this cat's
     * end tag, where the caller's loop sees the next sibling or the enclosing end tag.
     */
    private void parseCategory(String parentId) throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        final String nameAlias = parser.getAttributeValue(null, "alias");
        // When orderkey gives an empty sort key, the name's sort key is used instead, and the
        // chosen value passes through getSortKey once more.
        final String orderKey = UserContentUtils.getSortKey(parser.getAttributeValue(null, "orderkey"));
        final String externalId = parser.getAttributeValue(null, "code");
        final String imageUrl = parser.getAttributeValue(null, "iconLargeUrl");
        // Only the exact string "true" marks a category synthetic; a missing attribute gives
        // false.
        final boolean synthetic = "true".equals(parser.getAttributeValue(null, "synthetic"));
        // name fallback
        final String resolvedOrderKey = UserContentUtils.getSortKey(AppUtils.isEmpty(orderKey) ? UserContentUtils.getSortKey(name) : orderKey);

        // badgeTemplates (those are bound to categories)
        final Badge usedStyle = parseBadgeStyle(id);

        // icon (bound to category)
        final ImageRecord usedIcon = createIcon(id, imageUrl, "large");

        // store the data
        saveCategory(id, name, parentId, nameAlias, resolvedOrderKey, externalId, synthetic, usedIcon, usedStyle);
        // proceed parsing
        parser.nextTag();

        // check for child tags
        if (isStartTagNamed("cat")) {
            // Recursion goes one level deeper for each nested cat, and each child is saved after
            // its parent.
            parseChildCategories(id);
        }

        // no more children: seek for next sibling
        skipToEndTag("cat");
    }

    private void parseCategories() throws IOException, XmlPullParserException {
        // move to the first child of cats
        parser.nextTag();
        // update categories
        while (isStartTagNamed("cat")) {
            // Top-level categories get a null parent; the loop stops at the first tag that is not
            // a cat start tag.
            parseCategory(null);
        }
        // skip to the end of cats
        skipToEndTag("cats");
    }

    private void parseChildCategories(String parentId) throws IOException, XmlPullParserException {
        // update categories
        while (isStartTagNamed("cat")) {
            parseCategory(parentId);
        }
    }

    private boolean readCategoriesFromFile(String fn) {
        boolean success = false;
        Reader inputStream = null;
        try {
            Log.i(TAG, "readCategorysFromFile fn="+fn);
            inputStream = openFile(fn);
            // A missing file counts as success, with nothing imported.
            if (inputStream == null) {
                return true;
            }
            // initialize pull parser
            startParsing(inputStream);

            // Open transaction for external resources
            categoryDao.beginTransaction(false);
            styleDao.beginTransaction(false);
            iconDao.beginTransaction(false);
            // The commits and closes below run whether parsing returned true or false.
            success = parseCategoriesDocument2();
            categoryDao.commitTransaction();
            styleDao.commitTransaction();
            iconDao.commitTransaction();
            categoryDao.close();
            styleDao.close();
            iconDao.close();

            return success;
        } catch (IOException | XmlPullParserException e) {
            // Failures from opening the file or starting the parser end up here, and the method
            // returns false.
            Log.e(TAG, "readCategorysFromFile failed: IOException: " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "readCategorysFromFile: cannot close input stream:" + e);
                }
            }
        }
        return success;
    }

    /**
     * A parent id with no stored category of this kind is logged and stored as a null parent. The
     * lowercase keywords are written to the object returned by saveCategory, not to the one built
     * here.
     */
    private void saveCategory(
            String id,
            String name,
            String parentId,
            String nameAlias,
            String orderKey,
            String externalId,
            boolean synthetic,
            ImageRecord usedIcon,
            Badge usedStyle) {
        // build category
        final Category parsedCategory = new Category(categoryStore);
        parsedCategory.setId(id);
        parsedCategory.setName(name);
        parsedCategory.setAlias(nameAlias);
        parsedCategory.setOrderKey(orderKey);
        parsedCategory.setExternalId(externalId);
        parsedCategory.setSynthetic(synthetic);
        parsedCategory.setIcon(usedIcon);
        parsedCategory.setBadge(usedStyle);
        if (parentId != null) {
            final Category parentCategory = categoryDao.findCategory(parentId, c -> c.getType().equals(categoryStore));
            if (parentCategory == null) {
                Log.w(TAG, "unknown parent category on category '" + id + "', parent: " + parentId);
            }
            parsedCategory.setParent(parentCategory);
        }

        // insert/update category
        lowercaseKeywords(categoryDao.saveCategory(parsedCategory));
    }

}

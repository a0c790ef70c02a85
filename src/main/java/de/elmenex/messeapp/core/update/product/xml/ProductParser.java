/*
 * Imports products from an XML file into a Realm database using a pull parser.
 * readAllProductsFromFile opens the file and runs parse, which builds repositories bound to the
 * product data source and marks existing records unconfirmed. It then walks the document, calls
 * commit and closes the repositories. During the walk, the current product and its category,
 * image, link and tag lists are held in instance fields. Child elements fill these fields, and the
 * product's end tag saves everything and clears them before the next product starts.
 */
package de.elmenex.messeapp.core.update.product.xml;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserBase;

import app.store.EntityType;

import io.realm.Realm;
import io.realm.RealmList;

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

public class ProductParser extends XmlParserBase {

	/**
	 * Counts products whose end tag was reached in the current import. It is static, so all
	 * instances share it, and readAllProductsFromFile resets it to zero at the start of each call.
	 */
	private static int productCount;

	/**
	 * Supplied by the constructor and handed to every repository builder in initDaos, so all
	 * writes of one import go through this one Realm.
	 */
	@Nullable
	private Realm realm;
	/**
	 * Each repository field stays null until initDaos runs, so applyDefaults, commit and closeAll
	 * must come after it.
	 */
	@Nullable
	private ProductRepository productDao;
	@Nullable
	private CategoryRepository categoryDao;
	@Nullable
	private CategoryBindingRepository productCategoryDao;
	@Nullable
	private ImageRepository productImageDao;
	@Nullable
	private TagRepository tagDao;
	@Nullable
	private LinkManager productLinkDao;

	/**
	 * The product that is being parsed currently
	 */
	@Nullable
	private Product product;

	/**
	 * These four lists collect the children of the current product. Any list whose element is
	 * absent stays null and is passed to saveProduct as null.
	 */
	@Nullable
	private RealmList<CategoryBinding> categories;
	@Nullable
	private RealmList<ImageRecord> images;
	@Nullable
	private RealmList<Link> links;
	@Nullable
	private RealmList<Tag> tags;


	/**
	 * The constructor is private, so instances exist only inside readAllProductsFromFile.
	 */
	private ProductParser(@NonNull Realm realm) {
		this.realm = realm;
	}

	private void parse(InputStream in) throws IOException, XmlPullParserException {

		// The factory is namespace aware. Input is decoded as UTF-8 and read through a
		// 4096-character buffer.
		final XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
		pullParserFactory.setNamespaceAware(true);
		parser = pullParserFactory.newPullParser();
		InputStreamReader isr = new InputStreamReader(in, "UTF-8");
		BufferedReader reader = new BufferedReader(isr, 4096);
		parser.setInput(reader);
		// The order matters: repositories must exist before applyDefaults resets their flags, and
		// commit must see the state left by the whole document.
		initDaos();
		applyDefaults();
		parseDocument();
		commit();
		closeAll();
	}

	/**
	 * Returns null when the element has no name attribute, so readTags drops nameless entries.
	 */
	private Tag readTag() throws XmlPullParserException, IOException {
		final String tagName = parser.getAttributeValue(null, "name");
		if (tagName == null) {
			return null;
		}

		final Tag tag = new Tag();
		tag.setTagId(tagName);
		return tag;
	}

	private RealmList<Tag> readTags() throws XmlPullParserException, IOException {
		final RealmList<Tag> tags = new RealmList<>();
		// Moves from the tags start tag to its first child. The loop then stops at the first event
		// that is not a tag start tag, such as the closing tags element.
		parser.nextTag();
		while (isStartTagNamed("tag")) {
			Tag t = readTag();
			if (t != null) {
				tags.add(t);
			}
			skipToEndTag("tag");
		}
		return tags;
	}

	/**
	 * The entry method of the class. Reads all products from the given XML file and stores all products into the database.
	 *
	 * @param fileName the file to parse proucts from
	 * @return true on success, false otherwise
	 */
	public static boolean readAllProductsFromFile(@NonNull String fileName, @NonNull Realm realm) {
		ProductParser productParser = new ProductParser(realm);
		// Reset here because the counter is static and would otherwise carry over from an earlier
		// import.
		productCount = 0;
		InputStream is = null;
		try {
			File productFile = new File(fileName);
			// A missing file counts as success with nothing imported, so stored data is left
			// untouched.
			if (!productFile.exists()) {
				// nothing to import
				return true;
			}
			is = AppUtils.bufferStream(new java.io.FileInputStream(productFile));
			productParser.parse(is);
			is.close();
		} catch (IOException | XmlPullParserException e) {
			Log.e(AppUtils.TAG, "readAllProductsFromFile: " + e);
			e.printStackTrace();
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(AppUtils.TAG, "cannot close inputstream: " + e);
				}
			}
		}
		return true;
	}

	private void applyDefaults() {
		// Marks all records of the product data source in each child repository as unconfirmed.
		// The category repository is not reset because here it is only used for lookups.
		productDao.setAllConfirmed(false);
		productCategoryDao.setAllConfirmed(false);
		productImageDao.setAllConfirmed(false);
		tagDao.setAllFlags(false);
		productLinkDao.setAllConfirmed(false);

	}

	/**
	 * Attributes other than name, orderkey and logo are ignored, including id, which
	 * readProductAttributes sets on its own.
	 */
	private void setProductField(Product aProduct, @NonNull String attributeName, String attributeValue) {
		if ("name".equals(attributeName)) {
			aProduct.setName(AppUtils.normalize(attributeValue));
		} else if ("orderkey".equals(attributeName)) {
			aProduct.setSortKey(UserContentUtils.getSortKey(attributeValue));
		} else if ("logo".equals(attributeName)) {
			aProduct.setImageUrl(attributeValue);
		}
	}

	/**
	 * Both the id and the name must be present. The exception is caught in parseProduct, which
	 * then returns null.
	 */
	private void validateProduct(@NonNull Product product) throws Exception {
		String productName = product.getName();
		if (product.getRealmId() == null || productName == null) {
			String exceptionMessage = String.format("Invalid product: [id: %s] [name: %s]", product, productName);
			throw new Exception(exceptionMessage);
		}
	}

	/**
	 * Saves the product to the database, renews all relevant dependencies
	 */
	private void saveProduct() {
		try {
			// The children are saved before they are attached to the product and the product is
			// upserted. Category bindings go into setTags, images into setOptions and tags into
			// setDocuments. updateSearchIndex reads them back through the matching getters.
			productCategoryDao.saveAll(categories);
			productImageDao.saveImages(images);
			productLinkDao.save(links);
			tagDao.saveAll(tags);

			product.setTags(categories);
			product.setOptions(images);
			product.setLinks(links);
			product.setDocuments(tags);

			// The search index is built on the object returned by upsertProduct, not on the parsed
			// one.
			product = productDao.upsertProduct(product);
			updateSearchIndex(product);
		} finally {
			// Runs even if saving throws, so the next product never inherits this product's lists.
			clearState();
		}
	}

	private void updateSearchIndex(Product product) {
		StringBuilder fieldBuilder = new StringBuilder();
		// Further snippets are appended to the list returned for the name, so that list must be
		// modifiable. Which optional fields are added depends on four AppConfig flags.
		List<String> words = UserContentUtils.extractSnippets(product.getName());
		for (Tag tag : product.getDocuments()) {
			words.addAll(UserContentUtils.extractSnippets(tag.getId()));
		}
		if (AppConfig.getInstance().showMessages) {
			words.addAll(UserContentUtils.extractSnippets(product.getDescription()));
			words.addAll(UserContentUtils.extractSnippets(product.getCode()));
		}
		if (AppConfig.getInstance().showNotes) {
			for (CategoryBinding binding : product.getTags()) {
				words.addAll(UserContentUtils.extractSnippets(binding.getCategory().getName()));
			}
		}
		if (AppConfig.getInstance().showMeetingRequests) {
			for (ExhibitorRecord exhibitor : product.getBindings()) {
				words.addAll(UserContentUtils.extractSnippets(exhibitor.getName()));
			}
		}
		if (AppConfig.getInstance().showAnalyticsOptIn) {
			for (TrademarkRecord trademark : product.getContacts()) {
				words.addAll(UserContentUtils.extractSnippets(trademark.h()));
			}
		}
		for (String w : words) {
			// Locale.ENGLISH makes lowercasing independent of the device locale. Each word ends
			// with a semicolon, so the words Pump and XL give the text pump;xl;.
			fieldBuilder.append(w.toLowerCase(Locale.ENGLISH));
			fieldBuilder.append(";");
		}
		product.setSearchText(fieldBuilder.toString());
	}

	private void clearState() {
		product = null;
		categories = null;
		images = null;
		links = null;
		tags = null;
	}

	private void closeAll() {
		productDao.close();
		categoryDao.close();
		productCategoryDao.close();
		productImageDao.close();
		tagDao.close();
		productLinkDao.close();
	}

	private void parseDocument() throws IOException, XmlPullParserException {
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				switch (parser.getName()) {
					// break lets parser.next() run, so the loop steps into the product's children.
					// The other cases use continue because their helpers have already moved the
					// parser.
					case "product":
						product = parseProduct();
						if (product == null) {
							Log.w("ProductParser", "failed to parse product");
							skipToEndTag("product");
							continue;
						}
						break;
					case "description":
						// The title is read before readTextElement while the parser is still on
						// the start tag, the only place its attributes can be read. A blank
						// description leaves both the title and the description unchanged.
						final String descriptionTitle = parser.getAttributeValue(null, "title");
						final String description = readTextElement("description");
						if (!AppUtils.isBlank(description)) {
							if (descriptionTitle != null) {
								product.setDescriptionTitle(AppUtils.normalize(descriptionTitle));
							}
							product.setDescription(description);
						}
						continue;
					case "cats":
						categories = parseCategories();
						skipToEndTag("cats");
						continue;
					case "links":
						links = parseLinks();
						skipToEndTag("links");
						continue;
					case "tags":
						tags = readTags();
						skipToEndTag("tags");
						continue;
					case "images":
						images = parseImages();
						skipToEndTag("images");
						continue;
				}
			} else if (isEndTagNamed("product")) {
				saveProduct();
				productCount++;
			}
			parser.next();
		}
	}

	private Link parseProductLink() {
		Link productLink = new Link();

		final int attributeCount = parser.getAttributeCount();
		for (int index = 0; index < attributeCount; index++) {
			String attributeName = parser.getAttributeName(index);
			switch (attributeName) {
				case "url":
					productLink.setUrl(parser.getAttributeValue(index));
					break;
				case "text":
					productLink.setTitle(parser.getAttributeValue(index));
					break;
				case "type":
					productLink.setType(parser.getAttributeValue(index));
					break;
				// Unknown attributes are only logged, and the link is still returned. parseLinks
				// keeps every link without checking it.
				default:
					Log.w("ProductParser", "Unknown attribute name for Product link: " + attributeName);
			}
		}
		return productLink;
	}

	private void ensureOrderKey(@NonNull Product product) {
		// validateProduct has already ensured a non-null name, so a blank or missing orderkey
		// falls back to a sort key derived from that name.
		if (AppUtils.isBlank(product.getSortKey())) {
			String orderKey = UserContentUtils.getSortKey(product.getName());
			product.setSortKey(orderKey);
		}
	}

	private void commit() {
		// The return values of these calls are not used here. tagDao gets findAll, while the other
		// repositories get their unconfirmed-data call.
		productDao.getUnconfirmedProducts();
		productCategoryDao.handleAllUnconfirmedData();
		productImageDao.listUnconfirmed();
		tagDao.findAll();
		productLinkDao.collectAllUnconfirmed();
	}

	private void initDaos() {
		ProductRepository.Builder prb = ProductRepository.builder();
		prb.withDataSource(EntityType.PRODUCT);
		prb.withRealm(realm);
		productDao = prb.build();

		CategoryBindingRepository.Builder pcrb = CategoryBindingRepository.builder();
		pcrb.withDataSource(EntityType.PRODUCT);
		pcrb.withRealm(realm);
		productCategoryDao = pcrb.build();

		ImageRepository.ImageRepositoryBuilder pirb = ImageRepository.builder();
		pirb.setDataSource(EntityType.PRODUCT);
		pirb.setRealm(realm);
		productImageDao = pirb.build();

		TagRepository.Builder trb = TagRepository.builder();
		trb.withSource(EntityType.PRODUCT);
		trb.withRealm(realm);
		tagDao = trb.build();

		LinkManager.Builder ldb = LinkManager.builder();
		ldb.setDataSource(EntityType.PRODUCT);
		ldb.setRealm(realm);
		productLinkDao = ldb.build();

		CategoryRepository.CategoryRepositoryBuilder crb = CategoryRepository.builder();
		crb.setMainRealm(realm);
		categoryDao = crb.build();
	}

	@Nullable
	private CategoryBinding parseCategory() {
		// Only an explicit direct="false" skips the binding. A missing attribute or any other
		// value is treated as direct.
		if ("false".equals(parser.getAttributeValue(null, "direct"))) {
			return null;
		}
		final String productCategoryId;
		productCategoryId = parser.getAttributeValue(null, "idref");
		if (productCategoryId == null) {
			Log.e("ProductParser", "null productCategoryId on product " + product.getRealmId());
			return null;
		}
		// Only categories whose type is PRODUCT match, so an idref that points to another kind of
		// category is logged as unknown and dropped.
		Category cat = categoryDao.findCategory(productCategoryId, category -> category.getType() == EntityKind.PRODUCT);
		if (cat == null) {
			Log.w("ProductParser", "unknown category for product '" + product.getRealmId() + "', category: " + productCategoryId);
			return null;
		}
		final CategoryBinding result = new CategoryBinding();
		result.setCategory(cat);
		// The binding takes the current product's id, so the cats element must come after a
		// product start tag that parsed successfully.
		result.setEntityRealmId(product.getRealmId());
		return result;
	}

	private ImageRecord parseImage() {

		String name = parser.getAttributeValue(null, "subtitle");
		String imageUrl = parser.getAttributeValue(null, "url");
		// An image without a url is dropped. A missing subtitle becomes an empty name instead.
		if (imageUrl == null) {
			return null;
		}
		if (name == null) {
			name = "";
		}

		final ImageRecord result = new ImageRecord();
		result.setImageName(name);
		result.setImageUrl(imageUrl);
		return result;
	}

	@NonNull
	private RealmList<ImageRecord> parseImages() throws IOException, XmlPullParserException {
		final RealmList<ImageRecord> result = new RealmList<>();
		parser.nextTag();
		while (isStartTagNamed("image")) {
			final ImageRecord img = parseImage();
			if (img != null) {
				result.add(img);
			}
			skipToEndTag("image");
		}
		return result;
	}

	@NonNull
	private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
		parser.nextTag();
		final RealmList<Link> result = new RealmList<>();

		while (isStartTagNamed("link")) {
			final Link link = parseProductLink();
			result.add(link);
			skipToEndTag("link");
		}
		return result;
	}

	@Nullable
	private Product parseProduct() {
		final Product product = new Product();
		try {
			readProductAttributes(product);
			ensureOrderKey(product);
			return product;
		} catch (Exception e) {
			Log.e("ProductParser", "Error parsing product", e);
			return null;
		}
	}

	private void readProductAttributes(@NonNull Product product) throws Exception {
		// The id is read by name before the loop. The loop still passes every attribute to
		// setProductField, which ignores id.
		product.setRealmId(parser.getAttributeValue(null, "id"));

		final int attributeCount = parser.getAttributeCount();
		for (int index = 0; index < attributeCount; index++) {
			String attributeName = parser.getAttributeName(index);
			String attributeValue = parser.getAttributeValue(index);
			setProductField(product, attributeName, attributeValue);
		}
		validateProduct(product);
	}


	@NonNull
	private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {

		final RealmList<CategoryBinding> result = new RealmList<>();
		parser.nextTag();
		// Entries rejected by parseCategory are skipped. skipToEndTag still runs for each one, so
		// the loop moves on to the next sibling.
		while (isStartTagNamed("cat")) {
			final CategoryBinding category = parseCategory();
			if (category != null) {
				result.add(category);
			}
			skipToEndTag("cat");
		}
		return result;
	}
}

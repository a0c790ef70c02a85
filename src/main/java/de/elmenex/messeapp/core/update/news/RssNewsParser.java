/*
 * Imports the RSS feed of one NewsSource into Realm. parseNewsSource downloads the feed to a local
 * file, then readFeed opens it, hands the writer a query for this source's existing items with
 * confirmed set to false, and streams the XML through a pull parser. onStartTag, onText and
 * onEndTag share currentItem and currentTag: start tags choose which field receives text, text is
 * stripped of HTML and filtered into the RssItem, and each closing item tag turns it into a
 * NewsItem saved by the writer. After the document, getUnconfirmedItems is called on the writer,
 * and the stream and writer are closed.
 */
package de.elmenex.messeapp.core.update.news;

import android.net.Uri;
import android.text.Html;
import android.util.Log;

import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.HttpUtils;
import de.elmenex.messeapp.core.update.download.task.FileDownloader;

import app.store.EntityType;
import app.util.HexUtils;

import okhttp3.Request;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Rss News Importer
 */

@SuppressWarnings({"MalformedFormatString"})
public class RssNewsParser {
    // At 0 the failure logs are silenced, above 1 every parser event is logged at debug level; the
    // default 1 logs failures only.
    public static int verbosity = 1;

    /**
     * Standard RSS Date Format
     */
    static private SimpleDateFormat rfc822Format = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss Z", java.util.Locale.ENGLISH);

    // Fallback for pubDate when the RFC 822 pattern fails, for text with no weekday and a
    // two-digit year.
    static private SimpleDateFormat shortDateFormat = new SimpleDateFormat(
            "dd MMM yy HH:mm:ss Z", java.util.Locale.ENGLISH);

    // Only parseUpdateDate uses this pattern, and it discards the parsed value.
    static private SimpleDateFormat isoFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

    // Only formatPublishedDate uses this, and only toString calls that, for log output.
    private static SimpleDateFormat plainDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Database
     */
    private Realm realm;

    /**
     * Current rss feed channel
     */
    private NewsSource newsSource;

    /**
     * Current parsed rss item or null
     */
    RssItem currentItem = null;

    /**
     * Current tag in xml stream
     */
    String currentTag = null;
    // Built on the same Realm for NEWS entities and closed at the end of readFeed, so one parser
    // instance reads one feed.
    private NewsItemRepository writer;

    public RssNewsParser(Realm realm, NewsSource newsSource) {
        this.realm = realm;
        this.newsSource = newsSource;

        NewsItemRepository.NewsItemRepositoryBuilder builder = NewsItemRepository.builder();
        builder.withDataSource(EntityType.NEWS);
        builder.withRealm(realm);
        this.writer = builder.build();
    }

    // Handles one pull event per turn until END_DOCUMENT; other event types are skipped. onText
    // depends on the currentTag left by the preceding start tag, so events must be handled in
    // stream order.
    private void parseDocument(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_DOCUMENT) {
                if (RssNewsParser.verbosity > 1) {
                    Log.d("RSS News Parser", "Start document");
                }
            } else if (eventType == XmlPullParser.START_TAG) {
                onStartTag(parser);
            } else if (eventType == XmlPullParser.TEXT) {
                onText(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                onEndTag(parser);
            }
            eventType = parser.next();
        }
    }

    // With namespace awareness getName returns the local name, so a prefixed tag such as atom:link
    // still matches "link"; a null encoding lets the parser take it from the stream or the XML
    // declaration.
    private XmlPullParser createParser(InputStream stream) throws XmlPullParserException, UnsupportedEncodingException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        XmlPullParser parser = parserFactory.newPullParser();
        parser.setInput(stream, null);
        return parser;
    }

    /**
     * Get Authorisation-String like user:password@ if exists
     *
     * @return authorisation or null
     */
    private String extractCredentials() {
        String sourceUrl = newsSource.getLabel();
        String regex = "\\w+://([^/@]+@).*";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(sourceUrl);
        return m.find() ? m.group(1) : null;
    }

    // Returns null when building or running the request throws; readFeed uses it only when no
    // local file path is given.
    private InputStream openNetworkStream() {
        InputStream stream = null;
        try {
            String sourceUrl = newsSource.getLabel();

            Request.Builder reqbuilder = new Request.Builder();
            reqbuilder.get();
            reqbuilder.url(sourceUrl);

            stream = HttpUtils.fetchStream(reqbuilder.build());
        } catch (Exception e) {
            Log.e(AppUtils.logTag, "openRssFeed: " + e);
        }
        return stream;
    }

    private InputStream openLocalStream(String localSource) {
        InputStream stream = null;
        try {
            stream = new FileInputStream(new File(localSource));
            int a, b, c;
            // When these three bytes are the UTF-8 byte order mark, the stream is returned
            // positioned just past it so the parser never sees it; a file shorter than three bytes
            // reads -1 and is reopened.
            a = stream.read();
            b = stream.read();
            c = stream.read();
            // without a UTF-8 byte order mark the file is read again from the start
            if (!(a == 239 && b == 187 && c == 191)) {
                stream.close();
                stream = new FileInputStream(new File(localSource));
            }
        } catch (Exception e) {
            Log.e(AppUtils.logTag, "openRssFeed: ", e);
            // A missing or unreadable file yields null instead of an exception.
            return null;
        }
        return stream;
    }

    /**
     * Add optional credentials to url.
     *
     * @param url base url
     * @return url with optional credentials
     */
    private String addCredentials(String url) {
        String credentials = extractCredentials();
        // Only the host check uses the trimmed text; the returned url keeps any surrounding
        // whitespace.
        String host = Uri.parse(url.trim()).getHost();
        if (credentials != null && host != null
                && host.equalsIgnoreCase(Uri.parse(newsSource.getLabel()).getHost())) {
            // Only the text before and after the first "://" is kept; credentials are added only
            // to links on the source host.
            String[] parts = url.split("://");
            // parts[0] is the scheme, and the credentials already end in @, so they join straight
            // onto the host.
            url = String.format("%s://%s%s", parts[0], credentials, parts[1]);
        }
        return url;
    }

    /**
     * Read Feed
     *
     * @throws XmlPullParserException
     * @throws IOException
     * @throws UnsupportedEncodingException
     */
    private void readFeed(String filePath) throws XmlPullParserException, IOException {
        // A null filePath means no downloaded file, so the feed is fetched over the network
        // instead.
        InputStream stream = null;
        if (filePath != null) {
            stream = openLocalStream(filePath);
        } else {
            stream = openNetworkStream();
        }
        XmlPullParser parser = createParser(stream);
        try {
            // The writer gets this source's existing items with confirmed false before parsing,
            // the parsed items are saved during parsing, and getUnconfirmedItems follows after the
            // whole document.
            RealmQuery<NewsItem> query = realm.where(NewsItem.class);
            query.equalTo(ListUtils.joinPath("newsSource", "realmId"), newsSource.getRealmId());
            writer.setConfirmedWhere(false, query);
            parseDocument(parser);
            // Called only after every item has been saved; its return value is not used here.
            writer.getUnconfirmedItems();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                // The writer is closed even when parsing throws; close errors are only logged, so
                // a parse exception still reaches the caller.
                writer.close();
            } catch (Exception ignore) {
                Log.e("RSS News Parser", "Cannot close RSS-Inputstream:" + ignore.getLocalizedMessage());
            }
        }
    }


    /**
     * End Tag (</some-tag>).
     *
     * @param parser
     */
    private void onEndTag(XmlPullParser parser) {
        // Any end tag other than item clears currentTag, so text after it, such as whitespace
        // between tags, is assigned to no field.
        String name = parser.getName();
        if (RssNewsParser.verbosity > 1) {
            Log.d("RSS News Parser", "Tag end:" + name);
        }
        if (name.equalsIgnoreCase("item")) {
            saveItem(currentItem);
            currentItem = null;
        } else {
            currentTag = null;
        }
    }

    /**
     * Start Tag (<some-tag>).
     *
     * @param parser
     */
    private void onStartTag(XmlPullParser parser) {
        // Tags outside an item also set currentTag, but onText ignores them while currentItem is
        // null, so the channel's own title and link are never stored.
        String name = parser.getName();
        if (RssNewsParser.verbosity > 1) {
            Log.d("RSS News Parser", "Tag start:" + name);
        }

        if (name.equalsIgnoreCase("item")) {
            currentItem = new RssItem();
        } else if (name.equalsIgnoreCase("title")) {
            currentTag = "title";
        } else if (name.equalsIgnoreCase("link")) {
            currentTag = "link";
        } else if (name.equalsIgnoreCase("guid")) {
            currentTag = "guid";
        } else if (name.equalsIgnoreCase("enclosure")) {
            String type = null;
            String url = null;
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String attrName = parser.getAttributeName(i);
                if (attrName.equalsIgnoreCase("url")) {
                    url = parser.getAttributeValue(i);
                } else if (attrName.equalsIgnoreCase("type")) {
                    type = parser.getAttributeValue(i);
                }
            }
            // Only an enclosure with a url and a type containing "image", such as image/jpeg, sets
            // the picture; a later matching enclosure in the same item overwrites an earlier one.
            if (url != null && type != null && type.toLowerCase().contains("image")) {
                currentItem.imageUrl = url;
            }
        } else if (name.equalsIgnoreCase("description")) {
            currentTag = "description";
        } else if (name.equalsIgnoreCase("pubDate")) {
            currentTag = "pubDate";
        } else if (name.equalsIgnoreCase("updated")) {
            currentTag = "updated";
        }
    }

    /**
     * Character data between tags (<some-tag>text</some-tag>).
     *
     * @param parser
     */
    private void onText(XmlPullParser parser) {
        // fromHtml drops markup and decodes entities, so text that arrives as <b>A &amp; B</b>
        // becomes A & B before any field is set.
        String strippedText = Html.fromHtml(parser.getText()).toString();
        if (RssNewsParser.verbosity > 1) {
            Log.d("RSS News Parser", "Text between tags:" + strippedText);
        }
        if ((currentTag != null) && (currentItem != null)) {
            if (currentTag.equalsIgnoreCase("title")) {
                // Keeps ASCII word characters, the German umlauts and ß, space and @?!#:+\/.-;
                // everything else is removed, so "Café, Bar" becomes "Caf Bar" because \w matches
                // only ASCII letters here.
                currentItem.title = strippedText.replaceAll("[^@?!#:\\w\\d\u00C4\u00D6\u00DC\u00E4\u00F6\u00FC\u00DF +\\\\/.-]", "");
            } else if (currentTag.equalsIgnoreCase("link")) {

                // Copies any credentials from the source URL into item links on the source host.
                currentItem.link = addCredentials(strippedText);
            } else if (currentTag.equalsIgnoreCase("guid")) {
                currentItem.guid = strippedText;
            } else if (currentTag.equalsIgnoreCase("description")) {
                // Removes literal <p> and </p> first, then applies the same character filter as
                // the title, so commas and quotes vanish from the body too.
                currentItem.description = strippedText.replaceAll("(<p>|</p>)", "").replaceAll("[^@?!#:\\w\\d\u00C4\u00D6\u00DC\u00E4\u00F6\u00FC\u00DF +\\\\/.-]", "");
            } else if (currentTag.equalsIgnoreCase("pubDate")) {
                currentItem.parsePubDate(strippedText);
            } else if (currentTag.equalsIgnoreCase("updated")) {
                currentItem.parseUpdateDate(strippedText);
            }
        }
    }

    /**
     * Downloads and parses the RSS feed of the given news source.
     *
     * @return true, if successful
     */
    public static boolean parseNewsSource(Realm realm, NewsSource newsSource) {
        // Downloads into webservices/<realmId>_rss.xml under the storage path, then parses that
        // file; returns false when the download, parsing or closing throws, while an item that
        // fails in saveItem is only logged.
        RssNewsParser newsParser = new RssNewsParser(realm, newsSource);
        try {
            FileDownloader fileDownload = new FileDownloader();
            fileDownload.setKey(newsSource.getRealmId());
            fileDownload.setUrl(newsSource.getLabel());
            fileDownload.setFilePath(AppUtils.getStoragePath() + "webservices/" + newsSource.getRealmId() + "_rss.xml");
            // If the download result carries no file path, readFeed fetches the URL itself.
            newsParser.readFeed(fileDownload.call().filePath);
            return true;
        } catch (Exception e) {
            if (RssNewsParser.verbosity > 0)
                Log.d("RSS News Parser", "RSS-News konnten nicht geparst werden", e);
            return false;
        }
    }

    /**
     * Save News Item to database.
     *
     * @param rssItem parsed item
     */
    private void saveItem(RssItem rssItem) {
        if (RssNewsParser.verbosity > 1) {
            Log.d("RSS News Parser", "writing News-Item:" + rssItem);
        }
        try {
            NewsItem newsItem = new NewsItem();
            newsItem.setTitle(rssItem.title);
            // Sort key from the title, as the other news parsers take it.
            newsItem.setSortKey(UserContentUtils.getSortKey(newsItem.getTitle()));
            // An item with an empty link falls back to its guid.
            newsItem.setLink(AppUtils.isEmpty(rssItem.link) ? rssItem.guid : rssItem.link);
            newsItem.setBody(rssItem.description);
            newsItem.setPublishedDate(rssItem.publishedDate);
            newsItem.setNewsSource(newsSource);
            newsItem.setImageUrl(rssItem.imageUrl);

            // The id is the guid, or else the title with every character outside a-z, A-Z and 0-9
            // turned into _, e.g. "Neue Halle 3" gives Neue_Halle_3. With a published date, the id
            // becomes the MD5 of that text plus the RFC 822 date text, so the same entry keeps its
            // id on each refresh.
            String id = rssItem.guid;
            if (id == null) {
                id = newsItem.getTitle().replaceAll("[^a-zA-Z0-9]", "_");
            }
            if (newsItem.getPublishedDate() != null) {
                id = HexUtils.md5(id + rfc822Format.format(newsItem.getPublishedDate()));
            }
            newsItem.setRealmId(id);
            writer.save(newsItem);
        } catch (Exception e) {
            if (RssNewsParser.verbosity > 0)
                Log.e("RSS News Parser", "writeNewsItem(" + rssItem.toString() + ") failed", e);
        }
    }

    /**
     * RSS-Entityt (tag: item)
     */
    private class RssItem {

        /**
         * Title (sub-tag)
         */
        private String title;

        /**
         * Link (sub-tag)
         */
        private String link;

        /**
         * GUID (sub-tag)
         */
        private String guid;

        /**
         * Set only from an enclosure whose type contains image.
         */
        private String imageUrl;

        /**
         * Description (sub-tag)
         */
        private String description;

        /**
         * Published-Date (sub-tag)
         */
        private Date publishedDate;

        /**
         * Format date for plain sql
         *
         * @return
         */
        public String formatPublishedDate() {
            return plainDateFormat.format(publishedDate);
        }

        /**
         * Parse and set published-Date from RSS-Date-Format
         *
         * @param dateString
         */
        public void parsePubDate(String dateString) {
            // Pads with zeros until the text ends in 00, so a zone offset cut short as +01 becomes
            // +0100 before parsing.
            while (!dateString.endsWith("00"))
                dateString = dateString + "0";
            try {
                publishedDate = rfc822Format.parse(dateString.trim());
            } catch (ParseException e) {
                Log.i("RSS News Parser", "Parse RSS publication date failed: " + dateString + " try alternative...");
                try {
                    publishedDate = shortDateFormat.parse(dateString.trim());
                } catch (ParseException e2) {
                    Log.w("RSS News Parser", "Alternative parse RSS publication date failed: " + dateString);
                    // An unparseable date is left null, so the item id stays the same on each refresh.
                    publishedDate = null;
                }
            }
        }

        /**
         * Parse updated-Date from RSS-Date-Format; the result is ignored
         *
         * @param dateString
         */
        public void parseUpdateDate(String dateString) {
            // Empty text is skipped; otherwise the text is padded as in parsePubDate and tried
            // against the ISO pattern.
            if (!"".equals(dateString) && dateString != null) {
                while (!dateString.endsWith("00"))
                    dateString = dateString + "0";
                try {
                    isoFormat.parse(dateString.trim());
                } catch (ParseException ignore) {
                    Log.w("RSS News Parser", "Parse RSS update date failed: " + dateString);
                }
            }
        }

        @Override
        public String toString() {
            // Used by the debug and error logs in saveItem.
            return title + "\n" + formatPublishedDate() + "\n" + link + "\n" + description;
        }
    }
}

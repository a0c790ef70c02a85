package de.elmenex.messeapp.core.update.video;

import android.text.Html;
import android.util.Log;

import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.HttpUtils;
import de.elmenex.messeapp.core.update.download.task.FileDownloader;

import app.store.EntityType;
import app.util.HexUtils;

import okhttp3.Request;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
 * Streams an RSS-style Vimeo playlist into news items for one NewsSource, one Item at a time; a
 * parser instance holds per-document state and is not meant to be reused across feeds.
 */
public class VimeoPlaylistParser
{
    public static int debugLevel = 1;
    Item currentItem = null;
    String currentTag = null;
    /**
     * SimpleDateFormat is not thread-safe and these are static, so parsing from two threads at
     * once can corrupt results.
     */
    static SimpleDateFormat rfcDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd MMM yy HH:mm:ss Z", Locale.ENGLISH);
    static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    static SimpleDateFormat plainDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private NewsItemRepository newsWriter;
    private NewsSource feedSource;
    private Realm realm;


    public VimeoPlaylistParser(Realm realm, NewsSource feedSettings)
    {
            this.realm = realm;
            this.feedSource = feedSettings;

        NewsItemRepository.NewsItemRepositoryBuilder builder = NewsItemRepository.builder();

        builder.withDataSource(EntityType.NEWS);
        builder.withRealm(realm);

        this.newsWriter = builder.build();

    }

    private class Item
    {
        private String thumbnailUrl;

        private String title;
        private String link;
        private String guid;
        private Date pubDate;

        public String formatDate()
        {
            return plainDateFormat.format(pubDate);
        }

        /**
         * Parses the RSS pubDate, falling back to the two-digit-year form and finally to the
         * current time, so pubDate is never left null here.
         */
        public void parsePubDate(String dateText)
        {
            // pad with zeros until the text ends with "00"
            while(!dateText.endsWith("00"))
            {
                dateText = dateText + "0";
            }
            try
            {
                // The padded text is trimmed before parsing, so trailing whitespace in the feed
                // does not defeat the pattern.
                pubDate = rfcDateFormat.parse(dateText.trim());
            }
            catch(ParseException ex)
            {

                Log.i("Vimeo Playlist Parser", "Parse RSS publication date failed: "+dateText+" try alternative...");
                try
                {
                    pubDate = shortDateFormat.parse(dateText.trim());
                }
                catch(ParseException ex2)
                {
                    Log.w("Vimeo Playlist Parser", "Alternative parse RSS publication date failed: "+dateText);
                    pubDate = new Date();
                }

            }
        }

        /**
         * The parsed update date is discarded; only a failure is logged. Empty or null input is
         * skipped.
         */
        public void parseUpdated(String dateText)
        {
            // The null check runs after equals, which is still correct because "".equals(null) is
            // false.
            if(!"".equals(dateText) && dateText != null)
            {
                // pad with zeros until the text ends with "00"
                while(!dateText.endsWith("00"))
                {
                    dateText = dateText + "0";
                }
                try
                {
                    isoDateFormat.parse(dateText.trim());
                }
                catch(ParseException e)
                {
                    Log.w("Vimeo Playlist Parser", "Parse RSS update date failed: "+dateText);
                }
            }
        }

        @Override
        public String toString()
        {
            return title + "\n" + formatDate() + "\n"+link;
        }
    }

    private String toPlayerUrl(String videoUrl)
    {
        if(videoUrl == null){
            return null;
        }
        if(videoUrl.endsWith("/")){
            videoUrl = videoUrl.substring(0, videoUrl.length() -1);
        };
        String[] parts = videoUrl.split("/");
        return "http://player.vimeo.com/video/"+parts[parts.length-1];
    }


    private void parseDocument(XmlPullParser parser)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException
    {
        for (int eventType = parser.getEventType();
             eventType != XmlPullParser.END_DOCUMENT;
             eventType = parser.next())
        {
            if (eventType == XmlPullParser.START_DOCUMENT) {

                if(debugLevel > 1) Log.d("Vimeo Playlist Parser", "Start document");
            } else if (eventType == XmlPullParser.START_TAG) {
                handleStartTag(parser);
            } else if (eventType == XmlPullParser.TEXT) {
                handleText(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                handleEndTag(parser);
            }
        }
    }

    private XmlPullParser createParser(InputStream stream)
            throws org.xmlpull.v1.XmlPullParserException
    {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new BufferedReader(new InputStreamReader(stream), 4096));
        return parser;
    }

    /**
     * Returns the "user:pass@" part of the feed URL including the trailing '@', or null when the
     * URL has none.
     */
    private String getUserInfo(){
        String url = feedSource.getLabel();
        Pattern pattern = Pattern.compile("\\w+://([^/\\@]+\\@).*");
        Matcher matcher = pattern.matcher(url);
        if(matcher.find()){
            return matcher.group(1);
        } else {
            return null;
        }
    }

    private InputStream openRemoteFeed()
    {
        try
        {
        	String url = feedSource.getLabel();
        	Request.Builder requestBuilder = new Request.Builder();
        	requestBuilder.get();
        	requestBuilder.url(url);
        	return HttpUtils.fetchStream(requestBuilder.build());
        }
        catch(Exception ex)
        {
            Log.e(AppUtils.LOG_TAG, "openRssFeed: " + ex);
            return null;
        }
    }

    private InputStream openLocalFeed(String filePath)
    {
        try
        {
        	return new FileInputStream(new File(filePath));
        }
        catch(Exception ex)
        {
            Log.e(AppUtils.LOG_TAG, "openRssFeed: " + ex);
            return null;
        }
    }

    /**
     * Reads from the local file when a path is given, otherwise from the network. If opening fails
     * the stream is null and the parser has no usable input.
     */
    private void readFeed(String filePath)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException
    {
        InputStream stream;
        if (filePath != null)
        {
            stream = openLocalFeed(filePath);
        }
        else
        {
        	stream = openRemoteFeed();
        }
        XmlPullParser parser = createParser(stream);
        try
        {
            RealmQuery<NewsItem> query = this.realm.where(NewsItem.class);
            query.equalTo(ListUtils.joinPath("newsSource", "realmId"), this.feedSource.getRealmId());

            // Marks every existing item of this source as unconfirmed before parsing, so items
            // saved during the parse can be told apart from ones no longer in the feed.
            this.newsWriter.setConfirmedWhere(false, query);

            parseDocument(parser);

            // Must run after parseDocument so that only items missing from this feed remain
            // unconfirmed.
            this.newsWriter.getUnconfirmedItems();
        }
        finally
        {
            try
            {
            	if(stream != null)
                {
            		stream.close();
                }
                // If stream.close throws, this close is skipped because both share one try block.
                this.newsWriter.close();
            }
            catch(Exception e)
            {
                Log.e("Vimeo Playlist Parser", "Cannot close RSS-Inputstream:"+e.getLocalizedMessage());
            }
        }
    }

    /**
     * Closing an item persists it and clears the current item. Any other end tag clears
     * currentTag, so text after it is not assigned to a field.
     */
    private void handleEndTag(XmlPullParser parser) {
        final String tag = parser.getName();
        if(debugLevel > 1) Log.d("Vimeo Playlist Parser", "Tag end:" + tag);
        if(tag.equalsIgnoreCase("item")) {
            writeNewsItem2(currentItem);
            currentItem = null;
        } else{
            currentTag = null;
        }
    }

    private void handleStartTag(XmlPullParser parser)
            throws IOException, org.xmlpull.v1.XmlPullParserException {
        final String tag = parser.getName();
        if(debugLevel > 1) Log.d("Vimeo Playlist Parser", "Tag start:" + tag);
        // A new item replaces the current one. Tags outside an item still set currentTag, but
        // their text is ignored while currentItem is null.
        if(tag.equalsIgnoreCase("item")){
            currentItem = new Item();
        } else if(tag.equalsIgnoreCase("title")){
            currentTag = "title";
        }else if(tag.equalsIgnoreCase("link")){
            currentTag = "link";
        } else if(tag.equalsIgnoreCase("description")){
            currentTag = "description";
        } else if(tag.equalsIgnoreCase("pubDate")){
            currentTag = "pubDate";
        } else if(tag.equalsIgnoreCase("updated")){
            currentTag = "updated";
        } else if(tag.equalsIgnoreCase("thumbnail")){
            // Thumbnail is read from the "url" attribute. This throws if a thumbnail tag appears
            // outside an item.
            currentItem.thumbnailUrl = parser.getAttributeValue(null,"url");
        } 
    }

    private void handleText(XmlPullParser parser)
            throws java.io.IOException, org.xmlpull.v1.XmlPullParserException
    {
        // Entities and markup in the text are decoded before any field is filled.
        String textContent = Html.fromHtml(parser.getText()).toString();
        if(debugLevel > 1) Log.d("Vimeo Playlist Parser", "Text between tags:" + textContent);
        if(this.currentTag != null && this.currentItem != null){
            if(currentTag.equalsIgnoreCase("title")) {
                // Keeps only word characters, German umlauts and ß, space, and ?!#+\/.- ; every
                // other character is removed.
                currentItem.title = textContent.replaceAll("[^\\?\\!#\\w\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df \\+\\\\/\\.-]","");
            } else if(currentTag.equalsIgnoreCase("link")) {
                String userInfo = getUserInfo();
                if(userInfo != null){
                    String[] parts = textContent.split("://");
                    textContent = String.format("%s://%s%s", parts[0], userInfo, parts[1]);
                }
                currentItem.link = toPlayerUrl(textContent);
            } else if(currentTag.equalsIgnoreCase("guid")) {
                currentItem.guid = textContent;
            } else if(currentTag.equalsIgnoreCase("pubDate")) {
                currentItem.parsePubDate(textContent);
            } else if(currentTag.equalsIgnoreCase("updated")) {
                currentItem.parseUpdated(textContent);
            }
        }
    }

    public static boolean updatePlaylist(Realm realm, NewsSource feedSettings)
    {

    	VimeoPlaylistParser feedWriter = new VimeoPlaylistParser(realm, feedSettings);

        try
        {
            @SuppressWarnings({ "rawtypes", "unchecked" })
			FileDownloader<String> fileDownloader = new FileDownloader();

            fileDownloader.setKey(feedSettings.getRealmId());
            fileDownloader.setUrl(feedSettings.getLabel());
            fileDownloader.setFilePath(AppUtils.getStoragePath() + "webservices/" + feedSettings.getRealmId() + "_vimeo.xml");

        	// The downloaded file path is passed to readFeed. If it is null, readFeed falls back
        	// to fetching the URL directly.
        	String filePath = fileDownloader.call().filePath;

            feedWriter.readFeed(filePath);

            return true;
        }
        catch(Exception ex)
        {
            if(debugLevel > 0) Log.d("Vimeo Playlist Parser", "Vimeo Playlist konnte nicht geparst werden: " + ex.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Save failures are logged and swallowed, so one bad item does not stop the rest of the feed.
     */
    private void writeNewsItem2(Item item)
    {
        if(debugLevel > 1) Log.d("Vimeo Playlist Parser", "writing News-Item:"+item);
        try
        {

        	NewsItem newsItem = new NewsItem();

            newsItem.setTitle(item.title);
            newsItem.setSortKey(UserContentUtils.getSortKey(newsItem.getTitle()));
            newsItem.setLink(item.link);
            newsItem.setPublishedDate(item.pubDate);
            newsItem.setNewsSource(this.feedSource);
            newsItem.setImageUrl(item.thumbnailUrl);

            String id = item.guid;

            if(id == null)
            {
                // Without a guid, the id is derived from the title with every non-alphanumeric
                // character replaced by '_'.
                id = newsItem.getTitle().replaceAll("[^a-zA-Z0-9]", "_");
            }
            if(newsItem.getPublishedDate() != null)
            {
                // The publish date is mixed into the hash, so the same title on different dates
                // gives distinct guids.
                id = HexUtils.md5(id + rfcDateFormat.format(newsItem.getPublishedDate()));
            }
            newsItem.setGuid(id);

            this.newsWriter.save(newsItem);
        }
        catch(Exception ex)
        {
            if(debugLevel > 0) Log.e("Vimeo Playlist Parser", "writeNewsItem(" + item.toString() + ") failed" , ex);
        }
    }
}

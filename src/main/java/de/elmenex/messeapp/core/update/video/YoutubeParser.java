/*
 * Imports a YouTube playlist into the news store for one NewsSource. updateChannel downloads the
 * source label URL to a local file, and importFromFile parses that file as JSON and reads its
 * "items" array. The source's stored items are marked unconfirmed first; saveItems then saves
 * every entry that parseItem can convert, and getUnconfirmedItems runs once all entries are done.
 * The repository is closed in a finally block, whether or not the import fails.
 */
package de.elmenex.messeapp.core.update.video;

import android.util.Log;

import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.download.task.FileDownloader;

import app.store.EntityType;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class YoutubeParser
{

	/**
	 * A repository bound to the same Realm that importFromFile queries.
	 */
	private NewsItemRepository newsWriter;
	private Realm realm;
	private NewsSource settings;

    /**
     * Expects millisecond UTC timestamps such as "2020-01-02T03:04:05.000Z". The literal 'Z' is
     * not a zone, so the formatter's time zone is set to UTC explicitly.
     */
    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    static
    {
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public YoutubeParser(Realm realm, NewsSource settings)
    {
    	this.realm = realm;
    	this.settings = settings;

    	NewsItemRepository.NewsItemRepositoryBuilder builder = NewsItemRepository.builder();

        builder.withDataSource(EntityType.NEWS);
        builder.withRealm(realm);

        this.newsWriter = builder.build();
    }

    /**
     * Downloads the channel's playlist and imports its items
     *
     * @param settings The news source for this channel
     *
     * @return boolean true if update was successful
     */
    public static boolean updateChannel(Realm realm, NewsSource settings)
    {
    	// Failures in the download, in reading the file or in the top-level JSON all end in the
    	// catch block, which makes the method return false.
    	YoutubeParser parser = new YoutubeParser(realm, settings);
    	
        try
        {
        	@SuppressWarnings({"rawtypes", "unchecked" })
        	FileDownloader<String> fileDownloader = new FileDownloader<String>();

            fileDownloader.setKey(settings.getRealmId());
            fileDownloader.setUrl(settings.getLabel());
            // The file keeps an .xml name, but importFromFile reads its content as JSON.
            fileDownloader.setFilePath(AppUtils.getStoragePath() + "webservices/" + settings.getRealmId() + "_youtube.xml");
            fileDownloader.setMode(FileDownloader.DownloadMode.TO_FILE);

            String filePath = fileDownloader.call().filePath;

            parser.importFromFile(filePath);

            return true;
        }
        catch(Exception e)
        {
            Log.d("YoutubeParser", "Youtube Playlist konnte nicht gelesen werden", e);
            return false;
        }
    }

    /**
     * Entries for which parseItem returns null are skipped, so one malformed entry does not stop
     * the rest of the playlist.
     */
    private void saveItems(JSONArray items)
    		throws IOException, JSONException, ParseException
    {
    	for(int x = 0; x < items.length(); x++)
        {
            NewsItem item = this.parseItem(items.getJSONObject(x));
            
            if(item != null)
            {
        		this.newsWriter.save(item);
            }
        }
    }

    /**
     * Returns null on a missing field or a bad date. The video id serves as the id and the guid,
     * so re-imports match existing items.
     */
    private NewsItem parseItem(JSONObject data)
    {
        try
        {
        	NewsItem item = new NewsItem();
        	JSONObject snippet = data.getJSONObject("snippet");

            item.setNewsSource(this.settings);
            // publishedAt must match the millisecond UTC pattern; any other form raises
            // ParseException, and the item is dropped.
            item.setPublishedDate(YoutubeParser.isoDateFormat.parse(snippet.getString("publishedAt")));
            item.setTitle(snippet.getString("title"));
            item.setSortKey(UserContentUtils.getSortKey(item.getTitle()));
            item.setBody(snippet.getString("description"));

            JSONObject thumbnails = snippet.getJSONObject("thumbnails");
            // Only the "default" thumbnail size is used; if it is missing, the whole item is
            // dropped.
            JSONObject thumbnail = thumbnails.getJSONObject("default");

            item.setImageUrl(thumbnail.getString("url"));

            JSONObject resource = snippet.getJSONObject("resourceId");
            String videoId = resource.getString("videoId");

            item.setRealmId(videoId);
            item.setGuid(videoId);
            item.setLink("https://www.youtube.com/watch?v=#id".replace("#id", videoId));

            return item;
        }
        catch(JSONException | ParseException e)
        {
        	Log.w("YoutubeParser", "failed to parse youtube item " + data.toString(), e);
            return null;
        }
    }

    private void importFromFile(String filePath)
            throws IOException, ParseException, JSONException
    {
        FileInputStream in = new FileInputStream(new File(filePath));
        JSONTokener tokener = AppUtils.createTokener(in);

        JSONObject object = new JSONObject(tokener);
        
        // A top-level object without an "items" array raises JSONException here, before any item
        // is marked unconfirmed.
        JSONArray items = object.getJSONArray("items");

        try
        {
            RealmQuery<NewsItem> query = this.realm.where(NewsItem.class);
            query.equalTo(ListUtils.joinPath("newsSource", "realmId"), this.settings.getRealmId());

            // Marks this source's stored items unconfirmed before saving the fresh ones;
            // getUnconfirmedItems runs only after every entry has been handled.
            this.newsWriter.setConfirmedWhere(false, query);

        	this.saveItems(items);

        	this.newsWriter.getUnconfirmedItems();
        }
        finally
        {
        	try
            {
            	in.close();
            }
            catch(Exception e)
            {
                Log.e("YoutubeParser", "Cannot close Youtube-Inputstream ", e);
            }
            // Runs after the stream close, whose errors are logged and swallowed, so the
            // repository is closed even when closing the stream fails.
            this.newsWriter.close();
        }
    }
}

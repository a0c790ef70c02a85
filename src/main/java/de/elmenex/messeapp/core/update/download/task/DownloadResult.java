package de.elmenex.messeapp.core.update.download.task;

import okhttp3.Response;

/**
 * a simple pojo storing the result of a file download
 *
 * @param <ID> key type
 */
public class DownloadResult<ID> {

    public boolean success;
    public Response response;
    public String url;
    /**
     * Only set for TO_FILE downloads; it stays null for memory and head requests.
     */
    public String filePath;
    /**
     * Copied from the response before any body is read, so head requests fill it too.
     */
    public int statusCode;
    public ID key;

    public DownloadResult(ID key, String url) {
        this.key = key;
        this.url = url;
    }

}

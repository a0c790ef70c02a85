/*
 * Runs OkHttp requests synchronously and turns a successful response body into a buffered stream.
 * That stream is wrapped in ContentStream, whose decode() is called unless it reports PLAIN
 * format. An unsuccessful response is closed and shows up as null from fetchStream and
 * executeRequest.
 */
package de.elmenex.messeapp.core.tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUtils {

    public static InputStream prepareStream(InputStream rawInputStream)
            throws IOException {
        // Only decode content that is not already plain
        ContentStream stream = new ContentStream(rawInputStream);
        if (stream.getFormat() != ContentStream.Format.PLAIN) {
            stream.decode();
        }

        return stream;
    }

    private static BufferedInputStream getBodyStream(okhttp3.Request request) throws IOException {
        okhttp3.Response response = executeRequest(request);

        if (response == null) {
            return null;
        }

        InputStream rawInputStream = response.body().byteStream();
        return new BufferedInputStream(rawInputStream);
    }


    /**
     * Returns the result only when isSuccessful() is true; otherwise it is closed here and null is returned.
     */
    public static okhttp3.Response executeRequest(okhttp3.Request request) throws IOException {
        // A new client is built for each call, and execute() blocks until the response headers
        // arrive.
        okhttp3.Response okhttpResult = new okhttp3.OkHttpClient.Builder().build().newCall(request).execute();

        if (okhttpResult.isSuccessful()) {
            return okhttpResult;
        }

        // Closing here releases the connection; on success the caller owns the response and must
        // close it.
        okhttpResult.close();
        return null;
    }

    public static InputStream fetchStream(okhttp3.Request okhttpRequest) throws IOException {
        // Null here means a non-successful status, passed straight on to the caller.
        BufferedInputStream rawStream = getBodyStream(okhttpRequest);
        if (rawStream == null) {
            return null;
        }

        return prepareStream(rawStream);
    }

}

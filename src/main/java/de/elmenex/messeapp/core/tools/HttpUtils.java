package de.elmenex.messeapp.core.tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUtils {

    public static InputStream prepareStream(InputStream rawInputStream)
            throws IOException {
        // Only decode content that is not already plain
        ContentStream stream = new ContentStream(rawInputStream);
        // PLAIN content is returned undecoded; the ContentStream is returned in either case.
        if (stream.getFormat() != ContentStream.Format.PLAIN) {
            stream.decode();
        }

        return stream;
    }

    private static BufferedInputStream getBodyStream(h.g0 request) throws IOException {
        h.i0 response = executeRequest(request);

        if (response == null) {
            return null;
        }

        InputStream rawInputStream = response.a().byteStream();
        return new BufferedInputStream(rawInputStream);
    }


    /**
     * Returns the result only when p() is true; otherwise it is closed here and null is returned.
     */
    public static h.i0 executeRequest(h.g0 request) throws IOException {
        h.i0 okhttpResult = new h.d0.b().c().b(request).execute();

        if (okhttpResult.p()) {
            return okhttpResult;
        }

        okhttpResult.close();
        return null;
    }

    /**
     * Returns null when executeRequest returned null.
     */
    public static InputStream fetchStream(h.g0 okhttpRequest) throws IOException {
        BufferedInputStream rawStream = getBodyStream(okhttpRequest);
        if (rawStream == null) {
            return null;
        }

        return prepareStream(rawStream);
    }

}

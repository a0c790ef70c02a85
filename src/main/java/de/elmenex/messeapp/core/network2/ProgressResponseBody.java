/*
 * Wraps a response body, passing length and type through from the wrapped body. It counts bytes as
 * the source is read and calls the listener after every read with the running total.
 */
package de.elmenex.messeapp.core.network2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

class ProgressResponseBody<ID> extends ResponseBody {

  private ResponseBody responseBody;
  private BufferedSource bufferedSource;
  private ProgressListener<ID> listener;
  private ID id;

  ProgressResponseBody(ResponseBody responseBody,
                              ProgressListener<ID> listener,
                              ID id) {

    this.responseBody = responseBody;
    this.listener = listener;
    this.id = id;
  }

  @Override public long contentLength() {
    return responseBody.contentLength();
  }

  @Override public MediaType contentType() {
    return responseBody.contentType();
  }

  @Override public BufferedSource source() {

    // Wrapped once and cached, so repeated source calls share one counter.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
    }

    return bufferedSource;
  }

  private Source wrapSource(Source source) {
    return new ForwardingSource(source) {

      long totalRead = 0L;

      @Override public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);

        // The end-of-stream read returns -1 and adds nothing, yet still notifies. For example,
        // reads of 8192, 8192 and 1000 bytes followed by the end report 8192, 16384, 17384 and
        // 17384.
        totalRead += bytesRead != -1 ? bytesRead : 0;

        listener.onProgress(id, totalRead, responseBody.contentLength());

        return bytesRead;
      }
    };
  }
}

/*
 * Callback for body reads, giving the request id, bytes read so far and the declared body length.
 */
package de.elmenex.messeapp.core.network2;

public interface ProgressListener<ID> {

  void onProgress(ID id, long totalRead, long contentLength);
}

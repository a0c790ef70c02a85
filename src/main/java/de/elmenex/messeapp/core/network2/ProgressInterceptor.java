/*
 * Reports download progress. Callers register a listener under an id and use that id as the
 * request tag. The interceptor then wraps the matching response body in a ProgressResponseBody, so
 * progress is reported as the body is read.
 */
package de.elmenex.messeapp.core.network2;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProgressInterceptor implements Interceptor {

  /**
   * Static, so registrations are shared by all interceptor instances and stay until unregister
   * removes them.
   */
  private static Map<Object,ProgressListener<?>> listeners = new HashMap<>();

  @Inject
  ProgressInterceptor() {
  }

  public static <ID> void unregister(final ID id) {
    listeners.remove(id);
  }

  public static <ID> void register(final ID id, final ProgressListener<ID> listener) {
    listeners.put(id, listener);
  }

  @Override public @NonNull Response intercept(@NonNull Chain chain) throws IOException {
    final Request request = chain.request();
    final Response response = chain.proceed(request);
    final Object id = request.tag();
    // Looked up after the response arrives. A request whose tag has no listener gets its response
    // back unchanged.
    final ProgressListener listener = listeners.get(id);

    if (listener == null) {
      return response;
    }

    final Response.Builder responseBuilder = response.newBuilder();
    responseBuilder.body(new ProgressResponseBody<>(response.body(), listener, id));

    return responseBuilder.build();
  }
}

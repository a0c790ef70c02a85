/*
 * Marks GET and HEAD requests with Cache-Control max-age=1, so caches may not serve them a
 * response older than one second. Requests with other methods pass through untouched.
 */
package de.elmenex.messeapp.core.network2;

import androidx.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CacheInterceptor implements Interceptor {

  @Inject
  CacheInterceptor() {
  }

  @Override public @NonNull Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();
    if (!request.method().equals("GET") && !request.method().equals("HEAD")) {
      return chain.proceed(request);
    }

    CacheControl cacheControl = new CacheControl.Builder()
        .maxAge(1, TimeUnit.SECONDS)
        .build();

    // Replaces any Cache-Control header the caller had set on the request.
    request = request.newBuilder()
        .cacheControl(cacheControl)
        .build();

    return chain.proceed(request);
  }
}

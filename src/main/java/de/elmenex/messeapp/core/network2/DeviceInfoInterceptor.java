/*
 * Appends device and app context to every request URL as query parameters, then forwards the
 * rewritten request. The parameters are the current topic id, the default locale's language, the
 * SDK level, the client version, and screen size and density.
 */
package de.elmenex.messeapp.core.network2;

import android.os.Build;

import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfoInterceptor implements Interceptor {
  private final TopicManager topicManager;

  @Inject public DeviceInfoInterceptor(@NotNull TopicManager topicManager) {
    this.topicManager = topicManager;
  }

  @NotNull @Override
  public Response intercept(@NotNull Chain chain)
      throws IOException {
    final Request request = chain.request();

    final HttpUrl.Builder urlBuilder = request.url().newBuilder();

    // Looked up on each request, so a topic change applies from the next call on.
    final Topic topic = topicManager.getOrSelectTopic();

    // addQueryParameter appends, so a parameter already in the URL appears twice instead of being
    // replaced.
    urlBuilder.addQueryParameter("topic", topic.getTopicId());
    
    final Locale locale = Locale.getDefault();
    // Only the language part of the locale is sent, for example "de" for a German-Germany locale.
    final String lang = locale.getLanguage();

    urlBuilder.addQueryParameter("lang", lang);
    urlBuilder.addQueryParameter("osversion", String.valueOf(Build.VERSION.SDK_INT));
    urlBuilder.addQueryParameter("clientversion", AppUtils.getClientVersion());
    urlBuilder.addQueryParameter("size", AppUtils.getScreenSize());
    urlBuilder.addQueryParameter("density", AppUtils.getScreenDensity());

    final HttpUrl url = urlBuilder.build();
    final Request.Builder requestBuilder = request.newBuilder();

    requestBuilder.url(url);

    final Response response = chain.proceed(requestBuilder.build());

    return response;
  }
}

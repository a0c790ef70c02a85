/*
 * Assembles the network stack: string builders derive backend, S3, magazine and per-topic endpoint
 * URLs, OkHttp builders add a disk cache and interceptors, and Retrofit builders with Jackson or
 * Simple XML converters are joined with a client and base URL into service interfaces. Each URL
 * builder appends its path straight onto the base it is given and ends with a slash, the form
 * Retrofit's baseUrl requires. The OkHttp and Retrofit builders passed in are changed in place, so
 * an interceptor, client or base URL set on a shared builder stays on it for later calls.
 */
package de.elmenex.messeapp.core.di.module;

import static app.util.StringUtils.format;
import static app.util.StringUtils.toLowerCaseCanada;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.network2.CacheInterceptor;
import de.elmenex.messeapp.core.network2.DeviceInfoInterceptor;
import de.elmenex.messeapp.core.network2.ProgressInterceptor;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;

import java.util.Locale;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@SuppressWarnings("unused")
public class NetworkModule {

    /**
     * With a server URL resource of 'S/' and backend id 'Fair', the result is 'S/backend/fair/';
     * the resource must end in a slash, since no separator is inserted.
     */
    String buildBackendUrl() {
        // The backend id is lower-cased with a fixed locale, so the URL does not depend on
        // the device language.
        return format("%sbackend/%s/", AppUtils.getString(R.string.stand_in_server_url), toLowerCaseCanada(AppUtils.getBackendId()));
    }

    String buildS3Url() {
        return format("%ss3/messe.backend.%s/", AppUtils.getString(R.string.stand_in_server_url), toLowerCaseCanada(AppUtils.getBackendId()));
    }

    public String buildMagazineUrl() {
        return format("%smagazine/", AppUtils.getString(R.string.stand_in_server_url));
    }

    String buildSeriesOfTopicsUserUrl(String baseUrl, Topic topic) {
        return format("%srest/seriesoftopicsuser/topic/%s/", baseUrl, topic.getTopicId());
    }


    String buildSeriesOfTopicsUrl(String baseUrl, String configUrl) {
        // Uri.encode percent-encodes every character except letters, digits and _-!.~'()*, so
        // slashes and colons in configUrl become %2F and %3A and the whole URL stays a single path
        // segment.
        return format("%sseriesoftopics/%s/", baseUrl, Uri.encode(configUrl));
    }

    String buildLocalizedUrl(String baseUrl) {
        // The default locale's language, for example 'de', is read at call time and translated by
        // AppConfig; base 'B/' then becomes 'B/' followed by that code and a slash.
        String language = Locale.getDefault().getLanguage();

        return format("%s%s/", baseUrl, AppConfig.getInstance().getLanguageCode(language));
    }

    String buildTopicUrl(Topic topic, String baseUrl) {
        return format("%s%s/", baseUrl, topic.getTopicId());
    }

    String buildFavoritesUrl(String baseUrl, Topic topic) {
        return format("%srest/sync/topic/%s/favorites/", baseUrl, topic.getTopicId());
    }

    String buildTicketUrl(String baseUrl, Topic topic) {
        return format("%srest/ticket/topic/%s/", baseUrl, topic.getTopicId());
    }

    String buildDynamicTopicUrl(String baseUrl) {
        return format("%sdynamictopicscreen/", baseUrl);
    }

    String buildQrCodeUrl(String baseUrl, Topic topic) {
        return format("%srest/qrcode/topic/%s/", baseUrl, topic.getTopicId());
    }

    String buildAppDeviceSotUrl(String baseUrl, String appDeviceId) {
        return format("%srest/appdevice/sot/%s/", baseUrl, appDeviceId);
    }

    OkHttpClient.Builder createHttpClientBuilder(Context context, CacheInterceptor cacheInterceptor, ProgressInterceptor progressInterceptor) {
        // 40 MB cache
        Cache cache = new Cache(context.getCacheDir(), 41943040L);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.cache(cache);
        // cacheInterceptor is an application interceptor and runs once per call, even when the
        // response comes from the cache, while progressInterceptor is a network interceptor and
        // only sees requests that actually go to the network.
        clientBuilder.addInterceptor(cacheInterceptor);
        clientBuilder.addNetworkInterceptor(progressInterceptor);

        // A builder rather than a client is returned, so callers can still add interceptors, as
        // the webservice factories do with DeviceInfoInterceptor.
        return clientBuilder;
    }

    OkHttpClient createHttpClient(ProgressInterceptor interceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // No response cache is set, so every request through this client goes to the network and
        // passes the progress interceptor.
        clientBuilder.cache(null);
        clientBuilder.addNetworkInterceptor(interceptor);

        return clientBuilder.build();
    }

    OkHttpClient buildHttpClient(OkHttpClient.Builder clientBuilder) {
        return clientBuilder.build();
    }

    Retrofit.Builder createJsonRetrofitBuilder(OkHttpClient.Builder clientBuilder) {
        // The client is built here from the builder's current state; interceptors added to the
        // builder later are not in it, though createJsonWebservice replaces it with a fresh build.
        OkHttpClient client = clientBuilder.build();

        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown enum strings in responses map to the constant marked with @JsonEnumDefaultValue
        // instead of failing deserialization.
        objectMapper.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE);

        // Callbacks of enqueued calls run on the main thread (the ticket sync and the editions
        // grid touch views there), on every platform Retrofit detects.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper));
    }

    Retrofit.Builder createXmlRetrofitBuilder(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(new Persister(new AnnotationStrategy())));
    }

    JsonWebservice createJsonWebservice(Retrofit.Builder builder, OkHttpClient.Builder clientBuilder, DeviceInfoInterceptor interceptor, String baseurl) {
        // The interceptor is added to the caller's builder itself, so a builder reused for another
        // service keeps it, and adding it again registers it twice.
        clientBuilder.addInterceptor(interceptor);

        return builder
                .client(clientBuilder.build())
                .baseUrl(baseurl)
                .build()
                .create(JsonWebservice.class);
    }

    JsonS3Webservice createS3Webservice(Retrofit.Builder builder, String baseurl) {
        return builder
                .baseUrl(baseurl)
                .build()
                .create(JsonS3Webservice.class);
    }

    JsonS3SeriesOfTopicsWebservice createS3SeriesOfTopicsWebservice(Retrofit.Builder builder, OkHttpClient client, String baseurl) {
        return builder
                .baseUrl(baseurl)
                .client(client)
                .build()
                .create(JsonS3SeriesOfTopicsWebservice.class);
    }

    JsonS3Webservice createS3WebserviceWithClient(Retrofit.Builder builder, OkHttpClient client, String baseurl) {
        return builder
                .baseUrl(baseurl)
                .client(client)
                .build()
                .create(JsonS3Webservice.class);
    }

    XmlWebservice createXmlWebservice(Retrofit.Builder builder, OkHttpClient.Builder clientBuilder, DeviceInfoInterceptor interceptor, String baseurl) {
        clientBuilder.addInterceptor(interceptor);

        return builder
                .client(clientBuilder.build())
                .baseUrl(baseurl)
                .build()
                .create(XmlWebservice.class);
    }
}

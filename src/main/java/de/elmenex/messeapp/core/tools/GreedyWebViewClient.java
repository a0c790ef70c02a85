/*
 * Sits between a WebView and its loads. Requests to the host localhost are answered from files
 * under the app storage directory, and all other requests get the default handling. Page start and
 * finish events go to the optional listener after the superclass runs. Auth challenges are
 * answered with the constructor's credentials; the no-argument constructor leaves them null, so
 * every challenge gets the default handling.
 */
package de.elmenex.messeapp.core.tools;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Keeps every page in the WebView, answers HTTP basic auth from the credentials' host with them and
 * tells its listener when a page starts and finishes loading. Requests to http://localhost/ are
 * served from the app's storage directory, where the downloaded navigation files (the hall plan)
 * lie.
 */
public class GreedyWebViewClient extends WebViewClient {

    /**
     * Told about the pages the WebView loads.
     */
    public interface PageListener {
        void onPageStarted2(WebView view, String url);

        void onPageFinished2(WebView view, String url);
    }

    private final String username;
    private final String password;
    private final String host;
    private PageListener listener;

    public GreedyWebViewClient() {
        this(null, null, null);
    }

    public GreedyWebViewClient(String username, String password, String host) {
        this.username = username;
        this.password = password;
        this.host = host;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false makes the WebView load each link itself instead of passing it to another
        // app.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Only localhost URLs with a path are served from storage.
        if (!"localhost".equals(uri.getHost()) || uri.getPath() == null) {
            return super.shouldInterceptRequest(view, request);
        }
        File file = new File(AppUtils.getStorageDirectory(), uri.getPath());
        // The MIME type comes from the path's extension and is null for an unknown one.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath()));
        try {
            // The trailing separator keeps a sibling folder whose name starts with the storage
            // folder's name from passing the check. A path such as /../x resolves outside the root
            // and is answered with a 404 like a missing file.
            String root = new File(AppUtils.getStorageDirectory(), ".").getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(root)) {
                throw new FileNotFoundException(uri.getPath());
            }
            return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
        } catch (IOException e) {
            return new WebResourceResponse(mimeType, "UTF-8", 404, "Not Found", null, null);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted2(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished2(view, url);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Both credentials must be set and the challenging host must equal the given host,
        // ignoring case.
        if (username != null && password != null && host.equalsIgnoreCase(this.host)) {
            handler.proceed(username, password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
}

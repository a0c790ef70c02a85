package de.elmenex.messeapp.core.tools;

import android.webkit.JavascriptInterface;

/**
 * Lets the HTML of info and topic pages open the app's pages: a link calls
 * android.linkClicked(actionType, actionParam), which the action handler runs on the main thread.
 */
public class JavascriptBridge {

    @JavascriptInterface
    public void linkClicked(String actionType, String actionParam) {
        // Interface calls arrive on a WebView thread. The post moves the action to the main
        // thread.
        AppUtils.getMainHandler().post(() -> ActionHandler.INSTANCE.reactOnActionKind("webpage", actionType, actionParam));
    }
}

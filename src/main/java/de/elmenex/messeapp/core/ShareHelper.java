/*
 * Shares plain text through the Android chooser. The constructor prepares an ACTION_SEND intent of
 * type text/plain, and the two setters fill its extras after replacing placeholders. share then
 * launches the chooser from the current activity, so the setters must run before share.
 */
package de.elmenex.messeapp.core;

import android.content.Intent;

import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Simple wrapper which opens an intent to allow sharing text with
 * third-party apps.
 */
public class ShareHelper {

    private Intent intent;

    public ShareHelper() {
        intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
    }

    public void setSubject(String subject) {
        // Every "#app_name" and "#appurl" is replaced by the app-name and download-URL strings. A
        // null argument throws NullPointerException.
        subject = subject.replace("#app_name", AppUtils.getString(StringResourceIds.app_name)).replace("#appurl", AppUtils.getString(StringResourceIds.app_download_url));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    }

    public void setText(String text) {
        text = text.replace("#app_name", AppUtils.getString(StringResourceIds.app_name)).replace("#appurl", AppUtils.getString(StringResourceIds.app_download_url));
        intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    public void share() {
        AppHolder.getCurrentActivity().startActivity(Intent.createChooser(intent, AppUtils.getString(StringResourceIds.share_intent_title)));
    }
}

/*
 * Shows a detail screen for one topic configuration, loaded from Realm by the id passed in the
 * fragment arguments, and lets the user act on it. onCreateView fills the collapsing toolbar,
 * header image, status text and an embedded WebView from that record, tints them with its colour,
 * and enables or disables the action button. The button's click goes to performTopicAction, which
 * either switches the app to the in-app topic and restarts it, or opens the external app or its
 * store link. Every use of the record is null-safe, so a missing record leaves a bare screen with
 * a button that does nothing.
 */
package de.elmenex.messeapp.core.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.ColorResources
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.factory.TopicConfigDetailsPage
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfigType
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.JavascriptBridge

class TopicConfigFragment : BaseFragment() {

    /**
     * Returns straight away when the record or its type is null. Types other than INAPP and STORE
     * are ignored.
     */
    private fun performTopicAction(topic: TopicConfig?) {
        val type = topic?.type ?: return

        when (type) {
            TopicConfigType.INAPP -> {
                // Builds a Topic carrying the record's id and start and end dates, so the topic
                // manager receives the configured time window.
                val selectedTopic = Topic(topic.id).apply {
                    setStartDate(topic.topicStart)
                    setEndDate(topic.topicEnd)
                }

                AppHolder.component.topicManager.setTopic(selectedTopic, true)
                // Launches the main activity and then asks the app holder to restart, so the
                // screens rebuild under the newly set topic.
                this.startActivity(Intent(this.context, AppHolder.instance.mainActivityClass))
                AppHolder.instance.restartApp()
            }
            TopicConfigType.STORE -> {

                val url = topic.playStoreLink
                if (url != null) {
                    // the package name follows the "id=" parameter of the store link
                    var appPackageName = url.indexOf("id=") + 3
                    var intent = if (appPackageName - 3 != -1 && url.length >= appPackageName) this.context?.packageManager?.getLaunchIntentForPackage(url.substring(appPackageName)) else null
                    if (intent != null) {
                        this.startActivity(intent)
                    } else {
                        // Falls back to opening the link itself, but only when URLUtil accepts it
                        // as a URL. Otherwise the click has no effect.
                        intent = Intent(Intent.ACTION_VIEW)
                        if(URLUtil.isValidUrl(url)) {
                            intent.data = Uri.parse(url)
                            this.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val result = inflater.inflate(LayoutIds.fragment_topic_config, container, false)
        val id = arguments?.getString(TopicConfigDetailsPage.getTopicConfigIdKey())
        // findFirst returns null when no record matches or the id argument is absent, which is why
        // every later access uses safe calls.
        val topicConfig = baseActivity.realm.where(TopicConfig::class.java).equalTo("realmId", id).findFirst()
        val topicHeader = result.findViewById<ImageView>(ViewIds.topic_config_header)
        val topicButton = result.findViewById<Button>(ViewIds.topic_config_button)
        val topicConfigWebView = result.findViewById<WebView>(ViewIds.topic_config_webview)
        val topicError = result.findViewById<TextView>(ViewIds.topic_config_info_text)

        topicConfigWebView.addJavascriptInterface(JavascriptBridge(), "android")
        topicConfigWebView.settings.allowFileAccess = true
        topicConfigWebView.settings.javaScriptEnabled = true

        val collapsingToolbar = result.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)

        collapsingToolbar.title = topicConfig?.title

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A null
        // colour skips all three tints.
        val color = topicConfig?.ciColor?.let { Color.parseColor(it) }
        color?.run {
            collapsingToolbar.setContentScrimColor(this)
            topicButton.setBackgroundColor(this)
            baseActivity.window.statusBarColor = this
        }

        val toolbar = result.findViewById<Toolbar>(ViewIds.toolbar)

        baseActivity.setSupportActionBar(toolbar)

        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Disables the button for a store entry without a link, or an in-app entry not marked
        // accessible. A null record matches neither branch and stays enabled.
        if ((topicConfig?.type == TopicConfigType.STORE && topicConfig?.playStoreLink == null) || (topicConfig?.type == TopicConfigType.INAPP && topicConfig?.isAccessible != true)) {
            topicButton.isEnabled = false
            topicButton.setBackgroundColor(AppUtils.getColor(ColorResources.button_disabled_color))
            topicButton.text = AppUtils.getString(StringResourceIds.topic_config_coming_soon)
        } else {
            topicButton.isEnabled = true
            topicButton.text = AppUtils.getString(StringResourceIds.topic_config_open)
        }

        when (topicConfig?.type) {
            TopicConfigType.INAPP -> {
                topicError.text = AppUtils.getString(StringResourceIds.topic_config_in_app_data)
            }
            TopicConfigType.STORE -> {
                topicError.text = AppUtils.getString(StringResourceIds.topic_config_store)
            }
            else -> topicError.visibility = View.GONE
        }

        topicConfig?.headerImage?.let { ViewUtils.loadImageFromLocalFile(topicHeader, it) }

        topicButton.setOnClickListener {performTopicAction(topicConfig)}

        val metrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(metrics)
        // Sizes the header to half the screen height, for example 1920 px giving 960 px.
        val imageheight = metrics.heightPixels * 0.5
        topicHeader.layoutParams.height = imageheight.toInt()

        // The card image's note is treated as a path relative to the app's base URL.
        topicConfig?.cardImage?.note?.let { topicConfigWebView.loadUrl(AppUtils.getBaseUrl() + it) }

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

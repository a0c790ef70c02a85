/*
 * Rebuilds the app's launcher shortcuts from the APP_SHORTCUTS root configuration. On API 25 and
 * later, publish first enables pinned shortcuts whose stored topic still exists and disables the
 * rest. It then replaces all dynamic shortcuts with one per text item of the first configured
 * group. Each shortcut opens ExternalIntentActivity with a page-link action for the current topic.
 */
package de.elmenex.messeapp.core.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.ExternalIntentActivity;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig.Type;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.rootconfig.RootItemText;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppShortcutManager {
    private final String tag;
    /**
     * Reused across publish calls and cleared before each rebuild, so it holds only the shortcuts
     * from the latest publish.
     */
    private List<ShortcutInfo> shortcuts;

    @Inject
    AppShortcutManager() {
        String tag = AppShortcutManager.class.getSimpleName();

        this.tag = tag;
        this.shortcuts = new ArrayList<>();
    }

    @RequiresApi(
            api = 25
    )
    @NonNull
    private final ShortcutInfo createShortcut(Context context, TopicManager topicManager, RootItemText config) {
        // The topic id stored in this intent is what publish later reads back from pinned
        // shortcuts to decide whether they are outdated.
        Intent intent = new Intent(context, ExternalIntentActivity.class);
        intent.putExtra("Extra.ActionType", "pagelink");
        intent.putExtra("Extra.ActionParam", config.getTitle());
        intent.putExtra("Extra.TopicId", topicManager.getOrSelectTopic().getTopicId());
        // Shortcut intents need an action; ShortcutInfo.Builder.build rejects an intent without
        // one.
        intent.setAction("android.intent.action.VIEW");

        // The item's title serves as both the shortcut id and the page-link parameter, while its
        // code is shown as both the short and the long label.
        return new ShortcutInfo.Builder(context, config.getTitle())
                        .setShortLabel(config.getCode())
                        .setLongLabel(config.getCode())
                        .setIcon(Icon.createWithResource( context, this.getIconResource(config.getTitle())))
                        .setIntent(intent)
                        .build();
    }

    /**
     * Ignores the title and returns the same drawable for every shortcut.
     */
    private final int getIconResource(String title) {
        return DrawableResources.ic_icon_shortcut;
    }

    public void publish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            TopicManager topicManager = AppHolder.component.getTopicManager();
            Context app = AppHolder.appContext;
            ShortcutManager shortcutManager = app.getSystemService(ShortcutManager.class);

            if (shortcutManager == null) {
                Log.e(tag, "SystemService ShortcutManager nicht verf\u00fcgbar.");
                return;
            }

            List<String> disableList = new ArrayList<>();
            List<String> enableList = new ArrayList<>();
            // The app can only disable pinned shortcuts, not remove them, so each one is sorted by
            // whether its topic id is still found.
            for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                String topicId = shortcutInfo.getIntent().getStringExtra("Extra.TopicId");

                // ist der shortcut veraltet?
                if (topicManager.findTopic(topicId, false) == null) {
                    disableList.add(shortcutInfo.getId());
                } else {
                    enableList.add(shortcutInfo.getId());
                }
            }
            shortcutManager.enableShortcuts(enableList);
            shortcutManager.disableShortcuts(disableList);

            // Dynamic shortcuts are removed even when no configuration is found, so in that case
            // none remain.
            shortcutManager.removeAllDynamicShortcuts();
            shortcuts.clear();

            RootItemProvider provider = AppHolder.component.getRootItemProvider();
            List<RootItemGroup> items = provider.getRootItems(Type.APP_SHORTCUTS);
            if (items != null && !items.isEmpty()) {
                // Only the first group is used; items in any further groups get no shortcut.
                RealmList<RootItemText> itemsList = items.get(0).getItems();

                for (RootItemText config : itemsList) {
                    this.shortcuts.add(this.createShortcut(app, topicManager, config));
                }

                shortcutManager.setDynamicShortcuts(this.shortcuts);
            }
        }

    }
}

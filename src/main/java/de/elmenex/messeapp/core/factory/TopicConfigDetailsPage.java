/*
 * Page item that shows a TopicConfigFragment for one topic config and carries the config's id in
 * its page arguments under the key "topicConfigId". The builder writes the id through
 * setTopicConfigId before handing the page out. The same key is exposed statically and through the
 * Companion object, so code reading the arguments uses the matching key.
 */
package de.elmenex.messeapp.core.factory;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.TopicConfigFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicConfigDetailsPage extends PageItem {

    //region Keys
    @NotNull
    private static final String ARG_TOPIC_CONFIG_ID = "topicConfigId";

    public static final Companion Companion = new Companion();
    //endregion

    @Nullable
    private final String screenName = AnalyticsTracker.PageRoute.TOPIC_CONFIG_DETAILS.toString();

    @Inject
    public TopicConfigDetailsPage() {
    }

    /**
     * Writes into the bundle returned by getPageArguments; a second call overwrites the earlier id
     * under the same key.
     */
    public final void setTopicConfigId(@NotNull String topicConfigId) {
        getPageArguments().putString(ARG_TOPIC_CONFIG_ID, topicConfigId);
    }

    @Override
    @Nullable
    protected String getTrackingKey() {
        return screenName;
    }

    @Override
    @NotNull
    protected Fragment createFragment() {
        // A new fragment is created on each call, and the id is not passed to it here.
        return new TopicConfigFragment();
    }

    /**
     * Only forwards to the static getter; its private constructor leaves the static Companion
     * field as the single instance.
     */
    public static final class Companion {
        @NotNull
        public final String getTopicConfigIdKey() {
            return TopicConfigDetailsPage.getTopicConfigIdKey();
        }

        private Companion() {
        }
    }

    public static final String getTopicConfigIdKey() {
        return ARG_TOPIC_CONFIG_ID;
    }
}

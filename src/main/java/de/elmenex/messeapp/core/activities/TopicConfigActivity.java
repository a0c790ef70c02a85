package de.elmenex.messeapp.core.activities;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;

/**
 * Shows the details of one topic (fair) of the topic switcher, opened from its list; "up" leads
 * back to the list.
 */
public class TopicConfigActivity extends BaseDrawerActivity {

    @Override
    protected int getDefaultTitleRes() {
        return StringResourceIds.topic_config_title;
    }

    @Override
    public int getContentViewId() {
        return ViewIds.topic_switcher_content;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}

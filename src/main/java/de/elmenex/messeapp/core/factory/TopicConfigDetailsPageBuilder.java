/*
 * Builder that refuses to hand out a TopicConfigDetailsPage without a topic config id.
 * setTopicConfigId stores the id in a field. build first takes a page from the parent builder and
 * then writes the id into that page.
 */
package de.elmenex.messeapp.core.factory;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import kotlin.UninitializedPropertyAccessException;

public final class TopicConfigDetailsPageBuilder extends PageItemBuilder<TopicConfigDetailsPageBuilder, TopicConfigDetailsPage> {
    @Inject
    public TopicConfigDetailsPageBuilder(@Nullable Provider<TopicConfigDetailsPage> provider) {
        super(provider);
    }

    @Override
    @NotNull
    public TopicConfigDetailsPage build() {
        TopicConfigDetailsPage building = super.build();
        String topicConfigId = this.topicConfigId;
        // If setTopicConfigId was never called, this throws UninitializedPropertyAccessException,
        // after super.build() has already produced a page.
        if (topicConfigId == null) {
            throw new UninitializedPropertyAccessException("topicConfigId");
        } else {
            building.setTopicConfigId(topicConfigId);

            return building;
        }
    }

    @NotNull
    public final TopicConfigDetailsPageBuilder setTopicConfigId(@NotNull String topicConfigId) {
        // Returns the builder itself, so the call can be chained before build.
        this.topicConfigId = topicConfigId;

        return this;
    }

    // Fields
    private String topicConfigId;
}

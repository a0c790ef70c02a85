/*
 * Builds a TwitterPageItem from a required "@account" or "#hashtag" value, using that value as the
 * page title when no title was given.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class TwitterPageItemBuilder extends PageItemBuilder<TwitterPageItemBuilder, TwitterPageItem> {
    private String hashOrAccount;

    @Inject
    TwitterPageItemBuilder(Provider<TwitterPageItem> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public TwitterPageItem build() {
        if (hashOrAccount == null) {
            throw new IllegalArgumentException("hashOrAccount must be set");
        }
        TwitterPageItem twitterPageItem = super.build();
        // The title fallback uses the raw value, e.g. withHashOrAccount("#expo") and no title
        // gives the title "#expo" while the item searches for "expo".
        if (AppUtils.isNullOrEmpty(title)) {
            twitterPageItem.setPageTitle(hashOrAccount);
        }
        twitterPageItem.setHashOrAccount(hashOrAccount);
        return twitterPageItem;
    }

    public TwitterPageItemBuilder withHashOrAccount(String hashOrAccount) {
        this.hashOrAccount = hashOrAccount;
        return this;
    }
}

package de.elmenex.messeapp.core.matchpageitems;

import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.injection.PageItemBubbler;
import de.elmenex.messeapp.core.match.UserProfileStore;

import javax.inject.Provider;

/**
 * Builds match lists page items, asking each provider anew per get so every item receives whatever
 * instances the providers currently hand out.
 */
public final class MatchListsPageItemFactory implements dagger.internal.Factory<MatchListsPageItem> {
    private final Provider<FragmentNavigator> fragmentManagerProvider;
    private final Provider<PageItemBubbler> pageItemBubblerProvider;
    private final Provider<UserProfileStore> userProfileHelperProvider;

    public MatchListsPageItemFactory(Provider<FragmentNavigator> fragmentManagerProvider, Provider<PageItemBubbler> pageItemBubblerProvider, Provider<UserProfileStore> userProfileHelperProvider) {
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.pageItemBubblerProvider = pageItemBubblerProvider;
        this.userProfileHelperProvider = userProfileHelperProvider;
    }

    @Override
    public MatchListsPageItem get() {
        // Providers are resolved at get time, not at factory construction.
        return newInstance(fragmentManagerProvider.get(), pageItemBubblerProvider.get(), userProfileHelperProvider.get());
    }

    public static MatchListsPageItemFactory create(Provider<FragmentNavigator> fragmentManagerProvider, Provider<PageItemBubbler> pageItemBubblerProvider, Provider<UserProfileStore> userProfileHelperProvider) {
        return new MatchListsPageItemFactory(fragmentManagerProvider, pageItemBubblerProvider, userProfileHelperProvider);
    }

    public static MatchListsPageItem newInstance(FragmentNavigator fragmentManager, PageItemBubbler pageItemBubbler, UserProfileStore userProfileHelper) {
        return new MatchListsPageItem(fragmentManager, pageItemBubbler, userProfileHelper);
    }
}

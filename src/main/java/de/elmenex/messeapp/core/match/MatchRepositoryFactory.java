/*
 * Dagger factory that assembles a BackendCommunicator from a Retrofit builder, a UserProfileStore,
 * a StringListProvider and four String providers. The providers are only read in get(), which
 * hands them to newInstance. Each get() call makes a new BackendCommunicator. The static
 * newInstance lets code skip the first three providers when it already holds those objects.
 */
package de.elmenex.messeapp.core.match;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class MatchRepositoryFactory implements Factory<BackendCommunicator> {
    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<UserProfileStore> configProvider;

    private final Provider<StringListProvider> sessionProvider;

    private final Provider<String> baseUrlProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> languageProvider;

    private final Provider<String> tokenProvider;

    /**
     * The constructor and create() only store references, so building the factory never triggers
     * any provider.
     */
    public MatchRepositoryFactory(Provider<Retrofit.Builder> builderProvider,
                                  Provider<UserProfileStore> configProvider,
                                  Provider<StringListProvider> sessionProvider,
                                  Provider<String> baseUrlProvider,
                                  Provider<String> appIdProvider,
                                  Provider<String> languageProvider,
                                  Provider<String> tokenProvider) {
        this.builderProvider = builderProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.appIdProvider = appIdProvider;
        this.languageProvider = languageProvider;
        this.tokenProvider = tokenProvider;
    }

    public static MatchRepositoryFactory create(Provider<Retrofit.Builder> builderProvider,
                                                Provider<UserProfileStore> configProvider,
                                                Provider<StringListProvider> sessionProvider,
                                                Provider<String> baseUrlProvider,
                                                Provider<String> appIdProvider,
                                                Provider<String> languageProvider,
                                                Provider<String> tokenProvider) {
        return new MatchRepositoryFactory(builderProvider, configProvider,
                sessionProvider, baseUrlProvider, appIdProvider, languageProvider, tokenProvider);
    }

    /**
     * Takes the builder, store and list provider as ready objects, but the four String values
     * still as Providers, matching BackendCommunicator's constructor. This method therefore reads
     * none of the strings.
     */
    public static BackendCommunicator newInstance(Retrofit.Builder builder,
                                                  UserProfileStore config,
                                                  StringListProvider sessionProvider,
                                                  Provider<String> baseUrlProvider,
                                                  Provider<String> appIdProvider,
                                                  Provider<String> languageProvider,
                                                  Provider<String> tokenProvider) {
        return new BackendCommunicator(builder, config, sessionProvider,
                baseUrlProvider, appIdProvider, languageProvider, tokenProvider);
    }

    /**
     * Calls get() on the first three providers at once, but passes baseUrl, appId, language and
     * token on as Providers. When, and how often, those strings are read is left to the
     * communicator rather than fixed at construction here.
     */
    @Override
    public BackendCommunicator get() {
        return newInstance(builderProvider.get(),
                configProvider.get(),
                sessionProvider.get(),
                baseUrlProvider,
                appIdProvider,
                languageProvider,
                tokenProvider);
    }

}

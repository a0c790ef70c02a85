/*
 * Dagger factory for PersonList. get() asks each of the three providers for a value on every call
 * and constructs a new page from them. create wraps the providers, while newInstance builds a page
 * directly from given dependencies.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class PersonListFactory implements Factory<PersonList>
{
  private final Provider<PageManager> pageManagerProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<UserProfileStore> profileStoreProvider;

  public PersonListFactory(Provider<PageManager> pageManagerProvider, Provider<AppSettings> settingsProvider, Provider<UserProfileStore> profileStoreProvider) {  
    this.pageManagerProvider = pageManagerProvider;
    this.settingsProvider = settingsProvider;
    this.profileStoreProvider = profileStoreProvider;
  }

  public static PersonListFactory create(Provider<PageManager> pageManagerProvider, Provider<AppSettings> settingsProvider, Provider<UserProfileStore> profileStoreProvider) {  
    return new PersonListFactory(pageManagerProvider, settingsProvider, profileStoreProvider);
  }

  public static PersonList newInstance(PageManager pageManager, AppSettings settings, UserProfileStore profileStore) {  
    return new PersonList(pageManager, settings, profileStore);
  }

  @Override
  public PersonList get() {  
    // Values are fetched per call, so whether a dependency is shared between pages depends on its
    // provider.
    return new PersonList(pageManagerProvider.get(), settingsProvider.get(), profileStoreProvider.get());
  }
}

/*
 * Supplies the BaseFragment from ScreenHost.getHost without a null check, so get may return null;
 * both methods are marked @Nullable. Unlike its sibling factories, it has no static create.
 */
package de.elmenex.messeapp.core.di.module;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.fragments.BaseFragment;

public final class ProvideLegacyConfigFactory implements Factory<BaseFragment> {
  private final ScreenHost moduleHost;

  public ProvideLegacyConfigFactory(ScreenHost moduleHost) {
    this.moduleHost = moduleHost;
  }

  @Override
  @Nullable
  public BaseFragment get() {
    return provideLegacyConfig(moduleHost);
  }

  @Nullable
  public static BaseFragment provideLegacyConfig(ScreenHost moduleHost) {
    return moduleHost.getHost();
  }
}

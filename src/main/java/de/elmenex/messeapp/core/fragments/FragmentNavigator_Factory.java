/*
 * Dagger factory for FragmentNavigator: get() builds a new navigator on each call from the single
 * activity provider given to the constructor, and the static helpers create a factory or a
 * navigator directly from a provider.
 */
package de.elmenex.messeapp.core.fragments;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import javax.inject.Provider;

public final class FragmentNavigator_Factory implements Factory<FragmentNavigator> {
  private final Provider<BaseDrawerActivity> activityProvider;

  public FragmentNavigator_Factory(Provider<BaseDrawerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentNavigator get() {
    return newNavigator(activityProvider);
  }

  public static FragmentNavigator_Factory newFactory(Provider<BaseDrawerActivity> activityProvider) {
    return new FragmentNavigator_Factory(activityProvider);
  }

  public static FragmentNavigator newNavigator(
      Provider<BaseDrawerActivity> activityProvider) {
    return new FragmentNavigator(activityProvider);
  }
}

/*
 * Exposes the BaseDrawerActivity currently held by a ScreenHost, exactly as ScreenHost.getActivity
 * reports it.
 */
package de.elmenex.messeapp.core.di.module;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import dagger.internal.Factory;

public final class ProvideActivityFactory implements Factory<BaseDrawerActivity> {
  private final ScreenHost holder;

  public ProvideActivityFactory(ScreenHost holder) {
    this.holder = holder;
  }

  @Override @Nullable
  public BaseDrawerActivity get() {
    return checkedProvide(holder);
  }

  public static ProvideActivityFactory create(ScreenHost holder) {
    return new ProvideActivityFactory(holder);
  }

  /**
   * This factory has no null check, unlike the others here: null comes back whenever the holder's
   * context is unset or is not a BaseDrawerActivity.
   */
  @Nullable
  public static BaseDrawerActivity checkedProvide(ScreenHost holder) {
    return holder.getActivity();
  }
}

/*
 * Passes first and second, in that order, to NetworkModule.buildSeriesOfTopicsUrl and returns its
 * String, throwing NullPointerException on null.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ProvideStringPairFactory {
  public static String create(NetworkModule module, String first, String second) {
    return checkNotNull(module.buildSeriesOfTopicsUrl(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}

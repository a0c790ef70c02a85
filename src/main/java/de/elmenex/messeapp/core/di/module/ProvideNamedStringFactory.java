/*
 * Returns the String that NetworkModule.buildDynamicTopicUrl builds for desc, throwing
 * NullPointerException if it is null.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ProvideNamedStringFactory {
  public static String create(NetworkModule module, String desc) {
    return checkNotNull(module.buildDynamicTopicUrl(desc), "Cannot return null from a non-@Nullable @Provides method");
  }
}

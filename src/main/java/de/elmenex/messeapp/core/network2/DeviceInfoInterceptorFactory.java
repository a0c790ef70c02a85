/*
 * Resolves a TopicManager from the provider on each get call and builds a new
 * DeviceInfoInterceptor with it. create only wraps the provider without resolving it.
 */
package de.elmenex.messeapp.core.network2;

import de.elmenex.messeapp.core.TopicManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoInterceptorFactory implements Factory<DeviceInfoInterceptor> {
  private final Provider<TopicManager> provider;

  public DeviceInfoInterceptorFactory(Provider<TopicManager> provider) {
    this.provider = provider;
  }

  @Override
  public DeviceInfoInterceptor get() {
    return newInstance(provider.get());
  }

  public static DeviceInfoInterceptorFactory create(Provider<TopicManager> provider) {
    return new DeviceInfoInterceptorFactory(provider);
  }

  public static DeviceInfoInterceptor newInstance(TopicManager topicManager) {
    return new DeviceInfoInterceptor(topicManager);
  }
}

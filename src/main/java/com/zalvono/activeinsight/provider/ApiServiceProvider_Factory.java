/*
 * Creates an ApiServiceProvider by passing the PreferenceManagerProvider from the held provider to
 * its constructor. create and the public constructor only wrap the provider, and get() resolves it
 * at call time, so nothing is fetched until an instance is requested.
 */
package com.zalvono.activeinsight.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceProvider_Factory implements Factory<ApiServiceProvider> {
  private final Provider<PreferenceManagerProvider> mPreferenceManagerProvider;

  public ApiServiceProvider_Factory(Provider<PreferenceManagerProvider> mPreferenceManagerProvider) {
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  @Override
  public ApiServiceProvider get() {
    return newInstance(mPreferenceManagerProvider.get());
  }

  public static ApiServiceProvider_Factory create(
      Provider<PreferenceManagerProvider> mPreferenceManagerProvider) {
    return new ApiServiceProvider_Factory(mPreferenceManagerProvider);
  }

  /**
   * Lets a caller that already holds the dependency skip the provider.
   */
  public static ApiServiceProvider newInstance(PreferenceManagerProvider mPreferenceManagerProvider) {
    return new ApiServiceProvider(mPreferenceManagerProvider);
  }
}

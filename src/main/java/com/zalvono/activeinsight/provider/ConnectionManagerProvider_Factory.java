/*
 * Constructs a ConnectionManagerProvider from three dependencies, a SynoGson, a
 * PreferenceManagerProvider and an ApiServiceProvider. All three go through the constructor, and
 * no fields are set afterwards. get() resolves the providers and forwards the results to
 * newInstance.
 */
package com.zalvono.activeinsight.provider;

import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionManagerProvider_Factory implements Factory<ConnectionManagerProvider> {
  private final Provider<SynoGson> mGsonProvider;

  private final Provider<PreferenceManagerProvider> mPreferenceManagerProvider;

  private final Provider<ApiServiceProvider> mApiServiceProvider;

  public ConnectionManagerProvider_Factory(Provider<SynoGson> mGsonProvider,
      Provider<PreferenceManagerProvider> mPreferenceManagerProvider,
      Provider<ApiServiceProvider> mApiServiceProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public ConnectionManagerProvider get() {
    // Arguments are evaluated left to right, so the SynoGson provider is asked first; if one
    // provider throws, the later ones are not called and no instance is built.
    return newInstance(mGsonProvider.get(), mPreferenceManagerProvider.get(), mApiServiceProvider.get());
  }

  public static ConnectionManagerProvider_Factory create(Provider<SynoGson> mGsonProvider,
      Provider<PreferenceManagerProvider> mPreferenceManagerProvider,
      Provider<ApiServiceProvider> mApiServiceProvider) {
    return new ConnectionManagerProvider_Factory(mGsonProvider, mPreferenceManagerProvider, mApiServiceProvider);
  }

  public static ConnectionManagerProvider newInstance(SynoGson mGson,
      PreferenceManagerProvider mPreferenceManagerProvider, ApiServiceProvider mApiServiceProvider) {
    return new ConnectionManagerProvider(mGson, mPreferenceManagerProvider, mApiServiceProvider);
  }
}

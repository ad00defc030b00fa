/*
 * Builds a PreferenceManagerProvider with the KsHelper passed to its constructor and the SynoGson
 * assigned afterwards through PreferenceManagerProvider_MembersInjector. As a result, the KsHelper
 * provider is always resolved before the SynoGson one.
 */
package com.zalvono.activeinsight.provider;

import com.zalvono.sylib.security.KsHelper;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManagerProvider_Factory implements Factory<PreferenceManagerProvider> {
  private final Provider<KsHelper> mKsHelperProvider;

  private final Provider<SynoGson> mSynoGsonProvider;

  public PreferenceManagerProvider_Factory(Provider<KsHelper> mKsHelperProvider,
      Provider<SynoGson> mSynoGsonProvider) {
    this.mKsHelperProvider = mKsHelperProvider;
    this.mSynoGsonProvider = mSynoGsonProvider;
  }

  @Override
  public PreferenceManagerProvider get() {
    // Until the next line runs, this factory has not set mSynoGson on the new instance, so the
    // constructor cannot depend on it.
    PreferenceManagerProvider instance = newInstance(mKsHelperProvider.get());
    PreferenceManagerProvider_MembersInjector.injectMSynoGson(instance, mSynoGsonProvider.get());
    return instance;
  }

  public static PreferenceManagerProvider_Factory create(Provider<KsHelper> mKsHelperProvider,
      Provider<SynoGson> mSynoGsonProvider) {
    return new PreferenceManagerProvider_Factory(mKsHelperProvider, mSynoGsonProvider);
  }

  public static PreferenceManagerProvider newInstance(KsHelper mKsHelper) {
    return new PreferenceManagerProvider(mKsHelper);
  }
}

/*
 * Assigns the SynoGson field on an existing PreferenceManagerProvider. injectMembers resolves the
 * provider and calls the static setter, which PreferenceManagerProvider_Factory also calls right
 * after construction.
 */
package com.zalvono.activeinsight.provider;

import com.zalvono.sylib.synogson.SynoGson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceManagerProvider_MembersInjector implements MembersInjector<PreferenceManagerProvider> {
  private final Provider<SynoGson> mSynoGsonProvider;

  public PreferenceManagerProvider_MembersInjector(Provider<SynoGson> mSynoGsonProvider) {
    this.mSynoGsonProvider = mSynoGsonProvider;
  }

  public static MembersInjector<PreferenceManagerProvider> create(Provider<SynoGson> mSynoGsonProvider) {
    return new PreferenceManagerProvider_MembersInjector(mSynoGsonProvider);
  }

  @Override
  public void injectMembers(PreferenceManagerProvider instance) {
    injectMSynoGson(instance, mSynoGsonProvider.get());
  }

  public static void injectMSynoGson(PreferenceManagerProvider instance, SynoGson mSynoGson) {
    // Writes the field directly, so mSynoGson must not be private; calling this again replaces any
    // earlier value.
    instance.mSynoGson = mSynoGson;
  }
}

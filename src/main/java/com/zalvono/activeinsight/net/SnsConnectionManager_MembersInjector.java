/*
 * Writes the Context and GeneralPrefs fields of an already built SnsConnectionManager.
 * injectMembers pulls one value from each provider and hands it to the static setters, which
 * SnsConnectionManager_Factory also calls directly after constructing an instance. The setters
 * assign the fields directly, so those fields must stay visible to this package.
 */
package com.zalvono.activeinsight.net;

import android.content.Context;

import com.zalvono.activeinsight.util.GeneralPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnsConnectionManager_MembersInjector implements MembersInjector<SnsConnectionManager> {
  private final Provider<Context> mAppContextProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  public SnsConnectionManager_MembersInjector(Provider<Context> mAppContextProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    this.mAppContextProvider = mAppContextProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
  }

  public static MembersInjector<SnsConnectionManager> create(Provider<Context> mAppContextProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    return new SnsConnectionManager_MembersInjector(mAppContextProvider, mGeneralPrefsProvider);
  }

  @Override
  public void injectMembers(SnsConnectionManager instance) {
    // Context is set before GeneralPrefs, and any values already on the instance are overwritten.
    injectMAppContext(instance, mAppContextProvider.get());
    injectMGeneralPrefs(instance, mGeneralPrefsProvider.get());
  }

  public static void injectMAppContext(SnsConnectionManager instance, Context mAppContext) {
    instance.mAppContext = mAppContext;
  }

  public static void injectMGeneralPrefs(SnsConnectionManager instance, GeneralPrefs mGeneralPrefs) {
    instance.mGeneralPrefs = mGeneralPrefs;
  }
}

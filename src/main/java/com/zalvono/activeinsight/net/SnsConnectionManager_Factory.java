/*
 * Builds a SnsConnectionManager in two steps: the SnsService from its provider goes into the
 * constructor, then the app Context and GeneralPrefs are written into fields through
 * SnsConnectionManager_MembersInjector. Because those fields are set only after construction
 * returns, the constructor cannot rely on this factory having set them. Each get() call asks every
 * provider once and returns a new instance.
 */
package com.zalvono.activeinsight.net;

import android.content.Context;

import com.zalvono.activeinsight.util.GeneralPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnsConnectionManager_Factory implements Factory<SnsConnectionManager> {
  private final Provider<SnsService> mSnsServiceProvider;

  private final Provider<Context> mAppContextProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  public SnsConnectionManager_Factory(Provider<SnsService> mSnsServiceProvider,
      Provider<Context> mAppContextProvider, Provider<GeneralPrefs> mGeneralPrefsProvider) {
    this.mSnsServiceProvider = mSnsServiceProvider;
    this.mAppContextProvider = mAppContextProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
  }

  @Override
  public SnsConnectionManager get() {
    SnsConnectionManager instance = newInstance(mSnsServiceProvider.get());
    SnsConnectionManager_MembersInjector.injectMAppContext(instance, mAppContextProvider.get());
    SnsConnectionManager_MembersInjector.injectMGeneralPrefs(instance, mGeneralPrefsProvider.get());
    return instance;
  }

  public static SnsConnectionManager_Factory create(Provider<SnsService> mSnsServiceProvider,
      Provider<Context> mAppContextProvider, Provider<GeneralPrefs> mGeneralPrefsProvider) {
    return new SnsConnectionManager_Factory(mSnsServiceProvider, mAppContextProvider, mGeneralPrefsProvider);
  }

  /**
   * newInstance skips field injection, so a caller using it directly must set mAppContext and
   * mGeneralPrefs itself, for example through the injector's static methods.
   */
  public static SnsConnectionManager newInstance(SnsService mSnsService) {
    return new SnsConnectionManager(mSnsService);
  }
}

/*
 * Constructs a PushUtilProvider from a Context, a SnsConnectionManager, a
 * PreferenceManagerProvider and a ConnectionManagerProvider, all passed through the constructor.
 * When these providers are the factories above, one get() call also builds a SnsConnectionManager
 * and a ConnectionManagerProvider. Whether the PreferenceManagerProvider handed to each of them is
 * the same object depends on how the providers are scoped.
 */
package com.zalvono.activeinsight.provider;

import android.content.Context;

import com.zalvono.activeinsight.net.SnsConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushUtilProvider_Factory implements Factory<PushUtilProvider> {
  private final Provider<Context> mContextProvider;

  private final Provider<SnsConnectionManager> mSnsConnectionManagerProvider;

  private final Provider<PreferenceManagerProvider> mPreferenceManagerProvider;

  private final Provider<ConnectionManagerProvider> mConnectionManagerProvider;

  /**
   * Only stores the four providers; nothing is resolved until get() is called.
   */
  public PushUtilProvider_Factory(Provider<Context> mContextProvider,
      Provider<SnsConnectionManager> mSnsConnectionManagerProvider,
      Provider<PreferenceManagerProvider> mPreferenceManagerProvider,
      Provider<ConnectionManagerProvider> mConnectionManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mSnsConnectionManagerProvider = mSnsConnectionManagerProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mConnectionManagerProvider = mConnectionManagerProvider;
  }

  @Override
  public PushUtilProvider get() {
    // Providers are resolved left to right, Context first; if one throws, the later ones are
    // skipped and no instance is returned.
    return newInstance(mContextProvider.get(), mSnsConnectionManagerProvider.get(), mPreferenceManagerProvider.get(), mConnectionManagerProvider.get());
  }

  public static PushUtilProvider_Factory create(Provider<Context> mContextProvider,
      Provider<SnsConnectionManager> mSnsConnectionManagerProvider,
      Provider<PreferenceManagerProvider> mPreferenceManagerProvider,
      Provider<ConnectionManagerProvider> mConnectionManagerProvider) {
    return new PushUtilProvider_Factory(mContextProvider, mSnsConnectionManagerProvider, mPreferenceManagerProvider, mConnectionManagerProvider);
  }

  public static PushUtilProvider newInstance(Context mContext,
      SnsConnectionManager mSnsConnectionManager, PreferenceManagerProvider mPreferenceManagerProvider,
      ConnectionManagerProvider mConnectionManagerProvider) {
    return new PushUtilProvider(mContext, mSnsConnectionManager, mPreferenceManagerProvider, mConnectionManagerProvider);
  }
}

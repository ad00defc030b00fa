/*
 * Supplies NotificationHelper objects for Dagger from three dependencies: a Context, a SynoGson
 * and a SessionManager. The constructor and create() only keep the providers; each get() reads
 * them in that order and passes the results to newInstance, which calls the NotificationHelper
 * constructor, so every call returns a new helper.
 */
package com.zalvono.activeinsight.util;

import android.content.Context;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SynoGson> mSynoGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<SynoGson> mSynoGsonProvider, Provider<SessionManager> mSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.mSynoGsonProvider = mSynoGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    return newInstance(contextProvider.get(), mSynoGsonProvider.get(), mSessionManagerProvider.get());
  }

  public static NotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<SynoGson> mSynoGsonProvider, Provider<SessionManager> mSessionManagerProvider) {
    return new NotificationHelper_Factory(contextProvider, mSynoGsonProvider, mSessionManagerProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, bypassing the providers entirely.
   */
  public static NotificationHelper newInstance(Context context, SynoGson mSynoGson,
      SessionManager mSessionManager) {
    return new NotificationHelper(context, mSynoGson, mSessionManager);
  }
}

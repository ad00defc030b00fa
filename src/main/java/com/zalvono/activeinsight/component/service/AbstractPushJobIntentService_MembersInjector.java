/*
 * Fills in two fields of an existing AbstractPushJobIntentService, first mSessionManager and then
 * mGeneralPrefs, each taken from its own Provider. The static setters let a caller inject one
 * field at a time when it already holds the value.
 */
package com.zalvono.activeinsight.component.service;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.GeneralPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractPushJobIntentService_MembersInjector implements MembersInjector<AbstractPushJobIntentService> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  public AbstractPushJobIntentService_MembersInjector(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
  }

  public static MembersInjector<AbstractPushJobIntentService> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    return new AbstractPushJobIntentService_MembersInjector(mSessionManagerProvider, mGeneralPrefsProvider);
  }

  @Override
  public void injectMembers(AbstractPushJobIntentService instance) {
    // Each field gets its own get() call, so if a provider throws, the fields after it are left
    // unassigned by this method.
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMGeneralPrefs(instance, mGeneralPrefsProvider.get());
  }

  /**
   * Writes straight to the field, so the field must not be private to the service class.
   */
  public static void injectMSessionManager(AbstractPushJobIntentService instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMGeneralPrefs(AbstractPushJobIntentService instance,
      GeneralPrefs mGeneralPrefs) {
    instance.mGeneralPrefs = mGeneralPrefs;
  }
}

/*
 * Sets the two injected fields of a ServerCatalogedListFragment, the Android injector and a
 * session manager. Each comes from a provider stored at construction, and get is called on both
 * each time injectMembers runs. The injector goes through the dialog-fragment injector before the
 * fragment's own field is written.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ServerCatalogedListFragment_MembersInjector implements MembersInjector<ServerCatalogedListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public ServerCatalogedListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<ServerCatalogedListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new ServerCatalogedListFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(ServerCatalogedListFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * This is a direct assignment, so mSessionManager must not be private in
   * ServerCatalogedListFragment.
   */
  public static void injectMSessionManager(ServerCatalogedListFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}

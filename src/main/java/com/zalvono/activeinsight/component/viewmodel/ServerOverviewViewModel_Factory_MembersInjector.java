/*
 * Fills the sessionManager, repository and stringHelper fields of a
 * ServerOverviewViewModel.Factory that has already been built. injectMembers takes one value from
 * each stored Provider in that order and hands each to its static inject method.
 * ServerOverviewViewModel_Factory_Factory.get calls the same static methods after newInstance, so
 * both paths write the fields in the same way.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerOverviewViewModel_Factory_MembersInjector implements MembersInjector<ServerOverviewViewModel.Factory> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public ServerOverviewViewModel_Factory_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRepository> repositoryProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  public static MembersInjector<ServerOverviewViewModel.Factory> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRepository> repositoryProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new ServerOverviewViewModel_Factory_MembersInjector(sessionManagerProvider, repositoryProvider, stringHelperProvider);
  }

  @Override
  public void injectMembers(ServerOverviewViewModel.Factory instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectStringHelper(instance, stringHelperProvider.get());
  }

  /**
   * Each static setter is a single unchecked assignment, so a null argument leaves that field
   * null.
   */
  public static void injectSessionManager(ServerOverviewViewModel.Factory instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRepository(ServerOverviewViewModel.Factory instance,
      DeviceRepository repository) {
    instance.repository = repository;
  }

  public static void injectStringHelper(ServerOverviewViewModel.Factory instance,
      StringHelper stringHelper) {
    instance.stringHelper = stringHelper;
  }
}

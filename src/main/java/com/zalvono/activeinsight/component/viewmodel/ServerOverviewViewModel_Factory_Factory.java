/*
 * Produces ServerOverviewViewModel.Factory objects with sessionManager, repository and
 * stringHelper set. get builds one through newInstance, then pulls a value from each stored
 * Provider and passes each to the matching static setter on
 * ServerOverviewViewModel_Factory_MembersInjector. The constructor and create take the
 * SessionManager Provider first, then DeviceRepository, then StringHelper, and callers must pass
 * them in that order.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerOverviewViewModel_Factory_Factory implements Factory<ServerOverviewViewModel.Factory> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public ServerOverviewViewModel_Factory_Factory(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRepository> repositoryProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  @Override
  public ServerOverviewViewModel.Factory get() {
    // Every call yields a new object and asks each Provider once, in the order session manager,
    // repository, string helper.
    ServerOverviewViewModel.Factory instance = newInstance();
    ServerOverviewViewModel_Factory_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    ServerOverviewViewModel_Factory_MembersInjector.injectRepository(instance, repositoryProvider.get());
    ServerOverviewViewModel_Factory_MembersInjector.injectStringHelper(instance, stringHelperProvider.get());
    return instance;
  }

  public static ServerOverviewViewModel_Factory_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRepository> repositoryProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new ServerOverviewViewModel_Factory_Factory(sessionManagerProvider, repositoryProvider, stringHelperProvider);
  }

  /**
   * Only constructs the object, so all three fields remain unset until the setters in get run.
   */
  public static ServerOverviewViewModel.Factory newInstance() {
    return new ServerOverviewViewModel.Factory();
  }
}

/*
 * Sets the repository, sessionManager and stringHelper fields on a
 * PerformancePageViewModel.Factory created elsewhere. injectMembers pulls one value from each
 * stored Provider, in the order repository, session manager, string helper, and passes it to the
 * matching static inject method. PerformancePageViewModel_Factory_Factory.get calls those same
 * static methods after newInstance, so each field write exists in only one place.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformancePageViewModel_Factory_MembersInjector implements MembersInjector<PerformancePageViewModel.Factory> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public PerformancePageViewModel_Factory_MembersInjector(
      Provider<DeviceRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  public static MembersInjector<PerformancePageViewModel.Factory> create(
      Provider<DeviceRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new PerformancePageViewModel_Factory_MembersInjector(repositoryProvider, sessionManagerProvider, stringHelperProvider);
  }

  @Override
  public void injectMembers(PerformancePageViewModel.Factory instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectStringHelper(instance, stringHelperProvider.get());
  }

  /**
   * Each of the three static setters is one unchecked field write, so a null argument is stored as
   * is.
   */
  public static void injectRepository(PerformancePageViewModel.Factory instance,
      DeviceRepository repository) {
    instance.repository = repository;
  }

  public static void injectSessionManager(PerformancePageViewModel.Factory instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectStringHelper(PerformancePageViewModel.Factory instance,
      StringHelper stringHelper) {
    instance.stringHelper = stringHelper;
  }
}

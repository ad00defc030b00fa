/*
 * Produces PerformancePageViewModel.Factory objects with three fields filled in. get constructs
 * one through newInstance, then asks the DeviceRepository, SessionManager and StringHelper
 * Providers in that order. It passes each result to the matching static setter on
 * PerformancePageViewModel_Factory_MembersInjector. The three Providers are fixed at construction,
 * either directly or through create, and every get call shares them.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformancePageViewModel_Factory_Factory implements Factory<PerformancePageViewModel.Factory> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public PerformancePageViewModel_Factory_Factory(
      Provider<DeviceRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  @Override
  public PerformancePageViewModel.Factory get() {
    // Each get call makes one new object and calls each Provider exactly once. Whether the
    // injected values are shared between objects depends on what those Providers return.
    PerformancePageViewModel.Factory instance = newInstance();
    PerformancePageViewModel_Factory_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PerformancePageViewModel_Factory_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    PerformancePageViewModel_Factory_MembersInjector.injectStringHelper(instance, stringHelperProvider.get());
    return instance;
  }

  public static PerformancePageViewModel_Factory_Factory create(
      Provider<DeviceRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new PerformancePageViewModel_Factory_Factory(repositoryProvider, sessionManagerProvider, stringHelperProvider);
  }

  /**
   * Only constructs the object, so repository, sessionManager and stringHelper stay unset until
   * the inject calls in get run.
   */
  public static PerformancePageViewModel.Factory newInstance() {
    return new PerformancePageViewModel.Factory();
  }
}

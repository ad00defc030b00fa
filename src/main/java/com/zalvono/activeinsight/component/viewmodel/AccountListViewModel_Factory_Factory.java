/*
 * Produces AccountListViewModel.Factory objects in two steps: the Application goes into the
 * constructor through newInstance, and the ToolPack is assigned afterwards through
 * AccountListViewModel_Factory_MembersInjector. Both providers are queried on every get call, so
 * each result is a new Factory with freshly obtained dependencies.
 */
package com.zalvono.activeinsight.component.viewmodel;

import android.app.Application;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountListViewModel_Factory_Factory implements Factory<AccountListViewModel.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<ToolPack> toolPackProvider;

  public AccountListViewModel_Factory_Factory(Provider<Application> applicationProvider,
      Provider<ToolPack> toolPackProvider) {
    this.applicationProvider = applicationProvider;
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public AccountListViewModel.Factory get() {
    AccountListViewModel.Factory instance = newInstance(applicationProvider.get());
    // This step has to come after construction. Calling newInstance directly returns an object
    // whose toolPack field this code has not set.
    AccountListViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static AccountListViewModel_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<ToolPack> toolPackProvider) {
    return new AccountListViewModel_Factory_Factory(applicationProvider, toolPackProvider);
  }

  public static AccountListViewModel.Factory newInstance(Application application) {
    return new AccountListViewModel.Factory(application);
  }
}

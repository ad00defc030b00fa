/*
 * Produces LoginViewModel.Factory objects by passing the Application to the constructor and then
 * setting the toolPack field through LoginViewModel_Factory_MembersInjector. It follows the same
 * two-step shape as AccountListViewModel_Factory_Factory: constructor argument first, field
 * second.
 */
package com.zalvono.activeinsight.component.viewmodel;

import android.app.Application;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Factory implements Factory<LoginViewModel.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<ToolPack> toolPackProvider;

  public LoginViewModel_Factory_Factory(Provider<Application> applicationProvider,
      Provider<ToolPack> toolPackProvider) {
    this.applicationProvider = applicationProvider;
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    // The Application is taken from its provider before the ToolPack, so a failing Application
    // provider ends the call before the ToolPack provider is touched.
    LoginViewModel.Factory instance = newInstance(applicationProvider.get());
    LoginViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<ToolPack> toolPackProvider) {
    return new LoginViewModel_Factory_Factory(applicationProvider, toolPackProvider);
  }

  public static LoginViewModel.Factory newInstance(Application application) {
    return new LoginViewModel.Factory(application);
  }
}

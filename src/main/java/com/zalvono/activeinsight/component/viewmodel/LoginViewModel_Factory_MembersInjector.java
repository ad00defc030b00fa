/*
 * Sets the toolPack field of a LoginViewModel.Factory from a ToolPack provider. The matching
 * _Factory_Factory reuses the static injectToolPack right after construction.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_Factory_MembersInjector implements MembersInjector<LoginViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public LoginViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<LoginViewModel.Factory> create(Provider<ToolPack> toolPackProvider) {
    return new LoginViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(LoginViewModel.Factory instance) {
    // Runs get() once per call and replaces whatever toolPack the instance already held.
    injectToolPack(instance, toolPackProvider.get());
  }

  public static void injectToolPack(LoginViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

/*
 * Builds MainActivityViewModel.Factory objects with the no-argument constructor and then assigns
 * their toolPack field through MainActivityViewModel_Factory_MembersInjector. The ToolPack is
 * drawn from the provider each time get runs.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory_Factory implements Factory<MainActivityViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public MainActivityViewModel_Factory_Factory(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public MainActivityViewModel.Factory get() {
    MainActivityViewModel.Factory instance = newInstance();
    // Only get performs this step; newInstance on its own returns the bare object with no ToolPack
    // set by this code.
    MainActivityViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static MainActivityViewModel_Factory_Factory create(Provider<ToolPack> toolPackProvider) {
    return new MainActivityViewModel_Factory_Factory(toolPackProvider);
  }

  public static MainActivityViewModel.Factory newInstance() {
    return new MainActivityViewModel.Factory();
  }
}

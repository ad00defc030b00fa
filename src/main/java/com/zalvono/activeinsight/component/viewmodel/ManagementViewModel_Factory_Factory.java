/*
 * Builds ManagementViewModel.Factory objects that are ready to use. get constructs a fresh
 * instance through newInstance, then sets its toolPack field by calling
 * ManagementViewModel_Factory_MembersInjector.injectToolPack with a ToolPack taken from the stored
 * Provider.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagementViewModel_Factory_Factory implements Factory<ManagementViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public ManagementViewModel_Factory_Factory(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public ManagementViewModel.Factory get() {
    // Each get call creates a new object and asks the Provider once, and the object is returned
    // only after toolPack is written.
    ManagementViewModel.Factory instance = newInstance();
    ManagementViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static ManagementViewModel_Factory_Factory create(Provider<ToolPack> toolPackProvider) {
    return new ManagementViewModel_Factory_Factory(toolPackProvider);
  }

  public static ManagementViewModel.Factory newInstance() {
    return new ManagementViewModel.Factory();
  }
}

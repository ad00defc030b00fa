/*
 * Sets the toolPack field on a MainActivityViewModel.Factory that already exists. The Provider is
 * stored at construction or through create, and each injectMembers call takes one ToolPack from it
 * and passes that ToolPack to the static injectToolPack.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory_MembersInjector implements MembersInjector<MainActivityViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public MainActivityViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<MainActivityViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new MainActivityViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(MainActivityViewModel.Factory instance) {
    injectToolPack(instance, toolPackProvider.get());
  }

  /**
   * This is a single field write with no check, so whatever the Provider returned, null included,
   * is stored as is.
   */
  public static void injectToolPack(MainActivityViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

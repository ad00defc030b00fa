/*
 * Fills the toolPack field of an existing ManagementViewModel.Factory. injectMembers takes a
 * ToolPack from the stored Provider on every call and hands it to the static injectToolPack, which
 * ManagementViewModel_Factory_Factory.get also calls after newInstance.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagementViewModel_Factory_MembersInjector implements MembersInjector<ManagementViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public ManagementViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<ManagementViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new ManagementViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(ManagementViewModel.Factory instance) {
    injectToolPack(instance, toolPackProvider.get());
  }

  /**
   * This is a plain field write with no null check, and calling it again overwrites the earlier
   * value.
   */
  public static void injectToolPack(ManagementViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

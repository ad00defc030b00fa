/*
 * Sets toolPack on a SwitchAccountViewModel.Factory that already exists. injectMembers pulls a
 * ToolPack from the stored Provider on each call and hands it to the static injectToolPack, which
 * SwitchAccountViewModel_Factory_Factory.get also uses.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchAccountViewModel_Factory_MembersInjector implements MembersInjector<SwitchAccountViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public SwitchAccountViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<SwitchAccountViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new SwitchAccountViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(SwitchAccountViewModel.Factory instance) {
    injectToolPack(instance, toolPackProvider.get());
  }

  /**
   * This is a single field write with no check, so whatever value arrives, null included, replaces
   * the current one.
   */
  public static void injectToolPack(SwitchAccountViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

/*
 * Creates SwitchAccountViewModel.Factory objects with their toolPack field set. get constructs one
 * through newInstance, takes a ToolPack from the Provider held since construction, and hands it to
 * SwitchAccountViewModel_Factory_MembersInjector.injectToolPack before returning it.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchAccountViewModel_Factory_Factory implements Factory<SwitchAccountViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public SwitchAccountViewModel_Factory_Factory(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public SwitchAccountViewModel.Factory get() {
    SwitchAccountViewModel.Factory instance = newInstance();
    SwitchAccountViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static SwitchAccountViewModel_Factory_Factory create(
      Provider<ToolPack> toolPackProvider) {
    return new SwitchAccountViewModel_Factory_Factory(toolPackProvider);
  }

  /**
   * Returns a bare object whose toolPack is unset until get performs the injection step.
   */
  public static SwitchAccountViewModel.Factory newInstance() {
    return new SwitchAccountViewModel.Factory();
  }
}

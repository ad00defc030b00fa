/*
 * Sets the toolPack field of an existing ServerSearchViewModel.Factory. injectMembers asks the
 * stored Provider for a ToolPack on every call and forwards it to the static injectToolPack, which
 * ServerSearchViewModel_Factory_Factory.get also calls.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerSearchViewModel_Factory_MembersInjector implements MembersInjector<ServerSearchViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public ServerSearchViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<ServerSearchViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new ServerSearchViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(ServerSearchViewModel.Factory instance) {
    injectToolPack(instance, toolPackProvider.get());
  }

  /**
   * This is a plain field write with no null check, and repeated calls overwrite the earlier
   * value.
   */
  public static void injectToolPack(ServerSearchViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

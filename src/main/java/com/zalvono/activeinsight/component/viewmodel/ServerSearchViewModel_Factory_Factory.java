/*
 * Builds ServerSearchViewModel.Factory objects with toolPack filled in. get creates one through
 * newInstance, takes a ToolPack from the Provider stored at construction, and passes it to
 * ServerSearchViewModel_Factory_MembersInjector.injectToolPack before returning the object.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerSearchViewModel_Factory_Factory implements Factory<ServerSearchViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public ServerSearchViewModel_Factory_Factory(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public ServerSearchViewModel.Factory get() {
    ServerSearchViewModel.Factory instance = newInstance();
    ServerSearchViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static ServerSearchViewModel_Factory_Factory create(
      Provider<ToolPack> toolPackProvider) {
    return new ServerSearchViewModel_Factory_Factory(toolPackProvider);
  }

  /**
   * Returns an object whose toolPack is still unset; get is the path that fills it.
   */
  public static ServerSearchViewModel.Factory newInstance() {
    return new ServerSearchViewModel.Factory();
  }
}

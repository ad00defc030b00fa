/*
 * Creates IssueSearchViewModel.Factory objects with no constructor arguments, then sets their
 * toolPack field through IssueSearchViewModel_Factory_MembersInjector using a ToolPack from the
 * provider.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueSearchViewModel_Factory_Factory implements Factory<IssueSearchViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public IssueSearchViewModel_Factory_Factory(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public IssueSearchViewModel.Factory get() {
    IssueSearchViewModel.Factory instance = newInstance();
    // Every call creates a new Factory and makes a new get() on the ToolPack provider; nothing
    // here caches either one.
    IssueSearchViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static IssueSearchViewModel_Factory_Factory create(Provider<ToolPack> toolPackProvider) {
    return new IssueSearchViewModel_Factory_Factory(toolPackProvider);
  }

  public static IssueSearchViewModel.Factory newInstance() {
    return new IssueSearchViewModel.Factory();
  }
}

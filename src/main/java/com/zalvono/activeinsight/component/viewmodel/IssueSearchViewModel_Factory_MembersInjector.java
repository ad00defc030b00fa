/*
 * Assigns a ToolPack to the toolPack field of an IssueSearchViewModel.Factory. It does this
 * through injectMembers using the held provider, or through the static injectToolPack when the
 * caller already has the value.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueSearchViewModel_Factory_MembersInjector implements MembersInjector<IssueSearchViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public IssueSearchViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<IssueSearchViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new IssueSearchViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(IssueSearchViewModel.Factory instance) {
    injectToolPack(instance, toolPackProvider.get());
  }

  public static void injectToolPack(IssueSearchViewModel.Factory instance, ToolPack toolPack) {
    // There is no null check, so whatever the caller passes is stored.
    instance.toolPack = toolPack;
  }
}

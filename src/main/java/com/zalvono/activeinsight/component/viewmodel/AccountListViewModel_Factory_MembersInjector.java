/*
 * Sets the toolPack field on an AccountListViewModel.Factory from a ToolPack provider. The
 * matching _Factory_Factory calls the same static injectToolPack right after creating the object.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListViewModel_Factory_MembersInjector implements MembersInjector<AccountListViewModel.Factory> {
  private final Provider<ToolPack> toolPackProvider;

  public AccountListViewModel_Factory_MembersInjector(Provider<ToolPack> toolPackProvider) {
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<AccountListViewModel.Factory> create(
      Provider<ToolPack> toolPackProvider) {
    return new AccountListViewModel_Factory_MembersInjector(toolPackProvider);
  }

  @Override
  public void injectMembers(AccountListViewModel.Factory instance) {
    // Draws a ToolPack on each call and overwrites any value already in the field.
    injectToolPack(instance, toolPackProvider.get());
  }

  public static void injectToolPack(AccountListViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

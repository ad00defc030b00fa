/*
 * Creates IssueDetailViewModel.Factory objects with the no-argument constructor and then sets two
 * fields, mContext and toolPack, through IssueDetailViewModel_Factory_MembersInjector. Every get
 * call asks both providers again, so a factory receives whatever Context and ToolPack those
 * providers return at that moment.
 */
package com.zalvono.activeinsight.component.viewmodel;

import android.content.Context;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueDetailViewModel_Factory_Factory implements Factory<IssueDetailViewModel.Factory> {
  private final Provider<Context> mContextProvider;

  private final Provider<ToolPack> toolPackProvider;

  public IssueDetailViewModel_Factory_Factory(Provider<Context> mContextProvider,
      Provider<ToolPack> toolPackProvider) {
    this.mContextProvider = mContextProvider;
    this.toolPackProvider = toolPackProvider;
  }

  @Override
  public IssueDetailViewModel.Factory get() {
    IssueDetailViewModel.Factory instance = newInstance();
    // Context goes in before ToolPack, matching the order injectMembers uses, so both paths leave
    // the object in the same state.
    IssueDetailViewModel_Factory_MembersInjector.injectMContext(instance, mContextProvider.get());
    IssueDetailViewModel_Factory_MembersInjector.injectToolPack(instance, toolPackProvider.get());
    return instance;
  }

  public static IssueDetailViewModel_Factory_Factory create(Provider<Context> mContextProvider,
      Provider<ToolPack> toolPackProvider) {
    return new IssueDetailViewModel_Factory_Factory(mContextProvider, toolPackProvider);
  }

  public static IssueDetailViewModel.Factory newInstance() {
    return new IssueDetailViewModel.Factory();
  }
}

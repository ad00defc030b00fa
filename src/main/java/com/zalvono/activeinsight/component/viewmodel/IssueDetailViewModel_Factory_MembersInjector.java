/*
 * Sets the mContext and toolPack fields of an IssueDetailViewModel.Factory. injectMembers reads
 * both providers in turn and delegates to the two static setters. The matching _Factory_Factory
 * also calls those setters after construction, so the field assignments live in one place.
 */
package com.zalvono.activeinsight.component.viewmodel;

import android.content.Context;

import com.zalvono.activeinsight.util.ToolPack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDetailViewModel_Factory_MembersInjector implements MembersInjector<IssueDetailViewModel.Factory> {
  private final Provider<Context> mContextProvider;

  private final Provider<ToolPack> toolPackProvider;

  public IssueDetailViewModel_Factory_MembersInjector(Provider<Context> mContextProvider,
      Provider<ToolPack> toolPackProvider) {
    this.mContextProvider = mContextProvider;
    this.toolPackProvider = toolPackProvider;
  }

  public static MembersInjector<IssueDetailViewModel.Factory> create(
      Provider<Context> mContextProvider, Provider<ToolPack> toolPackProvider) {
    return new IssueDetailViewModel_Factory_MembersInjector(mContextProvider, toolPackProvider);
  }

  @Override
  public void injectMembers(IssueDetailViewModel.Factory instance) {
    // Context is fetched and assigned before ToolPack is fetched, so if the ToolPack provider
    // throws, mContext has already been overwritten.
    injectMContext(instance, mContextProvider.get());
    injectToolPack(instance, toolPackProvider.get());
  }

  public static void injectMContext(IssueDetailViewModel.Factory instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectToolPack(IssueDetailViewModel.Factory instance, ToolPack toolPack) {
    instance.toolPack = toolPack;
  }
}

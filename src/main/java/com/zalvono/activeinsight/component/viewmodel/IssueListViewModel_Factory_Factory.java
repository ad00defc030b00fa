/*
 * Builds IssueListViewModel.Factory objects and sets their issueRepository field through
 * IssueListViewModel_Factory_MembersInjector. The IssueRepository comes from a provider that is
 * queried on each get call.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.IssueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueListViewModel_Factory_Factory implements Factory<IssueListViewModel.Factory> {
  private final Provider<IssueRepository> issueRepositoryProvider;

  public IssueListViewModel_Factory_Factory(Provider<IssueRepository> issueRepositoryProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
  }

  @Override
  public IssueListViewModel.Factory get() {
    IssueListViewModel.Factory instance = newInstance();
    // The repository is assigned after construction and never passed through the constructor, so
    // newInstance by itself yields a factory whose field this code has not set.
    IssueListViewModel_Factory_MembersInjector.injectIssueRepository(instance, issueRepositoryProvider.get());
    return instance;
  }

  public static IssueListViewModel_Factory_Factory create(
      Provider<IssueRepository> issueRepositoryProvider) {
    return new IssueListViewModel_Factory_Factory(issueRepositoryProvider);
  }

  public static IssueListViewModel.Factory newInstance() {
    return new IssueListViewModel.Factory();
  }
}

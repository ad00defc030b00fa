/*
 * Puts an IssueRepository from its provider into the issueRepository field of an
 * IssueListViewModel.Factory. The static injectIssueRepository is shared with the matching
 * _Factory_Factory, which calls it right after newInstance.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.IssueRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueListViewModel_Factory_MembersInjector implements MembersInjector<IssueListViewModel.Factory> {
  private final Provider<IssueRepository> issueRepositoryProvider;

  public IssueListViewModel_Factory_MembersInjector(
      Provider<IssueRepository> issueRepositoryProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
  }

  public static MembersInjector<IssueListViewModel.Factory> create(
      Provider<IssueRepository> issueRepositoryProvider) {
    return new IssueListViewModel_Factory_MembersInjector(issueRepositoryProvider);
  }

  @Override
  public void injectMembers(IssueListViewModel.Factory instance) {
    // Each call obtains a repository anew and overwrites the field, so repeated injection can swap
    // the repository an existing factory holds.
    injectIssueRepository(instance, issueRepositoryProvider.get());
  }

  public static void injectIssueRepository(IssueListViewModel.Factory instance,
      IssueRepository issueRepository) {
    instance.issueRepository = issueRepository;
  }
}

/*
 * Supplies IssueRepository instances by passing a SessionManager, an IssueHelper and a
 * StringHelper to its constructor. Unlike DeviceRepository_Factory, it does no follow-up field
 * injection, so the object is complete once newInstance returns. create wraps the three providers,
 * and get resolves them on every call.
 */
package com.zalvono.activeinsight.component.repository;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.IssueHelper;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueRepository_Factory implements Factory<IssueRepository> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<IssueHelper> issueHelperProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public IssueRepository_Factory(Provider<SessionManager> mSessionManagerProvider,
      Provider<IssueHelper> issueHelperProvider, Provider<StringHelper> stringHelperProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.issueHelperProvider = issueHelperProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  @Override
  public IssueRepository get() {
    // Providers are read left to right in constructor order. Each get() builds a new
    // IssueRepository with new, so any single-instance behaviour must come from how the caller
    // scopes this factory.
    return newInstance(mSessionManagerProvider.get(), issueHelperProvider.get(), stringHelperProvider.get());
  }

  public static IssueRepository_Factory create(
      Provider<SessionManager> mSessionManagerProvider, Provider<IssueHelper> issueHelperProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new IssueRepository_Factory(mSessionManagerProvider, issueHelperProvider, stringHelperProvider);
  }

  public static IssueRepository newInstance(SessionManager mSessionManager, IssueHelper issueHelper,
      StringHelper stringHelper) {
    return new IssueRepository(mSessionManager, issueHelper, stringHelper);
  }
}

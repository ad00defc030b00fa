/*
 * Injects a SessionManager into the mSessionManager field of an existing
 * CreateSupportTicketViewModel.Factory. injectMembers pulls a value from the provider held since
 * construction. The static injectMSessionManager accepts a value directly, and the matching
 * _Factory_Factory uses it after newInstance.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSupportTicketViewModel_Factory_MembersInjector implements MembersInjector<CreateSupportTicketViewModel.Factory> {
  private final Provider<SessionManager> mSessionManagerProvider;

  public CreateSupportTicketViewModel_Factory_MembersInjector(
      Provider<SessionManager> mSessionManagerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<CreateSupportTicketViewModel.Factory> create(
      Provider<SessionManager> mSessionManagerProvider) {
    return new CreateSupportTicketViewModel_Factory_MembersInjector(mSessionManagerProvider);
  }

  @Override
  public void injectMembers(CreateSupportTicketViewModel.Factory instance) {
    // Makes one get() per injection, so calling injectMembers twice replaces the first manager
    // with whatever the provider returns next.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMSessionManager(CreateSupportTicketViewModel.Factory instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}

/*
 * Builds CreateSupportTicketViewModel.Factory with its no-argument constructor. It then fills the
 * mSessionManager field through CreateSupportTicketViewModel_Factory_MembersInjector, using a
 * SessionManager fetched from the provider on each get call.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSupportTicketViewModel_Factory_Factory implements Factory<CreateSupportTicketViewModel.Factory> {
  private final Provider<SessionManager> mSessionManagerProvider;

  public CreateSupportTicketViewModel_Factory_Factory(
      Provider<SessionManager> mSessionManagerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public CreateSupportTicketViewModel.Factory get() {
    CreateSupportTicketViewModel.Factory instance = newInstance();
    // The session manager is never passed to the constructor. Skipping this line, as newInstance
    // alone does, leaves the field as the constructor left it.
    CreateSupportTicketViewModel_Factory_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    return instance;
  }

  public static CreateSupportTicketViewModel_Factory_Factory create(
      Provider<SessionManager> mSessionManagerProvider) {
    return new CreateSupportTicketViewModel_Factory_Factory(mSessionManagerProvider);
  }

  public static CreateSupportTicketViewModel.Factory newInstance() {
    return new CreateSupportTicketViewModel.Factory();
  }
}

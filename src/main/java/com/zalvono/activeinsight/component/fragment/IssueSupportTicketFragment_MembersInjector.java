/*
 * Sets an IssueSupportTicketFragment's Android injector, session manager and
 * CreateSupportTicketViewModel factory, each taken from a provider stored at construction.
 * injectMembers writes the injector through the dialog-fragment injector first, then the two
 * fields the fragment declares. Each value comes from a fresh call to get on its provider. The
 * public static methods let other code write either field on its own.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.CreateSupportTicketViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class IssueSupportTicketFragment_MembersInjector implements MembersInjector<IssueSupportTicketFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<CreateSupportTicketViewModel.Factory> mViewModelFactoryProvider;

  public IssueSupportTicketFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<CreateSupportTicketViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IssueSupportTicketFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<CreateSupportTicketViewModel.Factory> mViewModelFactoryProvider) {
    return new IssueSupportTicketFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueSupportTicketFragment instance) {
    // Inherited field first, then the fragment's own fields, in constructor-parameter order.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * This is a direct assignment, so mSessionManager must not be private in the fragment.
   */
  public static void injectMSessionManager(IssueSupportTicketFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMViewModelFactory(IssueSupportTicketFragment instance, CreateSupportTicketViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}

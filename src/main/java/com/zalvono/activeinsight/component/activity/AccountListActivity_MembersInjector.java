/*
 * Fills the injected fields of AccountListActivity from four providers. create and the constructor
 * only store the providers, and nothing is resolved until injectMembers runs. On each call it
 * takes a fresh value from every provider and assigns them in order: first the Android injector
 * owned by the DaggerAppCompatActivity layer, then the session manager and update view-model
 * factory owned by BaseAppUpdateEventActivity, and last the activity's own view-model factory.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.AccountListViewModel;
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AccountListActivity_MembersInjector implements MembersInjector<AccountListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  private final Provider<AccountListViewModel.Factory> mViewModelFactoryProvider;

  public AccountListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<AccountListViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AccountListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<AccountListViewModel.Factory> mViewModelFactoryProvider) {
    return new AccountListActivity_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mUpdateViewModelFactoryProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountListActivity instance) {
    // Superclass fields are set first, through the static helpers of the injectors for those
    // classes, so each class layer assigns only its own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so mViewModelFactory must stay visible from this package; it is
   * public static so that other injectors can reuse it.
   */
  public static void injectMViewModelFactory(AccountListActivity instance, AccountListViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}

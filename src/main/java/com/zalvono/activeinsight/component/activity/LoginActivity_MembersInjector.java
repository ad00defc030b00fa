/*
 * Fills LoginActivity's injected fields from five providers. The constructor and create only keep
 * the providers, and each injectMembers call pulls a fresh value from every one of them. The
 * inherited fields are assigned first: the Android injector through the DaggerAppCompatActivity
 * helper, then the session manager and update view-model factory through the
 * BaseAppUpdateEventActivity helpers. The notification helper and the login view-model factory,
 * which are LoginActivity's own fields, are assigned last.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.component.viewmodel.LoginViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.NotificationHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  private final Provider<NotificationHelper> mNotificationHelperProvider;

  private final Provider<LoginViewModel.Factory> mViewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<LoginViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
    this.mNotificationHelperProvider = mNotificationHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<LoginViewModel.Factory> mViewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mUpdateViewModelFactoryProvider, mNotificationHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The order runs from the top class layer down to LoginActivity's own fields; every value
    // comes from Provider.get at the moment of injection.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * These are direct field writes, so mNotificationHelper and mViewModelFactory must not be
   * private in LoginActivity; being static, they can be called without an injector instance.
   */
  public static void injectMNotificationHelper(LoginActivity instance, NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }

  public static void injectMViewModelFactory(LoginActivity instance, LoginViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}

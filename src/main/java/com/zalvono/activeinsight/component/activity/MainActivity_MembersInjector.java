/*
 * Fills a MainActivity's injected fields from eight providers, one value per field, each time
 * injectMembers runs. The constructor or create stores the providers once. injectMembers then
 * calls get on each provider and writes the result into the instance, working from the most
 * general base class down: first the Android injector, then the two fields handled through
 * BaseAppUpdateEventActivity_MembersInjector, then the switch-account factory, and last the four
 * fields MainActivity declares itself. Each public static inject method writes a single field, so
 * other code can set that one field without holding an instance of this class.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity_MembersInjector;
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_MembersInjector;
import com.zalvono.activeinsight.component.repository.IssueRepository;
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.component.viewmodel.MainActivityViewModel;
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.CustomEventHelper;
import com.zalvono.activeinsight.util.NotificationHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the value handed to DaggerAppCompatActivity_MembersInjector.injectAndroidInjector; it
   * is read only inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  private final Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider;

  private final Provider<MainActivityViewModel.Factory> mViewModelFactoryProvider;

  private final Provider<IssueRepository> mIssueRepositoryProvider;

  private final Provider<CustomEventHelper> mCustomEventHelperProvider;

  private final Provider<NotificationHelper> mNotificationHelperProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider,
      Provider<MainActivityViewModel.Factory> mViewModelFactoryProvider,
      Provider<IssueRepository> mIssueRepositoryProvider,
      Provider<CustomEventHelper> mCustomEventHelperProvider,
      Provider<NotificationHelper> mNotificationHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
    this.mSwitchAccountViewModelFactoryProvider = mSwitchAccountViewModelFactoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mIssueRepositoryProvider = mIssueRepositoryProvider;
    this.mCustomEventHelperProvider = mCustomEventHelperProvider;
    this.mNotificationHelperProvider = mNotificationHelperProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface; the providers
   * must come in the same order as the constructor's parameters.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider,
      Provider<MainActivityViewModel.Factory> mViewModelFactoryProvider,
      Provider<IssueRepository> mIssueRepositoryProvider,
      Provider<CustomEventHelper> mCustomEventHelperProvider,
      Provider<NotificationHelper> mNotificationHelperProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mUpdateViewModelFactoryProvider, mSwitchAccountViewModelFactoryProvider, mViewModelFactoryProvider, mIssueRepositoryProvider, mCustomEventHelperProvider, mNotificationHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every call to injectMembers asks each provider again through get. Whether two activity
    // instances end up sharing one object therefore depends on how each binding is scoped, not on
    // this class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
    // Inherited fields are filled before MainActivity's own fields.
    AfterLoginBaseActivity_MembersInjector.injectMSwitchAccountViewModelFactory(instance, mSwitchAccountViewModelFactoryProvider.get());
    // MainActivity's own four fields come after all the inherited ones, in the same order as the
    // constructor's parameters.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMIssueRepository(instance, mIssueRepositoryProvider.get());
    injectMCustomEventHelper(instance, mCustomEventHelperProvider.get());
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
  }

  public static void injectMViewModelFactory(MainActivity instance, MainActivityViewModel.Factory mViewModelFactory) {
    // The field is assigned directly from this package, so mViewModelFactory in MainActivity must
    // be at least package-visible for this line to compile.
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMIssueRepository(MainActivity instance, IssueRepository mIssueRepository) {
    instance.mIssueRepository = mIssueRepository;
  }

  public static void injectMCustomEventHelper(MainActivity instance, CustomEventHelper mCustomEventHelper) {
    instance.mCustomEventHelper = mCustomEventHelper;
  }

  public static void injectMNotificationHelper(MainActivity instance, NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }
}

/*
 * Populates a BaseAppUpdateEventActivity with its Android injector, session manager and update
 * view-model factory, taken from three providers on each injectMembers call. The two setters for
 * this class's own fields are static and public. AfterLoginBaseActivity_MembersInjector calls them
 * to fill the same fields on its subclass, so changing a field's name or type here affects both
 * injectors.
 */
package com.zalvono.activeinsight.base.component;

import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseAppUpdateEventActivity_MembersInjector implements MembersInjector<BaseAppUpdateEventActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  public BaseAppUpdateEventActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
  }

  /**
   * Builds a new injector around the three providers; identical in effect to the constructor.
   */
  public static MembersInjector<BaseAppUpdateEventActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    return new BaseAppUpdateEventActivity_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mUpdateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAppUpdateEventActivity instance) {
    // Order runs from the DaggerAppCompatActivity supertype down. A provider that throws stops the
    // sequence, so only the fields before it are set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
  }

  /**
   * Plain assignment with no null check; shared with the subclass injector, so it must keep
   * accepting any BaseAppUpdateEventActivity.
   */
  public static void injectMSessionManager(BaseAppUpdateEventActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * Overwrites the activity's factory field with whatever is passed; also called by the
   * AfterLoginBaseActivity injector.
   */
  public static void injectMUpdateViewModelFactory(BaseAppUpdateEventActivity instance,
      AppUpdateViewModel.Factory mUpdateViewModelFactory) {
    instance.mUpdateViewModelFactory = mUpdateViewModelFactory;
  }
}

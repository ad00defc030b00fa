/*
 * Fills the injectable fields of an AfterLoginBaseActivity from four providers held since
 * construction. Each injectMembers call asks every provider for a fresh value with get; nothing is
 * cached between calls. The values are handed to field setters in a fixed order. The Android
 * injector is set through DaggerAppCompatActivity_MembersInjector. The session manager and update
 * factory are set through the static setters of BaseAppUpdateEventActivity_MembersInjector. The
 * switch-account factory is set through this class's own setter.
 */
package com.zalvono.activeinsight.base.component;

import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AfterLoginBaseActivity_MembersInjector implements MembersInjector<AfterLoginBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  private final Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider;

  public AfterLoginBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
    this.mSwitchAccountViewModelFactoryProvider = mSwitchAccountViewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor that builds a new injector on each call; callers can
   * hold it as the plain MembersInjector interface.
   */
  public static MembersInjector<AfterLoginBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider,
      Provider<SwitchAccountViewModel.Factory> mSwitchAccountViewModelFactoryProvider) {
    return new AfterLoginBaseActivity_MembersInjector(androidInjectorProvider,
        mSessionManagerProvider, mUpdateViewModelFactoryProvider, mSwitchAccountViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AfterLoginBaseActivity instance) {
    // Fields are set from the most general supertype down to this class. Each get runs inline, so
    // if one provider throws, the fields before it stay assigned and the later ones are not
    // touched.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
    // This is the only field whose setter lives in this class; the other three belong to
    // supertypes and reuse their setters.
    injectMSwitchAccountViewModelFactory(instance, mSwitchAccountViewModelFactoryProvider.get());
  }

  /**
   * Writes the package-visible field directly with no null check, so a null factory is stored as
   * is. Being static, it can also be called without any provider.
   */
  public static void injectMSwitchAccountViewModelFactory(AfterLoginBaseActivity instance,
      SwitchAccountViewModel.Factory mSwitchAccountViewModelFactory) {
    instance.mSwitchAccountViewModelFactory = mSwitchAccountViewModelFactory;
  }
}

/*
 * Sets a ServerListFragment's Android injector, GeneralPrefs and ServerListViewModel factory, each
 * from a provider kept since construction. injectMembers writes the injector through the
 * dialog-fragment injector first, then the prefs, then the factory. It asks every provider anew on
 * each call. The static methods let other code write either of the fragment's own fields alone.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerListViewModel;
import com.zalvono.activeinsight.util.GeneralPrefs;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ServerListFragment_MembersInjector implements MembersInjector<ServerListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  private final Provider<ServerListViewModel.Factory> mViewModelFactoryProvider;

  public ServerListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider,
      Provider<ServerListViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ServerListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider,
      Provider<ServerListViewModel.Factory> mViewModelFactoryProvider) {
    return new ServerListFragment_MembersInjector(androidInjectorProvider, mGeneralPrefsProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServerListFragment instance) {
    // The inherited field is set first, then the fragment's own fields, in constructor-parameter
    // order.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMGeneralPrefs(instance, mGeneralPrefsProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMGeneralPrefs(ServerListFragment instance, GeneralPrefs mGeneralPrefs) {
    instance.mGeneralPrefs = mGeneralPrefs;
  }

  /**
   * This direct field write needs mViewModelFactory to be at least package-visible.
   */
  public static void injectMViewModelFactory(ServerListFragment instance, ServerListViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}

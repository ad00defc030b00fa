/*
 * Fills a BaseSearchFragment's Android injector, session manager and profile helper from three
 * providers. The class is generic in the fragment's adapter type T, bounded by
 * RecyclerView.Adapter. T only carries through to the fragment type, since none of the providers
 * depend on it. Each injectMembers call fetches a fresh value from every provider and assigns them
 * supertype first: DaggerFragment_MembersInjector sets the Android injector, then this class's two
 * static setters run.
 */
package com.zalvono.activeinsight.base.component;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.ProfileHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseSearchFragment_MembersInjector<T extends RecyclerView.Adapter<?>> implements MembersInjector<BaseSearchFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ProfileHelper> mProfileHelperProvider;

  public BaseSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mProfileHelperProvider = mProfileHelperProvider;
  }

  /**
   * The caller picks T at the call site; the same three providers serve every adapter type.
   */
  public static <T extends RecyclerView.Adapter<?>> MembersInjector<BaseSearchFragment<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    return new BaseSearchFragment_MembersInjector<T>(androidInjectorProvider, mSessionManagerProvider, mProfileHelperProvider);
  }

  @Override
  public void injectMembers(BaseSearchFragment<T> instance) {
    // If any get call throws, the fields assigned before it keep their new values and the rest are
    // left as they were.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMProfileHelper(instance, mProfileHelperProvider.get());
  }

  /**
   * Generic so it accepts a fragment with any adapter type; stores the manager without checking
   * it.
   */
  public static <T extends RecyclerView.Adapter<?>> void injectMSessionManager(
      BaseSearchFragment<T> instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * Writes the helper straight into the fragment field, replacing any prior value, null included.
   */
  public static <T extends RecyclerView.Adapter<?>> void injectMProfileHelper(
      BaseSearchFragment<T> instance, ProfileHelper mProfileHelper) {
    instance.mProfileHelper = mProfileHelper;
  }
}

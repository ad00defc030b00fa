/*
 * Fills the injectable fields of an AfterLoginBaseActivity.SessionExpireDialog from Dagger
 * providers. The dialog's component gets an instance through create, then calls injectMembers once
 * per dialog. That call first sets the android injector that DaggerDialogFragment declares, then
 * the dialog's own mPushUtil field. Each provider is asked for a value at injection time, not when
 * this injector is built.
 */
package com.zalvono.activeinsight.base.component;

import com.zalvono.activeinsight.util.PushUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class AfterLoginBaseActivity_SessionExpireDialog_MembersInjector implements MembersInjector<AfterLoginBaseActivity.SessionExpireDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Nothing is read from this provider until injectMembers runs, so building the injector does not
   * build a PushUtil.
   */
  private final Provider<PushUtil> mPushUtilProvider;

  public AfterLoginBaseActivity_SessionExpireDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PushUtil> mPushUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mPushUtilProvider = mPushUtilProvider;
  }

  public static MembersInjector<AfterLoginBaseActivity.SessionExpireDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PushUtil> mPushUtilProvider) {
    return new AfterLoginBaseActivity_SessionExpireDialog_MembersInjector(androidInjectorProvider, mPushUtilProvider);
  }

  @Override
  public void injectMembers(AfterLoginBaseActivity.SessionExpireDialog instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the android injector is set, so the inherited field is filled before the field
    // the dialog declares.
    injectMPushUtil(instance, mPushUtilProvider.get());
  }

  /**
   * Being public and static, this sets the field without an injector instance. The direct write
   * needs mPushUtil to be visible from this package. A null argument is stored as given.
   */
  public static void injectMPushUtil(AfterLoginBaseActivity.SessionExpireDialog instance,
      PushUtil mPushUtil) {
    instance.mPushUtil = mPushUtil;
  }
}

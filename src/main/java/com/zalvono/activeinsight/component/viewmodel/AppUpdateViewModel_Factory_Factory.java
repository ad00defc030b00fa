/*
 * Creates AppUpdateViewModel.Factory objects that need no dependencies, so create returns one
 * shared factory instead of allocating a new one each time.
 */
package com.zalvono.activeinsight.component.viewmodel;

import dagger.internal.Factory;

public final class AppUpdateViewModel_Factory_Factory implements Factory<AppUpdateViewModel.Factory> {
  @Override
  public AppUpdateViewModel.Factory get() {
    return newInstance();
  }

  public static AppUpdateViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateViewModel.Factory newInstance() {
    return new AppUpdateViewModel.Factory();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it, relying on the JVM's
   * thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final AppUpdateViewModel_Factory_Factory INSTANCE = new AppUpdateViewModel_Factory_Factory();
  }
}

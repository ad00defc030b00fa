/*
 * Supplies GeneralPrefs objects for Dagger by taking a Context from the one stored provider at
 * each get() and passing it to the constructor, so every call makes a new GeneralPrefs.
 */
package com.zalvono.activeinsight.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralPrefs_Factory implements Factory<GeneralPrefs> {
  private final Provider<Context> contextProvider;

  public GeneralPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneralPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static GeneralPrefs_Factory create(Provider<Context> contextProvider) {
    return new GeneralPrefs_Factory(contextProvider);
  }

  public static GeneralPrefs newInstance(Context context) {
    return new GeneralPrefs(context);
  }
}

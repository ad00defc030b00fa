/*
 * Creates a DataBaseProvider from a Context supplied by the held provider. Each get() call
 * resolves the Context again and constructs a new DataBaseProvider, while newInstance takes the
 * Context directly for callers that already have one.
 */
package com.zalvono.activeinsight.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataBaseProvider_Factory implements Factory<DataBaseProvider> {
  private final Provider<Context> contextProvider;

  public DataBaseProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataBaseProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DataBaseProvider_Factory create(Provider<Context> contextProvider) {
    return new DataBaseProvider_Factory(contextProvider);
  }

  public static DataBaseProvider newInstance(Context context) {
    return new DataBaseProvider(context);
  }
}

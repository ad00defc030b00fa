/*
 * Creates FilterHistoryProvider instances, which take no dependencies.
 */
package com.zalvono.activeinsight.provider;

import dagger.internal.Factory;

public final class FilterHistoryProvider_Factory implements Factory<FilterHistoryProvider> {
  @Override
  public FilterHistoryProvider get() {
    return newInstance();
  }

  public static FilterHistoryProvider_Factory create() {
    // Always returns the one shared factory, which the nested class builds on first use; get()
    // still makes a new provider on every call.
    return InstanceHolder.INSTANCE;
  }

  public static FilterHistoryProvider newInstance() {
    return new FilterHistoryProvider();
  }

  private static final class InstanceHolder {
    private static final FilterHistoryProvider_Factory INSTANCE = new FilterHistoryProvider_Factory();
  }
}

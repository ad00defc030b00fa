/*
 * Supplies IssueHelper objects for Dagger from a DeviceHelper and a StringHelper. Each get() reads
 * the DeviceHelper provider first, then the StringHelper provider, and constructs a new
 * IssueHelper from the two results, so any work those providers do to build their helpers happens
 * inside this call.
 */
package com.zalvono.activeinsight.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueHelper_Factory implements Factory<IssueHelper> {
  private final Provider<DeviceHelper> mDeviceHelperProvider;

  private final Provider<StringHelper> mStringHelperProvider;

  public IssueHelper_Factory(Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider) {
    this.mDeviceHelperProvider = mDeviceHelperProvider;
    this.mStringHelperProvider = mStringHelperProvider;
  }

  @Override
  public IssueHelper get() {
    return newInstance(mDeviceHelperProvider.get(), mStringHelperProvider.get());
  }

  public static IssueHelper_Factory create(Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider) {
    return new IssueHelper_Factory(mDeviceHelperProvider, mStringHelperProvider);
  }

  public static IssueHelper newInstance(DeviceHelper mDeviceHelper, StringHelper mStringHelper) {
    return new IssueHelper(mDeviceHelper, mStringHelper);
  }
}

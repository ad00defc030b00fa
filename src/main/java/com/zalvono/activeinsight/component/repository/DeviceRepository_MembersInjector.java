/*
 * Assigns a SynoGson from its provider to the mGson field of a DeviceRepository.
 * DeviceRepository_Factory calls the static injectMGson right after construction, while
 * injectMembers serves instances created elsewhere.
 */
package com.zalvono.activeinsight.component.repository;

import com.zalvono.sylib.synogson.SynoGson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRepository_MembersInjector implements MembersInjector<DeviceRepository> {
  private final Provider<SynoGson> mGsonProvider;

  public DeviceRepository_MembersInjector(Provider<SynoGson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<DeviceRepository> create(Provider<SynoGson> mGsonProvider) {
    return new DeviceRepository_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(DeviceRepository instance) {
    // Makes a new get() call for each injection, so whether instances share a SynoGson depends on
    // the provider's scope.
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(DeviceRepository instance, SynoGson mGson) {
    instance.mGson = mGson;
  }
}

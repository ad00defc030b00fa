/*
 * Builds DeviceRepository instances for Dagger in two steps. The constructor receives a ToolPack,
 * and then the mGson field is set through DeviceRepository_MembersInjector with a SynoGson from
 * the second provider.
 */
package com.zalvono.activeinsight.component.repository;

import com.zalvono.activeinsight.util.ToolPack;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<ToolPack> toolPackProvider;

  private final Provider<SynoGson> mGsonProvider;

  public DeviceRepository_Factory(Provider<ToolPack> toolPackProvider,
      Provider<SynoGson> mGsonProvider) {
    this.toolPackProvider = toolPackProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public DeviceRepository get() {
    // Field injection has to follow construction because the field exists only on the created
    // object. A caller that uses newInstance alone skips the mGson step entirely.
    DeviceRepository instance = newInstance(toolPackProvider.get());
    DeviceRepository_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  public static DeviceRepository_Factory create(Provider<ToolPack> toolPackProvider,
      Provider<SynoGson> mGsonProvider) {
    return new DeviceRepository_Factory(toolPackProvider, mGsonProvider);
  }

  public static DeviceRepository newInstance(ToolPack toolPack) {
    return new DeviceRepository(toolPack);
  }
}

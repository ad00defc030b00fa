/*
 * Sets the deviceRepository field of an existing ServerListViewModel.Factory. injectMembers asks
 * the stored Provider for a DeviceRepository on each call and passes it to the static
 * injectDeviceRepository. ServerListViewModel_Factory_Factory.get also uses that static method
 * right after constructing an object.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerListViewModel_Factory_MembersInjector implements MembersInjector<ServerListViewModel.Factory> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ServerListViewModel_Factory_MembersInjector(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<ServerListViewModel.Factory> create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ServerListViewModel_Factory_MembersInjector(deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(ServerListViewModel.Factory instance) {
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  /**
   * This is a plain field write with no null check, and a second call replaces the value stored
   * earlier.
   */
  public static void injectDeviceRepository(ServerListViewModel.Factory instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}

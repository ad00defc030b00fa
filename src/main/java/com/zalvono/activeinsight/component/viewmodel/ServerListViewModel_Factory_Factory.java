/*
 * Creates ServerListViewModel.Factory objects with their deviceRepository field set. get calls
 * newInstance, then takes one DeviceRepository from the Provider stored at construction. It hands
 * that DeviceRepository to ServerListViewModel_Factory_MembersInjector.injectDeviceRepository
 * before returning the object.
 */
package com.zalvono.activeinsight.component.viewmodel;

import com.zalvono.activeinsight.component.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerListViewModel_Factory_Factory implements Factory<ServerListViewModel.Factory> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ServerListViewModel_Factory_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ServerListViewModel.Factory get() {
    // One new object is built per call, and the Provider is asked once per call.
    ServerListViewModel.Factory instance = newInstance();
    ServerListViewModel_Factory_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    return instance;
  }

  public static ServerListViewModel_Factory_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ServerListViewModel_Factory_Factory(deviceRepositoryProvider);
  }

  /**
   * Returns a bare object whose deviceRepository is still unset; callers wanting a filled object
   * go through get.
   */
  public static ServerListViewModel.Factory newInstance() {
    return new ServerListViewModel.Factory();
  }
}

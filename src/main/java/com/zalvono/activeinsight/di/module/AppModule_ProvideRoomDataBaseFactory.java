/*
 * Supplies the MibRoomDataBase through the static AppModule.provideRoomDataBase. Its only
 * dependency is a Context provider, and it stores no module object.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.zalvono.activeinsight.room.MibRoomDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRoomDataBaseFactory implements Factory<MibRoomDataBase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRoomDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MibRoomDataBase get() {
    // Each get resolves the Context and calls the module again, so a single shared database relies
    // on the module or on the scope of the binding.
    return provideRoomDataBase(contextProvider.get());
  }

  public static AppModule_ProvideRoomDataBaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideRoomDataBaseFactory(contextProvider);
  }

  public static MibRoomDataBase provideRoomDataBase(Context context) {
    return Preconditions.checkNotNull(AppModule.provideRoomDataBase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

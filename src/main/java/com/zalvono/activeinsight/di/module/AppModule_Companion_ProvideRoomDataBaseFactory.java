/*
 * Obtains the MibRoomDataBase by resolving a Context and delegating to the module instance. It
 * fails with a NullPointerException if the module returns null.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.zalvono.activeinsight.room.MibRoomDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideRoomDataBaseFactory implements Factory<MibRoomDataBase> {
  private final AppModule.Companion module;

  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideRoomDataBaseFactory(AppModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MibRoomDataBase get() {
    // Each get calls the module again. Whether that yields one shared database depends on the
    // module and on the scope this factory is bound in.
    return provideRoomDataBase(module, contextProvider.get());
  }

  public static AppModule_Companion_ProvideRoomDataBaseFactory create(AppModule.Companion module,
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideRoomDataBaseFactory(module, contextProvider);
  }

  public static MibRoomDataBase provideRoomDataBase(AppModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideRoomDataBase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

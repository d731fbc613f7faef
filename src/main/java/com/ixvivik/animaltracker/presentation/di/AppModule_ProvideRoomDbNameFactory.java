/*
 * Supplies the Room database name by asking AppModule.provideRoomDbName, either through get() on a
 * factory instance or through the static method directly.
 */
package com.ixvivik.animaltracker.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideRoomDbNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideRoomDbNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRoomDbName(module);
  }

  public static AppModule_ProvideRoomDbNameFactory create(AppModule module) {
    return new AppModule_ProvideRoomDbNameFactory(module);
  }

  public static String provideRoomDbName(AppModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so consumers such as the
    // database factory never receive a null name.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDbName());
  }
}

/*
 * Dagger members injector that sets the injected roomDataStore field of AnimaltrackerApplication.
 * injectMembers asks the provider for a RoomDataStore and writes it straight into the field, so
 * that field must stay non-private and in this package for the write to compile.
 */
package com.ixvivik.animaltracker.presentation;

import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnimaltrackerApplication_MembersInjector implements MembersInjector<AnimaltrackerApplication> {
  private final Provider<RoomDataStore> roomDataStoreProvider;

  public AnimaltrackerApplication_MembersInjector(Provider<RoomDataStore> roomDataStoreProvider) {
    this.roomDataStoreProvider = roomDataStoreProvider;
  }

  public static MembersInjector<AnimaltrackerApplication> create(
      Provider<RoomDataStore> roomDataStoreProvider) {
    return new AnimaltrackerApplication_MembersInjector(roomDataStoreProvider);
  }

  @Override
  public void injectMembers(AnimaltrackerApplication instance) {
    // The provider is asked anew on every injectMembers call.
    injectRoomDataStore(instance, roomDataStoreProvider.get());
  }

  public static void injectRoomDataStore(AnimaltrackerApplication instance,
      RoomDataStore roomDataStore) {
    instance.roomDataStore = roomDataStore;
  }
}

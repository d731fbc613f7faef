/*
 * Builds the application's object graph. The Builder takes the Application, and build() creates
 * the component with new AppModule and DataRoomModule instances. The component wires providers so
 * that the Room database gets the context and database name. The animal mapper gets the location,
 * specie and image mappers, and the RoomDataStore gets the database with the animal and place
 * mappers. Nothing is created until inject() asks for the RoomDataStore and hands it to an
 * AnimaltrackerApplication.
 */
package com.ixvivik.animaltracker.presentation.di;

import android.app.Application;
import android.content.Context;

import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore;
import com.ixvivik.animaltracker.data.room.database.AppDatabase;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideAnimalImageRoomMapperFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideAnimalRoomMapperFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideAppDataBaseFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideLocationRoomMapperFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvidePlaceRoomMapperFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideRoomDataStoreFactory;
import com.ixvivik.animaltracker.data.room.di.DataRoomModule_ProvideSpecieRoomMapperFactory;
import com.ixvivik.animaltracker.data.room.mapper.AnimalImageRoomMapper;
import com.ixvivik.animaltracker.data.room.mapper.AnimalRoomMapper;
import com.ixvivik.animaltracker.data.room.mapper.LocationRoomMapper;
import com.ixvivik.animaltracker.data.room.mapper.PlaceRoomMapper;
import com.ixvivik.animaltracker.data.room.mapper.SpecieRoomMapper;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder, so each built component has its own graph and shares no
  // cached instances with another.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application bindApplication;

    @Override
    public Builder bindApplication(Application application) {
      // A null application fails here at once, not later during build; returning this allows call
      // chaining.
      this.bindApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if bindApplication was never called, because the context provider depends on that
      // instance.
      Preconditions.checkBuilderRequirement(bindApplication, Application.class);
      // Module objects are created here, not passed in, so callers cannot substitute their own
      // modules through this builder.
      return new AppComponentImpl(new AppModule(), new DataRoomModule(), bindApplication);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> bindApplicationProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls AppModule.provideRoomDbName again, unlike
     * the providers around it.
     */
    private Provider<String> provideRoomDbNameProvider;

    private Provider<AppDatabase> provideAppDataBaseProvider;

    private Provider<LocationRoomMapper> provideLocationRoomMapperProvider;

    private Provider<SpecieRoomMapper> provideSpecieRoomMapperProvider;

    private Provider<AnimalImageRoomMapper> provideAnimalImageRoomMapperProvider;

    private Provider<AnimalRoomMapper> provideAnimalRoomMapperProvider;

    private Provider<PlaceRoomMapper> providePlaceRoomMapperProvider;

    private Provider<RoomDataStore> provideRoomDataStoreProvider;

    private AppComponentImpl(AppModule appModuleParam, DataRoomModule dataRoomModuleParam,
        Application bindApplicationParam) {

      initialize(appModuleParam, dataRoomModuleParam, bindApplicationParam);

    }

    /**
     * Assignment order matters: each provider is passed into later factories, so it must be
     * assigned before them, or a later factory would receive a field that is still null. Every
     * provider except the Application and database-name ones is wrapped in DoubleCheck, so it
     * creates its value once, on the first get(), and returns that same value afterwards.
     */
    private void initialize(final AppModule appModuleParam, DataRoomModule dataRoomModuleParam,
        final Application bindApplicationParam) {
      this.bindApplicationProvider = InstanceFactory.create(bindApplicationParam);
      // The context comes from the bound Application, so it depends on the InstanceFactory
      // assigned just above.
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, bindApplicationProvider));
      this.provideRoomDbNameProvider = AppModule_ProvideRoomDbNameFactory.create(appModuleParam);
      // The database is opened lazily on first use with the context and name from the two
      // providers above, and is then reused for the component's lifetime.
      this.provideAppDataBaseProvider = DoubleCheck.provider(DataRoomModule_ProvideAppDataBaseFactory.create(dataRoomModuleParam, provideContextProvider, provideRoomDbNameProvider));
      this.provideLocationRoomMapperProvider = DoubleCheck.provider(DataRoomModule_ProvideLocationRoomMapperFactory.create(dataRoomModuleParam));
      this.provideSpecieRoomMapperProvider = DoubleCheck.provider(DataRoomModule_ProvideSpecieRoomMapperFactory.create(dataRoomModuleParam));
      this.provideAnimalImageRoomMapperProvider = DoubleCheck.provider(DataRoomModule_ProvideAnimalImageRoomMapperFactory.create(dataRoomModuleParam));
      // Depends on the three mapper providers assigned above, so those lines must stay before this
      // one.
      this.provideAnimalRoomMapperProvider = DoubleCheck.provider(DataRoomModule_ProvideAnimalRoomMapperFactory.create(dataRoomModuleParam, provideLocationRoomMapperProvider, provideSpecieRoomMapperProvider, provideAnimalImageRoomMapperProvider));
      this.providePlaceRoomMapperProvider = DoubleCheck.provider(DataRoomModule_ProvidePlaceRoomMapperFactory.create(dataRoomModuleParam));
      // The data store sits at the end of the chain, so its first get() creates the database and
      // all of these mappers.
      this.provideRoomDataStoreProvider = DoubleCheck.provider(DataRoomModule_ProvideRoomDataStoreFactory.create(dataRoomModuleParam, provideAppDataBaseProvider, provideAnimalRoomMapperProvider, providePlaceRoomMapperProvider));
    }

    @Override
    public void inject(AnimaltrackerApplication application) {
      injectAnimaltrackerApplication(application);
    }

    private AnimaltrackerApplication injectAnimaltrackerApplication(
        AnimaltrackerApplication instance) {
      // Calling inject again on another application instance hands over the same cached
      // RoomDataStore, not a new one.
      AnimaltrackerApplication_MembersInjector.injectRoomDataStore(instance, provideRoomDataStoreProvider.get());
      return instance;
    }
  }
}

/*
 * Declares the Koin module that maps each domain interactor interface to its implementation class,
 * so callers can ask for the interface alone. Every entry uses factoryOf, so Koin builds a new
 * implementation object on each lookup. It fills that object's constructor by resolving each
 * parameter type from the loaded modules. The bind block adds the interface as an extra lookup
 * type, and that is what lets injection by interface reach the Impl. Nothing here runs until the
 * module is loaded into Koin and an interactor is requested, so a missing constructor dependency
 * shows up only at that first request, not at startup.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnAnimalsInteractor
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnPlacesInteractor
import com.ixvivik.animaltracker.domain.interactors.AreMapFilterActiveInteractor
import com.ixvivik.animaltracker.domain.interactors.ChangePasswordInteractor
import com.ixvivik.animaltracker.domain.interactors.CheckFilterSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.CreateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.DeleteFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.FileMigrationInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllAnimalsOfSpecieInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllPostsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesNamesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAnimalDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAnimalTracksInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAppSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetFavoriteGroupOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.GetLastUsedLifeStagesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetLocalFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetManufacturersInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapTypeInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMostRecentAnimalsOfSpecieInteractor
import com.ixvivik.animaltracker.domain.interactors.GetPlaceDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetPostDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetProjectLocationsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetProjectsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetQrContentInteractor
import com.ixvivik.animaltracker.domain.interactors.GetSearchIndexInteractor
import com.ixvivik.animaltracker.domain.interactors.GetSightingSurveyInteractor
import com.ixvivik.animaltracker.domain.interactors.GetSpecieDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.GetTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.LoginInteractor
import com.ixvivik.animaltracker.domain.interactors.LogoutInteractor
import com.ixvivik.animaltracker.domain.interactors.QueuePlaceReportInteractor
import com.ixvivik.animaltracker.domain.interactors.QueueSightingReportInteractor
import com.ixvivik.animaltracker.domain.interactors.QueueTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.RemoveFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.ResetTagReportUploadInteractor
import com.ixvivik.animaltracker.domain.interactors.SetAllTagReportsReadyInteractor
import com.ixvivik.animaltracker.domain.interactors.SetAppSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.SetFavoriteStateInteractor
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.SetMapTypeInteractor
import com.ixvivik.animaltracker.domain.interactors.SetTagReportUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.SetTagReportsUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.SignUpInteractor
import com.ixvivik.animaltracker.domain.interactors.UpdateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.UpdateTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.UploadSightingReportInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.CreateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.EditFenceInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.GetFencesOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.UpdateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.CreateFenceTriggerConfigurationInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.fences.impl.DeleteFenceInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.fences.impl.DeleteFenceTriggerConfigurationInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.fences.impl.EditFenceInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.fences.impl.GetFencesOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.fences.impl.UpdateFenceTriggerConfigurationInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnAnimalsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnPlacesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.AreMapFilterActiveInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.ChangePasswordInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.CheckFilterSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.CreateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.FileMigrationInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllAnimalsOfSpecieInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllPostsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesNamesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalTracksInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAppSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetFavoriteGroupOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetLastUsedLifeStagesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetLocalFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetManufacturersInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapFilterInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapOverviewContentInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapTypeInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetMostRecentAnimalsOfSpecieInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetPlaceDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetPostDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectLocationsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetQrContentInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetSearchIndexInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetSightingSurveyInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetSpecieDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.LoginInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.LogoutInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.QueuePlaceReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.QueueSightingReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.QueueTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.RemoveFilterInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.ResetTagReportUploadInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetAllTagReportsReadyInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetAppSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapTypeInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportUploadStatusInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportsUploadStatusInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SignUpInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.UploadSightingReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.interactors.users.impl.GetUserProfileInteractorImpl

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Kept internal, so only code in the same compilation module can reference it. It has to be among
 * the modules handed to Koin, or every lookup of these interfaces fails with no definition found.
 * Declaration order inside the block does not matter, because Koin resolves each definition lazily
 * when get is called. The alphabetical order of the Shared group can therefore be changed freely.
 */
internal val interactorModule = module {

  // Fences
  factoryOf(::DeleteFenceInteractorImpl) { bind<DeleteFenceInteractor>() }
  // The constructor reference lets factoryOf call get() for each constructor parameter of the
  // Impl. Adding a parameter to EditFenceInteractorImpl needs a matching definition in some loaded
  // module; otherwise creation throws when the interactor is first requested, not when the app
  // starts.
  factoryOf(::EditFenceInteractorImpl) { bind<EditFenceInteractor>() }
  // Because this is a factory, two screens that both request GetFencesOverviewInteractor receive
  // two distinct GetFencesOverviewInteractorImpl objects. Anything held in the fields of one is
  // not seen by the other.
  factoryOf(::GetFencesOverviewInteractorImpl) { bind<GetFencesOverviewInteractor>() }
  // The Impl is registered under its own class as its primary type. Resolving by the interface
  // works only through this bind, so dropping the bind block breaks every consumer that injects
  // CreateFenceTriggerConfigurationInteractor.
  factoryOf(::CreateFenceTriggerConfigurationInteractorImpl) { bind<CreateFenceTriggerConfigurationInteractor>() }
  // The create, update and delete trigger configuration interactors are three separate factories,
  // each built independently. Any state they must agree on has to live in a dependency they all
  // resolve, not in the interactor objects.
  factoryOf(::UpdateFenceTriggerConfigurationInteractorImpl) { bind<UpdateFenceTriggerConfigurationInteractor>() }
  factoryOf(::DeleteFenceTriggerConfigurationInteractorImpl) { bind<DeleteFenceTriggerConfigurationInteractor>() }

  // Shared
  factoryOf(::ApplyFilterOnAnimalsInteractorImpl) { bind<ApplyFilterOnAnimalsInteractor>() }
  // Each trailing block sets only bind, so no entry in this module has a qualifier and each is
  // found by type alone. A second definition for the same interface would need a named qualifier
  // to stay distinguishable. Keep one definition per interface: binding the same interface again
  // in any loaded module either replaces this one or fails at load time, depending on Koin's
  // override setting.
  factoryOf(::ApplyFilterOnPlacesInteractorImpl) { bind<ApplyFilterOnPlacesInteractor>() }
  factoryOf(::AreMapFilterActiveInteractorImpl) { bind<AreMapFilterActiveInteractor>() }
  factoryOf(::ChangePasswordInteractorImpl) { bind<ChangePasswordInteractor>() }
  factoryOf(::CheckFilterSettingsInteractorImpl) { bind<CheckFilterSettingsInteractor>() }
  factoryOf(::CreateFavoriteGroupInteractorImpl) { bind<CreateFavoriteGroupInteractor>() }
  factoryOf(::DeleteFavoriteGroupInteractorImpl) { bind<DeleteFavoriteGroupInteractor>() }
  factoryOf(::DeleteTagReportInteractorImpl) { bind<DeleteTagReportInteractor>() }
  factoryOf(::DeleteTagReportsInteractorImpl) { bind<DeleteTagReportsInteractor>() }
  // Factories have no created-at-start option, so this Impl is never built while Koin starts.
  // Whatever FileMigrationInteractorImpl does happens only after a caller requests the interactor
  // and calls it.
  factoryOf(::FileMigrationInteractorImpl) { bind<FileMigrationInteractor>() }
  factoryOf(::GetAllAnimalsOfSpecieInteractorImpl) { bind<GetAllAnimalsOfSpecieInteractor>() }
  factoryOf(::GetAllFavoritesInteractorImpl) { bind<GetAllFavoritesInteractor>() }
  factoryOf(::GetAllPostsInteractorImpl) { bind<GetAllPostsInteractor>() }
  factoryOf(::GetAllSpeciesInteractorImpl) { bind<GetAllSpeciesInteractor>() }
  factoryOf(::GetAllSpeciesNamesInteractorImpl) { bind<GetAllSpeciesNamesInteractor>() }
  factoryOf(::GetAnimalDetailsInteractorImpl) { bind<GetAnimalDetailsInteractor>() }
  factoryOf(::GetAnimalTracksInteractorImpl) { bind<GetAnimalTracksInteractor>() }
  factoryOf(::GetAppSettingsInteractorImpl) { bind<GetAppSettingsInteractor>() }
  factoryOf(::GetFavoriteGroupOverviewInteractorImpl) { bind<GetFavoriteGroupOverviewInteractor>() }
  factoryOf(::GetHallOfFameDetailsInteractorImpl) { bind<GetHallOfFameDetailsInteractor>() }
  factoryOf(::GetHallOfFameOverviewInteractorImpl) { bind<GetHallOfFameOverviewInteractor>() }
  factoryOf(::GetLastUsedLifeStagesInteractorImpl) { bind<GetLastUsedLifeStagesInteractor>() }
  factoryOf(::GetLocalFavoritesInteractorImpl) { bind<GetLocalFavoritesInteractor>() }
  factoryOf(::GetManufacturersInteractorImpl) { bind<GetManufacturersInteractor>() }
  // GetMapFilter, SetMapFilter, RemoveFilter and AreMapFilterActive are four separate factories.
  // For one of them to see a change made through another, the data has to pass through a
  // dependency they share, because each request yields a fresh interactor object.
  factoryOf(::GetMapFilterInteractorImpl) { bind<GetMapFilterInteractor>() }
  factoryOf(::GetMapOverviewContentInteractorImpl) { bind<GetMapOverviewContentInteractor>() }
  factoryOf(::GetMapTypeInteractorImpl) { bind<GetMapTypeInteractor>() }
  factoryOf(::GetMostRecentAnimalsOfSpecieInteractorImpl) { bind<GetMostRecentAnimalsOfSpecieInteractor>() }
  factoryOf(::GetPlaceDetailsInteractorImpl) { bind<GetPlaceDetailsInteractor>() }
  factoryOf(::GetPostDetailsInteractorImpl) { bind<GetPostDetailsInteractor>() }
  factoryOf(::GetProjectLocationsInteractorImpl) { bind<GetProjectLocationsInteractor>() }
  factoryOf(::GetProjectsInteractorImpl) { bind<GetProjectsInteractor>() }
  factoryOf(::GetQrContentInteractorImpl) { bind<GetQrContentInteractor>() }
  factoryOf(::GetSearchIndexInteractorImpl) { bind<GetSearchIndexInteractor>() }
  factoryOf(::GetSightingSurveyInteractorImpl) { bind<GetSightingSurveyInteractor>() }
  factoryOf(::GetSpecieDetailsInteractorImpl) { bind<GetSpecieDetailsInteractor>() }
  factoryOf(::GetTagReportInteractorImpl) { bind<GetTagReportInteractor>() }
  factoryOf(::GetTagReportsInteractorImpl) { bind<GetTagReportsInteractor>() }
  // This interface and its Impl are imported from the users packages rather than the flat
  // interactors package. If those classes move, both import lines must change, while this entry
  // stays the same.
  factoryOf(::GetUserProfileInteractorImpl) { bind<GetUserProfileInteractor>() }
  factoryOf(::LoginInteractorImpl) { bind<LoginInteractor>() }
  // A new LogoutInteractorImpl is built for each request, so the object that performs a logout is
  // never the one that performed the login above. Session data must therefore come from their
  // dependencies.
  factoryOf(::LogoutInteractorImpl) { bind<LogoutInteractor>() }
  factoryOf(::QueuePlaceReportInteractorImpl) { bind<QueuePlaceReportInteractor>() }
  // The three queue interactors for place, sighting and tag reports are bound independently.
  // Injecting one never yields another, even if their Impl classes share a base type, because each
  // bind names one exact interface.
  factoryOf(::QueueSightingReportInteractorImpl) { bind<QueueSightingReportInteractor>() }
  factoryOf(::QueueTagReportInteractorImpl) { bind<QueueTagReportInteractor>() }
  factoryOf(::RemoveFilterInteractorImpl) { bind<RemoveFilterInteractor>() }
  factoryOf(::ResetTagReportUploadInteractorImpl) { bind<ResetTagReportUploadInteractor>() }
  factoryOf(::SetAllTagReportsReadyInteractorImpl) { bind<SetAllTagReportsReadyInteractor>() }
  // The settings getter and setter are separate instances as well. For example, a screen holding a
  // GetAppSettingsInteractor sees a value written through SetAppSettingsInteractor only if both
  // Impl classes read and write through a common dependency.
  factoryOf(::SetAppSettingsInteractorImpl) { bind<SetAppSettingsInteractor>() }
  factoryOf(::SetFavoriteStateInteractorImpl) { bind<SetFavoriteStateInteractor>() }
  factoryOf(::SetMapFilterInteractorImpl) { bind<SetMapFilterInteractor>() }
  factoryOf(::SetMapTypeInteractorImpl) { bind<SetMapTypeInteractor>() }
  // The singular and plural upload status setters are different interfaces, each bound to its own
  // Impl. A caller injecting SetTagReportUploadStatusInteractor never receives
  // SetTagReportsUploadStatusInteractorImpl, and the reverse also holds.
  factoryOf(::SetTagReportUploadStatusInteractorImpl) { bind<SetTagReportUploadStatusInteractor>() }
  factoryOf(::SetTagReportsUploadStatusInteractorImpl) { bind<SetTagReportsUploadStatusInteractor>() }
  factoryOf(::SignUpInteractorImpl) { bind<SignUpInteractor>() }
  // Favorite group create, delete and update are separate factories, so swapping the
  // implementation for one of them only needs a change to its own line.
  factoryOf(::UpdateFavoriteGroupInteractorImpl) { bind<UpdateFavoriteGroupInteractor>() }
  factoryOf(::UpdateTagReportInteractorImpl) { bind<UpdateTagReportInteractor>() }
  // A new interactor needs its interface and Impl imported above and one factoryOf line with a
  // bind here. Without that line, injecting the interface compiles but fails at runtime when Koin
  // finds no definition for it.
  factoryOf(::UploadSightingReportInteractorImpl) { bind<UploadSightingReportInteractor>() }
}

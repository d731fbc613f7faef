/*
 * Registers every presenter implementation with Koin so that callers can ask for a presenter
 * interface and receive a concrete object. Each entry is a factory, so every lookup builds a new
 * instance and no presenter state is shared between two lookups. Koin fills each implementation's
 * constructor arguments from other definitions when the presenter is requested, not when the
 * module is built. If one of those arguments has no definition in the running Koin application,
 * that lookup fails at runtime.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.AnimalSightingPresenter
import com.ixvivik.animaltracker.presentation.presenters.AnimalTracksPresenter
import com.ixvivik.animaltracker.presentation.presenters.BlogPostDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.BlogPostListPresenter
import com.ixvivik.animaltracker.presentation.presenters.ChangePasswordPresenter
import com.ixvivik.animaltracker.presentation.presenters.CloudMessagingPresenter
import com.ixvivik.animaltracker.presentation.presenters.DrawFencePresenter
import com.ixvivik.animaltracker.presentation.presenters.FavoriteGroupDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.FavoriteListPresenter
import com.ixvivik.animaltracker.presentation.presenters.FencesOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.FencesTriggerConfigurationBottomSheetPresenter
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.LoginPresenter
import com.ixvivik.animaltracker.presentation.presenters.MainPresenter
import com.ixvivik.animaltracker.presentation.presenters.MapFilterSettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.PlaceReportPresenter
import com.ixvivik.animaltracker.presentation.presenters.QrCodePresenter
import com.ixvivik.animaltracker.presentation.presenters.ScenePresenter
import com.ixvivik.animaltracker.presentation.presenters.SearchPresenter
import com.ixvivik.animaltracker.presentation.presenters.SettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.SignUpPresenter
import com.ixvivik.animaltracker.presentation.presenters.SpeciesDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.SpeciesListPresenter
import com.ixvivik.animaltracker.presentation.presenters.SplashPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalSightingPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalTracksPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.ChangePasswordPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.CloudMessagingPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.DrawFencePresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteGroupDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesOverviewPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesTriggerConfigurationBottomSheetPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameOverviewPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.LoginPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.MainPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.MapFilterSettingsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceReportPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.QrCodePresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.ScenePresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SearchPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SettingsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SignUpPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.impl.SplashPresenterImpl

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * This top-level value only describes definitions and creates nothing by itself. None of these
 * bindings can be resolved until it is among the modules loaded into Koin.
 */
val presenterModule = module {
    // factoryOf takes the constructor reference and resolves each of its parameters with get(). A
    // parameter added to an Impl constructor therefore needs no edit here, provided Koin has a
    // definition for its type. bind adds the interface as a secondary type of the same definition,
    // so lookups by interface or by Impl class both reach this factory.
    factoryOf(::AnimalDetailsPresenterImpl) { bind<AnimalDetailsPresenter>() }
    factoryOf(::AnimalSightingPresenterImpl) { bind<AnimalSightingPresenter>() }
    factoryOf(::AnimalTracksPresenterImpl) { bind<AnimalTracksPresenter>() }
    factoryOf(::BlogPostDetailsPresenterImpl) { bind<BlogPostDetailsPresenter>() }
    factoryOf(::BlogPostListPresenterImpl) { bind<BlogPostListPresenter>() }
    factoryOf(::ChangePasswordPresenterImpl) { bind<ChangePasswordPresenter>() }
    // As a factory, this is not a singleton. Two components that inject it get separate objects,
    // so anything one instance keeps in fields is invisible to the other.
    factoryOf(::CloudMessagingPresenterImpl) { bind<CloudMessagingPresenter>() }
    factoryOf(::DrawFencePresenterImpl) { bind<DrawFencePresenter>() }
    factoryOf(::FavoriteGroupDetailsPresenterImpl) { bind<FavoriteGroupDetailsPresenter>() }
    factoryOf(::FavoriteListPresenterImpl) { bind<FavoriteListPresenter>() }
    factoryOf(::FencesOverviewPresenterImpl) { bind<FencesOverviewPresenter>() }
    // Every interface is bound once in this module. A second definition for the same interface
    // elsewhere would collide with this one, and Koin's override settings decide the outcome.
    factoryOf(::FencesTriggerConfigurationBottomSheetPresenterImpl) { bind<FencesTriggerConfigurationBottomSheetPresenter>() }
    factoryOf(::HallOfFameDetailsPresenterImpl) { bind<HallOfFameDetailsPresenter>() }
    factoryOf(::HallOfFameOverviewPresenterImpl) { bind<HallOfFameOverviewPresenter>() }
    factoryOf(::LoginPresenterImpl) { bind<LoginPresenter>() }
    // The same factory scope holds here. Two components that each resolve this interface get
    // independent instances.
    factoryOf(::MainPresenterImpl) { bind<MainPresenter>() }
    factoryOf(::MapFilterSettingsPresenterImpl) { bind<MapFilterSettingsPresenter>() }
    factoryOf(::PlaceDetailsPresenterImpl) { bind<PlaceDetailsPresenter>() }
    factoryOf(::PlaceReportPresenterImpl) { bind<PlaceReportPresenter>() }
    factoryOf(::QrCodePresenterImpl) { bind<QrCodePresenter>() }
    // The pattern stays the same throughout. The generic argument to bind must be a supertype of
    // the class built by the constructor reference, so a mismatched interface here is a mistake to
    // watch for when editing.
    factoryOf(::ScenePresenterImpl) { bind<ScenePresenter>() }
    factoryOf(::SearchPresenterImpl) { bind<SearchPresenter>() }
    factoryOf(::SettingsPresenterImpl) { bind<SettingsPresenter>() }
    factoryOf(::SignUpPresenterImpl) { bind<SignUpPresenter>() }
    factoryOf(::SpeciesDetailsPresenterImpl) { bind<SpeciesDetailsPresenter>() }
    factoryOf(::SpeciesListPresenterImpl) { bind<SpeciesListPresenter>() }
    // To add a presenter, add one line in the same form. If the bind block is left out, the
    // definition is registered only under the Impl class, and any lookup by the interface throws
    // at runtime.
    factoryOf(::SplashPresenterImpl) { bind<SplashPresenter>() }
}

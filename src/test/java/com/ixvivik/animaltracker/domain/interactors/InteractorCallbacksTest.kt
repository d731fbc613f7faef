/*
 * Runs three interactors on the shared ThreadExecutor and MainThreadImpl singletons, with
 * repositories faked through java.lang.reflect.Proxy. Each callback writes an event string through
 * record, together with a flag saying whether it ran on the main looper. awaitEvent repeatedly
 * idles the Robolectric main looper until an event appears or 5 s pass. It then takes the oldest
 * event and fails if it arrived off the main thread. Each execute call is followed by exactly one
 * awaitEvent, so events are matched to calls in order.
 */
package com.ixvivik.animaltracker.domain.interactors

import android.app.Application
import android.os.Looper
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.executor.ThreadExecutor
import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.filter.ShowAllAnimalsMapFilter
import com.ixvivik.animaltracker.domain.filter.SpeciesMapFilter
import com.ixvivik.animaltracker.domain.interactors.impl.CheckFilterSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.AppSettings
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.presentation.threading.MainThreadImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Runs interactors through the real ThreadExecutor and MainThreadImpl against small fake
 * repositories and checks what reaches their callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractorCallbacksTest {

    private val executor = ThreadExecutor.getInstance()
    private val mainThread = MainThreadImpl.getInstance()

    /** Callback results, each recorded with whether it arrived on the main thread. */
    private val events = mutableListOf<Pair<String, Boolean>>()

    private fun record(event: String) {
        // Compares the current thread's Looper with the main Looper, which is true only for code
        // running on the main thread.
        events += event to (Looper.myLooper() == Looper.getMainLooper())
    }

    private fun awaitEvent(): String {
        val deadline = System.currentTimeMillis() + 5_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the tasks already posted to it, so a callback posted
            // there is delivered here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Events are taken first in, first out, one per call.
        val (event, onMainThread) = events.removeFirstOrNull() ?: throw AssertionError("no callback within 5 s")
        assertEquals("callback on main thread", true, onMainThread)
        return event
    }

    /** A fake of interface T that answers the named methods and rejects all others. */
    private inline fun <reified T> fake(answers: Map<String, (Array<Any?>) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val answer = answers[method.name] ?: throw UnsupportedOperationException(method.name)
            // A reflective call to a method with no arguments passes null for args, which becomes
            // an empty array here.
            answer(args ?: emptyArray())
        } as T

    private fun animal(id: String, specieId: String, privateAnimal: Boolean = false) = AnimalDomainModel.builder()
        .setId(id).setName(id).setContentUrl("c")
        .setSpecie(SpecieDomainModel.builder().setId(specieId).setName(specieId).setLatinName(specieId)
            .setContentUrl("c").setProtectedSpecie(false).setPublicAnimalCount(1L).build())
        .setPrivateAnimal(privateAnimal).setHighlighted(false)
        .build()

    /**
     * Gives, for example, "error:NetworkConnectionException", or "error:null" when there is no
     * bundle or no exception.
     */
    private fun errorEvent(errorBundle: ErrorBundle?) = "error:" + errorBundle?.exception?.javaClass?.simpleName

    @Test
    fun setFavoriteStateReportsDoneOrFailed() {
        val stored = mutableMapOf<String, Boolean>()
        // The id "broken" makes the fake throw. Any other id is stored with the requested state.
        val favoriteRepository = fake<FavoriteRepository>(mapOf("setFavoriteState" to { args ->
            if (args[0] == "broken") throw NetworkConnectionException(java.io.IOException())
            stored[args[0] as String] = args[1] as Boolean
        }))
        val callback = object : SetFavoriteStateInteractor.Callback {
            override fun onSetFavoriteStateDone(favorite: Boolean) = record("done:$favorite")
            override fun onSetFavoriteStateFailed(favorite: Boolean) = record("failed:$favorite")
            override fun onError(errorBundle: ErrorBundle?) = record(errorEvent(errorBundle))
        }
        val interactor = SetFavoriteStateInteractorImpl(executor, mainThread, callback, favoriteRepository)

        // Both ids are stored as true, yet the callback reports a single "done".
        interactor.execute(SetFavoriteStateInteractorImpl.Params.create(listOf("a", "b"), true))
        assertEquals("done:true", awaitEvent())
        assertEquals(mapOf("a" to true, "b" to true), stored)

        interactor.execute(SetFavoriteStateInteractorImpl.Params.create("broken", false))
        // The failure arrives at onSetFavoriteStateFailed with the requested value, not at
        // onError.
        assertEquals("failed:false", awaitEvent())
    }

    @Test
    fun getAllFavoritesKeepsPrivateAnimalsOnlyWhileThatSettingIsOn() {
        var favorites: List<FavoriteDomainModel> = listOf(
            FavoriteDomainModel.builder().setAnimal(animal("private", "fox", privateAnimal = true)).build(),
            FavoriteDomainModel.builder().setAnimal(animal("public", "fox")).build())
        // The fake throws when the list is empty, which is how the last case produces an error.
        val repository = fake<Repository>(mapOf("getAllFavorites" to { _ ->
            if (favorites.isEmpty()) throw NetworkConnectionException(java.io.IOException()) else favorites
        }))
        // Each getSettings call reads onlyPrivate, so changing it between executions takes effect.
        var onlyPrivate = true
        val appSettingRepository = fake<AppSettingRepository>(mapOf("getSettings" to { _ ->
            AppSettings.builder().showOnlyPrivateAnimals(onlyPrivate).build()
        }))
        val callback = object : GetAllFavoritesInteractor.Callback {
            override fun onFavoritesRetrieved(favorites: Collection<FavoriteDomainModel>, isFiltered: Boolean) =
                record("favorites:" + favorites.map { it.animal.id } + ":" + isFiltered)
            override fun onEmpty(isFilterActive: Boolean) = record("empty:$isFilterActive")
            override fun onError(errorBundle: ErrorBundle?) = record(errorEvent(errorBundle))
        }
        val interactor = GetAllFavoritesInteractorImpl(executor, mainThread, callback, repository, appSettingRepository)

        interactor.execute(GetAllFavoritesInteractorImpl.Params(false))
        // With only-private on, the public favorite is filtered out, and isFiltered is true.
        assertEquals("favorites:[private]:true", awaitEvent())

        favorites = favorites.drop(1)
        interactor.execute(GetAllFavoritesInteractorImpl.Params(false))
        // After drop(1), only the public favorite is left, and the filter hides it, so the result
        // is empty with the filter active.
        assertEquals("empty:true", awaitEvent())

        onlyPrivate = false
        interactor.execute(GetAllFavoritesInteractorImpl.Params(false))
        // With the setting off, the public favorite comes through unfiltered.
        assertEquals("favorites:[public]:false", awaitEvent())

        favorites = emptyList()
        interactor.execute(GetAllFavoritesInteractorImpl.Params(true))
        // The empty list makes the fake repository throw, and the exception's class reaches
        // onError.
        assertEquals("error:NetworkConnectionException", awaitEvent())
    }

    @Test
    fun checkFilterSettingsResetsTheFilterOnlyWhenItHidesTheItem() {
        val animals = mapOf("fox1" to animal("fox1", "fox"), "owl1" to animal("owl1", "owl"))
        val resets = mutableListOf<List<Any?>>()
        // The selected filter keeps only the fox species, the status filter shows all, and there
        // are no additional filters. setSelectedMapFilter records its arguments.
        val repository = fake<Repository>(mapOf(
            "getLocalAnimal" to { args -> animals[args[0]] },
            "getSelectedAnimalFilter" to { _ -> SpeciesMapFilter(setOf("fox")) },
            "getSelectedAnimalCommunicationStatusFilter" to { _ -> ShowAllAnimalsMapFilter() },
            "getSelectedAdditionalAnimalFilters" to { _ -> emptyList<Any>() },
            "setSelectedMapFilter" to { args -> resets += args.toList() }))
        // getPlace answers null for every id.
        val placeRepository = fake<PlaceRepository>(mapOf("getPlace" to { _ -> null }))
        val callback = object : CheckFilterSettingsInteractor.Callback {
            override fun onFilterCheckDone(shouldReload: Boolean) = record("reload:$shouldReload")
            override fun onError(errorBundle: ErrorBundle?) = record(errorEvent(errorBundle))
        }
        val interactor = CheckFilterSettingsInteractorImpl(executor, mainThread, callback, repository, placeRepository)

        interactor.execute(CheckFilterSettingsInteractorImpl.Params.forItem("fox1"))
        // fox1 passes the fox filter, so nothing is reset and no reload is asked for.
        assertEquals("reload:false", awaitEvent())
        assertEquals(0, resets.size)

        interactor.execute(CheckFilterSettingsInteractorImpl.Params.forItem("owl1"))
        // owl1 is hidden by the fox filter, so the filter is reset once, with NO_FILTER as
        // argument 0 and COMMUNICATION_STATUS_ALL as argument 3.
        assertEquals("reload:true", awaitEvent())
        assertEquals(1, resets.size)
        assertSame(FilterType.NO_FILTER, resets[0][0])
        assertSame(FilterType.COMMUNICATION_STATUS_ALL, resets[0][3])
    }
}

/*
 * Loads all species through an injected interactor, caches the result, and shows a mapped, sorted
 * list that a search query can narrow. loadData starts the fetch and shows progress, and the
 * interactor answers through onSpeciesRetrieved or onEmpty, both of which hide progress. The
 * cached collection and the current query are shared state: onSearch filters only the cache, so a
 * search made before any data arrives shows an empty list.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesInteractorImpl
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel
import com.ixvivik.animaltracker.presentation.presenters.SpeciesListPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import com.ixvivik.animaltracker.presentation.ui.BaseView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SpeciesListPresenterImpl(private val mView: SpeciesListPresenter.View, private val specieViewMapper: SpecieViewMapper) :
        AbstractPresenter(), SpeciesListPresenter, GetAllSpeciesInteractor.Callback, KoinComponent {
    /**
     * Null until the first successful retrieval; onEmpty leaves it unchanged.
     */
    private var allSpecies: Collection<SpecieDomainModel>? = null
    /**
     * Only filterSpecies reads this, so onSpeciesRetrieved shows the full list even if a query was
     * set earlier.
     */
    private var searchQuery = ""

    /**
     * Koin resolves this lazily on first use and passes this presenter, which implements the
     * Callback, as the parameter.
     */
    private val getAllSpeciesInteractor: GetAllSpeciesInteractor by inject { parametersOf(this) }

    override fun getView(): BaseView {
        return mView
    }

    override fun loadData() {
        getAllSpecies()
    }

    override fun getAllSpecies() {
        mView.showProgress()
        getAllSpeciesInteractor.execute(GetAllSpeciesInteractorImpl.Params())
    }

    override fun onSpeciesRetrieved(allSpecies: Collection<SpecieDomainModel>) {
        this.allSpecies = allSpecies
        showSpecies(allSpecies)
        mView.hideProgress()
    }

    private fun showSpecies(species: Collection<SpecieDomainModel>) {
        val speciesToShow = specieViewMapper.transform(species)
        // sort() reorders the mapped list in place, so the mapper must return a mutable list of
        // comparable items, and the order comes from their compareTo.
        speciesToShow.sort()
        mView.showSpecies(speciesToShow)
    }

    override fun onEmpty() {
        mView.showNothing()
        mView.hideProgress()
    }

    override fun onSearch(query: String) {
        searchQuery = query
        showSpecies(filterSpecies())
    }

    private fun filterSpecies(): List<SpecieDomainModel> {
        // The match is case-insensitive on either the name or the latin name. An empty query keeps
        // every species, and "fox" keeps one named "Red Fox". A null cache yields an empty list.
        return allSpecies?.filterTo(arrayListOf()) { specie ->
            specie.name.contains(searchQuery, true) || specie.latinName.contains(searchQuery, true)
        }
                ?: listOf()
    }
}

/*
 * Adapts a place to the search-result contract: its title and place-type title give the row's
 * text, ImageLoader puts the place icon into the circular view, and searchableContents builds a
 * new list of matchable terms on each read.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

import org.apache.commons.lang3.StringUtils

class PlaceSearchResultViewModel(override val item: PlaceViewModel,
                                 private val referencedAnimals: List<AnimalViewModel>) : SearchResultViewModel {

    override val title: String
        get() {
            return item.title
        }

    override val subtitle: String
        get() {
            return item.placeTypeTitle
        }

    override fun loadImageIntoView(mImageView: CircleImageView) {
        ImageLoader.loadPlaceIcon(item, mImageView)
    }

    override val searchableContents: List<String>
        get() {
            val searchableContents = ArrayList<String>()

            searchableContents.add(item.title)
            searchableContents.add(item.placeTypeTitle)

            // After the place's own titles, each referenced animal adds its name, plus its ring id
            // only when that is not null, empty or whitespace.
            referencedAnimals.forEach { animal ->
                searchableContents.add(animal.name)

                if (StringUtils.isNotBlank(animal.ringId)) {
                    searchableContents.add(animal.ringId!!)
                }
            }

            return searchableContents
        }
}

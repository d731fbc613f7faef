/*
 * Adapts an AnimalViewModel to the search-result contract by building a display title and subtitle
 * and the list of strings a search can match; image loading is handed to ImageLoader. Every value
 * is recomputed from item on each read.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

import org.apache.commons.lang3.StringUtils

/**
 * presentation layer representation of an [AnimalViewModel] as a [SearchResultViewModel].
 *
 * @param item the [AnimalViewModel] backing this view model.
 *
 */
class AnimalSearchResultViewModel(override val item: AnimalViewModel) : SearchResultViewModel {

  /**
   * Appends the ring id only when it is not blank, so name Max with ring A12 gives "Max / A12".
   */
  override val title: String
    get() {
      var title = item.name
      if (StringUtils.isNotBlank(item.ringId)) {
        title += " / " + item.ringId
      }
      return title
    }

  override val subtitle: String
    get() {
      val specie = item.specie
      var name = if (specie?.name != null) specie.name else ""
      if (specie?.latinName != null) {
        // The Latin name is added in parentheses only when it is not blank and differs from the
        // common name, so a species whose two names match shows the name once.
        if (StringUtils.isNotBlank(specie.latinName) && !StringUtils.equals(name, specie.latinName)) {
          name += " (" + specie.latinName + ")"
        }
      }
      return name
    }

  override val searchableContents: List<String>
    get() {
      val searchableContents = mutableListOf<String>()
      searchableContents.add(item.name)
      val specie = item.specie
      if (specie != null) {
        searchableContents.add(specie.name)
        searchableContents.add(specie.latinName)
      }
      val ringId = item.ringId
      if (StringUtils.isNotBlank(ringId)) {
        searchableContents.add(ringId!!)
      }
      return searchableContents
    }

  override fun loadImageIntoView(mImageView: CircleImageView) {
    ImageLoader.loadAnimalImage(item, mImageView)
  }

}

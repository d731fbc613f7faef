/*
 * Search result contract: display text, searchable strings, the backing item, and image loading
 * into a circular view.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import de.hdodenhof.circleimageview.CircleImageView

interface SearchResultViewModel : Comparable<SearchResultViewModel> {
    val title: String
    val subtitle: String
    val searchableContents: List<String>
    val item: ViewModel

    fun loadImageIntoView(imageView: CircleImageView)

    /**
     * Case-sensitive lexicographic order, so "Zebra" sorts before "ant".
     */
    override fun compareTo(other: SearchResultViewModel): Int {
        return title.compareTo(other.title)
    }
}

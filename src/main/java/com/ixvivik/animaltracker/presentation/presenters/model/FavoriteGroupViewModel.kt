/*
 * Wraps a named group of favourites so it can be sorted for display and passed through an Android
 * Parcel. writeToParcel flattens the favourites as a count followed by each FavoriteViewModel's
 * own parcel data. Creator.createFromParcel reads the same sequence back. The two flags mark the
 * ungrouped group, which compareTo places last, and a study group.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteGroupViewModel(
    val groupId: String?,
    val groupName: String,
    val favorites: List<FavoriteViewModel>,
    val isUngroupedGroup: Boolean = false,
    val isStudyFavoriteGroup: Boolean = false
) : ViewModel, Parcelable, Comparable<FavoriteGroupViewModel> {

  /**
   * Sorting is by name ignoring case, so "alpha" and "Alpha" compare equal; the ungrouped group
   * sorts after all other groups.
   */
  override fun compareTo(other: FavoriteGroupViewModel): Int {
    // the ungrouped group always sorts after the others
    return if (this.isUngroupedGroup != other.isUngroupedGroup) (if (this.isUngroupedGroup) 1 else -1)
        else this.groupName.compareTo(other.groupName, true)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The layout is groupId, groupName, the favourite count, each favourite, then the two flags as 1
   * or 0. Any change here must be mirrored in Creator.createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.groupId)
    parcel.writeString(this.groupName)
    parcel.writeInt(this.favorites.size)
    for (favorite in this.favorites) {
      favorite.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (this.isUngroupedGroup) 1 else 0)
    parcel.writeInt(if (this.isStudyFavoriteGroup) 1 else 0)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FavoriteGroupViewModel> = Creator()
  }

  class Creator : Parcelable.Creator<FavoriteGroupViewModel> {
    override fun createFromParcel(parcel: Parcel): FavoriteGroupViewModel {
      // groupId may be null, so it is read without !!. groupName must be present.
      val groupId = parcel.readString()
      val groupName = parcel.readString()!!
      // The count written before the favourites tells the loop how many FavoriteViewModel records
      // to read. For example, 3 leads to three createFromParcel calls.
      val numFavorites = parcel.readInt()
      val favorites = mutableListOf<FavoriteViewModel>()
      for (i in 0 until numFavorites) {
        favorites.add(FavoriteViewModel.CREATOR.createFromParcel(parcel))
      }
      // Any nonzero int reads as true, matching the 1/0 written by writeToParcel.
      val isUngrouped = parcel.readInt() != 0
      val isStudyFavoriteGroup = parcel.readInt() != 0
      return FavoriteGroupViewModel(groupId, groupName, favorites, isUngrouped, isStudyFavoriteGroup)
    }

    override fun newArray(size: Int): Array<FavoriteGroupViewModel?> = arrayOfNulls(size)
  }
}

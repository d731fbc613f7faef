/*
 * Wraps an AnimalViewModel as a favourite, ordering favourites by animal name and flagging animals
 * that are on the move. Its parcel form is just the animal's own parcel data.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteViewModel(val animal: AnimalViewModel)
  : ViewModel, Parcelable, Comparable<FavoriteViewModel> {

  override fun compareTo(other: FavoriteViewModel): Int {
    return when {
      animal == null -> 1
      // Only when both names are non-empty are they compared, and case-sensitively, so "Bear"
      // sorts before "ant". Otherwise the result is 0.
      animal.name.isNotEmpty() && other.animal?.name?.isNotEmpty() == true -> {
        this.animal.name.compareTo(other.animal.name)
      }
      else -> {
        0
      }
    }
  }

  /**
   * A missing 24-hour distance counts as 0. The check is strictly greater than the threshold, so
   * 30000 gives false and 30001 gives true.
   */
  fun isOnTheMove(): Boolean {
    return (animal.distance24hMeters ?: 0) > DISTANCE_INDICATING_MOVING_METERS
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // No fields of its own are written. The parcel layout is exactly AnimalViewModel's, which
    // createFromParcel reads back through AnimalViewModel.CREATOR.
    animal.writeToParcel(parcel, flags)
  }

  companion object {
    const val DISTANCE_INDICATING_MOVING_METERS = 30000

    @JvmField
    val CREATOR: Parcelable.Creator<FavoriteViewModel> = Creator()
  }

  class Creator : Parcelable.Creator<FavoriteViewModel> {
    override fun createFromParcel(parcel: Parcel): FavoriteViewModel {
      return FavoriteViewModel(AnimalViewModel.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<FavoriteViewModel?> {
      return arrayOfNulls(size)
    }
  }
}

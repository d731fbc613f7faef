/*
 * Holds a favourite group's id, name and the ids of its favourites for filtering by group, and
 * lets the whole value pass through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must handle the three fields in the same order, because a Parcel is read back sequentially.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteGroupFilterSelectionViewModel(
    val groupId: String,
    val groupName: String,
    val favoriteIds: List<String>
) : ViewModel, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes groupId, groupName and then favoriteIds. Creator reads them back in exactly this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(groupId)
    parcel.writeString(groupName)
    parcel.writeStringList(favoriteIds)
  }

  companion object {
    @Suppress("unused")
    @JvmField val CREATOR: Parcelable.Creator<FavoriteGroupFilterSelectionViewModel> = Creator()
  }

  class Creator : Parcelable.Creator<FavoriteGroupFilterSelectionViewModel> {
    /**
     * Each !! throws if the parcel held null at that position. The list comes back as an
     * ArrayList.
     */
    override fun createFromParcel(parcel: Parcel): FavoriteGroupFilterSelectionViewModel =
        FavoriteGroupFilterSelectionViewModel(
            parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)

    override fun newArray(size: Int): Array<FavoriteGroupFilterSelectionViewModel?> =
        arrayOfNulls(size)
  }
}

/*
 * Describes a fence trigger setup: its id, the favourite group it applies to, the trigger type and
 * a daily trigger cap. The whole value can pass through an Android Parcel. The nested
 * FavoriteGroup has its own parcel code, which the outer writeToParcel and Creator call in the
 * middle of their sequence. The enum travels as its name string.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel.FenceTriggerType

data class FenceTriggerConfigurationViewModel(
  val id: String,
  val favoriteGroup: FavoriteGroup,
  val type: FenceTriggerType,
  val maxTriggersPerDay: Int
) : ViewModel, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order is id, the group's id and name, the type name, then maxTriggersPerDay. Creator must
   * read them in the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    favoriteGroup.writeToParcel(parcel, flags)
    parcel.writeString(type.name)
    parcel.writeInt(maxTriggersPerDay)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FenceTriggerConfigurationViewModel> = Creator()
  }

  class Creator : Parcelable.Creator<FenceTriggerConfigurationViewModel> {
    override fun createFromParcel(parcel: Parcel): FenceTriggerConfigurationViewModel {
      return FenceTriggerConfigurationViewModel(
          parcel.readString()!!,
          FavoriteGroup.CREATOR.createFromParcel(parcel),
          parcel.readString()!!.let { FenceTriggerType.valueOf(it) },
          parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<FenceTriggerConfigurationViewModel?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Holds only a group's id and name. Both must be non-null when read from a parcel, or the !! in
   * Creator throws.
   */
  data class FavoriteGroup(
    val id: String,
    val name: String
  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeString(name)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FavoriteGroup> = Creator()
    }

    class Creator : Parcelable.Creator<FavoriteGroup> {
      override fun createFromParcel(parcel: Parcel): FavoriteGroup {
        return FavoriteGroup(
            parcel.readString()!!,
            parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<FavoriteGroup?> {
        return arrayOfNulls(size)
      }
    }
  }
}

/*
 * Carries one animal image's title, description, image URL and thumbnail URL, and flattens them
 * into a Parcel and rebuilds them from one. writeToParcel and CREATOR must handle the four strings
 * in the same order.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

/**
 * presentation layer representation of an animal image.
 */
data class AnimalImageViewModel(val title: String,
                                val description: String,
                                val imageUrl: String,
                                val thumbUrl: String) : ViewModel, Parcelable {

  /**
   * Writes the four strings in declaration order, which is the order createFromParcel reads them
   * back in.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.title)
    dest.writeString(this.description)
    dest.writeString(this.imageUrl)
    dest.writeString(this.thumbUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<AnimalImageViewModel> = object : Parcelable.Creator<AnimalImageViewModel> {

      // Reads the strings in the order writeToParcel wrote them, so reordering either side would
      // swap fields.
      override fun createFromParcel(source: Parcel): AnimalImageViewModel {
        return AnimalImageViewModel(
            title = source.readString(),
            description = source.readString(),
            imageUrl = source.readString(),
            thumbUrl = source.readString()
        )
      }

      override fun newArray(size: Int): Array<AnimalImageViewModel?> {
        return arrayOfNulls(size)
      }
    }
  }

}

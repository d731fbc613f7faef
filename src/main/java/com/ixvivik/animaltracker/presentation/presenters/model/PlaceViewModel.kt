package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @property placeType type of the place
 * @property placeTypeTitle displayed title for the placeType
 * @property title title of the place
 * @property iconUrl url of the icon image of the place
 * @property contentUrl url to additional content
 * @property instructions instructions to visit the place
 * @property socialUrl url to external content
 * @property animalIds ids of the animals connected to the place
 */
data class PlaceViewModel(
    val id: String,
    val placeType: String,
    val placeTypeTitle: String,
    val latitude: Float,
    val longitude: Float,
    val radiusM: Int,
    val title: String,
    val iconUrl: String? = null,
    val contentUrl: String? = null,
    val instructions: String? = null,
    val socialUrl: String? = null,
    val animalIds: Set<String> = setOf(),
) : ViewModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and createFromParcel reads them back in exactly this
     * sequence; adding, removing or reordering a field here requires the same change there, or
     * every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(placeType)
        dest.writeString(placeTypeTitle)
        dest.writeFloat(latitude)
        dest.writeFloat(longitude)
        dest.writeInt(radiusM)
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeString(contentUrl)
        dest.writeString(instructions)
        dest.writeString(socialUrl)
        // The set is written as a count followed by that many strings, so the reader knows how
        // many entries to consume.
        dest.writeInt(animalIds.size)
        animalIds.forEach {
            dest.writeString(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceViewModel> = object : Parcelable.Creator<PlaceViewModel> {
            // The four required strings are asserted non-null, so a parcel written with null for
            // any of them fails here with an exception.
            override fun createFromParcel(source: Parcel): PlaceViewModel {
                return PlaceViewModel(
                    id = source.readString()!!,
                    placeType = source.readString()!!,
                    placeTypeTitle = source.readString()!!,
                    latitude = source.readFloat(),
                    longitude = source.readFloat(),
                    radiusM = source.readInt(),
                    title = source.readString()!!,
                    iconUrl = source.readString(),
                    contentUrl = source.readString(),
                    instructions = source.readString(),
                    socialUrl = source.readString(),
                    animalIds = mutableSetOf<String>().apply {
                        // A count of zero or a negative count yields an empty set; duplicate ids
                        // collapse, so the set may end up smaller than the count.
                        var size = source.readInt()
                        while (size > 0) {
                            add(source.readString()!!)
                            size--
                        }
                    },
                )
            }

            // Required by Parcelable.Creator; the array starts filled with nulls.
            override fun newArray(size: Int): Array<PlaceViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a fence's display data and flattens it into an Android Parcel and back. writeToParcel
 * writes fields in a fixed order, with the trigger list as a count followed by each entry, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime

data class FenceViewModel(
    val id: String,
    val title: String,
    val color: String,
    val geoJsonUrl: String,
    val geoJson: String?,
    val triggerConfigurations: List<FenceTriggerConfigurationViewModel>,
    val updatedAt: OffsetDateTime,
    val createdAt: OffsetDateTime
) : ViewModel, Parcelable {
    /**
     * Reads in write order; the first four strings use !!, so a null written for any of them
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        mutableListOf<FenceTriggerConfigurationViewModel>().apply {
            // The stored count decides how many nested entries are read, e.g. 2 reads two
            // configurations before the dates.
            repeat(parcel.readInt()) {
                add(FenceTriggerConfigurationViewModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readSerializable() as OffsetDateTime,
        parcel.readSerializable() as OffsetDateTime
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeString(geoJsonUrl)
        parcel.writeString(geoJson)
        parcel.writeInt(triggerConfigurations.size)
        triggerConfigurations.onEach { viewModel -> viewModel.writeToParcel(parcel, flags) }
        // Both timestamps are stored as Serializable objects and cast back on read.
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<FenceViewModel> {
        override fun createFromParcel(parcel: Parcel): FenceViewModel {
            return FenceViewModel(parcel)
        }

        override fun newArray(size: Int): Array<FenceViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

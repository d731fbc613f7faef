/*
 * Holds a user's filter choices together with the full species and favorite-group lists, and
 * flattens them into an Android Parcel and back. writeToParcel writes the fields in a fixed order,
 * writing each collection as a count followed by its elements. CREATOR.createFromParcel reads them
 * back in exactly that order, so the two methods must always change together. Enum values travel
 * as their names and are rebuilt with valueOf, and nested species entries are written into and
 * read from the same parcel stream.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable
import com.ixvivik.animaltracker.domain.model.FilterType

data class FilterSelectionViewModel(
        val selectedAnimalIndividualFilter: FilterType = FilterType.NO_FILTER,
        val selectedSpeciesIds: Set<String>,
        val selectedFavoriteGroupIds: Set<String>,
        val selectedAdditionalFilterTypes: Set<FilterType>,
        val selectedAnimalCommunicationStatusFilter: FilterType = FilterType.COMMUNICATION_STATUS_ALL,
        val allSpecies: List<SpecieFilterSelectionViewModel>,
        val allFavoriteGroups: List<FavoriteGroupFilterSelectionViewModel>,
        val zeroPlaceBehavior: Boolean = false
) : ViewModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(selectedAnimalIndividualFilter.name)

            // A collection is written as its size and then each element, so the reader knows how
            // many strings to pull. For example, {"a","b"} becomes 2, "a", "b".
            writeInt(selectedSpeciesIds.size)
            selectedSpeciesIds.forEach { writeString(it) }

            writeInt(selectedFavoriteGroupIds.size)
            selectedFavoriteGroupIds.forEach { writeString(it) }

            writeInt(selectedAdditionalFilterTypes.size)
            selectedAdditionalFilterTypes.forEach { writeString(it.name) }

            writeString(selectedAnimalCommunicationStatusFilter.name)

            writeInt(allSpecies.size)
            // Each species entry writes its fields straight into dest rather than as a separate
            // parcelable, so the reader must decode them inline at this same position.
            allSpecies.forEach { it.writeToParcel(dest, flags) }

            writeInt(allFavoriteGroups.size)
            allFavoriteGroups.forEach { it.writeToParcel(dest, flags) }

            // The Boolean is stored as the int 1 or 0. The reader treats any nonzero value as
            // true.
            writeInt(if (zeroPlaceBehavior) 1 else 0)
        }
    }

    data class SpecieFilterSelectionViewModel(
            val specieId: String,
            val specieName: String,
            val specieLatinName: String,
            val specieIconUrl: String? = null
    ) : ViewModel, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(specieId)
                writeString(specieName)
                writeString(specieLatinName)
                // The icon URL may be null and is written last. The reader's final readString
                // keeps it nullable.
                writeString(specieIconUrl)
            }
        }

        companion object CREATOR : Parcelable.Creator<SpecieFilterSelectionViewModel> {

            override fun createFromParcel(source: Parcel): SpecieFilterSelectionViewModel {
                return source.run {
                    // The fields are read in write order. The first three must be non-null, or the
                    // !! throws.
                    SpecieFilterSelectionViewModel(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<SpecieFilterSelectionViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterSelectionViewModel> {

        override fun createFromParcel(source: Parcel): FilterSelectionViewModel {
            return source.run {
                // The arguments are positional and follow both the constructor order and the order
                // in writeToParcel.
                FilterSelectionViewModel(
                        FilterType.valueOf(readString()!!),
                        mutableSetOf<String>()
                                .apply {
                                    // readInt supplies the element count, and one string is read
                                    // and added per count. Duplicates collapse in the set.
                                    repeat(readInt()) { add(readString()!!) }
                                },
                        mutableSetOf<String>()
                                .apply {
                                    repeat(readInt()) { add(readString()!!) }
                                },
                        mutableSetOf<FilterType>()
                                .apply {
                                    repeat(readInt()) { add(FilterType.valueOf(readString()!!)) }
                                },
                        FilterType.valueOf(readString()!!),
                        mutableListOf<SpecieFilterSelectionViewModel>()
                                .apply {
                                    // this@run passes the Parcel, because inside apply the
                                    // receiver is the list being built.
                                    repeat(readInt()) { add(SpecieFilterSelectionViewModel.createFromParcel(this@run)) }
                                },
                        mutableListOf<FavoriteGroupFilterSelectionViewModel>()
                                .apply {
                                    repeat(readInt()) { add(FavoriteGroupFilterSelectionViewModel.CREATOR.createFromParcel(this@run)) }
                                },
                        readInt() != 0
                )
            }
        }

        /**
         * Supplies a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<FilterSelectionViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

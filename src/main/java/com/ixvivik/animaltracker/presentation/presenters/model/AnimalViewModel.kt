/*
 * Holds the presentation data of one animal, turns it into a Parcel and back, copies it through a
 * Builder to change the favorite flag, and formats its 24-hour travel distance. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, with nullable values preceded by an int
 * flag, so a change on one side must be mirrored on the other.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcel
import android.os.Parcelable

import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * presentation layer representation of an animal.
 *
 * @param distance24hMeters the distance in meters this animal travelled in the last 24h.
 * @param images additional images of the animal.
 * @param animalCommunicationStatus the [AnimalCommunicationStatus] of this animal.
 *
 */
data class AnimalViewModel(val id: String,
                           val name: String,
                           val lastLocation: LocationViewModel?,
                           val contentUrl: String,
                           val imageUrl: String?,
                           val specie: SpeciesViewModel?,
                           val isFavorite: Boolean,
                           val ringId: String?,
                           val isHighlighted: Boolean,
                           val distance24hMeters: Int?,
                           val images: List<AnimalImageViewModel>?,
                           val socialUrl: String?,
                           val animalCommunicationStatus: AnimalCommunicationStatus?) : ViewModel, Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    dest.writeString(this.name)
    // Each nullable field is preceded by 0 for null or 1 for present, and its value follows only
    // after a 1; the reader checks this flag before reading anything more.
    if (this.lastLocation == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.lastLocation.writeToParcel(dest, flags)
    }
    dest.writeString(this.contentUrl)
    dest.writeString(this.imageUrl)
    // The species needs no flag because writeParcelable records a null value itself.
    dest.writeParcelable(this.specie, flags)
    // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any non-zero
    // value as true.
    dest.writeInt((if (this.isFavorite) 1 else 0))
    dest.writeString(this.ringId)
    dest.writeInt((if (this.isHighlighted) 1 else 0))
    if (this.distance24hMeters == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.distance24hMeters)
    }
    if (this.images == null) {
      dest.writeInt(0)
    } else {
      // Images are written as the flag, then the count, then each image's own fields in list
      // order, so two images give 1, 2 and then eight strings.
      dest.writeInt(1)
      dest.writeInt(this.images.count())
      for (model in this.images) {
        model.writeToParcel(dest, flags)
      }
    }
    dest.writeString(this.socialUrl)
    if (this.animalCommunicationStatus == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The status is stored by its enum name and restored with valueOf, so renaming a constant
      // breaks reading parcels written before the rename.
      dest.writeString(this.animalCommunicationStatus.name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  fun toBuilder(): Builder {
    return Builder(this)
  }

  fun getDistance24hMetersFormatted(): String? {
    return formatDistance(distance24hMeters)
  }

  /**
   * Starts as a copy of every field of origin; only the favorite flag can be changed before build
   * creates the new instance.
   */
  class Builder(origin: AnimalViewModel) {

    private var id = origin.id
    private var name = origin.name
    private var lastLocation = origin.lastLocation
    private var contentUrl = origin.contentUrl
    private var imageUrl = origin.imageUrl
    private var specie = origin.specie
    private var isFavorite = origin.isFavorite
    private var ringId = origin.ringId
    private var isHighlighted = origin.isHighlighted
    private var distance24hMeters = origin.distance24hMeters
    private var images = origin.images
    private var socialUrl = origin.socialUrl
    private var animalCommunicationStatus = origin.animalCommunicationStatus

    fun setFavorite(favorite: Boolean): Builder {
      isFavorite = favorite
      return this
    }

    fun build(): AnimalViewModel {
      return AnimalViewModel(id, name, lastLocation, contentUrl, imageUrl, specie, isFavorite, ringId,
          isHighlighted, distance24hMeters, images, socialUrl, animalCommunicationStatus)
    }
  }

  companion object {

    /**
     * The metre formatter groups digits as the default locale does, and that locale is read only
     * once, when the companion is initialized.
     */
    private val meterInstance: NumberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
    private val kilometerInstance: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    fun formatDistance(distanceInMeters: Int?): String? {
      if (distanceInMeters == null) {
        return null
      }
      val formattedDistance: String
      // Distances above 1000 m are shown in kilometres with at most one decimal, so 2345 gives
      // "2.3 km" in an English locale; exactly 1000 still uses metres and gives "1,000 m" there.
      if (distanceInMeters > 1000) {
        // The pattern can only be applied when the formatter is a DecimalFormat; otherwise the
        // number is formatted without the km suffix.
        if (kilometerInstance is DecimalFormat) {
          kilometerInstance.applyPattern("0.# km")
        }
        formattedDistance = kilometerInstance.format((distanceInMeters / 1000f).toDouble())
      } else {
        formattedDistance = meterInstance.format(distanceInMeters.toLong()) + " m"
      }
      return formattedDistance
    }

    @JvmField val CREATOR: Parcelable.Creator<AnimalViewModel> = object : Parcelable.Creator<AnimalViewModel> {

      override fun createFromParcel(source: Parcel): AnimalViewModel {
        // Each flag is read before its value, in the same order writeToParcel writes them; a
        // mismatch would shift every later read.
        return AnimalViewModel(
            id = source.readString(),
            name = source.readString(),
            lastLocation = if (source.readInt() == 0) null else parcelableCreator<LocationViewModel>().createFromParcel(source),
            contentUrl = source.readString(),
            imageUrl = source.readString(),
            specie = source.readParcelable<SpeciesViewModel>(AnimalViewModel::class.java.classLoader),
            isFavorite = source.readInt() != 0,
            ringId = source.readString(),
            isHighlighted = source.readInt() != 0,
            distance24hMeters = if (source.readInt() == 0) null else source.readInt(),
            images = if (source.readInt() == 0) {
              null
            } else {
              val imageCount = source.readInt()
              val imageList = ArrayList<AnimalImageViewModel>(imageCount)
              for (i in 0 until imageCount) {
                imageList.add(AnimalImageViewModel.CREATOR.createFromParcel(source))
              }
              imageList
            },
            socialUrl = source.readString(),
            animalCommunicationStatus = if (source.readInt() == 0) null else AnimalCommunicationStatus.valueOf(source.readString())
        )
      }

      override fun newArray(size: Int): Array<AnimalViewModel?> {
        return arrayOfNulls(size)
      }
    }
  }

}

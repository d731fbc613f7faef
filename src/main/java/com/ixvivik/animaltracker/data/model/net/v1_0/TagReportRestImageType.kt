package com.ixvivik.animaltracker.data.model.net.v1_0

import com.ixvivik.animaltracker.domain.model.TagReportDomainModel

/**
 * @param restValue Defines the REST representation of this enum class
 */
enum class TagReportRestImageType(val restValue: String) {
    /** The animal itself is shown in the image */
    ANIMAL("animal"),

    /** The tag itself is shown in the image */
    TAG("tag"),

    /** The biologist is shown in the image */
    BIOLOGIST("biologist"),

    /** The habitat of the tagged animal is shown in the image */
    HABITAT("habitat");


    /**
     * Maps the domain enum onto the REST enum whose restValue is sent over the wire.
     */
    companion object {

        /**
         * The when is exhaustive with no else branch, so adding a domain ImageType fails
         * compilation here until a mapping is added.
         */
        fun fromDomain(imageType: TagReportDomainModel.ImageType) =
            when (imageType) {
                TagReportDomainModel.ImageType.ANIMAL -> ANIMAL
                TagReportDomainModel.ImageType.TAG -> TAG
                TagReportDomainModel.ImageType.HABITAT -> HABITAT
                TagReportDomainModel.ImageType.BIOLOGIST -> BIOLOGIST
            }
    }
}

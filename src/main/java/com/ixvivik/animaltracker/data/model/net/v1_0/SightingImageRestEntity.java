/*
 * JSON body that nests a file name and the image data, held as a string, under the
 * "sighting_image" key.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.google.gson.annotations.SerializedName;

public class SightingImageRestEntity extends BaseRestEntity {

    @SerializedName("sighting_image")
    public InnerImage sightingImage;

    public static class InnerImage {
        public String filename;

        @SerializedName("image_data")
        public String imageData;
    }

}

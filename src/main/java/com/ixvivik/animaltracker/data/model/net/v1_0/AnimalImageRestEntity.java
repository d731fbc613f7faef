/*
 * Gson-mapped image entry of an animal: a title, a description and the URLs of a thumbnail and a
 * full image.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.google.gson.annotations.SerializedName;

public class AnimalImageRestEntity extends BaseRestEntity {

    public String title;
    public String description;

    @SerializedName("thumb_url")
    public String thumbUrl;

    @SerializedName("image_url")
    public String imageUrl;

}

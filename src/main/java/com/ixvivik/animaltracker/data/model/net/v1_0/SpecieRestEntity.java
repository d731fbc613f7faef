/*
 * Gson-mapped species resource with common and Latin names, content and image links, three icon
 * URLs, a protection flag and a count of public animals.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.annotations.SerializedName;

public class SpecieRestEntity extends BaseRestEntity {

    @ResourceId
    public String id;
    public String name;
    @SerializedName("latin_name")
    public String latinName;
    @SerializedName("content_url")
    public String contentUrl;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("icon_inactive_url")
    public String iconInactiveUrl;
    @SerializedName("icon_lost_url")
    public String iconLostUrl;
    @SerializedName("protected")
    public Boolean isProtected;
    @SerializedName("public_animal_count")
    public Long publicAnimalCount;

}

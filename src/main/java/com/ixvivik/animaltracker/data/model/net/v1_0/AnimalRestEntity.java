/*
 * Gson-mapped animal resource with identity, links, privacy and highlight flags, last known
 * location, a 24-hour distance and image entries; the id is the JSON API resource id and the
 * species arrives as a relationship.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.Relationship;
import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnimalRestEntity extends BaseRestEntity {

    @ResourceId
    public String id;
    public String name;
    @SerializedName("ring_id")
    public String ringId;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("content_url")
    public String contentUrl;
    @SerializedName("social_url")
    public String socialUrl;
    @SerializedName("is_private")
    public boolean isPrivate = false;
    @SerializedName("is_highlighted")
    public boolean isHighlighted = false;

    @SerializedName("last_location")
    public LocationRestEntity lastLocation;

    @Relationship("specie")
    public transient String specieId;

    @SerializedName("distance_24h_m")
    public Integer distance24hInMeters;

    @SerializedName("images")
    public List<AnimalImageRestEntity> images;

}

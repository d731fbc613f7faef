/*
 * Maps a JSON:API track resource: its id, a track type string, the list read from "locations", and
 * the related animal's id.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.Relationship;
import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackRestEntity extends BaseRestEntity {

    @ResourceId()
    public String id;

    @SerializedName("track_type")
    public String trackType;

    @SerializedName("locations")
    public List<LocationRestEntity> location;

    @Relationship("animal")
    public String animalId;

}

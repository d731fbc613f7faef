/*
 * Wire model of a user profile. Gson reads the snake_case keys named in @SerializedName into these
 * fields, and @ResourceId marks id as the JSON:API resource id. A boolean key missing from the
 * JSON leaves its field false.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileRestEntity extends BaseRestEntity {

    @ResourceId
    public String id;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String email;
    @SerializedName("private_animal_access")
    public boolean hasPrivateAnimalAccess;
    @SerializedName("is_device_confirmed")
    public boolean isDeviceConfirmed;
    @SerializedName(value = "has_unconfirmed_devices")
    public boolean hasUnconfirmedDevices;
    public List<UserProfileMessageRestEntity> messages;
}

/*
 * Immutable AutoValue user profile with an id, an email, first and last names and a list of
 * profile messages, built through Builder and converted with the Gson adapter from typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class UserProfileEntity implements LocalEntity {

    @Override
    public abstract String getId();

    public abstract String getEmail();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract List<UserProfileMessageEntity> getMessages();

    public static TypeAdapter<UserProfileEntity> typeAdapter(Gson gson) {
        return new AutoValue_UserProfileEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AutoValue_UserProfileEntity.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setEmail(String email);

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setMessages(List<UserProfileMessageEntity> messages);

        public abstract UserProfileEntity build();

    }

}

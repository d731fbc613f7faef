/*
 * Holds an immutable species value, built through the AutoValue library with a Builder and
 * toBuilder. It declares Parcelable and orders species alphabetically, ignoring case, by common
 * name with the Latin name as fallback.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import org.apache.commons.lang3.StringUtils;

@AutoValue
public abstract class SpeciesViewModel implements ViewModel, Comparable<SpeciesViewModel>, Parcelable {

    public abstract String getId();

    public abstract String getName();

    public abstract String getLatinName();

    public abstract String getIconUrl();

    public abstract String getIconLostUrl();

    public abstract String getIconInactiveUrl();

    public abstract String getImageUrl();

    public abstract String getContentUrl();

    public abstract Long getPublicAnimalCount();

    public abstract boolean isProtectedSpecie();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_SpeciesViewModel.Builder();
    }

    @Override
    public int compareTo(final SpeciesViewModel o) {
        if (o == null) {
            return 1;
        }
        if (StringUtils.isNotEmpty(getName()) && StringUtils.isNotEmpty(o.getName())) {
            return getName().compareToIgnoreCase(o.getName());
        } else if (StringUtils.isNotEmpty(getLatinName()) && StringUtils.isNotEmpty(o.getLatinName())) {
            return getLatinName().compareToIgnoreCase(o.getLatinName());
        }
        return 0;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setId(String newValue);

        public abstract Builder setName(String newValue);

        public abstract Builder setLatinName(String newValue);

        public abstract Builder setIconUrl(String newValue);

        public abstract Builder setIconLostUrl(String newValue);

        public abstract Builder setIconInactiveUrl(String newValue);

        public abstract Builder setImageUrl(String newValue);

        public abstract Builder setContentUrl(String newValue);

        public abstract Builder setPublicAnimalCount(Long newValue);

        public abstract Builder setProtectedSpecie(boolean newValue);

        public abstract SpeciesViewModel build();
    }
}

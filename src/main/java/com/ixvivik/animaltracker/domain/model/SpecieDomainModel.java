/*
 * Abstract value type for an animal species: id, common and Latin name, a boxed public animal
 * count and a protection flag. It also holds a content URL plus optional URLs for an image and for
 * normal, inactive and lost icons. Species are built through builder(); unlike several sibling
 * types, there is no toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

public abstract class SpecieDomainModel implements DomainModel {

  @Override
  public abstract String getId();

  public abstract String getName();

  public abstract String getLatinName();

  /**
   * Boxed Long rather than a primitive long, though the getter carries no nullable marking.
   */
  public abstract Long getPublicAnimalCount();

  public abstract boolean isProtectedSpecie();

  @Nullable
  public abstract String getIconUrl();

  @Nullable
  public abstract String getIconInactiveUrl();

  @Nullable
  public abstract String getIconLostUrl();

  public abstract String getContentUrl();

  @Nullable
  public abstract String getImageUrl();

  public static Builder builder() {
    return new AutoValue_SpecieDomainModel.Builder();
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setName(String name);

    public abstract Builder setLatinName(String latinName);

    public abstract Builder setPublicAnimalCount(Long animalCount);

    /**
     * The setter name drops the "is" prefix that the getter isProtectedSpecie uses.
     */
    public abstract Builder setProtectedSpecie(boolean isProtected);

    public abstract Builder setIconUrl(String iconUrl);

    public abstract Builder setIconInactiveUrl(String iconInactiveUrl);

    public abstract Builder setIconLostUrl(String iconLostUrl);

    public abstract Builder setContentUrl(String contentUrl);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract SpecieDomainModel build();

  }

}

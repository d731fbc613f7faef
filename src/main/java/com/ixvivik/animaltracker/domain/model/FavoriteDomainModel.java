/*
 * Abstract value type that pairs an optional id with a favorited animal, built through builder()
 * or toBuilder() and ordered by the animal's name.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public abstract class FavoriteDomainModel implements DomainModel, Comparable<FavoriteDomainModel> {

  @Nullable
  @Override
  public abstract String getId();

  public abstract AnimalDomainModel getAnimal();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_FavoriteDomainModel.Builder();
  }

  @Override
  public int compareTo(FavoriteDomainModel favoriteDomainModel) {
    if (favoriteDomainModel == null || getAnimal() == null) {
      return 1;
    } else if (StringUtils.isNotEmpty(getAnimal().getName()) && StringUtils.isNotEmpty(favoriteDomainModel.getAnimal().getName())) {
      return getAnimal().getName().compareTo(favoriteDomainModel.getAnimal().getName());
    } else {
      return 0;
    }
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setAnimal(AnimalDomainModel animal);

    public abstract FavoriteDomainModel build();

  }

}

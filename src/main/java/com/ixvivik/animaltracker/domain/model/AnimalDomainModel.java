/*
 * Abstract value type for a tracked animal; AutoValue_AnimalDomainModel implements it, and builder
 * and toBuilder hand out its Builder. Getters marked @Nullable may return null. id, name,
 * contentUrl and the private and highlighted flags must be set before build, or build throws.
 * Example: builder().setId(a).setName(b).setContentUrl(c).build() still fails, because
 * privateAnimal and highlighted are unset.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A tracked animal; id, name and content URL are required. The favorite flag is not part of the
 * stored animal: it starts false and is set afterwards from the user's favorites.
 */
public abstract class AnimalDomainModel implements DomainModel {

  /**
   * Never null on a built animal, since the builder rejects a null or missing id.
   */
  @Override
  public abstract String getId();

  public abstract String getName();

  @Nullable
  public abstract LocationDomainModel getLastLocation();

  public abstract String getContentUrl();

  @Nullable
  public abstract String getImageUrl();

  @Nullable
  public abstract SpecieDomainModel getSpecie();

  @Nullable
  public abstract String getRingId();

  /**
   * Boxed, so null stays distinct from a distance of 0 meters.
   */
  @Nullable
  public abstract Integer getDistance24hMeters();

  @Nullable
  public abstract AnimalCommunicationStatus getAnimalCommunicationStatus();

  @Nullable
  public abstract List<AnimalImageDomainModel> getImages();

  @Nullable
  public abstract String getSocialUrl();

  /**
   * Read by the favorites loader to keep only private animals while that app setting is on.
   */
  public abstract boolean isPrivateAnimal();

  public abstract boolean isHighlighted();

  public abstract boolean isFavorite();

  /**
   * favorite is the only value with a default; privateAnimal and highlighted have none and must be
   * set by the caller.
   */
  public static Builder builder() {
    return new AutoValue_AnimalDomainModel.Builder()
        .setFavorite(false);
  }

  /**
   * Copies every value, favorite included, so a changed copy keeps the rest. Example:
   * animal.toBuilder().setFavorite(true).build() differs from animal only in the flag.
   */
  public abstract Builder toBuilder();

  /**
   * Setters return the builder for chaining; setId, setName and setContentUrl throw on null as
   * soon as they are called.
   */
  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setName(String name);

    public abstract Builder setLastLocation(LocationDomainModel lastLocation);

    public abstract Builder setContentUrl(String contentUrl);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setSpecie(SpecieDomainModel specie);

    public abstract Builder setRingId(String ringId);

    public abstract Builder setDistance24hMeters(Integer distance24hMeters);

    public abstract Builder setAnimalCommunicationStatus(AnimalCommunicationStatus animalCommunicationStatus);

    public abstract Builder setImages(List<AnimalImageDomainModel> images);

    public abstract Builder setSocialUrl(String socialUrl);

    public abstract Builder setPrivateAnimal(boolean privateAnimal);

    public abstract Builder setHighlighted(boolean highlighted);

    public abstract Builder setFavorite(boolean favorite);

    public abstract AnimalDomainModel build();

  }

}

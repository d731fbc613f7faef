package com.ixvivik.animaltracker.domain.model;

/**
 * One image of an animal with its thumbnail; all four values are required.
 */
public abstract class AnimalImageDomainModel implements DomainModel {

  /** Images have no id of their own. */
  @Override
  public String getId() {
    // Always null, so images cannot be told apart or looked up by id. DomainModel allows this
    // because its id is nullable.
    return null;
  }

  public abstract String getTitle();

  public abstract String getDescription();

  public abstract String getImageUrl();

  public abstract String getThumbUrl();

  /**
   * No defaults: build() throws IllegalStateException unless title, description, imageUrl and
   * thumbUrl were all set.
   */
  public static Builder builder() {
    return new AutoValue_AnimalImageDomainModel.Builder();
  }

  public static abstract class Builder {

    public abstract Builder setTitle(String title);

    public abstract Builder setDescription(String description);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setThumbUrl(String thumbUrl);

    public abstract AnimalImageDomainModel build();

  }

}

/*
 * Holds one favorite as an immutable value that pairs an optional id with a required animal, built
 * only through the nested Builder. The Builder rejects a null animal in its setter and again in
 * build, while the id may stay unset. equals and hashCode treat a null id as equal only to another
 * null id, and toBuilder starts a new Builder from existing values.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

final class AutoValue_FavoriteDomainModel extends FavoriteDomainModel {

  private final String id;
  private final AnimalDomainModel animal;

  private AutoValue_FavoriteDomainModel(
      @Nullable String id,
      AnimalDomainModel animal) {
    this.id = id;
    this.animal = animal;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public AnimalDomainModel getAnimal() {
    return animal;
  }

  @Override
  public String toString() {
    return "FavoriteDomainModel{"
        + "id=" + id + ", "
        + "animal=" + animal
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoriteDomainModel) {
      FavoriteDomainModel that = (FavoriteDomainModel) o;
      // The animal is compared without a null check because build never produces a value with a
      // null animal.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.animal.equals(that.getAnimal()));
    }
    return false;
  }

  /**
   * With a null id, 1 times 1000003 gives 1000003 and XOR 0 leaves it unchanged. The next multiply
   * then wraps in int before the animal hash is XORed in.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= animal.hashCode();
    return h$;
  }

  @Override
  public FavoriteDomainModel.Builder toBuilder() {
    return new AutoValue_FavoriteDomainModel.Builder(this);
  }

  static final class Builder extends FavoriteDomainModel.Builder {
    private String id;
    private AnimalDomainModel animal;
    Builder() {
    }
    private Builder(FavoriteDomainModel source) {
      this.id = source.getId();
      this.animal = source.getAnimal();
    }
    /**
     * No null check: a favorite without an id is allowed, and build accepts it.
     */
    @Override
    public FavoriteDomainModel.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public FavoriteDomainModel.Builder setAnimal(AnimalDomainModel animal) {
      if (animal == null) {
        throw new NullPointerException("Null animal");
      }
      this.animal = animal;
      return this;
    }
    @Override
    public FavoriteDomainModel build() {
      String missing = "";
      if (this.animal == null) {
        missing += " animal";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FavoriteDomainModel(
          this.id,
          this.animal);
    }
  }

}

/*
 * Holds one favorite as a value whose only property is an id string, refused as null by both the
 * constructor and the builder. Equality and hashing use the id alone, and toBuilder seeds a
 * builder from an existing entity so that a changed copy can be built.
 */
package com.ixvivik.animaltracker.data.model.disk;

/**
 * Immutable favorite record; the id is required.
 */
abstract class $AutoValue_FavoriteEntity extends FavoriteEntity {

  private final String id;

  $AutoValue_FavoriteEntity(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return "FavoriteEntity{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoriteEntity) {
      FavoriteEntity that = (FavoriteEntity) o;
      // Compares against any FavoriteEntity through getId, so instances of other subclasses with
      // the same id are equal too.
      return (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For id "a" (hash 97) the result is 1000003 ^ 97 = 999970.
    h$ ^= id.hashCode();
    return h$;
  }

  @Override
  public FavoriteEntity.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends FavoriteEntity.Builder {
    private String id;
    Builder() {
    }
    private Builder(FavoriteEntity source) {
      this.id = source.getId();
    }
    @Override
    public FavoriteEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public FavoriteEntity build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FavoriteEntity(
          this.id);
    }
  }

}

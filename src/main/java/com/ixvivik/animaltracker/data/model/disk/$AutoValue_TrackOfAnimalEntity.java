/*
 * Immutable pairing of an id with a collection of TrackEntity values. Both fields are required and
 * are null-checked in the constructor, in the builder setters and again in build(). equals,
 * hashCode and toString cover both fields, and equals compares against any TrackOfAnimalEntity
 * through its getters.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.Collection;

@SuppressWarnings("AutoValue")
abstract class $AutoValue_TrackOfAnimalEntity extends TrackOfAnimalEntity {
  private final String id;
  private final Collection<TrackEntity> tracks;

  $AutoValue_TrackOfAnimalEntity(
      String id,
      Collection<TrackEntity> tracks) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (tracks == null) {
      throw new NullPointerException("Null tracks");
    }
    // The collection is stored as passed in. Equality then depends on its runtime type: a List
    // compares in order, a Set by membership, and a List never equals a Set.
    this.tracks = tracks;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Collection<TrackEntity> getTracks() {
    return tracks;
  }

  @Override
  public String toString() {
    return "TrackOfAnimalEntity{"
        + "id=" + id + ", "
        + "tracks=" + tracks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackOfAnimalEntity) {
      TrackOfAnimalEntity that = (TrackOfAnimalEntity) o;
      return (this.id.equals(that.getId()))
           && (this.tracks.equals(that.getTracks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes id and then tracks with the multiply-by-1000003-then-XOR step, in the same order as
    // equals.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= tracks.hashCode();
    return h;
  }

  static class Builder extends TrackOfAnimalEntity.Builder {
    private String id;
    private Collection<TrackEntity> tracks;
    @Override
    public TrackOfAnimalEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public TrackOfAnimalEntity.Builder setTracks(Collection<TrackEntity> tracks) {
      if (tracks == null) {
        throw new NullPointerException("Null tracks");
      }
      this.tracks = tracks;
      return this;
    }
    @Override
    public TrackOfAnimalEntity build() {
      // A builder with neither field set throws "Missing required properties: id tracks"; a
      // builder with only id set names just tracks.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.tracks == null) {
        missing += " tracks";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackOfAnimalEntity(
          this.id,
          this.tracks);
    }
  }

}

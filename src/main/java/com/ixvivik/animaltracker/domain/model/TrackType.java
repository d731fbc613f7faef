package com.ixvivik.animaltracker.domain.model;

/**
 * Time span a track covers, as named by the REST API ("track_type").
 */
public enum TrackType {
  TWO_WEEKS("two_weeks"),
  YEAR("year"),
  OTHER("other");

  private final String restRepresentation;

  TrackType(String restRepresentation) {
    this.restRepresentation = restRepresentation;
  }

  /**
   * Types this app does not know, and null, give OTHER.
   */
  public static TrackType fromRest(String restRepresentation) {
    for (TrackType type : TrackType.values()) {
      // equals is called on the constant's string, so a null argument does not throw and ends at
      // OTHER. Matching is case-sensitive: "YEAR" gives OTHER.
      if (type.restRepresentation.equals(restRepresentation)) {
        return type;
      }
    }
    return OTHER;
  }
}

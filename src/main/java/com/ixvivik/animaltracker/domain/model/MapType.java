/*
 * Map display modes keyed by an int id. fromId takes a long, compares it with each id, and falls
 * back to NORMAL for unknown values.
 */
package com.ixvivik.animaltracker.domain.model;

public enum MapType {
  NORMAL(0),
  SATELLITE(1);

  private final int id;

  MapType(int id) {
    this.id = id;
  }

  public static MapType fromId(long id) {
    for (MapType type : MapType.values()) {
      if (type.getId() == id) {
        return type;
      }
    }
    return NORMAL;
  }

  public int getId() {
    return id;
  }
}

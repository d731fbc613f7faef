/*
 * Filter kinds, each with a numeric id grouped by hundreds, that can be looked up from that id or
 * from a view position.
 */
package com.ixvivik.animaltracker.domain.model;

public enum FilterType {
  NO_FILTER(0),
  FAVORITES(1),
  SPECIES(2),
  FAVORITE_GROUPS(3),
  COMMUNICATION_STATUS_ALL(100),
  COMMUNICATION_STATUS_ACTIVE(101),
  COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE(102),
  API_PRIVATE_ANIMALS(300),
  VIEW_PRIVATE_ANIMALS_ONLY(301),
  HIDE_PLACES(400);

  private final int id;

  FilterType(int id) {
    this.id = id;
  }

  /**
   * Linear scan over values(); an unknown id such as 5 falls back to NO_FILTER instead of failing.
   */
  public static FilterType fromId(int id) {
    for (FilterType type : FilterType.values()) {
      if (type.getId() == id) {
        return type;
      }
    }
    return NO_FILTER;
  }

  /**
   * View positions don't follow the ids: index 2 maps to FAVORITE_GROUPS (id 3) and index 3 to
   * SPECIES (id 2). Any index outside 0–3 gives NO_FILTER.
   */
  public static FilterType fromViewIndex(int index) {
    switch (index) {
      case 0:
        return NO_FILTER;
      case 1:
        return FAVORITES;
      case 2:
        return FAVORITE_GROUPS;
      case 3:
        return SPECIES;
      default:
        return NO_FILTER;
    }
  }

  public int getId() {
    return id;
  }

}

package com.ixvivik.animaltracker.domain.model;

/**
 * Playback speed factor of a track animation.
 */
public enum TrackSpeed {
  SPEED_0_25(0.25f),
  SPEED_0_5(0.5f),
  SPEED_1(1f),
  SPEED_1_5(1.5f),
  SPEED_2(2f),
  SPEED_3(3f),
  SPEED_5(5f),
  SPEED_10(10f);

  private final float value;

  TrackSpeed(float value) {
    this.value = value;
  }

  /**
   * Unknown values give SPEED_1, the normal speed.
   */
  public static TrackSpeed fromValue(float value) {
    for (TrackSpeed speed : TrackSpeed.values()) {
      // Exact float comparison. A computed value such as 0.2499f matches nothing and falls back to
      // SPEED_1.
      if (speed.floatValue() == value) {
        return speed;
      }
    }
    // The fallback keeps playback at normal speed rather than failing on an unknown stored value.
    return SPEED_1;
  }

  public float floatValue() {
    return value;
  }
}

package com.ixvivik.animaltracker.domain.model;

import org.threeten.bp.Duration;
import org.threeten.bp.OffsetDateTime;

/**
 * How recently an animal's tag reported: ACTIVE within the last 7 days, INACTIVE within the last
 * 30 days, LOST after that or when no timestamp is known.
 */
public enum AnimalCommunicationStatus {
  ACTIVE,
  INACTIVE,
  LOST;

  private static final Duration ACTIVE_PERIOD = Duration.ofDays(7);
  private static final Duration INACTIVE_PERIOD = Duration.ofDays(30);

  public static AnimalCommunicationStatus fromLastSeenTimestamp(OffsetDateTime lastSeen) {
    if (lastSeen == null) {
      return LOST;
    }
    final OffsetDateTime now = OffsetDateTime.now();
    // isAfter is strict. Seen exactly 7 days ago gives INACTIVE, 3 days ago ACTIVE, and 45 days
    // ago LOST. A future timestamp counts as ACTIVE.
    if (lastSeen.isAfter(now.minus(ACTIVE_PERIOD))) {
      return ACTIVE;
    }
    if (lastSeen.isAfter(now.minus(INACTIVE_PERIOD))) {
      return INACTIVE;
    }
    return LOST;
  }
}

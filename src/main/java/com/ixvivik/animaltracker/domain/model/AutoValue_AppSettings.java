/*
 * Holds the single showOnlyPrivateAnimals flag as a value object created through the nested
 * Builder. build() fails if the flag was never set, and equals and hashCode both depend on that
 * flag alone.
 */
package com.ixvivik.animaltracker.domain.model;

/**
 * Immutable app settings. Two settings are equal when all their flags match.
 */
final class AutoValue_AppSettings extends AppSettings {

  private final boolean showOnlyPrivateAnimals;

  private AutoValue_AppSettings(
      boolean showOnlyPrivateAnimals) {
    this.showOnlyPrivateAnimals = showOnlyPrivateAnimals;
  }

  @Override
  public boolean showOnlyPrivateAnimals() {
    return showOnlyPrivateAnimals;
  }

  @Override
  public String toString() {
    return "AppSettings{"
        + "showOnlyPrivateAnimals=" + showOnlyPrivateAnimals
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppSettings) {
      AppSettings that = (AppSettings) o;
      return (this.showOnlyPrivateAnimals == that.showOnlyPrivateAnimals());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the result is
    // either 1000003 ^ 1231 or 1000003 ^ 1237.
    h$ ^= showOnlyPrivateAnimals ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends AppSettings.Builder {
    /**
     * The field is a boxed Boolean so that null can mean "not set"; a primitive would default to
     * false and hide a missing setter call.
     */
    private Boolean showOnlyPrivateAnimals;
    Builder() {
    }
    @Override
    public AppSettings.Builder showOnlyPrivateAnimals(boolean showOnlyPrivateAnimals) {
      this.showOnlyPrivateAnimals = showOnlyPrivateAnimals;
      return this;
    }
    @Override
    public AppSettings build() {
      String missing = "";
      if (this.showOnlyPrivateAnimals == null) {
        missing += " showOnlyPrivateAnimals";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppSettings(
          this.showOnlyPrivateAnimals);
    }
  }

}

/*
 * Value type for the user's app settings, built through AutoValue_AppSettings.Builder; the
 * favorites loader reads showOnlyPrivateAnimals to drop favorites of non-private animals.
 */
package com.ixvivik.animaltracker.domain.model;

/**
 * Settings the user chose for the app.
 */
public abstract class AppSettings {

  public abstract boolean showOnlyPrivateAnimals();

  public static Builder builder() {
    return new AutoValue_AppSettings.Builder();
  }

  public static abstract class Builder {

    public abstract Builder showOnlyPrivateAnimals(boolean showOnlyPrivateAnimals);

    public abstract AppSettings build();

  }

}

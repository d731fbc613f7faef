/*
 * Writes a species to a Parcel and rebuilds it from one, so the value can be passed wherever
 * Android accepts a Parcelable. createFromParcel must read in exactly the order writeToParcel
 * writes: id, name, latin name, the three icon URLs, content URL, image URL, the protected flag as
 * an int and the animal count as a long. Adding or reordering a property means changing both sides
 * together, or every later value is read from the wrong position.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Concrete species value with its Parcelable support. Nullable values (the three icon URLs and
 * imageUrl) are written behind a flag: 1 for null, 0 followed by the value.
 */
final class AutoValue_SpeciesViewModel extends $AutoValue_SpeciesViewModel {
  /**
   * Android uses this CREATOR to rebuild instances; newArray serves typed arrays of them.
   */
  public static final Parcelable.Creator<AutoValue_SpeciesViewModel> CREATOR = new Parcelable.Creator<AutoValue_SpeciesViewModel>() {
    @Override
    public AutoValue_SpeciesViewModel createFromParcel(Parcel in) {
      return new AutoValue_SpeciesViewModel(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readLong()
      );
    }

    @Override
    public AutoValue_SpeciesViewModel[] newArray(int size) {
      return new AutoValue_SpeciesViewModel[size];
    }
  };

  AutoValue_SpeciesViewModel(String id, String name, String latinName, String iconUrl,
      String iconInactiveUrl, String iconLostUrl, String contentUrl, String imageUrl,
      boolean protectedSpecie, Long publicAnimalCount) {
    super(id, name, latinName, iconUrl, iconInactiveUrl, iconLostUrl, contentUrl, imageUrl,
        protectedSpecie, publicAnimalCount);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    dest.writeString(getName());
    dest.writeString(getLatinName());
    if (getIconUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getIconUrl());
    }
    if (getIconInactiveUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getIconInactiveUrl());
    }
    if (getIconLostUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getIconLostUrl());
    }
    dest.writeString(getContentUrl());
    if (getImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getImageUrl());
    }
    // The boolean goes out as 1 or 0, and createFromParcel treats only 1 as true.
    dest.writeInt(isProtectedSpecie() ? 1 : 0);
    dest.writeLong(getPublicAnimalCount());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}

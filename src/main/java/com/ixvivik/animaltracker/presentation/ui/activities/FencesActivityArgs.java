/*
 * Carries the single required openFence argument for the fences screen, stored in a HashMap under
 * the key "openFence". The args can be read from a Bundle or a SavedStateHandle, made through
 * Builder, and written back to either container. Equality and hash depend only on that value.
 * Reading throws IllegalArgumentException when the key is absent, but a present key holding null
 * is accepted and shows up as a null getOpenFence.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class FencesActivityArgs implements NavArgs {
  /**
   * Raw map whose key is present only when openFence was supplied; its value may still be null.
   */
  private final HashMap arguments = new HashMap();

  private FencesActivityArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that Builder do not change args already
   * built.
   */
  private FencesActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FencesActivityArgs fromBundle(@NonNull Bundle bundle) {
    FencesActivityArgs __result = new FencesActivityArgs();
    // The class loader must be set before bundle.get so a parcelled FenceViewModel can be
    // recreated.
    bundle.setClassLoader(FencesActivityArgs.class.getClassLoader());
    if (bundle.containsKey("openFence")) {
      FenceViewModel openFence;
      // Checks the declared class, not the stored value, so it either always passes or always
      // throws. The cast on the next line still fails if the stored value has another type.
      if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || Serializable.class.isAssignableFrom(FenceViewModel.class)) {
        openFence = (FenceViewModel) bundle.get("openFence");
      } else {
        throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("openFence", openFence);
    } else {
      throw new IllegalArgumentException("Required argument \"openFence\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FencesActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FencesActivityArgs __result = new FencesActivityArgs();
    // Unlike fromBundle there is no Parcelable or Serializable check here, and a stored null is
    // kept as is.
    if (savedStateHandle.contains("openFence")) {
      @SuppressWarnings("LocalVariableHidesMemberVariable")
      FenceViewModel openFence;
      openFence = savedStateHandle.get("openFence");
      __result.arguments.put("openFence", openFence);
    } else {
      throw new IllegalArgumentException("Required argument \"openFence\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FenceViewModel getOpenFence() {
    return (FenceViewModel) arguments.get("openFence");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("openFence")) {
      FenceViewModel openFence = (FenceViewModel) arguments.get("openFence");
      // A null value also goes through putParcelable, which keeps the key with a null value, so a
      // later fromBundle still finds the key.
      if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || openFence == null) {
        __result.putParcelable("openFence", (Parcelable) openFence);
      } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
        // Fallback for a model that is only Serializable; if the class is neither, writing the
        // bundle throws.
        __result.putSerializable("openFence", Serializable.class.cast(openFence));
      } else {
        throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openFence")) {
      FenceViewModel openFence = (FenceViewModel) arguments.get("openFence");
      if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || openFence == null) {
        __result.set("openFence", (Parcelable) openFence);
      } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
        __result.set("openFence", Serializable.class.cast(openFence));
      } else {
        throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FencesActivityArgs that = (FencesActivityArgs) object;
    // Key presence is compared first, so args with no key differ from args whose key maps to null,
    // although both return null from getOpenFence.
    if (arguments.containsKey("openFence") != that.arguments.containsKey("openFence")) {
      return false;
    }
    if (getOpenFence() != null ? !getOpenFence().equals(that.getOpenFence()) : that.getOpenFence() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no fence the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the fence's own
    // hash.
    result = 31 * result + (getOpenFence() != null ? getOpenFence().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FencesActivityArgs{"
        + "openFence=" + getOpenFence()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from the original's map, so single values can be replaced without touching the
     * original.
     */
    public Builder(FencesActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull FenceViewModel openFence) {
      this.arguments.put("openFence", openFence);
    }

    @NonNull
    public FencesActivityArgs build() {
      FencesActivityArgs result = new FencesActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOpenFence(@NonNull FenceViewModel openFence) {
      this.arguments.put("openFence", openFence);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FenceViewModel getOpenFence() {
      return (FenceViewModel) arguments.get("openFence");
    }
  }
}

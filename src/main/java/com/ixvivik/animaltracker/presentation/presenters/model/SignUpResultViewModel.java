/*
 * Declares an abstract value type for seven boolean flags with a Builder. Its
 * AutoValue_SignUpResultViewModel subclass stores the flags and gives value equality. Its build
 * throws IllegalStateException naming any flag left unset, so every setter must be called before
 * build.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SignUpResultViewModel {

    public abstract boolean isSignUpSuccessful();

    public abstract boolean isEmailBlank();

    public abstract boolean isEmailTaken();

    public abstract boolean isPasswordBlank();

    public abstract boolean isPasswordTooShort();

    public abstract boolean isFirstNameBlank();

    public abstract boolean isLastNameBlank();

    public String getErrorMessage(final Context context) {
        return "";
    }

    public static Builder builder() {
        // Each call returns a fresh Builder with no flags set.
        return new AutoValue_SignUpResultViewModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setSignUpSuccessful(final boolean newValue);

        public abstract Builder setEmailBlank(final boolean newValue);

        public abstract Builder setEmailTaken(final boolean newValue);

        public abstract Builder setPasswordBlank(final boolean newValue);

        public abstract Builder setPasswordTooShort(final boolean newValue);

        public abstract Builder setFirstNameBlank(final boolean newValue);

        public abstract Builder setLastNameBlank(final boolean newValue);

        public abstract SignUpResultViewModel build();
    }
}

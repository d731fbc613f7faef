/*
 * Outcome of a sign-up attempt, held as nine independent boolean flags: one for success and one
 * for each validation problem with the email, password, password confirmation, first name and last
 * name. builder() starts every flag at false, so a caller sets only the flags that apply. For
 * example, builder().setEmailTaken(true).build() yields a result where only isEmailTaken() is
 * true.
 */
package com.ixvivik.animaltracker.domain.model;

public abstract class SignUpResultDomainModel {

  public abstract boolean isSignUpSuccessful();

  public abstract boolean isEmailInvalid();

  public abstract boolean isEmailBlank();

  public abstract boolean isEmailTaken();

  public abstract boolean isPasswordBlank();

  public abstract boolean isPasswordTooShort();

  public abstract boolean isPasswordConfirmationIncorrect();

  public abstract boolean isFirstNameBlank();

  public abstract boolean isLastNameBlank();

  public static Builder builder() {
    // Presetting all nine flags means build() never meets an unset flag. The flags are not checked
    // against each other, so the success flag and error flags can be true together.
    return new AutoValue_SignUpResultDomainModel.Builder()
        .setSignUpSuccessful(false)
        .setEmailInvalid(false)
        .setEmailBlank(false)
        .setEmailTaken(false)
        .setPasswordBlank(false)
        .setPasswordTooShort(false)
        .setPasswordConfirmationIncorrect(false)
        .setFirstNameBlank(false)
        .setLastNameBlank(false);
  }

  public static abstract class Builder {

    public abstract Builder setSignUpSuccessful(boolean signUpSuccessful);

    public abstract Builder setEmailInvalid(boolean emailInvalid);

    public abstract Builder setEmailBlank(boolean emailBlank);

    public abstract Builder setEmailTaken(boolean emailTaken);

    public abstract Builder setPasswordBlank(boolean passwordBlank);

    public abstract Builder setPasswordTooShort(boolean passwordTooShort);

    public abstract Builder setPasswordConfirmationIncorrect(boolean passwordConfirmationIncorrect);

    public abstract Builder setFirstNameBlank(boolean firstNameBlank);

    public abstract Builder setLastNameBlank(boolean lastNameBlank);

    public abstract SignUpResultDomainModel build();

  }

}

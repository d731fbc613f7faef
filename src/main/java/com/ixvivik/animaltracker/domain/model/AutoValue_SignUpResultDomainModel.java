/*
 * Records the outcome of a sign-up attempt as nine flags: one for overall success and eight for
 * particular problems with the email, password, password confirmation and names. The nested
 * Builder collects the flags, and build returns an instance only when all nine have been set
 * explicitly, so a forgotten flag cannot silently become false. The value class exposes each flag
 * through a getter and bases equals, hashCode and toString on all nine.
 */
package com.ixvivik.animaltracker.domain.model;

final class AutoValue_SignUpResultDomainModel extends SignUpResultDomainModel {

  private final boolean signUpSuccessful;

  private final boolean emailBlank;

  private final boolean emailTaken;

  private final boolean emailInvalid;

  private final boolean passwordBlank;

  private final boolean passwordTooShort;

  private final boolean firstNameBlank;

  private final boolean lastNameBlank;

  private final boolean passwordConfirmationIncorrect;

  /**
   * Takes primitive booleans; the builder's Boolean fields are unboxed when passed in, which
   * cannot fail because build has already checked each one for null.
   */
  private AutoValue_SignUpResultDomainModel(
      boolean signUpSuccessful,
      boolean emailBlank,
      boolean emailTaken,
      boolean emailInvalid,
      boolean passwordBlank,
      boolean passwordTooShort,
      boolean firstNameBlank,
      boolean lastNameBlank,
      boolean passwordConfirmationIncorrect) {
    this.signUpSuccessful = signUpSuccessful;
    this.emailBlank = emailBlank;
    this.emailTaken = emailTaken;
    this.emailInvalid = emailInvalid;
    this.passwordBlank = passwordBlank;
    this.passwordTooShort = passwordTooShort;
    this.firstNameBlank = firstNameBlank;
    this.lastNameBlank = lastNameBlank;
    this.passwordConfirmationIncorrect = passwordConfirmationIncorrect;
  }

  @Override
  public boolean isSignUpSuccessful() {
    return signUpSuccessful;
  }

  @Override
  public boolean isEmailBlank() {
    return emailBlank;
  }

  @Override
  public boolean isEmailTaken() {
    return emailTaken;
  }

  @Override
  public boolean isEmailInvalid() {
    return emailInvalid;
  }

  @Override
  public boolean isPasswordBlank() {
    return passwordBlank;
  }

  @Override
  public boolean isPasswordTooShort() {
    return passwordTooShort;
  }

  @Override
  public boolean isFirstNameBlank() {
    return firstNameBlank;
  }

  @Override
  public boolean isLastNameBlank() {
    return lastNameBlank;
  }

  @Override
  public boolean isPasswordConfirmationIncorrect() {
    return passwordConfirmationIncorrect;
  }

  @Override
  public String toString() {
    return "SignUpResultDomainModel{"
        + "signUpSuccessful=" + signUpSuccessful + ", "
        + "emailBlank=" + emailBlank + ", "
        + "emailTaken=" + emailTaken + ", "
        + "emailInvalid=" + emailInvalid + ", "
        + "passwordBlank=" + passwordBlank + ", "
        + "passwordTooShort=" + passwordTooShort + ", "
        + "firstNameBlank=" + firstNameBlank + ", "
        + "lastNameBlank=" + lastNameBlank + ", "
        + "passwordConfirmationIncorrect=" + passwordConfirmationIncorrect
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares by value against any SignUpResultDomainModel through its getters, so two results
    // with the same nine flags are equal whatever class made them.
    if (o instanceof SignUpResultDomainModel) {
      SignUpResultDomainModel that = (SignUpResultDomainModel) o;
      return (this.signUpSuccessful == that.isSignUpSuccessful())
          && (this.emailBlank == that.isEmailBlank())
          && (this.emailTaken == that.isEmailTaken())
          && (this.emailInvalid == that.isEmailInvalid())
          && (this.passwordBlank == that.isPasswordBlank())
          && (this.passwordTooShort == that.isPasswordTooShort())
          && (this.firstNameBlank == that.isFirstNameBlank())
          && (this.lastNameBlank == that.isLastNameBlank())
          && (this.passwordConfirmationIncorrect == that.isPasswordConfirmationIncorrect());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false. First step: 1 *
    // 1000003 = 1000003; XOR 1231 gives 1001100 if sign-up succeeded, and XOR 1237 gives 1001366
    // if not. The eight later steps repeat this, with the int product wrapping on overflow. Since
    // multiplying by an odd number loses no information modulo 2^32, changing any single flag
    // changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.signUpSuccessful ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.emailBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.emailTaken ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.emailInvalid ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.passwordBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.passwordTooShort ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.firstNameBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.lastNameBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.passwordConfirmationIncorrect ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends SignUpResultDomainModel.Builder {
    /**
     * Boolean wrapper fields start as null, which marks a flag as not yet set; a primitive boolean
     * would default to false, and build could not tell an unset flag from a false one.
     */
    private Boolean signUpSuccessful;
    private Boolean emailBlank;
    private Boolean emailTaken;
    private Boolean emailInvalid;
    private Boolean passwordBlank;
    private Boolean passwordTooShort;
    private Boolean firstNameBlank;
    private Boolean lastNameBlank;
    private Boolean passwordConfirmationIncorrect;
    Builder() {
    }
    /**
     * Setters take primitive booleans, so after one call the field can no longer be null; calling
     * a setter twice keeps the last value.
     */
    @Override
    public SignUpResultDomainModel.Builder setSignUpSuccessful(boolean signUpSuccessful) {
      this.signUpSuccessful = signUpSuccessful;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setEmailBlank(boolean emailBlank) {
      this.emailBlank = emailBlank;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setEmailTaken(boolean emailTaken) {
      this.emailTaken = emailTaken;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setEmailInvalid(boolean emailInvalid) {
      this.emailInvalid = emailInvalid;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setPasswordBlank(boolean passwordBlank) {
      this.passwordBlank = passwordBlank;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setPasswordTooShort(boolean passwordTooShort) {
      this.passwordTooShort = passwordTooShort;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setFirstNameBlank(boolean firstNameBlank) {
      this.firstNameBlank = firstNameBlank;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setLastNameBlank(boolean lastNameBlank) {
      this.lastNameBlank = lastNameBlank;
      return this;
    }
    @Override
    public SignUpResultDomainModel.Builder setPasswordConfirmationIncorrect(boolean passwordConfirmationIncorrect) {
      this.passwordConfirmationIncorrect = passwordConfirmationIncorrect;
      return this;
    }
    @Override
    public SignUpResultDomainModel build() {
      // Every flag is required, so the message lists all unset ones in declaration order. A
      // builder on which only setSignUpSuccessful(true) was called fails with "Missing required
      // properties: emailBlank emailTaken emailInvalid passwordBlank passwordTooShort
      // firstNameBlank lastNameBlank passwordConfirmationIncorrect".
      String missing = "";
      if (this.signUpSuccessful == null) {
        missing += " signUpSuccessful";
      }
      if (this.emailBlank == null) {
        missing += " emailBlank";
      }
      if (this.emailTaken == null) {
        missing += " emailTaken";
      }
      if (this.emailInvalid == null) {
        missing += " emailInvalid";
      }
      if (this.passwordBlank == null) {
        missing += " passwordBlank";
      }
      if (this.passwordTooShort == null) {
        missing += " passwordTooShort";
      }
      if (this.firstNameBlank == null) {
        missing += " firstNameBlank";
      }
      if (this.lastNameBlank == null) {
        missing += " lastNameBlank";
      }
      if (this.passwordConfirmationIncorrect == null) {
        missing += " passwordConfirmationIncorrect";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SignUpResultDomainModel(
          this.signUpSuccessful,
          this.emailBlank,
          this.emailTaken,
          this.emailInvalid,
          this.passwordBlank,
          this.passwordTooShort,
          this.firstNameBlank,
          this.lastNameBlank,
          this.passwordConfirmationIncorrect);
    }
  }

}

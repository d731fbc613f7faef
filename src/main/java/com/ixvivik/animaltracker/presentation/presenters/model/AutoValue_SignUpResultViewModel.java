/*
 * Holds seven immutable boolean flags with value semantics. The Builder collects each flag in a
 * nullable Boolean, and build throws IllegalStateException naming every flag that was never set.
 * Otherwise build passes the flags to the private constructor. equals, hashCode and toString all
 * read the same seven flags in declaration order, so a new flag must be added in each of them and
 * in the Builder together.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

final class AutoValue_SignUpResultViewModel extends SignUpResultViewModel {

  /**
   * Each flag is assigned once in the constructor and never changes afterwards; the getters return
   * it directly.
   */
  private final boolean signUpSuccessful;

  private final boolean emailBlank;

  private final boolean emailTaken;

  private final boolean passwordBlank;

  private final boolean passwordTooShort;

  private final boolean firstNameBlank;

  private final boolean lastNameBlank;

  /**
   * Private, so instances come only from Builder.build, which has already checked that every flag
   * was supplied; the builder's Boolean fields unbox into these primitive parameters.
   */
  private AutoValue_SignUpResultViewModel(
      boolean signUpSuccessful,
      boolean emailBlank,
      boolean emailTaken,
      boolean passwordBlank,
      boolean passwordTooShort,
      boolean firstNameBlank,
      boolean lastNameBlank) {
    this.signUpSuccessful = signUpSuccessful;
    this.emailBlank = emailBlank;
    this.emailTaken = emailTaken;
    this.passwordBlank = passwordBlank;
    this.passwordTooShort = passwordTooShort;
    this.firstNameBlank = firstNameBlank;
    this.lastNameBlank = lastNameBlank;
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

  /**
   * Prints the flags in declaration order under the abstract type's name, e.g.
   * SignUpResultViewModel{signUpSuccessful=true, emailBlank=false, ...}.
   */
  @Override
  public String toString() {
    return "SignUpResultViewModel{"
        + "signUpSuccessful=" + signUpSuccessful + ", "
        + "emailBlank=" + emailBlank + ", "
        + "emailTaken=" + emailTaken + ", "
        + "passwordBlank=" + passwordBlank + ", "
        + "passwordTooShort=" + passwordTooShort + ", "
        + "firstNameBlank=" + firstNameBlank + ", "
        + "lastNameBlank=" + lastNameBlank
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SignUpResultViewModel, not only this class, and compares through its getters, so
    // two objects are equal exactly when all seven flags match.
    if (o instanceof SignUpResultViewModel) {
      SignUpResultViewModel that = (SignUpResultViewModel) o;
      return (this.signUpSuccessful == that.isSignUpSuccessful())
          && (this.emailBlank == that.isEmailBlank())
          && (this.emailTaken == that.isEmailTaken())
          && (this.passwordBlank == that.isPasswordBlank())
          && (this.passwordTooShort == that.isPasswordTooShort())
          && (this.firstNameBlank == that.isFirstNameBlank())
          && (this.lastNameBlank == that.isLastNameBlank());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the flags in declaration order: multiply by 1000003, then XOR 1231 for true or 1237
    // for false. For signUpSuccessful=true the first step gives 1 * 1000003 = 1000003, then
    // 1000003 ^ 1231 = 1001100. Int overflow wraps silently, and the fixed order makes the hash
    // depend on which flag holds which value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= signUpSuccessful ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= emailBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= emailTaken ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= passwordBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= passwordTooShort ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= firstNameBlank ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= lastNameBlank ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends SignUpResultViewModel.Builder {
    /**
     * Boxed Booleans so that null can mean "not yet set"; calling a setter twice keeps the last
     * value.
     */
    private Boolean signUpSuccessful;
    private Boolean emailBlank;
    private Boolean emailTaken;
    private Boolean passwordBlank;
    private Boolean passwordTooShort;
    private Boolean firstNameBlank;
    private Boolean lastNameBlank;
    Builder() {
    }
    @Override
    public SignUpResultViewModel.Builder setSignUpSuccessful(boolean signUpSuccessful) {
      this.signUpSuccessful = signUpSuccessful;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setEmailBlank(boolean emailBlank) {
      this.emailBlank = emailBlank;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setEmailTaken(boolean emailTaken) {
      this.emailTaken = emailTaken;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setPasswordBlank(boolean passwordBlank) {
      this.passwordBlank = passwordBlank;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setPasswordTooShort(boolean passwordTooShort) {
      this.passwordTooShort = passwordTooShort;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setFirstNameBlank(boolean firstNameBlank) {
      this.firstNameBlank = firstNameBlank;
      return this;
    }
    @Override
    public SignUpResultViewModel.Builder setLastNameBlank(boolean lastNameBlank) {
      this.lastNameBlank = lastNameBlank;
      return this;
    }
    @Override
    public SignUpResultViewModel build() {
      // Collects the name of every unset flag so one exception reports all of them; e.g. with only
      // emailTaken and lastNameBlank unset, the message is "Missing required properties:
      // emailTaken lastNameBlank".
      String missing = "";
      if (signUpSuccessful == null) {
        missing += " signUpSuccessful";
      }
      if (emailBlank == null) {
        missing += " emailBlank";
      }
      if (emailTaken == null) {
        missing += " emailTaken";
      }
      if (passwordBlank == null) {
        missing += " passwordBlank";
      }
      if (passwordTooShort == null) {
        missing += " passwordTooShort";
      }
      if (firstNameBlank == null) {
        missing += " firstNameBlank";
      }
      if (lastNameBlank == null) {
        missing += " lastNameBlank";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SignUpResultViewModel(
          signUpSuccessful,
          emailBlank,
          emailTaken,
          passwordBlank,
          passwordTooShort,
          firstNameBlank,
          lastNameBlank);
    }
  }

}

/*
 * Holds one immutable user profile: four identity strings, three access and device flags and a
 * list of profile messages, exposed through the getters that UserProfileDomainModel declares.
 * Instances come only from the nested Builder, whose setters refuse nulls and whose build call
 * refuses unset properties, so every field of a built object is non-null. equals, hashCode and
 * toString are all defined over the same eight properties, keeping equality and hashing consistent
 * with each other.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

final class AutoValue_UserProfileDomainModel extends UserProfileDomainModel {

  private final String id;

  private final String firstName;

  private final String lastName;

  private final String email;

  private final boolean hasPrivateAnimalAccess;

  private final boolean hasUnconfirmedDevices;

  private final boolean deviceConfirmed;

  private final List<UserProfileMessageDomainModel> messages;

  /**
   * Private, so it is reached only through Builder.build, which has already checked that no
   * argument is null.
   */
  private AutoValue_UserProfileDomainModel(
      String id,
      String firstName,
      String lastName,
      String email,
      boolean hasPrivateAnimalAccess,
      boolean hasUnconfirmedDevices,
      boolean deviceConfirmed,
      List<UserProfileMessageDomainModel> messages) {
    this.id = id;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.hasPrivateAnimalAccess = hasPrivateAnimalAccess;
    this.hasUnconfirmedDevices = hasUnconfirmedDevices;
    this.deviceConfirmed = deviceConfirmed;
    this.messages = messages;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public boolean getHasPrivateAnimalAccess() {
    return hasPrivateAnimalAccess;
  }

  @Override
  public boolean getHasUnconfirmedDevices() {
    return hasUnconfirmedDevices;
  }

  @Override
  public boolean isDeviceConfirmed() {
    return deviceConfirmed;
  }

  @Override
  public List<UserProfileMessageDomainModel> getMessages() {
    return messages;
  }

  /**
   * Prints every property, email included, in declaration order; the messages part uses the list's
   * own toString.
   */
  @Override
  public String toString() {
    return "UserProfileDomainModel{"
        + "id=" + id + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "email=" + email + ", "
        + "hasPrivateAnimalAccess=" + hasPrivateAnimalAccess + ", "
        + "hasUnconfirmedDevices=" + hasUnconfirmedDevices + ", "
        + "deviceConfirmed=" + deviceConfirmed + ", "
        + "messages=" + messages
        + "}";
  }

  /**
   * Accepts any UserProfileDomainModel, not only this class, and reads the other side through its
   * getters, so another implementation with the same values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserProfileDomainModel) {
      UserProfileDomainModel that = (UserProfileDomainModel) o;
      // Calling equals on this object's own fields cannot throw, because the builder guarantees
      // they are non-null; the other object's getters may still return null, which simply yields
      // false.
      return (this.id.equals(that.getId()))
           && (this.firstName.equals(that.getFirstName()))
           && (this.lastName.equals(that.getLastName()))
           && (this.email.equals(that.getEmail()))
           && (this.hasPrivateAnimalAccess == that.getHasPrivateAnimalAccess())
           && (this.hasUnconfirmedDevices == that.getHasUnconfirmedDevices())
           && (this.deviceConfirmed == that.isDeviceConfirmed())
           && (this.messages.equals(that.getMessages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in order, multiplies by 1000003 and XORs in that
    // property's hash; int overflow wraps silently, which does no harm to a hash. For example, an
    // id hashing to 0 leaves 1000003 after the first step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    h$ *= 1000003;
    h$ ^= email.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so each flag
    // hashes exactly like its boxed form.
    h$ ^= hasPrivateAnimalAccess ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hasUnconfirmedDevices ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= deviceConfirmed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= messages.hashCode();
    return h$;
  }

  /**
   * Collects properties one at a time in any order; each setter returns the builder so calls can
   * be chained.
   */
  static final class Builder extends UserProfileDomainModel.Builder {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Boxed Boolean rather than boolean so that null marks a flag that was never set; build then
     * reports it as missing instead of quietly defaulting to false.
     */
    private Boolean hasPrivateAnimalAccess;
    private Boolean hasUnconfirmedDevices;
    private Boolean deviceConfirmed;
    private List<UserProfileMessageDomainModel> messages;
    Builder() {
    }
    @Override
    public UserProfileDomainModel.Builder setId(String id) {
      // Nulls are rejected at the setter with the property named, so the stack trace points at the
      // caller that passed the null rather than at build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setHasPrivateAnimalAccess(boolean hasPrivateAnimalAccess) {
      this.hasPrivateAnimalAccess = hasPrivateAnimalAccess;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setHasUnconfirmedDevices(boolean hasUnconfirmedDevices) {
      this.hasUnconfirmedDevices = hasUnconfirmedDevices;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setDeviceConfirmed(boolean deviceConfirmed) {
      this.deviceConfirmed = deviceConfirmed;
      return this;
    }
    @Override
    public UserProfileDomainModel.Builder setMessages(List<UserProfileMessageDomainModel> messages) {
      if (messages == null) {
        throw new NullPointerException("Null messages");
      }
      this.messages = messages;
      return this;
    }
    @Override
    public UserProfileDomainModel build() {
      // Gathers every unset property before failing, so one exception lists them all; a builder
      // given only id and email fails with "Missing required properties: firstName lastName
      // hasPrivateAnimalAccess hasUnconfirmedDevices deviceConfirmed messages".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.hasPrivateAnimalAccess == null) {
        missing += " hasPrivateAnimalAccess";
      }
      if (this.hasUnconfirmedDevices == null) {
        missing += " hasUnconfirmedDevices";
      }
      if (this.deviceConfirmed == null) {
        missing += " deviceConfirmed";
      }
      if (this.messages == null) {
        missing += " messages";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flags are unboxed here; the checks above ensure none is null, so the unboxing
      // cannot throw.
      return new AutoValue_UserProfileDomainModel(
          this.id,
          this.firstName,
          this.lastName,
          this.email,
          this.hasPrivateAnimalAccess,
          this.hasUnconfirmedDevices,
          this.deviceConfirmed,
          this.messages);
    }
  }

}

/*
 * Holds a user profile as a value with an id, a first and last name, an email and a list of
 * message entities, none of which may be null. The constructor and each builder setter throw
 * NullPointerException for a null argument, and build throws IllegalStateException listing every
 * property not set. There is no toBuilder, so an altered profile needs a fresh builder filled with
 * all five values.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.List;

/**
 * Immutable user profile record; all five properties are required.
 */
abstract class $AutoValue_UserProfileEntity extends UserProfileEntity {

  private final String id;

  private final String firstName;

  private final String lastName;

  private final String email;

  /**
   * The list's own equals and hashCode decide the profile's. Under the List contract element order
   * matters, so two profiles holding the same messages in a different order are unequal.
   */
  private final List<UserProfileMessageEntity> messages;

  $AutoValue_UserProfileEntity(
      String id,
      String firstName,
      String lastName,
      String email,
      List<UserProfileMessageEntity> messages) {
    // Checks run in declaration order, so when several arguments are null the exception names only
    // the first, id before firstName and so on.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (messages == null) {
      throw new NullPointerException("Null messages");
    }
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
  public List<UserProfileMessageEntity> getMessages() {
    return messages;
  }

  @Override
  public String toString() {
    return "UserProfileEntity{"
        + "id=" + id + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "email=" + email + ", "
        + "messages=" + messages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserProfileEntity) {
      UserProfileEntity that = (UserProfileEntity) o;
      // No null checks are needed on this side because the constructor forbids null fields. An
      // empty message list equals only another empty list.
      return (this.id.equals(that.getId()))
           && (this.firstName.equals(that.getFirstName()))
           && (this.lastName.equals(that.getLastName()))
           && (this.email.equals(that.getEmail()))
           && (this.messages.equals(that.getMessages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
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
    // Mixed in last, so the list's hash, which depends on every message, shapes the final value
    // after the four strings.
    h$ ^= messages.hashCode();
    return h$;
  }

  static class Builder extends UserProfileEntity.Builder {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private List<UserProfileMessageEntity> messages;
    Builder() {
    }
    @Override
    public UserProfileEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public UserProfileEntity.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public UserProfileEntity.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public UserProfileEntity.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public UserProfileEntity.Builder setMessages(List<UserProfileMessageEntity> messages) {
      // Empty lists pass; only null is refused.
      if (messages == null) {
        throw new NullPointerException("Null messages");
      }
      this.messages = messages;
      return this;
    }
    @Override
    public UserProfileEntity build() {
      // Unlike the constructor, this collects every missing name. For example, a builder with only
      // id and email set fails with "Missing required properties: firstName lastName messages".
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
      if (this.messages == null) {
        missing += " messages";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserProfileEntity(
          this.id,
          this.firstName,
          this.lastName,
          this.email,
          this.messages);
    }
  }

}

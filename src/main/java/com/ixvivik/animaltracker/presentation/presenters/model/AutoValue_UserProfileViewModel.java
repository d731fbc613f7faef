/*
 * Immutable profile value with four required strings, three flags and a message list, assembled
 * through the nested Builder. Each setter on the Builder rejects null, and build refuses to
 * construct until every property has been set. equals, hashCode and toString all cover the same
 * eight properties, so any property added must be added to all three and to the builder checks.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import java.util.List;

final class AutoValue_UserProfileViewModel extends UserProfileViewModel {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final boolean hasPrivateAnimalAccess;
    private final boolean deviceConfirmed;
    private final boolean hasUnconfirmedDevices;
    /**
     * Stored as the reference passed to the builder, so equals and hashCode read the list's
     * current contents each time.
     */
    private final List<UserProfileMessageViewModel> messages;

    /**
     * Private; only Builder.build calls it, after checking that no property is null, which is why
     * equals and hashCode dereference the fields without null checks.
     */
    private AutoValue_UserProfileViewModel(
            String id,
            String firstName,
            String lastName,
            String email,
            boolean hasPrivateAnimalAccess,
            boolean deviceConfirmed,
            boolean hasUnconfirmedDevices,
            List<UserProfileMessageViewModel> messages) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.hasPrivateAnimalAccess = hasPrivateAnimalAccess;
        this.deviceConfirmed = deviceConfirmed;
        this.hasUnconfirmedDevices = hasUnconfirmedDevices;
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
    public boolean isDeviceConfirmed() {
        return deviceConfirmed;
    }

    @Override
    public boolean getHasUnconfirmedDevices() {
        return hasUnconfirmedDevices;
    }

    @Override
    public List<UserProfileMessageViewModel> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "UserProfileViewModel{"
                + "id=" + id + ", "
                 + "firstName=" + firstName + ", "
                 + "lastName=" + lastName + ", "
                 + "email=" + email + ", "
                 + "hasPrivateAnimalAccess=" + hasPrivateAnimalAccess + ", "
                 + "deviceConfirmed=" + deviceConfirmed + ", "
                 + "hasUnconfirmedDevices=" + hasUnconfirmedDevices + ", "
                 + "messages=" + messages
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any UserProfileViewModel through its accessors, so an instance of
        // another subclass with the same values is equal.
        if (o instanceof UserProfileViewModel) {
            UserProfileViewModel that = (UserProfileViewModel) o;
            return (this.id.equals(that.getId()))
                 && (this.firstName.equals(that.getFirstName()))
                 && (this.lastName.equals(that.getLastName()))
                 && (this.email.equals(that.getEmail()))
                 && (this.hasPrivateAnimalAccess == that.getHasPrivateAnimalAccess())
                 && (this.deviceConfirmed == that.isDeviceConfirmed())
                 && (this.hasUnconfirmedDevices == that.getHasUnconfirmedDevices())
                 && (this.messages.equals(that.getMessages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 before XOR-ing in the next field, so
        // field order matters: swapping the first and last name values generally yields a
        // different hash.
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
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= hasPrivateAnimalAccess ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= deviceConfirmed ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= hasUnconfirmedDevices ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= messages.hashCode();
        return h$;
    }

    static final class Builder extends UserProfileViewModel.Builder {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Boxed rather than primitive so null can mean never set; a primitive would default to false
     * and build could not tell an unset flag from a false one.
     */
    private Boolean hasPrivateAnimalAccess;
    private Boolean deviceConfirmed;
    private Boolean hasUnconfirmedDevices;
    private List<UserProfileMessageViewModel> messages;
    Builder() {
    }
    @Override
    public UserProfileViewModel.Builder setId(
        String id) {
            // Fails at the setter rather than at build so the stack trace points at the caller
            // that passed null.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
                }
    @Override
    public UserProfileViewModel.Builder setFirstName(
        String firstName) {
            if (firstName == null) {
                throw new NullPointerException("Null firstName");
            }
            this.firstName = firstName;
            return this;
                }
    @Override
    public UserProfileViewModel.Builder setLastName(
        String lastName) {
            if (lastName == null) {
                throw new NullPointerException("Null lastName");
            }
            this.lastName = lastName;
            return this;
                }
    @Override
    public UserProfileViewModel.Builder setEmail(
        String email) {
            if (email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
                }
    /**
     * Autoboxes into the Boolean field; any call, including with false, counts as set for build.
     */
    @Override
    public UserProfileViewModel.Builder setHasPrivateAnimalAccess(
        boolean hasPrivateAnimalAccess) {
            this.hasPrivateAnimalAccess = hasPrivateAnimalAccess;
            return this;
                }
    @Override
    public UserProfileViewModel.Builder setDeviceConfirmed(
        boolean deviceConfirmed) {
            this.deviceConfirmed = deviceConfirmed;
            return this;
                }
    @Override
    public UserProfileViewModel.Builder setHasUnconfirmedDevices(
        boolean hasUnconfirmedDevices) {
            this.hasUnconfirmedDevices = hasUnconfirmedDevices;
            return this;
                }
    /**
     * Only null is rejected; an empty list is accepted and counts as set.
     */
    @Override
    public UserProfileViewModel.Builder setMessages(
        List<UserProfileMessageViewModel> messages) {
            if (messages == null) {
                throw new NullPointerException("Null messages");
            }
            this.messages = messages;
            return this;
                }
    @Override
    public UserProfileViewModel build() {
        // Names are appended with a leading space, so if email and messages are unset the message
        // reads "Missing required properties: email messages".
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
            if (this.deviceConfirmed == null) {
                missing += " deviceConfirmed";
            }
            if (this.hasUnconfirmedDevices == null) {
                missing += " hasUnconfirmedDevices";
            }
            if (this.messages == null) {
                missing += " messages";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed flags unbox here; the checks above guarantee none is null, so unboxing
            // cannot throw.
            return new AutoValue_UserProfileViewModel(
                    this.id,
                    this.firstName,
                    this.lastName,
                    this.email,
                    this.hasPrivateAnimalAccess,
                    this.deviceConfirmed,
                    this.hasUnconfirmedDevices,
                    this.messages);
                }

    }

}

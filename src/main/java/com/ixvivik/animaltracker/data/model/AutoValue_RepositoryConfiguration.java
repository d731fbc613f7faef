/*
 * Holds a repository configuration as immutable values. Its Builder setters store values and
 * reject null objects, and build checks that every property was set before it constructs the
 * instance. equals and hashCode compare the three values.
 */
package com.ixvivik.animaltracker.data.model;

import java.util.List;

/**
 * Immutable repository configuration; all three properties are required.
 */
final class AutoValue_RepositoryConfiguration extends RepositoryConfiguration {

  private final String app;
  private final long cacheExpirationSeconds;
  private final List<String> requiredRoles;

  private AutoValue_RepositoryConfiguration(
      String app,
      long cacheExpirationSeconds,
      List<String> requiredRoles) {
    this.app = app;
    this.cacheExpirationSeconds = cacheExpirationSeconds;
    this.requiredRoles = requiredRoles;
  }

  @Override
  public String getApp() {
    return app;
  }

  @Override
  public long getCacheExpirationSeconds() {
    return cacheExpirationSeconds;
  }

  @Override
  public List<String> getRequiredRoles() {
    return requiredRoles;
  }

  @Override
  public String toString() {
    return "RepositoryConfiguration{"
        + "app=" + app + ", "
        + "cacheExpirationSeconds=" + cacheExpirationSeconds + ", "
        + "requiredRoles=" + requiredRoles
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so it matches any RepositoryConfiguration with equal values,
    // not only this class; the constructor is reached only from build, which rejects null app and
    // roles, so the fields need no null checks.
    if (o instanceof RepositoryConfiguration) {
      RepositoryConfiguration that = (RepositoryConfiguration) o;
      return this.app.equals(that.getApp())
          && this.cacheExpirationSeconds == that.getCacheExpirationSeconds()
          && this.requiredRoles.equals(that.getRequiredRoles());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplies by 1000003 before each xor, so a property's position changes the result.
    h$ *= 1000003;
    h$ ^= app.hashCode();
    h$ *= 1000003;
    // Folds the long into an int by xoring its high and low halves; for 3600 the high half is 0,
    // so 3600 is mixed in.
    h$ ^= (int) ((cacheExpirationSeconds >>> 32) ^ cacheExpirationSeconds);
    h$ *= 1000003;
    h$ ^= requiredRoles.hashCode();
    return h$;
  }

  static final class Builder extends RepositoryConfiguration.Builder {
    private String app;
    /**
     * Boxed, so null can mark a value that was never set, which the primitive default 0 could not.
     */
    private Long cacheExpirationSeconds;
    private List<String> requiredRoles;
    Builder() {
    }
    @Override
    public RepositoryConfiguration.Builder setApp(String app) {
      if (app == null) {
        throw new NullPointerException("Null app");
      }
      this.app = app;
      return this;
    }
    @Override
    RepositoryConfiguration.Builder setCacheExpirationSeconds(long cacheExpirationSeconds) {
      this.cacheExpirationSeconds = cacheExpirationSeconds;
      return this;
    }
    @Override
    RepositoryConfiguration.Builder setRequiredRoles(List<String> requiredRoles) {
      if (requiredRoles == null) {
        throw new NullPointerException("Null requiredRoles");
      }
      this.requiredRoles = requiredRoles;
      return this;
    }
    @Override
    public RepositoryConfiguration build() {
      // Collects the name of every unset property, so one call reports all of them, e.g. "Missing
      // required properties: app requiredRoles" when both are unset.
      String missing = "";
      if (this.app == null) {
        missing += " app";
      }
      if (this.cacheExpirationSeconds == null) {
        missing += " cacheExpirationSeconds";
      }
      if (this.requiredRoles == null) {
        missing += " requiredRoles";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RepositoryConfiguration(
          this.app,
          this.cacheExpirationSeconds,
          this.requiredRoles);
    }
  }

}

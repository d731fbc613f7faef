/*
 * Immutable token record with refresh and access tokens, a token type and an expiry number, with
 * equality and hashing based on all four values. Instances come only from the nested Builder: its
 * setters reject null strings, and its build step names every property not yet set before it
 * creates the value.
 */
package com.ixvivik.animaltracker.data.model.disk;

final class AutoValue_TokenEntity extends TokenEntity {

  private final String refreshToken;
  private final String accessToken;
  private final String tokenType;
  private final long expires;

  /**
   * Private, so the Builder is the only way to create an instance, and its checks keep the three
   * strings non-null.
   */
  private AutoValue_TokenEntity(
      String refreshToken,
      String accessToken,
      String tokenType,
      long expires) {
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
    this.tokenType = tokenType;
    this.expires = expires;
  }

  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @Override
  public String accessToken() {
    return accessToken;
  }

  @Override
  public String tokenType() {
    return tokenType;
  }

  @Override
  public long expires() {
    return expires;
  }

  @Override
  public String toString() {
    return "TokenEntity{"
        + "refreshToken=" + refreshToken + ", "
        + "accessToken=" + accessToken + ", "
        + "tokenType=" + tokenType + ", "
        + "expires=" + expires
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TokenEntity and compares through its accessors, so two implementations holding
    // the same four values are equal.
    if (o instanceof TokenEntity) {
      TokenEntity that = (TokenEntity) o;
      return (this.refreshToken.equals(that.refreshToken()))
           && (this.accessToken.equals(that.accessToken()))
           && (this.tokenType.equals(that.tokenType()))
           && (this.expires == that.expires());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each step multiplies by 1000003 and then XORs in one field, so the order of the fields
    // affects the result.
    h$ ^= this.refreshToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.tokenType.hashCode();
    h$ *= 1000003;
    // Folds the long into the int: for expires 0x100000002, the high word 1 XORed with the value
    // gives 0x100000003, and the compound assignment keeps the low 32 bits, 3.
    h$ ^= (this.expires >>> 32) ^ this.expires;
    return h$;
  }

  static final class Builder extends TokenEntity.Builder {
    private String refreshToken;
    private String accessToken;
    private String tokenType;
    /**
     * Boxed so that an expiry never set stays null and is detected in build, while 0 remains a
     * legal value.
     */
    private Long expires;
    Builder() {
    }
    @Override
    public TokenEntity.Builder refreshToken(String refreshToken) {
      // Nulls are rejected when set, so the null checks in build catch only a setter that was
      // never called.
      if (refreshToken == null) {
        throw new NullPointerException("Null refreshToken");
      }
      this.refreshToken = refreshToken;
      return this;
    }
    @Override
    public TokenEntity.Builder accessToken(String accessToken) {
      if (accessToken == null) {
        throw new NullPointerException("Null accessToken");
      }
      this.accessToken = accessToken;
      return this;
    }
    @Override
    public TokenEntity.Builder tokenType(String tokenType) {
      if (tokenType == null) {
        throw new NullPointerException("Null tokenType");
      }
      this.tokenType = tokenType;
      return this;
    }
    @Override
    public TokenEntity.Builder expires(long expires) {
      this.expires = expires;
      return this;
    }
    @Override
    public TokenEntity build() {
      // Names of unset properties are appended, each with a leading space; if accessToken and
      // expires are unset, the message reads "Missing required properties: accessToken expires".
      String missing = "";
      if (refreshToken == null) {
        missing += " refreshToken";
      }
      if (accessToken == null) {
        missing += " accessToken";
      }
      if (tokenType == null) {
        missing += " tokenType";
      }
      if (expires == null) {
        missing += " expires";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // expires is unboxed here, and the check above ensures it is not null.
      return new AutoValue_TokenEntity(
          this.refreshToken,
          this.accessToken,
          this.tokenType,
          this.expires);
    }
  }

}

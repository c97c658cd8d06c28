/*
 * Immutable pair of two required strings built through the nested Builder. getUrl returns the
 * field stored as appId and getToken the one stored as name, and setUrl and setToken fill them in
 * that same pairing.
 */
package com.zalletia.android.infiniapp.api.model;

final class AutoValue_SingleSignOn extends SingleSignOn {

  private final String appId;
  private final String name;

  private AutoValue_SingleSignOn(String appId, String name) {
    this.appId = appId;
    this.name = name;
  }

  @Override
  public String getUrl() {
    return appId;
  }

  @Override
  public String getToken() {
    return name;
  }

  @Override
  public String toString() {
    // The labels use the field names appId and name, not url and token.
    return "SingleSignOn{"
        + "appId=" + appId
        + ", name=" + name
        + "}";
  }

  /**
   * Because build rules out null fields, equals compares them without null checks against any
   * SingleSignOn's getUrl and getToken.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SingleSignOn) {
      SingleSignOn that = (SingleSignOn) o;
      return (this.appId.equals(that.getUrl()))
          && (this.name.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }

  static final class Builder extends SingleSignOn.Builder {
    private String appId;
    private String name;
    Builder() {
    }
    @Override
    public SingleSignOn.Builder setUrl(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }
    @Override
    public SingleSignOn.Builder setToken(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public SingleSignOn build() {
      // For example, with neither setter called, build throws "Missing required properties: appId
      // name".
      String missing = "";
      if (this.appId == null) {
        missing += " appId";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SingleSignOn(
          this.appId,
          this.name);
    }
  }

}

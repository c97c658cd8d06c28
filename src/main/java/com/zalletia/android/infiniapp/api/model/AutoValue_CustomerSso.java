/*
 * Holds a single sign-on customer's user name, first and last name, email, phone number and
 * carrier id as six strings, any of which may be null. The nested Builder stores whatever each
 * setter receives, null included, and build() checks nothing, so an empty builder yields an object
 * whose fields are all null. equals and hashCode treat two nulls as equal and hash null as 0, so
 * objects built from the same values compare equal and hash alike.
 */
package com.zalletia.android.infiniapp.api.model;

@SuppressWarnings({"ALL"})
final class AutoValue_CustomerSso extends CustomerSso {

  // Every field may be null; nothing here requires any of them to be set.
  private final String userName;
  private final String firstName;
  private final String lastName;
  private final String email;
  private final String phoneNumber;
  private final String carrierId;

  private AutoValue_CustomerSso(
      final String userName,
      final String firstName,
      final String lastName,
      final String email,
      final String phoneNumber,
      final String carrierId) {
    this.userName = userName;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.carrierId = carrierId;
  }

  @Override
  public String getUserName() {
    return userName;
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
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public String getCarrierId() {
    return carrierId;
  }

  @Override
  public String toString() {
    return "CustomerSso{"
        + "userName=" + userName + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "email=" + email + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "carrierId=" + carrierId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomerSso) {
      CustomerSso that = (CustomerSso) o;
      // Each field matches when both sides are null or when equals holds between them; the other
      // object is read through its getters, so any CustomerSso can match.
      return ((this.userName == null) ? (that.getUserName() == null) : this.userName.equals(that.getUserName()))
          && ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
          && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
          && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && ((this.phoneNumber == null) ? (that.getPhoneNumber() == null) : this.phoneNumber.equals(that.getPhoneNumber()))
          && ((this.carrierId == null) ? (that.getCarrierId() == null) : this.carrierId.equals(that.getCarrierId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other value types in this package,
    // with a null field contributing 0, so the result depends only on which values are set and
    // their order.
    int h = 1;
    h *= 1000003;
    h ^= (userName == null) ? 0 : userName.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : lastName.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
    h *= 1000003;
    h ^= (carrierId == null) ? 0 : carrierId.hashCode();
    return h;
  }

  static final class Builder extends CustomerSso.Builder {
    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String carrierId;

    @Override
    public CustomerSso.Builder setUserName(final String userName) {
      // Setters accept null and overwrite any earlier value, which is the way to reset a field.
      this.userName = userName;
      return this;
    }

    @Override
    public CustomerSso.Builder setFirstName(final String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public CustomerSso.Builder setLastName(final String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public CustomerSso.Builder setEmail(final String email) {
      this.email = email;
      return this;
    }

    @Override
    public CustomerSso.Builder setPhoneNumber(final String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    @Override
    public CustomerSso.Builder setCarrierId(final String carrierId) {
      this.carrierId = carrierId;
      return this;
    }

    /**
     * There are no required properties: build() never throws and can be called repeatedly, giving
     * equal objects each time.
     */
    @Override
    public CustomerSso build() {
      return new AutoValue_CustomerSso(
          this.userName,
          this.firstName,
          this.lastName,
          this.email,
          this.phoneNumber,
          this.carrierId);
    }
  }

}

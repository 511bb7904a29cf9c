/*
 * Holds nineteen Company properties as an immutable abstract value with equality, hashing and a
 * builder. The constructor and the builder setters reject null for every property except logo,
 * throwing a NullPointerException that names the property. The accessors for company, profile and
 * level carry the JSON names "name", "description" and "category". toBuilder copies an instance
 * into a Builder, and build checks that every required property was set before it creates an
 * AutoValue_Company.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * Values are kept exactly as passed. Lists and maps are stored by reference, so later changes made
 * through the caller's collections show through the accessors.
 */
abstract class $$AutoValue_Company extends Company {
  private final String id;
  private final String type;
  /**
   * Maps keys to Double scores; it is only stored and compared here, never read.
   */
  private final Map<String, Double> priority;
  private final String website;
  private final String email;
  private final String phone;
  private final String address;
  private final String twitter;
  private final String google;
  private final String facebook;
  private final String linkedin;
  /**
   * logo is the only property that may be null.
   */
  private final Image logo;
  private final List<FileItem> files;
  private final String featureId;
  private final String featureName;
  private final String processedLevel;
  private final String company;
  private final String profile;
  private final List<String> level;

  /**
   * Checks run in parameter order, so when several arguments are null only the first one is named
   * in the exception.
   */
  $$AutoValue_Company(
      String id,
      String type,
      Map<String, Double> priority,
      String website,
      String email,
      String phone,
      String address,
      String twitter,
      String google,
      String facebook,
      String linkedin,
      Image logo,
      List<FileItem> files,
      String featureId,
      String featureName,
      String processedLevel,
      String company,
      String profile,
      List<String> level) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (website == null) {
      throw new NullPointerException("Null website");
    }
    this.website = website;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (twitter == null) {
      throw new NullPointerException("Null twitter");
    }
    this.twitter = twitter;
    if (google == null) {
      throw new NullPointerException("Null google");
    }
    this.google = google;
    if (facebook == null) {
      throw new NullPointerException("Null facebook");
    }
    this.facebook = facebook;
    if (linkedin == null) {
      throw new NullPointerException("Null linkedin");
    }
    this.linkedin = linkedin;
    // logo is stored without a null check, so equals and hashCode treat it specially.
    this.logo = logo;
    if (files == null) {
      throw new NullPointerException("Null files");
    }
    this.files = files;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (featureName == null) {
      throw new NullPointerException("Null featureName");
    }
    this.featureName = featureName;
    if (processedLevel == null) {
      throw new NullPointerException("Null processedLevel");
    }
    this.processedLevel = processedLevel;
    if (company == null) {
      throw new NullPointerException("Null company");
    }
    this.company = company;
    if (profile == null) {
      throw new NullPointerException("Null profile");
    }
    this.profile = profile;
    if (level == null) {
      throw new NullPointerException("Null level");
    }
    this.level = level;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public String website() {
    return website;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String twitter() {
    return twitter;
  }

  @Override
  public String google() {
    return google;
  }

  @Override
  public String facebook() {
    return facebook;
  }

  @Override
  public String linkedin() {
    return linkedin;
  }

  @Override
  public Image logo() {
    return logo;
  }

  @Override
  public List<FileItem> files() {
    return files;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String featureName() {
    return featureName;
  }

  @Override
  public String processedLevel() {
    return processedLevel;
  }

  /**
   * When Jackson maps this value, this property appears as "name" rather than "company".
   */
  @JsonProperty("name")
  @Override
  public String company() {
    return company;
  }

  /**
   * Mapped by Jackson as "description".
   */
  @JsonProperty("description")
  @Override
  public String profile() {
    return profile;
  }

  /**
   * Mapped by Jackson as "category".
   */
  @JsonProperty("category")
  @Override
  public List<String> level() {
    return level;
  }

  /**
   * Compares against any Company through its accessors, so another Company subclass holding the
   * same values counts as equal. Only logo needs a null-safe comparison; every other field is
   * known to be non-null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Company) {
      Company that = (Company) o;
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.priority.equals(that.priority()))
           && (this.website.equals(that.website()))
           && (this.email.equals(that.email()))
           && (this.phone.equals(that.phone()))
           && (this.address.equals(that.address()))
           && (this.twitter.equals(that.twitter()))
           && (this.google.equals(that.google()))
           && (this.facebook.equals(that.facebook()))
           && (this.linkedin.equals(that.linkedin()))
           && ((this.logo == null) ? (that.logo() == null) : this.logo.equals(that.logo()))
           && (this.files.equals(that.files()))
           && (this.featureId.equals(that.featureId()))
           && (this.featureName.equals(that.featureName()))
           && (this.processedLevel.equals(that.processedLevel()))
           && (this.company.equals(that.company()))
           && (this.profile.equals(that.profile()))
           && (this.level.equals(that.level()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, then for each field multiplies by 1000003 and XORs in the field's hash, in
    // declaration order. For example, after id, h is 1000003 XOR id.hashCode(). Int overflow
    // simply wraps. Field order matters, so reordering these steps changes every hash.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= website.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= phone.hashCode();
    h *= 1000003;
    h ^= address.hashCode();
    h *= 1000003;
    h ^= twitter.hashCode();
    h *= 1000003;
    h ^= google.hashCode();
    h *= 1000003;
    h ^= facebook.hashCode();
    h *= 1000003;
    h ^= linkedin.hashCode();
    h *= 1000003;
    // A null logo contributes 0, which matches equals treating two null logos as equal.
    h ^= (logo == null) ? 0 : logo.hashCode();
    h *= 1000003;
    h ^= files.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= featureName.hashCode();
    h *= 1000003;
    h ^= processedLevel.hashCode();
    h *= 1000003;
    h ^= company.hashCode();
    h *= 1000003;
    h ^= profile.hashCode();
    h *= 1000003;
    h ^= level.hashCode();
    return h;
  }

  @Override
  public Company.Builder toBuilder() {
    // Returns a builder preloaded with this instance's values, so callers can change a few
    // properties and build a new value.
    return new Builder(this);
  }

  /**
   * A mutable builder whose fields stay null until they are set. build reports any required field
   * left unset.
   */
  static final class Builder extends Company.Builder {
    private String id;
    private String type;
    private Map<String, Double> priority;
    private String website;
    private String email;
    private String phone;
    private String address;
    private String twitter;
    private String google;
    private String facebook;
    private String linkedin;
    private Image logo;
    private List<FileItem> files;
    private String featureId;
    private String featureName;
    private String processedLevel;
    private String company;
    private String profile;
    private List<String> level;
    Builder() {
    }
    /**
     * Copies each value by reference from any Company; toBuilder uses this constructor.
     */
    private Builder(Company source) {
      this.id = source.id();
      this.type = source.type();
      this.priority = source.priority();
      this.website = source.website();
      this.email = source.email();
      this.phone = source.phone();
      this.address = source.address();
      this.twitter = source.twitter();
      this.google = source.google();
      this.facebook = source.facebook();
      this.linkedin = source.linkedin();
      this.logo = source.logo();
      this.files = source.files();
      this.featureId = source.featureId();
      this.featureName = source.featureName();
      this.processedLevel = source.processedLevel();
      this.company = source.company();
      this.profile = source.profile();
      this.level = source.level();
    }
    @Override
    public Company.Builder id(String id) {
      // Each setter rejects null immediately, so in build a null can only mean the property was
      // never set.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Company.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Company.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Company.Builder website(String website) {
      if (website == null) {
        throw new NullPointerException("Null website");
      }
      this.website = website;
      return this;
    }
    @Override
    public Company.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Company.Builder phone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public Company.Builder address(String address) {
      if (address == null) {
        throw new NullPointerException("Null address");
      }
      this.address = address;
      return this;
    }
    @Override
    public Company.Builder twitter(String twitter) {
      if (twitter == null) {
        throw new NullPointerException("Null twitter");
      }
      this.twitter = twitter;
      return this;
    }
    @Override
    public Company.Builder google(String google) {
      if (google == null) {
        throw new NullPointerException("Null google");
      }
      this.google = google;
      return this;
    }
    @Override
    public Company.Builder facebook(String facebook) {
      if (facebook == null) {
        throw new NullPointerException("Null facebook");
      }
      this.facebook = facebook;
      return this;
    }
    @Override
    public Company.Builder linkedin(String linkedin) {
      if (linkedin == null) {
        throw new NullPointerException("Null linkedin");
      }
      this.linkedin = linkedin;
      return this;
    }
    @Override
    public Company.Builder logo(Image logo) {
      // logo is the only setter that accepts null.
      this.logo = logo;
      return this;
    }
    @Override
    public Company.Builder files(List<FileItem> files) {
      if (files == null) {
        throw new NullPointerException("Null files");
      }
      this.files = files;
      return this;
    }
    @Override
    public Company.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    @Override
    public Company.Builder featureName(String featureName) {
      if (featureName == null) {
        throw new NullPointerException("Null featureName");
      }
      this.featureName = featureName;
      return this;
    }
    @Override
    public Company.Builder processedLevel(String processedLevel) {
      if (processedLevel == null) {
        throw new NullPointerException("Null processedLevel");
      }
      this.processedLevel = processedLevel;
      return this;
    }
    @Override
    public Company.Builder company(String company) {
      if (company == null) {
        throw new NullPointerException("Null company");
      }
      this.company = company;
      return this;
    }
    @Override
    public Company.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public Company.Builder level(List<String> level) {
      if (level == null) {
        throw new NullPointerException("Null level");
      }
      this.level = level;
      return this;
    }
    @Override
    public Company build() {
      // Collects the name of each unset property, each with a leading space. For example, if only
      // id and level are unset, the message reads "Missing required properties: id level".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (type == null) {
        missing += " type";
      }
      if (priority == null) {
        missing += " priority";
      }
      if (website == null) {
        missing += " website";
      }
      if (email == null) {
        missing += " email";
      }
      if (phone == null) {
        missing += " phone";
      }
      if (address == null) {
        missing += " address";
      }
      if (twitter == null) {
        missing += " twitter";
      }
      if (google == null) {
        missing += " google";
      }
      if (facebook == null) {
        missing += " facebook";
      }
      if (linkedin == null) {
        missing += " linkedin";
      }
      // logo is not checked, so a Company may be built without it.
      if (files == null) {
        missing += " files";
      }
      if (featureId == null) {
        missing += " featureId";
      }
      if (featureName == null) {
        missing += " featureName";
      }
      if (processedLevel == null) {
        missing += " processedLevel";
      }
      if (company == null) {
        missing += " company";
      }
      if (profile == null) {
        missing += " profile";
      }
      if (level == null) {
        missing += " level";
      }
      // All missing properties are reported together in one IllegalStateException, rather than
      // failing on the first one.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every required value is non-null at this point, so the new instance passes the null
      // checks.
      return new AutoValue_Company(
          this.id,
          this.type,
          this.priority,
          this.website,
          this.email,
          this.phone,
          this.address,
          this.twitter,
          this.google,
          this.facebook,
          this.linkedin,
          this.logo,
          this.files,
          this.featureId,
          this.featureName,
          this.processedLevel,
          this.company,
          this.profile,
          this.level);
    }
  }

}

/*
 * Holds an immutable exhibitor record of twenty values, nineteen of them required to be non-null,
 * with only logo allowed to be absent. The constructor checks each required value and stores it.
 * The accessors return the stored values. equals, hashCode and toString all cover every field. The
 * nested Builder gathers values one by one, or starts from an existing Exhibitor through
 * toBuilder. Its build() method reports every unset required field in one exception and then
 * creates the concrete AutoValue_Exhibitor subclass. Jackson sees the group list under the name
 * "category".
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * Abstract and package-private, so instances come only from a subclass's constructor.
 * Builder.build() creates those through AutoValue_Exhibitor.
 */
abstract class $$AutoValue_Exhibitor extends Exhibitor {
  private final String id;
  private final String type;
  private final String profile;
  private final String phone;
  private final String address;
  private final String booth;
  private final String website;
  private final String email;
  private final String company;
  private final String twitter;
  private final String google;
  private final String facebook;
  private final String linkedin;
  /**
   * The only field that may be null. equals and hashCode treat a null logo separately, while every
   * other field is dereferenced directly.
   */
  private final Image logo;
  private final List<FileItem> files;
  /**
   * Compared with Map.equals and hashed with Map.hashCode. Two exhibitors match only when both
   * maps hold the same keys mapped to equal Double values.
   */
  private final Map<String, Double> priority;
  private final String featureId;
  private final String featureName;
  /**
   * Exposed to Jackson as "category" through the annotated accessor below, not under its field
   * name.
   */
  private final List<String> group;
  private final String groupName;

  /**
   * Parameters arrive in field declaration order, which Builder.build() relies on when it passes
   * its twenty values positionally. Swapping two String parameters here would silently swap
   * fields, because most share the same type.
   */
  $$AutoValue_Exhibitor(
      String id,
      String type,
      String profile,
      String phone,
      String address,
      String booth,
      String website,
      String email,
      String company,
      String twitter,
      String google,
      String facebook,
      String linkedin,
      Image logo,
      List<FileItem> files,
      Map<String, Double> priority,
      String featureId,
      String featureName,
      List<String> group,
      String groupName) {
    // Checks run in declaration order, so the first null wins. If both id and type are null, the
    // message is "Null id", and the type check never runs.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (profile == null) {
      throw new NullPointerException("Null profile");
    }
    this.profile = profile;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (booth == null) {
      throw new NullPointerException("Null booth");
    }
    this.booth = booth;
    if (website == null) {
      throw new NullPointerException("Null website");
    }
    this.website = website;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (company == null) {
      throw new NullPointerException("Null company");
    }
    this.company = company;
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
    // Stored unchecked, so callers of logo() must handle null.
    this.logo = logo;
    // The list reference is stored as given, so the instance shares the caller's list object.
    if (files == null) {
      throw new NullPointerException("Null files");
    }
    this.files = files;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (featureName == null) {
      throw new NullPointerException("Null featureName");
    }
    this.featureName = featureName;
    if (group == null) {
      throw new NullPointerException("Null group");
    }
    this.group = group;
    if (groupName == null) {
      throw new NullPointerException("Null groupName");
    }
    this.groupName = groupName;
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
  public String profile() {
    return profile;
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
  public String booth() {
    return booth;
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
  public String company() {
    return company;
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
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String featureName() {
    return featureName;
  }

  /**
   * The annotation on this accessor makes Jackson use the property name "category" for this value.
   * JSON using the key "group" would not map to it through this accessor.
   */
  @Override
  @JsonProperty("category")
  public List<String> group() {
    return group;
  }

  @Override
  public String groupName() {
    return groupName;
  }

  /**
   * Concatenation turns a null logo into the text "null". The list and map print through their own
   * toString, so one long files list makes the whole string long.
   */
  @Override
  public String toString() {
    return "Exhibitor{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "profile=" + profile + ", "
        + "phone=" + phone + ", "
        + "address=" + address + ", "
        + "booth=" + booth + ", "
        + "website=" + website + ", "
        + "email=" + email + ", "
        + "company=" + company + ", "
        + "twitter=" + twitter + ", "
        + "google=" + google + ", "
        + "facebook=" + facebook + ", "
        + "linkedin=" + linkedin + ", "
        + "logo=" + logo + ", "
        + "files=" + files + ", "
        + "priority=" + priority + ", "
        + "featureId=" + featureId + ", "
        + "featureName=" + featureName + ", "
        + "group=" + group + ", "
        + "groupName=" + groupName
        + "}";
  }

  /**
   * Any Exhibitor counts, not only this class. The other side is read through its accessors, so a
   * different Exhibitor subclass with equal values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without any
    // field access.
    if (o instanceof Exhibitor) {
      Exhibitor that = (Exhibitor) o;
      // Compares in declaration order and stops at the first mismatch. Each left-hand field is
      // non-null by the constructor's checks. Only logo needs the null-safe form, where two null
      // logos count as equal.
      return (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && (this.profile.equals(that.profile()))
          && (this.phone.equals(that.phone()))
          && (this.address.equals(that.address()))
          && (this.booth.equals(that.booth()))
          && (this.website.equals(that.website()))
          && (this.email.equals(that.email()))
          && (this.company.equals(that.company()))
          && (this.twitter.equals(that.twitter()))
          && (this.google.equals(that.google()))
          && (this.facebook.equals(that.facebook()))
          && (this.linkedin.equals(that.linkedin()))
          && ((this.logo == null) ? (that.logo() == null) : this.logo.equals(that.logo()))
          && (this.files.equals(that.files()))
          && (this.priority.equals(that.priority()))
          && (this.featureId.equals(that.featureId()))
          && (this.featureName.equals(that.featureName()))
          && (this.group.equals(that.group()))
          && (this.groupName.equals(that.groupName()));
    }
    return false;
  }

  /**
   * Folds every field in declaration order by multiplying by 1000003 and then XOR-ing in the
   * field's hash. Overflow simply wraps in int arithmetic. For example, h starts at 1 and becomes
   * 1000003 after the first multiply; if id's hash were 5, h would be 1000003 ^ 5 = 1000006 before
   * the next multiply. It uses the same fields as equals, so equal objects hash equally.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.profile.hashCode();
    h *= 1000003;
    h ^= this.phone.hashCode();
    h *= 1000003;
    h ^= this.address.hashCode();
    h *= 1000003;
    h ^= this.booth.hashCode();
    h *= 1000003;
    h ^= this.website.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.company.hashCode();
    h *= 1000003;
    h ^= this.twitter.hashCode();
    h *= 1000003;
    h ^= this.google.hashCode();
    h *= 1000003;
    h ^= this.facebook.hashCode();
    h *= 1000003;
    h ^= this.linkedin.hashCode();
    h *= 1000003;
    // A null logo contributes 0, matching equals, where two null logos are equal.
    h ^= (logo == null) ? 0 : this.logo.hashCode();
    h *= 1000003;
    h ^= this.files.hashCode();
    h *= 1000003;
    h ^= this.priority.hashCode();
    h *= 1000003;
    h ^= this.featureId.hashCode();
    h *= 1000003;
    h ^= this.featureName.hashCode();
    h *= 1000003;
    h ^= this.group.hashCode();
    h *= 1000003;
    h ^= this.groupName.hashCode();
    return h;
  }

  /**
   * Seeds a new builder with this instance's values, so callers can change a few fields and build
   * a new Exhibitor while this one stays unchanged. The lists and map are handed over as the same
   * object references.
   */
  @Override
  public Exhibitor.Builder toBuilder() {
    return new $$AutoValue_Exhibitor.Builder(this);
  }

  /**
   * A null field here means "not set yet". The setters refuse null for required fields, so a
   * required field can be null only if its setter was never called.
   */
  static final class Builder extends Exhibitor.Builder {
    private String id;
    private String type;
    private String profile;
    private String phone;
    private String address;
    private String booth;
    private String website;
    private String email;
    private String company;
    private String twitter;
    private String google;
    private String facebook;
    private String linkedin;
    private Image logo;
    private List<FileItem> files;
    private Map<String, Double> priority;
    private String featureId;
    private String featureName;
    private List<String> group;
    private String groupName;
    /**
     * Leaves every field null, so build() fails until each required setter has been called.
     */
    Builder() {
    }
    /**
     * Reads through accessors, so it works with any Exhibitor. Because the source already passed
     * the constructor checks, build() succeeds right away unless a setter is later misused.
     */
    private Builder(Exhibitor source) {
      this.id = source.id();
      this.type = source.type();
      this.profile = source.profile();
      this.phone = source.phone();
      this.address = source.address();
      this.booth = source.booth();
      this.website = source.website();
      this.email = source.email();
      this.company = source.company();
      this.twitter = source.twitter();
      this.google = source.google();
      this.facebook = source.facebook();
      this.linkedin = source.linkedin();
      this.logo = source.logo();
      this.files = source.files();
      this.priority = source.priority();
      this.featureId = source.featureId();
      this.featureName = source.featureName();
      this.group = source.group();
      this.groupName = source.groupName();
    }
    /**
     * Each required setter rejects null at the call, not later in build(), and returns this so
     * calls can be chained.
     */
    @Override
    public Exhibitor.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Exhibitor.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Exhibitor.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public Exhibitor.Builder phone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public Exhibitor.Builder address(String address) {
      if (address == null) {
        throw new NullPointerException("Null address");
      }
      this.address = address;
      return this;
    }
    @Override
    public Exhibitor.Builder booth(String booth) {
      if (booth == null) {
        throw new NullPointerException("Null booth");
      }
      this.booth = booth;
      return this;
    }
    @Override
    public Exhibitor.Builder website(String website) {
      if (website == null) {
        throw new NullPointerException("Null website");
      }
      this.website = website;
      return this;
    }
    @Override
    public Exhibitor.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Exhibitor.Builder company(String company) {
      if (company == null) {
        throw new NullPointerException("Null company");
      }
      this.company = company;
      return this;
    }
    @Override
    public Exhibitor.Builder twitter(String twitter) {
      if (twitter == null) {
        throw new NullPointerException("Null twitter");
      }
      this.twitter = twitter;
      return this;
    }
    @Override
    public Exhibitor.Builder google(String google) {
      if (google == null) {
        throw new NullPointerException("Null google");
      }
      this.google = google;
      return this;
    }
    @Override
    public Exhibitor.Builder facebook(String facebook) {
      if (facebook == null) {
        throw new NullPointerException("Null facebook");
      }
      this.facebook = facebook;
      return this;
    }
    @Override
    public Exhibitor.Builder linkedin(String linkedin) {
      if (linkedin == null) {
        throw new NullPointerException("Null linkedin");
      }
      this.linkedin = linkedin;
      return this;
    }
    /**
     * Accepts null, which clears a logo copied from a source Exhibitor or set earlier.
     */
    @Override
    public Exhibitor.Builder logo(Image logo) {
      this.logo = logo;
      return this;
    }
    /**
     * Keeps the given list reference, and build() passes it on unchanged.
     */
    @Override
    public Exhibitor.Builder files(List<FileItem> files) {
      if (files == null) {
        throw new NullPointerException("Null files");
      }
      this.files = files;
      return this;
    }
    @Override
    public Exhibitor.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Exhibitor.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    @Override
    public Exhibitor.Builder featureName(String featureName) {
      if (featureName == null) {
        throw new NullPointerException("Null featureName");
      }
      this.featureName = featureName;
      return this;
    }
    @Override
    public Exhibitor.Builder group(List<String> group) {
      if (group == null) {
        throw new NullPointerException("Null group");
      }
      this.group = group;
      return this;
    }
    @Override
    public Exhibitor.Builder groupName(String groupName) {
      if (groupName == null) {
        throw new NullPointerException("Null groupName");
      }
      this.groupName = groupName;
      return this;
    }
    /**
     * Collects every missing name instead of failing on the first one. If only id and email were
     * never set, missing becomes " id email" and the message reads "Missing required properties:
     * id email". logo is not checked, since it may stay null.
     */
    @Override
    public Exhibitor build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.phone == null) {
        missing += " phone";
      }
      if (this.address == null) {
        missing += " address";
      }
      if (this.booth == null) {
        missing += " booth";
      }
      if (this.website == null) {
        missing += " website";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.company == null) {
        missing += " company";
      }
      if (this.twitter == null) {
        missing += " twitter";
      }
      if (this.google == null) {
        missing += " google";
      }
      if (this.facebook == null) {
        missing += " facebook";
      }
      if (this.linkedin == null) {
        missing += " linkedin";
      }
      if (this.files == null) {
        missing += " files";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      if (this.featureId == null) {
        missing += " featureId";
      }
      if (this.featureName == null) {
        missing += " featureName";
      }
      if (this.group == null) {
        missing += " group";
      }
      if (this.groupName == null) {
        missing += " groupName";
      }
      // Each name already carries its own leading space, which is why the fixed text ends at the
      // colon.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. The constructor's own null checks then
      // pass, because every required field was just confirmed non-null.
      return new AutoValue_Exhibitor(
          this.id,
          this.type,
          this.profile,
          this.phone,
          this.address,
          this.booth,
          this.website,
          this.email,
          this.company,
          this.twitter,
          this.google,
          this.facebook,
          this.linkedin,
          this.logo,
          this.files,
          this.priority,
          this.featureId,
          this.featureName,
          this.group,
          this.groupName);
    }
  }

}

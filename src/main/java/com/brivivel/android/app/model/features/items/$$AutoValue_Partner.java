/*
 * Holds an immutable partner record with nineteen properties. Every property except logo must be
 * non-null. The constructor checks each required argument in parameter order and throws
 * NullPointerException naming the first null one it finds. The accessors return the stored
 * references unchanged. equals and hashCode cover all nineteen values, and a null logo matches
 * only another null logo. The nested Builder collects values through chained setters and can start
 * from an existing Partner via toBuilder. Its build() reports every unset required property in one
 * exception, then passes the values to the AutoValue_Partner constructor.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * Declared abstract, so objects of this type come only from a subclass; the Builder below always
 * creates AutoValue_Partner.
 */
abstract class $$AutoValue_Partner extends Partner {

    /**
     * Checks run in parameter order, so if both website and email are null the message is "Null
     * website" and email is never examined. Maps and lists are stored by reference, not copied, so
     * later changes to the caller's collections show through this object and change its hashCode.
     */
    $$AutoValue_Partner(String id, String type, Map<String, Double> priority, String website, String email, String phone, String address, String twitter, String google, String facebook, String linkedin, Image logo, List<FileItem> files, String featureId, String featureName, String processedLevel, String company, String profile, List<String> level) {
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
        // logo is the only parameter stored without a null check; equals and hashCode below treat
        // a null logo as a separate case.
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

    /**
     * All fields are final and assigned once in the constructor; after construction only logo can
     * hold null.
     */
    private final String id;
    private final String type;
    private final Map<String, Double> priority;
    private final String website;
    private final String email;
    private final String phone;
    private final String address;
    private final String twitter;
    private final String google;
    private final String facebook;
    private final String linkedin;
    private final Image logo;
    private final List<FileItem> files;
    private final String featureId;
    private final String featureName;
    private final String processedLevel;
    private final String company;
    private final String profile;
    private final List<String> level;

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
     * Jackson maps this property to the JSON key "name" instead of the method name "company".
     */
    @JsonProperty("name")
    @Override
    public String company() {
        return company;
    }

    /**
     * Jackson maps this property to the JSON key "description" instead of "profile".
     */
    @JsonProperty("description")
    @Override
    public String profile() {
        return profile;
    }

    /**
     * Jackson maps this property to the JSON key "category" instead of "level".
     */
    @JsonProperty("category")
    @Override
    public List<String> level() {
        return level;
    }

    /**
     * Accepts any Partner, not only this class, and reads the other object through its accessors,
     * so a different Partner subclass with the same values compares equal. The required fields are
     * dereferenced without null checks because the constructor guarantees they are set. The &&
     * chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Partner) {
            Partner that = (Partner) o;
            // Field order here matches hashCode, although equality itself does not depend on the
            // order.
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
        // Both non-Partner objects and null end here, since instanceof is false for null.
        return false;
    }

    /**
     * Folds the fields in the same order as equals: multiply by 1000003, then XOR in the next
     * field's hash. As a result, objects that are equal under equals get the same value. Trace for
     * the first field: h starts at 1, becomes 1000003 after the multiply, and then 1000003 ^
     * id.hashCode(). Multiplication overflow wraps silently in int arithmetic.
     */
    @Override
    public int hashCode() {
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
        // A null logo contributes 0, which is consistent with equals treating two null logos as
        // equal.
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

    /**
     * Returns a builder preloaded with this object's values. Changing one property and calling
     * build() gives a new Partner and leaves this one unchanged. The collections are shared by
     * reference between the two objects.
     */
    @Override
    public Partner.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * A null field here means the property has not been set yet. The setters reject null for
     * required properties, so build() can rely on null alone to detect what is missing.
     */
    static final class Builder extends Partner.Builder {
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
        /**
         * Starts with every property unset; build() fails until each required setter has been
         * called.
         */
        Builder() {
        }
        /**
         * Copies through the accessors, so source can be any Partner implementation. A null logo
         * carries over, and build() accepts it.
         */
        private Builder(Partner source) {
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
        /**
         * Each required setter throws at once on null rather than waiting for build(), and returns
         * this for chaining. Calling a setter twice keeps the later value.
         */
        @Override
        public Partner.Builder id(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public Partner.Builder type(String type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public Partner.Builder priority(Map<String, Double> priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }
        @Override
        public Partner.Builder website(String website) {
            if (website == null) {
                throw new NullPointerException("Null website");
            }
            this.website = website;
            return this;
        }
        @Override
        public Partner.Builder email(String email) {
            if (email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
        }
        @Override
        public Partner.Builder phone(String phone) {
            if (phone == null) {
                throw new NullPointerException("Null phone");
            }
            this.phone = phone;
            return this;
        }
        @Override
        public Partner.Builder address(String address) {
            if (address == null) {
                throw new NullPointerException("Null address");
            }
            this.address = address;
            return this;
        }
        @Override
        public Partner.Builder twitter(String twitter) {
            if (twitter == null) {
                throw new NullPointerException("Null twitter");
            }
            this.twitter = twitter;
            return this;
        }
        @Override
        public Partner.Builder google(String google) {
            if (google == null) {
                throw new NullPointerException("Null google");
            }
            this.google = google;
            return this;
        }
        @Override
        public Partner.Builder facebook(String facebook) {
            if (facebook == null) {
                throw new NullPointerException("Null facebook");
            }
            this.facebook = facebook;
            return this;
        }
        @Override
        public Partner.Builder linkedin(String linkedin) {
            if (linkedin == null) {
                throw new NullPointerException("Null linkedin");
            }
            this.linkedin = linkedin;
            return this;
        }
        /**
         * No null check here: passing null clears a previously set logo, and build() never
         * requires logo.
         */
        @Override
        public Partner.Builder logo(Image logo) {
            this.logo = logo;
            return this;
        }
        @Override
        public Partner.Builder files(List<FileItem> files) {
            if (files == null) {
                throw new NullPointerException("Null files");
            }
            this.files = files;
            return this;
        }
        @Override
        public Partner.Builder featureId(String featureId) {
            if (featureId == null) {
                throw new NullPointerException("Null featureId");
            }
            this.featureId = featureId;
            return this;
        }
        @Override
        public Partner.Builder featureName(String featureName) {
            if (featureName == null) {
                throw new NullPointerException("Null featureName");
            }
            this.featureName = featureName;
            return this;
        }
        @Override
        public Partner.Builder processedLevel(String processedLevel) {
            if (processedLevel == null) {
                throw new NullPointerException("Null processedLevel");
            }
            this.processedLevel = processedLevel;
            return this;
        }
        @Override
        public Partner.Builder company(String company) {
            if (company == null) {
                throw new NullPointerException("Null company");
            }
            this.company = company;
            return this;
        }
        @Override
        public Partner.Builder profile(String profile) {
            if (profile == null) {
                throw new NullPointerException("Null profile");
            }
            this.profile = profile;
            return this;
        }
        @Override
        public Partner.Builder level(List<String> level) {
            if (level == null) {
                throw new NullPointerException("Null level");
            }
            this.level = level;
            return this;
        }
        /**
         * Collects the names of all unset required properties before failing, so one exception
         * lists them all. Example: a builder with only id set throws IllegalStateException with
         * "Missing required properties: type priority website email phone address twitter google
         * facebook linkedin files featureId featureName processedLevel company profile level".
         * logo is never listed.
         */
        @Override
        public Partner build() {
            // Each missing name is appended with a leading space, which separates the names from
            // one another and from the colon in the message.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (this.priority == null) {
                missing += " priority";
            }
            if (this.website == null) {
                missing += " website";
            }
            if (this.email == null) {
                missing += " email";
            }
            if (this.phone == null) {
                missing += " phone";
            }
            if (this.address == null) {
                missing += " address";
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
            if (this.featureId == null) {
                missing += " featureId";
            }
            if (this.featureName == null) {
                missing += " featureName";
            }
            if (this.processedLevel == null) {
                missing += " processedLevel";
            }
            if (this.company == null) {
                missing += " company";
            }
            if (this.profile == null) {
                missing += " profile";
            }
            if (this.level == null) {
                missing += " level";
            }
            // Any unset property makes missing non-empty. Throwing leaves the builder's state
            // untouched, so the caller can set the missing values and call build() again.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments follow the field order used throughout this class. Many adjacent
            // parameters are String, so reordering them would still compile but would store values
            // under the wrong properties.
            return new AutoValue_Partner(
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

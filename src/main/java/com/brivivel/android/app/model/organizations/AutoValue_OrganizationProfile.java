/*
 * Makes organization profiles parcelable on Android: the id, the descriptor and the feature list
 * are written in that order and read back in the same order.
 */
package com.brivivel.android.app.model.organizations;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

final class AutoValue_OrganizationProfile extends $AutoValue_OrganizationProfile {

    AutoValue_OrganizationProfile(String id, OrganizationDescriptor descriptor, List<Feature> features) {
        super(id, descriptor, features);
    }

    public static final Parcelable.Creator<AutoValue_OrganizationProfile> CREATOR
            = new Parcelable.Creator<AutoValue_OrganizationProfile>() {
        @Override
        public AutoValue_OrganizationProfile createFromParcel(Parcel in) {
            // The descriptor is read with the profile class's loader; the features come back as an
            // ArrayList whatever list type was written, and each element must be a value
            // Parcel.writeList can write.
            return new AutoValue_OrganizationProfile(
                    in.readString(),
                    (OrganizationDescriptor) in.readParcelable(OrganizationProfile.class.getClassLoader()),
                    in.readArrayList(OrganizationProfile.class.getClassLoader()));
        }

        @Override
        public AutoValue_OrganizationProfile[] newArray(int size) {
            return new AutoValue_OrganizationProfile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeParcelable(descriptor(), flags);
        dest.writeList(features());
    }

    @Override
    public int describeContents() {
        // Zero reports that the written content holds no file descriptors.
        return 0;
    }
}

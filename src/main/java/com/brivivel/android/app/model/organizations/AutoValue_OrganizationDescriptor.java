/*
 * Makes OrganizationDescriptor parcelable: writeToParcel writes the five fields in a fixed order,
 * and CREATOR reads them back in that order into a new instance. Adding or moving a field means
 * changing both sides the same way.
 */
package com.brivivel.android.app.model.organizations;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

final class AutoValue_OrganizationDescriptor extends $AutoValue_OrganizationDescriptor {

    AutoValue_OrganizationDescriptor(
            String name,
            String description,
            String location,
            Image logo,
            Image cover) {
        super(name, description, location, logo, cover);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoValue_OrganizationDescriptor> CREATOR
            = new Parcelable.Creator<AutoValue_OrganizationDescriptor>() {
        @Override
        public AutoValue_OrganizationDescriptor createFromParcel(Parcel in) {
            // Reads follow the order of writeToParcel; the images travel as Serializable.
            return new AutoValue_OrganizationDescriptor(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (Image) in.readSerializable(),
                    (Image) in.readSerializable());
        }

        @Override
        public AutoValue_OrganizationDescriptor[] newArray(int size) {
            return new AutoValue_OrganizationDescriptor[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
        dest.writeString(description());
        dest.writeString(location());
        dest.writeSerializable(logo());
        dest.writeSerializable(cover());
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }
}

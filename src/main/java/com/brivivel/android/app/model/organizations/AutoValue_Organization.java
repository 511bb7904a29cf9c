/*
 * Makes organizations parcelable on Android: an id, a followed flag, an upcoming events count and
 * a profile are written and read back in the same order.
 */
package com.brivivel.android.app.model.organizations;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Organization extends $AutoValue_Organization {

    AutoValue_Organization(
            String id,
            boolean followed,
            int upcomingEventsCount,
            OrganizationProfile organizationProfile) {
        super(id, followed, upcomingEventsCount, organizationProfile);
    }

    public static final Parcelable.Creator<AutoValue_Organization> CREATOR
            = new Parcelable.Creator<AutoValue_Organization>() {
        @Override
        public AutoValue_Organization createFromParcel(Parcel in) {
            // Reads must follow the write order of writeToParcel: string, flag int, count int,
            // then the profile; the flag is true only when the stored int is exactly 1.
            return new AutoValue_Organization(
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt(),
                    (OrganizationProfile) in.readParcelable(Organization.class.getClassLoader()));
        }

        @Override
        public AutoValue_Organization[] newArray(int size) {
            return new AutoValue_Organization[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeInt(followed() ? 1 : 0);
        dest.writeInt(upcomingEventsCount());
        dest.writeParcelable(organizationProfile(), flags);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }
}

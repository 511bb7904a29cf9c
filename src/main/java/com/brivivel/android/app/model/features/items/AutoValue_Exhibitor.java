/*
 * Serves as the final concrete class behind Exhibitor. Because it is package-private, only this
 * package can build it directly, and its constructor forwards all twenty arguments in order to
 * $AutoValue_Exhibitor. Jackson instead goes through the builder named on Exhibitor.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

final class AutoValue_Exhibitor extends $AutoValue_Exhibitor {

    AutoValue_Exhibitor(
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
        super(id, type, profile, phone, address, booth, website, email, company, twitter, google, facebook, linkedin, logo, files, priority, featureId, featureName, group, groupName);
    }
}

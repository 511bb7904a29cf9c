/*
 * Forms the middle layer of the Company value class and adds no behaviour: its constructor
 * forwards all nineteen fields to $$AutoValue_Company in the order Company declares its accessors.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

abstract class $AutoValue_Company extends $$AutoValue_Company {

    $AutoValue_Company(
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
        // Arguments pass by position and most are Strings, so reordering two would still compile
        // but swap their values.
        super(id, type, priority, website, email, phone, address, twitter, google, facebook, linkedin, logo, files, featureId, featureName, processedLevel, company, profile, level);
    }
}

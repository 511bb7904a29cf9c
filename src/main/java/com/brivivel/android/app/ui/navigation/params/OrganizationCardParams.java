/*
 * Opens an organization card from its id alone rather than from the organization; the id must not
 * be null.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OrganizationCardParams implements ContentParams {

    public abstract String organizationId();

    public static OrganizationCardParams create(String organizationId) {
        return new AutoValue_OrganizationCardParams(organizationId);
    }
}

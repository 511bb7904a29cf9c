/*
 * Holds AboutSection items; sections() returns the very list getItems() returns, so a change made
 * through either one shows in both.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.AboutSection;

import java.util.List;

public class AboutFeature extends ItemsFeature<AboutSection> {
    public List<AboutSection> sections() {
        return getItems();
    }
}

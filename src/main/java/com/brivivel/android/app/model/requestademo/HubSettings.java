package com.brivivel.android.app.model.requestademo;

import java.io.Serializable;

public class HubSettings implements Serializable {
    public boolean showPrecreatedProfiles;
    public boolean recentBadges;
    /** Whether the menu shows its optional entries (event code, contact scan). */
    public boolean showOptionalItems;
}

/*
 * An activity hosting one fragment, with the base toolbar and back arrow.
 */
package com.brivivel.android.app.activities;

import com.brivivel.android.app.activities.base.BaseAppActivity;

public class DetailsGuideActivity extends BaseAppActivity {
}

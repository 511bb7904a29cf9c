/*
 * A main screen with a drawer, behaving exactly as BaseMainActivity does.
 */
package com.brivivel.android.app.activities;

public class MainActivity extends BaseMainActivity {
}

/*
 * Names the failure kinds a credentials change reports to its view.
 */
package com.brivivel.android.app.mvp.settings;

public enum CredentialError { SECURITY_ERROR, PERMISSION_ERROR, EMAIL_ALREADY_USED_ERROR, UNKNOWN_ERROR }

/*
 * Concrete dispatcher that keeps the registrations from ContentDispatcher's constructor and adds
 * none.
 */
package com.brivivel.android.app.ui.navigation;

public class BuilderAppContentDispatcher extends ContentDispatcher {
}

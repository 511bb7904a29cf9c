/*
 * Marker contract for the menu header presenter, declaring no methods.
 */
package com.brivivel.android.app.mvp.navigation;

public interface MenuHeaderPresenter {
}

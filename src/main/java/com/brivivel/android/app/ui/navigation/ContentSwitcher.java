/*
 * Opens content by type and params; the shared type argument makes a content type accept only its
 * own params class.
 */
package com.brivivel.android.app.ui.navigation;

public interface ContentSwitcher {

    <Params extends ContentParams> void switchContent(ContentType<Params> contentType, Params params);

    <Params extends ContentParams> void switchContentForResult(ContentType<Params> contentType, Params params, int requestCode);
}

package com.brivivel.android.app.ui.navigation;

import android.os.Parcelable;

/**
 * The params a content type opens with; fragments get them under "content_params".
 */
public interface ContentParams extends Parcelable {
}

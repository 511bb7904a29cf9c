package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;

/** A card header: a cover image with a title and a subtitle over it, filled by a {@link Content}. */
public class HeaderView extends FrameLayout {

    public interface Content {
        void bind(ImageView cover, TextView title, TextView subtitle);
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView subtitle;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_header, this);
        cover = findViewById(R.id.header_cover);
        title = findViewById(R.id.header_title);
        subtitle = findViewById(R.id.header_subtitle);
    }

    public void setContent(Content content) {
        content.bind(cover, title, subtitle);
    }
}

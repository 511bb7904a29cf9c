package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.brivivel.android.app.R;

/** The app's action button: blue, green while selected (e.g. "Following"), grey when disabled. */
public class BrivivelButton extends AppCompatButton {
    public BrivivelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_brivivel_button);
        setSupportBackgroundTintList(null);
        setTextColor(Color.WHITE);
    }
}

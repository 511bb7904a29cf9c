package com.brivivel.android.app.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.brivivel.android.app.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** A text field whose hint floats above it; it makes its own EditText when the layout gives none. */
public class FloatLabelEditText extends TextInputLayout {
    public FloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getEditText() == null) {
            addView(new TextInputEditText(getContext()));
        }
    }

    public Editable getText() {
        return getEditText().getText();
    }

    public void focusWithKeyboard() {
        Utils.requestFocusAndKeyboard(getEditText());
    }
}

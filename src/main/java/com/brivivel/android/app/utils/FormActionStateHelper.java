/*
 * Watches every added field and recomputes the action view's enabled state after each text change.
 * The helper is the one TextWatcher shared by all its fields, so any edit checks every field
 * again. clear detaches it from the fields but leaves the view in its last state.
 */
package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the action view only while every added field holds text.
 */
public class FormActionStateHelper implements TextWatcher {

    private final View actionView;
    private final List<EditText> fields = new ArrayList<>();

    public FormActionStateHelper(View actionView) {
        this.actionView = actionView;
    }

    public void addField(EditText field) {
        fields.add(field);
        field.addTextChangedListener(this);
        // Recomputes at once, so adding an empty field disables the action before any typing. The
        // Editable argument is never read, so null is fine here.
        afterTextChanged(null);
    }

    public void clear() {
        for (EditText field : fields) {
            field.removeTextChangedListener(this);
        }
        fields.clear();
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText field : fields) {
            // With no fields the loop never runs and the action stays enabled.
            filled &= !TextUtils.isEmpty(field.getText());
        }
        actionView.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}

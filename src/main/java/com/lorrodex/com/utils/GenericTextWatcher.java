package com.lorrodex.com.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Watches one of four one-digit PIN boxes: a typed character moves the focus to the next box, and
 * emptying the box moves it back to the previous one.
 */
public class GenericTextWatcher implements TextWatcher {

    private final View view;
    private final EditText[] pins;

    public GenericTextWatcher(View view, EditText pin1, EditText pin2, EditText pin3, EditText pin4) {
        this.view = view;
        this.pins = new EditText[]{pin1, pin2, pin3, pin4};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stays -1 when view is none of the four boxes; one typed character then moves the focus
        // to the first box.
        int index = -1;
        for (int i = 0; i < pins.length; i++) {
            if (pins[i] == view) {
                index = i;
            }
        }
        // The last box keeps the focus after a character, and the first box keeps it when emptied.
        if (s.length() == 1 && index < pins.length - 1) {
            pins[index + 1].requestFocus();
        } else if (s.length() == 0 && index > 0) {
            pins[index - 1].requestFocus();
        }
    }
}

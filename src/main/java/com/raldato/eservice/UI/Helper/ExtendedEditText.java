package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field, declared by class name in layouts (so inflated through the two-argument
 * constructor). Callers use only the standard EditText API (text, typeface, hint colour, filters,
 * focus, text watchers).
 */
public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

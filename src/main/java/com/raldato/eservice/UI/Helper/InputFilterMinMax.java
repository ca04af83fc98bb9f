package com.raldato.eservice.UI.Helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole text it would give is a whole number from min to max
 * (inclusive), or empty. For example with "0".."100": "10" then typing "0" gives "100" and is
 * accepted; typing another "0" would give "1000" and is refused.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    public InputFilterMinMax(String min, String max) {
        this(Integer.parseInt(min.trim()), Integer.parseInt(max.trim()));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.length() == 0) {
            return null;
        }
        try {
            long value = Long.parseLong(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a whole number: refused below
        }
        return "";
    }
}

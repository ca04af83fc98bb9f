/*
 * Rejects a typed or pasted edit when the resulting text would have more than beforeDecimal
 * characters before the first dot or more than afterDecimal after it, and turns a lone dot into
 * "0.".
 */
package com.raldato.eservice.UI.Helper;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter
{

	private final int beforeDecimal, afterDecimal;



	public DecimalDigitsInputFilter(int beforeDecimal, int afterDecimal) {
		this.beforeDecimal = beforeDecimal;
		this.afterDecimal = afterDecimal;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
							   Spanned dest, int dstart, int dend) {
		// Builds the text as it would read after the edit by putting the inserted slice of source
		// in place of dest's dstart..dend range.
		StringBuilder modifiedText = new StringBuilder(dest);
		modifiedText.replace(dstart, dend, source.subSequence(start, end).toString());
		String   expectedString = modifiedText.toString();

		if (expectedString.equals(".")) {
			return "0.";
		}
		if (expectedString.indexOf('.') == -1) {
			if (expectedString.length() > beforeDecimal) {
				return "";
			}
		} else {
			// With beforeDecimal 3 and afterDecimal 2, "123.45" passes but "12.345" has three
			// characters after the dot and is refused.
			if (expectedString.substring(0, expectedString.indexOf('.')).length() > beforeDecimal || expectedString.substring(expectedString.indexOf('.') + 1, expectedString.length()).length() > afterDecimal) {
				return "";
			}
		}
        return source;
    }
}

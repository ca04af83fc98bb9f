/*
 * Declares callbacks through which form input widgets report what the user entered or changed.
 * Each call carries the item position and a question id (qId) alongside the value. For date, time
 * and signature inputs the widget itself is passed, so the implementer can write back into it or
 * read the drawn signature.
 */
package com.raldato.eservice.UI.forms.clicklistener;

import android.widget.Button;
import android.widget.EditText;

import com.raldato.eservice.UI.Custom.signaturepad.views.SignaturePad;

public interface RetrieveValues {

    void getEditTextValue(int position, int qId, String value);

    /**
     * This overload also passes an int id. The shorter overload below omits it.
     */
    void getCheckBoxValue(int position, int qId, String value, boolean isChecked, int id);

    void getCheckBoxValue(int position, int qId, String value, boolean isChecked);

    void getRadioBoxValue(int position, int qId, String value, int id);

    void getDropDownValue(int position, int qId, String value, int index, boolean isParentDropDown);

    void updateAutoFilledData(int position, int qId, String value);

    void getDateValue(int position, int qId, String value, EditText entryDate);

    void getTimeValue(int position, int qId, String value, EditText entryDate);

    void getDateTimeValue(int position, int qId, String value, EditText entryDate);

    void saveSignatureValue(int position, int qId, SignaturePad signatureView, Button clearBtn);

    void saveSignatureNameValue(int position,int qId, String compName, EditText editText);

    void clearSignatureValue(int position,int qId, SignaturePad signatureView);

    void getRadioBoxValue(int position, int qId, String value, boolean isChecked, int id);
}

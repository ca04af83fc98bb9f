/*
 * Callbacks that take a position and the pressed Button to save, save and advance, or submit, plus
 * one that records a signature value for a question.
 */
package com.raldato.eservice.UI.forms.clicklistener;

import android.widget.Button;

public interface SwitchTabListener {

    void saveData(int pos, Button button);

    void saveDataAndNextTab(int pos, Button button);

    void submitData(int pos, Button button);

    void insertSignData(int position, int qId, String value);

}

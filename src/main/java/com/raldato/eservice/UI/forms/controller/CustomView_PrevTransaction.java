/*
 * Builds Android views for single form questions and fills them from the answers of a previous
 * transaction held in QuestionInfo. Most builders follow the same steps: inflate a layout, keep
 * its widgets and state in a small static holder, restore the earlier answer from
 * getSelectedOption(), disable the control when the question's properties mark it read-only,
 * attach listeners, tag the view with its holder and return it. The Context must implement
 * RetrieveValues, and each user change goes to it with the question and tab numbers. An exception
 * after inflation is printed and the builder returns null. Multi-option builders add one child row
 * per option, each built by a per-option builder.
 */
package com.raldato.eservice.UI.forms.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.google.android.material.textfield.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.signaturepad.views.SignaturePad;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.forms.clicklistener.RetrieveValues;
import com.raldato.eservice.UI.forms.model.common.DynamicFieldData_Res;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.Option;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.QuestionInfo;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members and is never instantiated. Per-view state lives in the holder objects
 * tagged onto each returned view, so two views built for the same question do not share state
 * here.
 */
public class CustomView_PrevTransaction {

    /**
     * Loaded once, when the class is first used, from the PreLoadFontsHelper singleton. The
     * typeface returned then is reused for every question caption and label built afterwards.
     */
    static Typeface tf_Title = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN);
    /**
     * Used only for the signature Clear button.
     */
    static Typeface tf_Button = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    /**
     * Used for typed text and for the captions of checkbox and radio buttons.
     */
    static Typeface tf_EditText_CB_RB = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    /**
     * Builds a single-line text question. A previous value is put into the field and also reported
     * through updateAutoFilledData, because the TextWatcher is attached only afterwards and does
     * not see that setText. Without a previous value, the question text becomes the hint. After
     * that, every edit reports the trimmed text through getEditTextValue.
     */
    public static View getEditTextView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderEditText viewHolder = new CustomViewHolderEditText();
        // The inflater is taken from the given Context. Inflating with a null parent and
        // attachToRoot false leaves the returned view unattached, so the caller decides where it
        // is added.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_edit_text, null, false);
        try {
            // The cast requires the Context to implement RetrieveValues. Otherwise the
            // ClassCastException is caught below and the method returns null.
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formEditTextTitle = view.findViewById(R.id.formEditTextTitle);
            viewHolder.formEditTextTitle.setTypeface(tf_Title);
            viewHolder.formEditText = view.findViewById(R.id.formEditText);
            viewHolder.formEditText.setTypeface(tf_EditText_CB_RB);
            viewHolder.formEditTextTitle.setText(questionInfo.getQuestionText());
            // Only the first selected option is read. A null or empty list leaves the field blank
            // and shows the question text as its hint.
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {

                viewHolder.formEditText.setText(questionInfo.getSelectedOption().get(0).getValue());
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, questionInfo.getSelectedOption().get(0).getValue());
            } else {
                viewHolder.formEditText.setHint(questionInfo.getQuestionText());
            }
            if (questionInfo.getProperties() != null) {
                // A read-only question gets a field that can be neither edited nor focused, and
                // any compound drawables set by the layout are removed.
                if (questionInfo.getProperties().getIsReadOnly()) {
                    viewHolder.formEditText.setEnabled(false);
                    viewHolder.formEditText.setFocusable(false);
                    viewHolder.formEditText.setCompoundDrawables(null, null, null, null);
                }
            }
            // Attached after the prefill on purpose, so restoring the previous value does not
            // count as a user edit.
            viewHolder.formEditText.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // When the user empties the field, the hint is restored to the question text.
                    // The empty string is still reported below, so the host also learns about
                    // cleared answers.
                    if (viewHolder.formEditText.getText().toString()
                            .equalsIgnoreCase("")) {
                        viewHolder.formEditText.setHint(questionInfo
                                .getQuestionText());
                    }
                    // Runs on every keystroke, not only when editing ends. The text is trimmed, so
                    // "  abc " is reported as "abc".
                    viewHolder.retrieveValues
                            .getEditTextValue(viewHolder.questionNo,
                                    viewHolder.tabNo, viewHolder.formEditText
                                            .getText().toString().trim());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            // The tag lets callers get the holder back from the view with getTag().
            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            // A failure while wiring the view is only printed. The caller receives null instead of
            // a partly built view.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a date question made of a non-focusable text field and a calendar button.
     * copyTranscationType chooses how the previous answer is treated. With "Reuse" (in any case)
     * the stored answer is dropped first, so the field falls back to the default date. Any other
     * value restores the stored date. A null copy type throws inside the try, and the method
     * returns null.
     */
    public static View getDateControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo, String copyTranscationType) {
        final CustomViewHolderDateControl viewHolder = new CustomViewHolderDateControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_date_control, null,
                false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formDateTitle = view
                    .findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = (EditText) view
                    .findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            // Not focusable, so a tap does not open the keyboard. The click listeners below handle
            // input instead.
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = (Button) view
                    .findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

            // In Reuse mode, a non-empty previous answer is cleared and the QuestionInfo's
            // selected option is set to null. This changes the shared QuestionInfo, so the code
            // below and both click listeners find no stored date. isFirstRun starts true on the
            // fresh holder, so this runs on each call in Reuse mode.
            if (copyTranscationType.equalsIgnoreCase("Reuse")) {
                if (viewHolder.isFirstRun) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0) {
                        questionInfo.getSelectedOption().clear();
                        questionInfo.setSelectedOption(null);
                        viewHolder.isFirstRun = false;
                    }
                }
            }


            // Records whether a stored value existed. This decides below whether the default date
            // has to be pushed to the host.
            boolean isSelectedDate = false;
            // A stored value must be present and non-empty. It is parsed with ServiceDateFormat
            // and shifted to the employee's local time. Otherwise the default comes from
            // GetEmployeeUTCDateTime.
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0 && questionInfo.getSelectedOption().get(0).getValue() != null
                    && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                isSelectedDate = true;
                viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(
                        AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0)
                                        .getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
            } else {
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // The field shows the date in DisplayDateFormat for CULTURE_ID. Every value sent to
            // the host uses ServiceDateFormat instead.
            viewHolder.formDateControl.setText(AppConstants.FormatDateTime(
                    viewHolder.selectedDate, AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID));

            // The default date is passed through GetTimeInUTC before formatting, so the host
            // stores it in service form. A restored date is not sent again here.
            if (!isSelectedDate) {
                // set autopopulate value in collection if it is updated here..
                String strDate = AppConstants.FormatDateTime(
                        AppConstants.GetTimeInUTC(viewHolder.selectedDate),
                        AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, strDate);
            }

            // Clears any compound drawables the layout gave the field.
            viewHolder.formDateControl.setCompoundDrawables(null, null, null,
                    null);
            // A read-only question disables both the field and the calendar button. Disabled views
            // do not deliver clicks, so neither click listener below can run.
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    viewHolder.formDateControl.setEnabled(false);
                }
            }

            // Only a field that has become empty is reported, as an empty string through
            // getEditTextValue. Non-empty text written into the field later is not reported by
            // this watcher.
            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                                viewHolder.formDateControl.getText().toString().trim());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // A tap on the field rebuilds selectedDate from the stored answer in QuestionInfo, not
            // from the text shown. It then passes that date in ServiceDateFormat, together with
            // the field itself, to getDateValue.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue() != null
                            && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0).getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    viewHolder.retrieveValues.getDateValue(viewHolder.questionNo, viewHolder.tabNo,
                            AppConstants.FormatDateTime(viewHolder.selectedDate,
                                    AppConstants.ServiceDateFormat), viewHolder.formDateControl);
                }
            });
            // Does the same as the field's listener, so both entry points give the host the same
            // starting date.
            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue() != null
                            && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants
                                .StringDateToDate(
                                        questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    viewHolder.retrieveValues.getDateValue(
                            viewHolder.questionNo,
                            viewHolder.tabNo,
                            AppConstants.FormatDateTime(
                                    viewHolder.selectedDate,
                                    AppConstants.ServiceDateFormat),
                            viewHolder.formDateControl);
                }
            });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a time question using the same layout and the same restore-or-default steps as the
     * date builder, but without the Reuse branch. The field shows only the time part, using
     * AppConstants.getHourFormat() for CULTURE_ID, and taps go to getTimeValue.
     */
    public static View getTimeControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderTimeControl viewHolder = new CustomViewHolderTimeControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_date_control, null,
                false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formDateTitle = view
                    .findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = (EditText) view
                    .findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            // Not focusable, so a tap does not open the keyboard and the time can only change
            // through the host.
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = (Button) view
                    .findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

            boolean isSelectedDate = false;
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0 && questionInfo.getSelectedOption().get(0).getValue() != null
                    && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                isSelectedDate = true;
                viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(
                        AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0)
                                        .getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
            } else {
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // Only the hour format is displayed. selectedDate still holds the full date-time, and
            // that full value is what goes to the host.
            viewHolder.formDateControl.setText(AppConstants.FormatDateTime(
                    viewHolder.selectedDate, AppConstants.getHourFormat(), AppConstants.CULTURE_ID));

            // A default value is converted with GetTimeInUTC and pushed through
            // updateAutoFilledData. That way the host holds the same moment the field shows, even
            // if the user never taps.
            if (!isSelectedDate) {
                // set autopopulate value in collection if it is updated here..
                String strDate = AppConstants.FormatDateTime(
                        AppConstants.GetTimeInUTC(viewHolder.selectedDate),
                        AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, strDate);
            }

            viewHolder.formDateControl.setCompoundDrawables(null, null, null,
                    null);
            // Disabling both views stops both click listeners for read-only questions.
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    viewHolder.formDateControl.setEnabled(false);
                }
            }

            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // As in the date builder, only an emptied field is reported, as an empty
                    // string.
                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                                viewHolder.formDateControl.getText().toString().trim());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // getTimeValue receives the full service-format date-time, not only the time, plus the
            // field itself.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue() != null
                            && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0).getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    viewHolder.retrieveValues.getTimeValue(viewHolder.questionNo, viewHolder.tabNo,
                            AppConstants.FormatDateTime(viewHolder.selectedDate,
                                    AppConstants.ServiceDateFormat), viewHolder.formDateControl);
                }
            });
            // Same as the field's listener above, so the button and the field start the host from
            // the same stored or default value.
            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue()
                            != null
                            && !questionInfo.getSelectedOption().get(0).getValue()
                            .equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants
                                .StringDateToDate(
                                        questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }

                    viewHolder.retrieveValues.getTimeValue(
                            viewHolder.questionNo,
                            viewHolder.tabNo,
                            AppConstants.FormatDateTime(
                                    viewHolder.selectedDate,
                                    AppConstants.ServiceDateFormat),
                            viewHolder.formDateControl);
                }
            });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a combined date and time question on the shared date layout. The field shows the date
     * in DisplayDateFormat for CULTURE_ID, then " | ", then the time in getHourFormat(). The time
     * part is formatted without the culture argument. Taps on the field or the button go to
     * getDateTimeValue.
     */
    public static View getDateTimeControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderDateTimeControl viewHolder = new CustomViewHolderDateTimeControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_date_control, null,
                false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formDateTitle = view
                    .findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = view
                    .findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            // Not focusable, so the text can only be changed through the host callbacks.
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = view
                    .findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

            boolean isSelectedDate = false;
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0 && questionInfo.getSelectedOption().get(0).getValue() != null
                    && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                isSelectedDate = true;
                viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(
                        AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0)
                                        .getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
            } else {
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // Both parts come from the same selectedDate. A restored value therefore shows as
            // "<date text> | <time text>" for one single moment.
            viewHolder.formDateControl.setText(AppConstants.FormatDateTime(
                    viewHolder.selectedDate, AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(
                    viewHolder.selectedDate, AppConstants.getHourFormat()));

            // A default value is converted with GetTimeInUTC and pushed through
            // updateAutoFilledData in ServiceDateFormat. A restored value is not pushed.
            if (!isSelectedDate) {
                // set autopopulate value in collection if it is updated here..
                String strDate = AppConstants.FormatDateTime(
                        AppConstants.GetTimeInUTC(viewHolder.selectedDate),
                        AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, strDate);
            }

            viewHolder.formDateControl.setCompoundDrawables(null, null, null,
                    null);
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    viewHolder.formDateControl.setEnabled(false);
                }
            }

            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Reports only an emptied field, as an empty string, and shows the question
                    // text as the hint again.
                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                                viewHolder.formDateControl.getText().toString().trim());
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Both listeners rebuild selectedDate from the stored answer, or from the current
            // employee date-time, and pass the service-format string plus the field to
            // getDateTimeValue.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue() != null
                            && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants.StringDateToDate(
                                questionInfo.getSelectedOption().get(0).getValue().toString().trim(),
                                AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    viewHolder.retrieveValues.getDateTimeValue(viewHolder.questionNo, viewHolder.tabNo, AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat), viewHolder.formDateControl);
                }
            });
            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (questionInfo.getSelectedOption() != null
                            && questionInfo.getSelectedOption().size() > 0
                            && questionInfo.getSelectedOption().get(0).getValue() != null
                            && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(AppConstants
                                .StringDateToDate(
                                        questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
                    } else {
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    viewHolder.retrieveValues
                            .getDateTimeValue(
                                    viewHolder.questionNo,
                                    viewHolder.tabNo,
                                    AppConstants.FormatDateTime(
                                            viewHolder.selectedDate,
                                            AppConstants.ServiceDateFormat),
                                    viewHolder.formDateControl);
                }
            });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a multi-select question. It reuses the multi-radio layout as a container and adds one
     * toggle row per option. Each row keeps its own checked state and reports it itself, so the
     * container has no click logic. With no options, only the title is shown.
     */
    public static View getMultiCheckBoxControltView(Context context, QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderMultiCheckBoxControl viewHolder = new CustomViewHolderMultiCheckBoxControl();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_multi_radioview, null, false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultipleCheckTitle = view.findViewById(R.id.formMultipleRadioTitle);
            viewHolder.formMultipleCheckTitle.setTypeface(tf_Title);
            viewHolder.formMultipleCheckViewHolder = view.findViewById(R.id.formMultipleRadioViewHolder);
            viewHolder.formMultipleCheckTitle.setText(questionInfo.getQuestionText());
            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {

                for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                    // Rows are added in option order. Each row receives its index, which it later
                    // sends with getCheckBoxValue.
                    viewHolder.formMultipleCheckViewHolder.addView(getMultiCheckButtonControltView(context, questionInfo, questionNo, tabNo, i));

                }
            }
            view.setTag(viewHolder);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one checkbox row for the option at position. The icons depend on the screen class.
     * The starting state comes from matching the option's answer ID against every selected key.
     * Each tap flips the state and reports the option key, the new state and the position.
     */
    public static View getMultiCheckButtonControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo, final int position) {
        final CustomViewHolderMultiCheckButtonControl viewHolder = new CustomViewHolderMultiCheckButtonControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_multi_radio_view_button,
                null, false);
        try {
            viewHolder.btnMultiCheck = (Button) view
                    .findViewById(R.id.btnMultiRadio);
            viewHolder.btnMultiCheck.setTypeface(tf_EditText_CB_RB);
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.position = position;

            Drawable checkedimg, uncheckedimg;

            // isTablet and is600dp are boolean resources. Tablets get the 600dp or 720dp icon set,
            // and phones get the base set.
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                // position indexes getOptions(), so callers must pass an index below its size. The
                // caption is the option's key.
                viewHolder.btnMultiCheck.setText(questionInfo.getOptions().get(position).getKey());
            } else {
                viewHolder.btnMultiCheck.setText("");
            }


            if (isTablet) {
                if (context.getResources().getBoolean(R.bool.is600dp)) {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_600dp);
                } else {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_720dp);
                }
            } else {
                checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked);
            }

            // The loop stops at the first selected key that equals this option's trimmed answer
            // ID, ignoring case, and leaves the row checked. A non-matching key marks the row
            // unchecked only until a match turns up. Example: selected keys [A, B] and answer ID
            // "b": A leaves the row unchecked, B checks it and ends the loop, so the row shows
            // checked.
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {
                for (int i = 0; i < questionInfo.getSelectedOption().size(); i++) {
                    if (questionInfo
                            .getOptions().get(position)
                            .getAnserID().trim()
                            .equalsIgnoreCase(questionInfo.getSelectedOption().get(i).getKey())) {
                        viewHolder.btnMultiCheck
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        checkedimg, null, null, null);
                        viewHolder.isViewClicked = true;
                        break;
                    } else {
                        viewHolder.btnMultiCheck
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        uncheckedimg, null, null, null);
                        viewHolder.isViewClicked = false;
                    }
                }

            } else {
                viewHolder.btnMultiCheck
                        .setCompoundDrawablesWithIntrinsicBounds(uncheckedimg,
                                null, null, null);
                viewHolder.isViewClicked = false;

            }


            // Read-only only disables the button. Its icon still shows the stored state.
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnMultiCheck.setEnabled(false);

                }
            }

                // The tap flips isViewClicked first and then reports it, so the host gets the
                // state after the tap. The reported value is the option's key, while the starting
                // state was matched on the answer ID.
                viewHolder.btnMultiCheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (viewHolder.isViewClicked) {
                            viewHolder.btnMultiCheck
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            uncheckedimg, null, null,
                                            null);
                            viewHolder.isViewClicked = false;
                        } else {
                            viewHolder.btnMultiCheck
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            checkedimg, null, null,
                                            null);
                            viewHolder.isViewClicked = true;
                        }


                        viewHolder.retrieveValues
                                .getCheckBoxValue(viewHolder.questionNo,
                                        viewHolder.tabNo, questionInfo
                                                .getOptions().get(position)
                                                .getKey(),
                                        viewHolder.isViewClicked, position);

                    }

                });

            view.setTag(viewHolder);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a single checkbox whose caption is the first option's key. It starts checked whenever
     * any selected option exists at all, without comparing keys, and unchecked otherwise.
     */
    public static View getCheckBoxView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderCheckBoxControl viewHolder = new CustomViewHolderCheckBoxControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_checkbox, null,
                false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formSingleRadioTitle = view
                    .findViewById(R.id.formSingleRadioTitle);
            viewHolder.formSingleRadioTitle.setTypeface(tf_Title);
            viewHolder.btnSingleRadio = view
                    .findViewById(R.id.btnSingleRadio);
            viewHolder.btnSingleRadio.setTypeface(tf_EditText_CB_RB);

            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                viewHolder.btnSingleRadio.setText(questionInfo.getOptions().get(0).getKey());
            } else {
                viewHolder.btnSingleRadio.setText("");
            }
            viewHolder.formSingleRadioTitle.setText(questionInfo
                    .getQuestionText());

            Drawable checkedimg, uncheckedimg;
            // Same choice of icons by screen class as the multi-checkbox rows, so both kinds of
            // checkbox look alike.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                if (context.getResources().getBoolean(R.bool.is600dp)) {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_600dp);
                } else {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_720dp);
                }

            } else {
                checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked);
            }

            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {
                viewHolder.btnSingleRadio
                        .setCompoundDrawablesWithIntrinsicBounds(
                                checkedimg, null, null, null);
                viewHolder.isClicked = true;
            } else {
                viewHolder.btnSingleRadio
                        .setCompoundDrawablesWithIntrinsicBounds(uncheckedimg,
                                null, null, null);
                viewHolder.isClicked = false;

            }


            // A read-only question disables the button but keeps its restored icon.
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnSingleRadio.setEnabled(false);

                }
            }

            // Each tap toggles isClicked and reports it with the first option's key. With no
            // options, it reports an empty string.
            viewHolder.btnSingleRadio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewHolder.isClicked) {
                        viewHolder.btnSingleRadio
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        uncheckedimg, null, null,
                                        null);
                        viewHolder.isClicked = false;
                    } else {
                        viewHolder.btnSingleRadio
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        checkedimg, null, null,
                                        null);
                        viewHolder.isClicked = true;
                    }

                    viewHolder.retrieveValues
                            .getCheckBoxValue(viewHolder.questionNo,
                                    viewHolder.tabNo, questionInfo.getOptions() != null
                                            && questionInfo.getOptions().size() > 0
                                            ? questionInfo.getOptions().get(0).getKey() : "",
                                            viewHolder.isClicked);

                }

            });
            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a two-choice radio question from options 0 and 1. The starting marks compare each
     * option's trimmed answer ID with the first selected key. A match on neither option, or no
     * selection at all, leaves both unmarked.
     */
    public static View getDoubleRadioControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderDoubleRadioControl viewHolder = new CustomViewHolderDoubleRadioControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_radioview, null, false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultiRadioTitle = view.findViewById(R.id.formMultiRadioTitle);
            viewHolder.formMultiRadioTitle.setTypeface(tf_Title);
            viewHolder.btnMultiRadioOne = view.findViewById(R.id.btnMultiRadioOne);
            viewHolder.btnMultiRadioOne.setTypeface(tf_EditText_CB_RB);
            viewHolder.btnMultiRadioTwo = view.findViewById(R.id.btnMultiRadioTwo);
            viewHolder.btnMultiRadioTwo.setTypeface(tf_EditText_CB_RB);

            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                viewHolder.btnMultiRadioOne.setText(questionInfo
                        .getOptions().get(0).getKey());
                viewHolder.btnMultiRadioTwo.setText(questionInfo
                        .getOptions().get(1).getKey());
            } else {
                viewHolder.btnMultiRadioOne.setText("");
                viewHolder.btnMultiRadioTwo.setText("");
            }
            viewHolder.formMultiRadioTitle.setText(questionInfo
                    .getQuestionText());

            Drawable checkedimg, uncheckedimg;
            // Radio icons are chosen by screen class the same way as checkbox icons: the 600dp or
            // 720dp set on tablets, the base set on phones.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                if (context.getResources().getBoolean(R.bool.is600dp)) {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);

                } else {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);

                }
            } else {
                checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);

            }

            // Option 0 is tested first, so if both answer IDs equal the selected key, only the
            // first button is marked.
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {

                if (questionInfo.getOptions().get(0)
                        .getAnserID().toString().trim()
                        .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
                    viewHolder.btnMultiRadioOne
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    checkedimg, null, null,
                                    null);
                    viewHolder.btnMultiRadioTwo
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);
                } else if (questionInfo.getOptions().get(1)
                        .getAnserID().toString().trim()
                        .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
                    viewHolder.btnMultiRadioOne
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);
                    viewHolder.btnMultiRadioTwo
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    checkedimg, null, null,
                                    null);
                } else {
                    viewHolder.btnMultiRadioOne
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);
                    viewHolder.btnMultiRadioTwo
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);
                }

            } else {
                viewHolder.btnMultiRadioOne
                        .setCompoundDrawablesWithIntrinsicBounds(
                                uncheckedimg, null, null,
                                null);
                viewHolder.btnMultiRadioTwo
                        .setCompoundDrawablesWithIntrinsicBounds(
                                uncheckedimg, null, null,
                                null);

            }


            // A read-only question disables both buttons, so the click listeners below cannot
            // change the choice.
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnMultiRadioOne.setEnabled(false);
                    viewHolder.btnMultiRadioTwo.setEnabled(false);
                }
            }

            // A tap on either button always selects that button and clears the other. Tapping a
            // selected button keeps it selected. isFirstChecked is true for the first button and
            // false for the second, and the host receives it with the option key and index 0 or 1.
            viewHolder.btnMultiRadioOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewHolder.isFirstChecked = true;
                    viewHolder.btnMultiRadioOne
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    checkedimg, null, null,
                                    null);
                    viewHolder.btnMultiRadioTwo
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null,
                                    null, null);

                    viewHolder.retrieveValues
                            .getRadioBoxValue(viewHolder.questionNo,
                                    viewHolder.tabNo, questionInfo
                                            .getOptions().get(0)
                                            .getKey(), viewHolder.isFirstChecked, 0);
                }
            });
            viewHolder.btnMultiRadioTwo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewHolder.isFirstChecked = false;
                    viewHolder.btnMultiRadioOne
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);
                    viewHolder.btnMultiRadioTwo
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    checkedimg, null, null,
                                    null);

                    viewHolder.retrieveValues
                            .getRadioBoxValue(viewHolder.questionNo,
                                    viewHolder.tabNo, questionInfo
                                            .getOptions().get(1)
                                            .getKey(), viewHolder.isFirstChecked, 1);

                }

            });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a single-choice question with any number of options. The rows come from
     * getMultiRadioButtonControltView, which only restores their marks. This method then collects
     * the rows as Buttons and gives all of them one shared click handler, which marks the tapped
     * row and clears the rest.
     */
    public static View getMultiRadioControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderMultiRadioControl viewHolder = new CustomViewHolderMultiRadioControl();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_multi_radioview, null, false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultipleRadioTitle = view.findViewById(R.id.formMultipleRadioTitle);
            viewHolder.formMultipleRadioTitle.setTypeface(tf_Title);
            viewHolder.formMultipleRadioViewHolder = view.findViewById(R.id.formMultipleRadioViewHolder);
            viewHolder.formMultipleRadioTitle.setText(questionInfo.getQuestionText());
            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                    viewHolder.formMultipleRadioViewHolder.addView(getMultiRadioButtonControltView(context, questionInfo, questionNo, tabNo, i));
                }
            }
            // These icons must match the ones the rows chose, because the click handler replaces
            // the row icons with these.
            Drawable checkedimg;
            Drawable uncheckedimg;
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                if (context.getResources().getBoolean(R.bool.is600dp)) {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);
                } else {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);

                }
            } else {
                checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);
            }
            // Each child's root view is cast to Button, so the row layout's root must be a Button.
            // Its id is overwritten with its index, which lets the handler match v.getId() against
            // the list position.
            int childcount = viewHolder.formMultipleRadioViewHolder.getChildCount();
            final List<Button> radioBtnList = new ArrayList<>();
            for (int i = 0; i < childcount; i++) {
                final Button viewbtnchild = (Button) viewHolder.formMultipleRadioViewHolder.getChildAt(i);
                viewbtnchild.setId(i);
                radioBtnList.add(viewbtnchild);
            }
            for (int i = 0; i < radioBtnList.size(); i++) {
                final Drawable finalCheckedimg = checkedimg;
                final Drawable finalUncheckedimg = uncheckedimg;
                // Example with three options, tapping the second row (id 1): row 1 gets the
                // checked icon and getRadioBoxValue receives option 1's key and 1, while rows 0
                // and 2 get the unchecked icon. Only the tapped option is reported.
                radioBtnList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < radioBtnList.size(); j++) {
                            final Button innerbutton = radioBtnList.get(j);
                            if (v.getId() == j) {
                                innerbutton.setCompoundDrawablesWithIntrinsicBounds(finalCheckedimg, null, null, null);
                                viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo, viewHolder.tabNo, questionInfo
                                        .getOptions().get(j).getKey(), j);
                            } else {
                                innerbutton.setCompoundDrawablesWithIntrinsicBounds(finalUncheckedimg, null, null, null);
                            }
                        }

                    }
                });
            }
            view.setTag(viewHolder);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one radio row for the option at position. Its mark comes from comparing the option's
     * trimmed answer ID with the first selected key. It attaches no click listener, because
     * getMultiRadioControltView wires the rows. A read-only question disables the row, which also
     * stops the shared handler for it.
     */
    public static View getMultiRadioButtonControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo, int position) {
        final CustomViewHolderRadioButtonControl viewHolder = new CustomViewHolderRadioButtonControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_multi_radio_view_button,
                null, false);
        try {
            viewHolder.btnMultiRadio = view
                    .findViewById(R.id.btnMultiRadio);
            viewHolder.btnMultiRadio.setTypeface(tf_EditText_CB_RB);
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.position = position;
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                viewHolder.btnMultiRadio.setText(questionInfo.getOptions().get(position).getKey());

            } else {
                viewHolder.btnMultiRadio.setText("");
            }

            Drawable checkedimg, uncheckedimg;
            if (isTablet) {
                if (context.getResources().getBoolean(R.bool.is600dp)) {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);
                } else {
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);
                }
            } else {
                checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);
            }

            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {

                // Only the first selected key is checked, since a single-choice question keeps one
                // answer.
                if (questionInfo
                        .getOptions().get(position)
                        .getAnserID().trim()
                        .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
                    viewHolder.btnMultiRadio
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    checkedimg, null, null,
                                    null);
                } else {
                    viewHolder.btnMultiRadio
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    uncheckedimg, null, null,
                                    null);

                }
            } else {
                viewHolder.btnMultiRadio
                        .setCompoundDrawablesWithIntrinsicBounds(
                                uncheckedimg, null, null,
                                null);

            }

            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.btnMultiRadio.setEnabled(false);

                }
            }
            view.setTag(viewHolder);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a multi-line text question. Unlike the single-line builder, a restored value is only
     * written into the field and is not pushed through updateAutoFilledData, so the host first
     * hears of it on an edit. A read-only question only disables the field. Every change reports
     * the trimmed text through getEditTextValue.
     */
    public static View getMultiLineControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderMultiLineControl viewHolder = new CustomViewHolderMultiLineControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_multiline_text_control,
                null, false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultiLineTextTitle = view
                    .findViewById(R.id.formMultiLineTextTitle);
            viewHolder.formMultiLineTextTitle.setTypeface(tf_Title);
            viewHolder.formMultiLineText = (TextInputEditText) view
                    .findViewById(R.id.formMultiLineText);
            viewHolder.formMultiLineText.setTypeface(tf_EditText_CB_RB);
            viewHolder.formMultiLineTextTitle.setText(questionInfo
                    .getQuestionText());

            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {
                viewHolder.formMultiLineText.setText(questionInfo.getSelectedOption().get(0).getValue());
            } else {
                viewHolder.formMultiLineText.setHint(questionInfo.getQuestionText());
            }
            if (questionInfo.getProperties() != null) {
                if (questionInfo.getProperties().getIsReadOnly()) {

                    viewHolder.formMultiLineText.setEnabled(false);

                }
            }

            viewHolder.formMultiLineText.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // When the field is emptied, the hint goes back to the question text, and the
                    // empty string is still reported below.
                    if (viewHolder.formMultiLineText.getText().toString()
                            .equalsIgnoreCase("")) {
                        viewHolder.formMultiLineText.setHint(questionInfo
                                .getQuestionText());
                    }
                    viewHolder.retrieveValues
                            .getEditTextValue(viewHolder.questionNo,
                                    viewHolder.tabNo, viewHolder.formMultiLineText
                                            .getText().toString().trim());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a signature question made of a SignaturePad, a name field and a Clear button. Neither
     * the pad nor the name is restored from the previous transaction. The button and the name
     * field start disabled, are enabled as the user signs, and Clear puts them back.
     */
    public static View getSignControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo) {
        final CustomViewHolderSignControl viewHolder = new CustomViewHolderSignControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_signature_control, null,
                false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formSignTitle = view
                    .findViewById(R.id.formSignTitle);
            viewHolder.formSignTitle.setTypeface(tf_Title);
            viewHolder.btnFormSignClear = view
                    .findViewById(R.id.btnFormSignClear);
            viewHolder.btnFormSignClear.setTypeface(tf_Button);
            // Disabled at half alpha until the pad reports a finished signature.
            viewHolder.btnFormSignClear.setEnabled(false);
            viewHolder.btnFormSignClear.setAlpha(0.5f);
            viewHolder.formSignature_Pad = view
                    .findViewById(R.id.formSignature_Pad);
            viewHolder.formSignText = view
                    .findViewById(R.id.formSignText);
            // The caption ends with " : ", and the name hint is "Enter " followed by the question
            // text.
            viewHolder.formSignTitle.setText(questionInfo.getQuestionText() + " : ");
            viewHolder.formSignText.setHint("Enter " + questionInfo.getQuestionText());
            // Stays disabled until signing starts, so a name cannot be typed before the pad is
            // used.
            viewHolder.formSignText.setEnabled(false);
            viewHolder.formSignText.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (viewHolder.formSignText.getText().toString()
                            .equalsIgnoreCase("")) {
                        viewHolder.formSignText.setHint("Enter " + questionInfo
                                .getQuestionText());
                    }

                    // Sends the trimmed name and the field itself on every change, including an
                    // empty name.
                    viewHolder.retrieveValues
                            .saveSignatureNameValue(viewHolder.questionNo,
                                    viewHolder.tabNo, viewHolder.formSignText
                                            .getText().toString().trim(), viewHolder.formSignText);


                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            viewHolder.formSignature_Pad
                    .setOnSignedListener(new SignaturePad.OnSignedListener() {

                        // Hides the soft keyboard from the name field's window so it does not
                        // cover the pad, then enables the name field.
                        @Override
                        public void onStartSigning() {
                            Log.e("Started", "started");
                            InputMethodManager inputMethodManager = (InputMethodManager)
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (null != inputMethodManager) {
                                inputMethodManager.hideSoftInputFromWindow(viewHolder.formSignText.getWindowToken(), 0);
                            }
                            viewHolder.formSignText.setEnabled(true);


                        }

                        // Runs when the pad reports a signature. It enables Clear and passes the
                        // pad and the button to saveSignatureValue. A failure there is printed and
                        // does not undo the enabling.
                        @Override
                        public void onSigned() {
                            viewHolder.btnFormSignClear.setEnabled(true);
                            viewHolder.btnFormSignClear.setAlpha(1f);
                            try {
                                viewHolder.retrieveValues
                                        .saveSignatureValue(viewHolder.questionNo,
                                                viewHolder.tabNo,
                                                viewHolder.formSignature_Pad,
                                                viewHolder.btnFormSignClear);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onClear() {

                        }
                    });

            viewHolder.btnFormSignClear
                    .setOnClickListener(new View.OnClickListener() {

                        // Disables the name field again, has the host clear the pad, and returns
                        // the button to its starting state: disabled at half alpha.
                        @Override
                        public void onClick(View v) {
                            viewHolder.formSignText.setEnabled(false);
                            viewHolder.retrieveValues
                                    .clearSignatureValue(viewHolder.questionNo,
                                            viewHolder.tabNo,
                                            viewHolder.formSignature_Pad);
                            viewHolder.btnFormSignClear.setEnabled(false);
                            viewHolder.btnFormSignClear.setAlpha(0.5f);
                        }
                    });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a spinner question. The list starts with the question text as a prompt at index 0.
     * After it come either dynamic values from dynamicFieldData, stored under the first option's
     * autopopulate field name, or the option keys. Because of the prompt, entry i of either source
     * sits at spinner position i + 1, and the listener reports position - 1.
     */
    public static View getDropDownControltView(Context context, final QuestionInfo questionInfo, int questionNo, int tabNo,
                                               HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
        final CustomViewHolderDropDownControl viewHolder = new CustomViewHolderDropDownControl();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_drop_down, null, false);
        try {
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formDropDownTitle = view
                    .findViewById(R.id.formDropDownTitle);
            viewHolder.formDropDownTitle.setTypeface(tf_Title);
            viewHolder.formDropDown = (Spinner) view
                    .findViewById(R.id.formDropDown);
            viewHolder.formDropDownTitle.setText(questionInfo
                    .getQuestionText() + " : ");

            if (viewHolder.formDropDownList == null) {
                viewHolder.formDropDownList = new ArrayList<>();
            }
            if (viewHolder.formDropDownList.size() > 0)
                viewHolder.formDropDownList.clear();
            // Index 0 is always the question text, which serves as the empty prompt entry.
            viewHolder.formDropDownList.add(questionInfo.getQuestionText());

            // Dynamic data replaces the static options only when the map holds a non-empty list
            // under the first option's autopopulate field name and that list's first entry has a
            // non-empty key.
            if (dynamicFieldData != null
                    && dynamicFieldData.size() > 0
                    && questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0
                    && questionInfo.getOptions().get(0).getValidation() != null
                    && questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName() != null
                    && !questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName().equalsIgnoreCase("")
                    && dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()) != null
                    && !dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).isEmpty()
                    && !dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0).getKey().equalsIgnoreCase("")) {
                // The spinner shows the dynamic entries' values. Their keys stay in
                // dynamicFieldData and are looked up again by position when needed.
                List<DynamicFieldData_Res> innerList = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
                for (int i = 0; i < innerList.size(); i++) {
                    viewHolder.formDropDownList.add(innerList.get(i).getValue());
                }

                // Recorded so the restore step and the host both know the list came from dynamic
                // data rather than options.
                viewHolder.isDynamicDataSelected = true;

                /*
                 * this part is added for assigning service center..*/
                try {
                    // A field name of ServiceCenter, in any case, with a non-empty list marks this
                    // question as the service-center picker. That picker gets the session default
                    // and writes the static fields below.
                    String autoPopulateFieldName = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();
                    if (autoPopulateFieldName != null && autoPopulateFieldName.equalsIgnoreCase("ServiceCenter")) {
                        List<DynamicFieldData_Res> serviceCenterList = dynamicFieldData.get(autoPopulateFieldName);
                        if (serviceCenterList != null && serviceCenterList.size() > 0) {
                            viewHolder.isServiceCenter = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (questionInfo.getOptions() != null
                    && questionInfo.getOptions().size() > 0) {
                for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                    viewHolder.formDropDownList.add(questionInfo.getOptions().get(i).getKey());
                }
            }
            // The adapter gets the same list the holder keeps, so a list index and a spinner
            // position always match.
            SpinnerAdapter spinnerArray = new SpinnerAdapter(context, viewHolder.formDropDownList);
            viewHolder.formDropDown.setAdapter(spinnerArray);

            // A previous answer is matched by value for dynamic lists, and by answer ID against
            // the selected key for options. The loops do not stop early, so if several entries
            // match, the last one wins. Example: a match at source index 2 selects spinner
            // position 3.
            if (questionInfo.getSelectedOption() != null
                    && questionInfo.getSelectedOption().size() > 0) {
                if (viewHolder.formDropDownList != null
                        && viewHolder.formDropDownList.size() > 0) {
                    if (viewHolder.isDynamicDataSelected == true) {
                        List<DynamicFieldData_Res> innerList = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
                        for (int i = 0; i < innerList.size(); i++) {
                            if (innerList.get(i)
                                    .getValue().trim()
                                    .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getValue())) {
                                viewHolder.formDropDown.setSelection(i + 1);
                            }
                        }
                    } else {
                        if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
                            for (int j = 0; j < questionInfo.getOptions().size(); j++) {
                                if (questionInfo
                                        .getOptions().get(j)
                                        .getAnserID().trim()
                                        .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
                                    viewHolder.formDropDown.setSelection(j + 1);
                                }
                            }
                        }
                    }
                }
            } else {
                /*this part is added for assigning service center*/
                if (viewHolder.isServiceCenter) {
                    // With no previous answer, a service-center picker preselects the entry whose
                    // trimmed key equals the logged-in user's service-center key from
                    // SessionHelper.
                    List<DynamicFieldData_Res> innerList = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
                    if (innerList != null && innerList.size() > 0) {
                        for (int i = 0; i < innerList.size(); i++) {
                            if (innerList.get(i).getKey().trim().equalsIgnoreCase(SessionHelper.getLoginData().getServiceCenterKey())) {
                                viewHolder.formDropDown.setSelection(i + 1);
                            }
                        }
                    }
                }
            }

            // Attached after the starting selection has been set.
            viewHolder.formDropDown
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, final View view,
                                                   final int position, long id) {

                            String stringValue = "";
                            // Position 0 is the prompt and reports an empty string with index -1.
                            // Example: picking position 3 sends list entry 3 and index 2, which is
                            // that entry's index in its source list.
                            if (position == 0) {
                                stringValue = "";
                            } else {

                                stringValue = viewHolder.formDropDownList
                                        .get(position);
                            }
                            Log.e("DropDown", stringValue);

                            viewHolder.retrieveValues
                                    .getDropDownValue(viewHolder.questionNo,
                                            viewHolder.tabNo, stringValue,
                                            position - 1, viewHolder.isDynamicDataSelected);
                            // For the service-center picker, the chosen name and its key from
                            // dynamicFieldData are written to static AppConstants fields shared
                            // across the app. Choosing the prompt stores an empty code.
                            if (viewHolder.isServiceCenter) {
                                AppConstants.SaveTemplateServiceCenter = stringValue;
                                AppConstants.SaveTemplateServiceCenterCode = position > 0 ?
                                        dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(position - 1).getKey() : "";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

            view.setTag(viewHolder);

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a caption-only row that shows the question text. It keeps no question number and
     * reports nothing to the host.
     */
    public static View getLabelView(Context context, QuestionInfo questionInfo) {
        final CustomViewHolderLabel viewHolder = new CustomViewHolderLabel();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_label, null, false);
        try {
            viewHolder.formLabel = view.findViewById(R.id.formLabel);
            viewHolder.formLabel.setTypeface(tf_Title);
            viewHolder.formLabel.setText(questionInfo.getQuestionText());
            view.setTag(viewHolder);
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * State for getCheckBoxView. isClicked mirrors the icon currently drawn and is flipped on each
     * tap.
     */
    static class CustomViewHolderCheckBoxControl {
        TextView formSingleRadioTitle;
        Button btnSingleRadio;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        boolean isClicked = false;
    }

    /**
     * isFirstChecked tells the host which of the two buttons was tapped last: true for the first,
     * false for the second.
     */
    static class CustomViewHolderDoubleRadioControl {
        TextView formMultiRadioTitle;
        Button btnMultiRadioOne;
        Button btnMultiRadioTwo;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        boolean isFirstChecked = false;
    }

    /**
     * position is the row's option index. It is sent with each checkbox report, and isViewClicked
     * tracks this row alone.
     */
    static class CustomViewHolderMultiCheckButtonControl {
        Button btnMultiCheck;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        boolean isViewClicked = false;
        int position;

    }

    /**
     * Holds only the container and the title. The rows' click logic lives in a listener that
     * captures the local button list.
     */
    static class CustomViewHolderMultiRadioControl {
        LinearLayout formMultipleRadioViewHolder;
        TextView formMultipleRadioTitle;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;

    }

    /**
     * Holds a row built by getMultiRadioButtonControltView. The row itself reports nothing; the
     * shared handler in getMultiRadioControltView does.
     */
    static class CustomViewHolderRadioButtonControl {
        Button btnMultiRadio;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        int position;
    }

    /**
     * Holds the container and title of a multi-select question. Each row keeps its own holder and
     * state.
     */
    static class CustomViewHolderMultiCheckBoxControl {
        LinearLayout formMultipleCheckViewHolder;
        TextView formMultipleCheckTitle;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;

    }

    /**
     * Holds the caption and the multi-line input for getMultiLineControltView.
     */
    static class CustomViewHolderMultiLineControl {
        TextView formMultiLineTextTitle;
        TextInputEditText formMultiLineText;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;

    }

    /**
     * selectedDate is rebuilt on each tap from the stored answer. isFirstRun gates the Reuse
     * clearing in getDateControltView.
     */
    static class CustomViewHolderDateControl {
        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        Date selectedDate;
        boolean isFirstRun = true;
    }

    /**
     * Same fields as the date holder but without isFirstRun, since the date-time builder has no
     * Reuse step.
     */
    static class CustomViewHolderDateTimeControl {
        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        Date selectedDate;

    }

    /**
     * Same layout fields as the date holder. The time builder keeps no Reuse flag.
     */
    static class CustomViewHolderTimeControl {
        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        Date selectedDate;

    }

    /**
     * Holds the pad, the name field and the Clear button, which the signing callbacks enable and
     * disable together.
     */
    static class CustomViewHolderSignControl {
        TextView formSignTitle;
        Button btnFormSignClear;
        SignaturePad formSignature_Pad;
        EditText formSignText;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;

    }

    /**
     * formDropDownList backs the spinner, with the prompt at index 0. isDynamicDataSelected and
     * isServiceCenter record which source the list came from and whether this is the
     * service-center picker.
     */
    static class CustomViewHolderDropDownControl {
        TextView formDropDownTitle;
        Spinner formDropDown;

        ArrayList<String> formDropDownList;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
        boolean isDynamicDataSelected = false;
        boolean isServiceCenter = false;
    }

    /**
     * Holds the caption and the input field used by getEditTextView's watcher.
     */
    static class CustomViewHolderEditText {
        TextView formEditTextTitle;
        EditText formEditText;
        int questionNo;
        int tabNo;
        RetrieveValues retrieveValues;
    }

    /**
     * Only the caption, since labels have no input and no host callbacks.
     */
    static class CustomViewHolderLabel {
        TextView formLabel;
    }
}

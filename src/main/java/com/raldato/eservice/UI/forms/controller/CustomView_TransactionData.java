/*
 * Builds the Android row views for a dynamic form. There is one static factory per question kind:
 * single- and multi-line text, date, time, date-time, single checkbox, check list, two-option and
 * many-option radio groups, drop-down, signature and label. Each factory inflates a layout, fills
 * a small holder with the widgets, question number and tab number, and presets the widgets from
 * the QuestionInfo's options and selected options. It then stores the holder as the view's tag.
 * Input returns through the Context cast to RetrieveValues, and every callback carries the
 * question and tab numbers. Any exception after inflation is printed and the factory returns null
 * instead of a row.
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
import com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res.QuestionInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomView_TransactionData {
    /**
     * Resolved once, when the class first loads, through the font helper's singleton, and then
     * shared by every row built here. This one is used for every title and for the label.
     */
    static Typeface tf_Title = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN);
    /**
     * Used only for the signature row's clear button.
     */
    static Typeface tf_Button = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    /**
     * Body font for text fields, check boxes and radio buttons.
     */
    static Typeface tf_EditText_CB_RB = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    /**
     * Builds a single-line text question. The first selected option's value is shown as text; when
     * there is none, the question text becomes the hint. Every edit reports the trimmed text
     * through getEditTextValue, so the receiver sees each keystroke rather than one final value.
     */
    public static View getEditTextView(Context context,QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderEditText viewHolder = new CustomViewHolderEditText();

        // The inflater comes from the Context's system services, so inflation itself needs no
        // particular Context type; the RetrieveValues cast below is the stricter requirement.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation sits outside the try, so a failure here reaches the caller instead of becoming
        // null. It is inflated with no parent, so layout params are left to whichever view adds
        // the row.
        rowView = inflater.inflate(R.layout.custom_edit_text, null, false);

        try {

            // The Context must implement RetrieveValues. Otherwise the ClassCastException is
            // caught below and the method returns null.
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formEditTextTitle = rowView.findViewById(R.id.formEditTextTitle);
            viewHolder.formEditTextTitle.setTypeface(tf_Title);
            viewHolder.formEditText = rowView.findViewById(R.id.formEditText);
            viewHolder.formEditText.setTypeface(tf_EditText_CB_RB);
            viewHolder.formEditTextTitle.setText(questionInfo.getQuestionText());

            // Only the first selected option is read. A null or empty list leaves the field blank
            // with the question as hint.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){
                viewHolder.formEditText.setText(questionInfo.getSelectedOption().get(0).getValue());
            }else{
                viewHolder.formEditText.setHint(questionInfo.getQuestionText());
            }
            if(questionInfo.getProperties()!=null){

                // Read-only disables the field, makes it unfocusable and strips its compound
                // drawables. Editable rows keep the drawables from the layout.
                if(questionInfo.getProperties().getIsReadOnly()){
                    viewHolder.formEditText.setEnabled(false);
                    viewHolder.formEditText.setFocusable(false);
                    viewHolder.formEditText.setCompoundDrawables(null, null, null, null);

                }

            }
            // Attached after the prefill above, so loading a stored answer does not come back as
            // an edit.
            viewHolder.formEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    // The hint is restored when the field empties, and the empty value is still
                    // reported below. For example, deleting the only character of "a" sends "" for
                    // this question and tab.
                    if (viewHolder.formEditText.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formEditText.setHint(questionInfo.getQuestionText());
                    }

                    viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo,viewHolder.tabNo,viewHolder.formEditText.getText().toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The holder rides on the row as its tag, so it can be fetched back with getTag.
            rowView.setTag(viewHolder);

        } catch (Exception e) {
            // Any failure while wiring the row is printed and turned into a null result instead of
            // being thrown.
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a date question: a non-focusable text field showing the date, plus a calendar button.
     * The shown date is the stored answer, parsed with ServiceDateFormat and moved by
     * GetEmployeeLocalTime, or else the value of GetEmployeeUTCDateTime. Tapping either widget
     * hands a start value and the field to getDateValue; this method never writes a picked date
     * into the field itself.
     */
    public static View getDateControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderDateControl viewHolder = new CustomViewHolderDateControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_date_control, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formDateTitle = rowView.findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = rowView.findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            // Not focusable, so a tap goes to the click listener below instead of starting text
            // entry.
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = rowView.findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

            // True only when the first selected option has a non-null, non-empty value. It decides
            // whether the default date is reported back.
            boolean isSelectedOptionExists = false;

            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                // A selected option whose value is null or "" falls back to the current time, the
                // same as a missing or empty option list.
                if(questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                    isSelectedOptionExists = true;
                    // Stored values are text in ServiceDateFormat. GetEmployeeLocalTime shifts the
                    // parsed Date before it is shown.
                    Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                    viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                }else{
                    viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                }


            }else{
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // Display text uses DisplayDateFormat and the culture id, not the ServiceDateFormat
            // used for values sent back.
            String displayDate = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID);
            viewHolder.formDateControl.setText(displayDate);

            // When nothing was stored, the default shown in the field is also handed to
            // updateAutoFilledData. It is converted with GetTimeInUTC and formatted in
            // ServiceDateFormat, so the answer holds the same moment the field displays.
            if(!isSelectedOptionExists){
                String autoFilledDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo,viewHolder.tabNo,autoFilledDate);
            }

            // Compound drawables are cleared on every date row, read-only or not.
            viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);
            if(questionInfo.getProperties()!=null){

                // Read-only disables both the field and the calendar button, so neither click
                // listener below can fire.
                if(questionInfo.getProperties().getIsReadOnly()){

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    viewHolder.formDateControl.setEnabled(false);

                }

            }



            // Unlike the text row, this watcher reports only when the field becomes empty, and
            // then it sends "". Non-empty changes are not reported from here.
            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo, viewHolder.formDateControl.getText().toString().trim());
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

            // The field and the button share this logic. At tap time the start date is rebuilt
            // from the question's first selected option, or from the current time. It is then
            // formatted in ServiceDateFormat and passed with the field to getDateValue.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This re-reads questionInfo rather than the holder's earlier selectedDate.
                    // The start value therefore follows whatever the selected-option list holds at
                    // the moment of the tap.
                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }

                    // Unlike the auto-filled default above, this value is formatted without a
                    // GetTimeInUTC step.
                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getDateValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);

                }
            });


            // Runs the same code as tapping the field, so both targets produce the same
            // getDateValue call.
            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }

                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getDateValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);


                }
            });
            // Stored as the tag after all listeners are wired; an exception anywhere above skips
            // this and yields null.
            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a time question with the same layout and holder shape as the date row. Only the
     * display format, getHourFormat, and the tap callback, getTimeValue, differ. Values passed
     * back are still full ServiceDateFormat timestamps, not just a time of day.
     */
    public static View getTimeControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderTimeControl viewHolder = new CustomViewHolderTimeControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the date layout, so the widget ids and field names below say date even on this
        // time row.
        rowView = inflater.inflate(R.layout.custom_date_control, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formDateTitle = rowView.findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = rowView.findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = rowView.findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());


            // Same rule as the date row: set only when a non-empty stored value was found and
            // parsed.
            boolean isSelectedOptionExists = false;

            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                if(questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                    isSelectedOptionExists = true;
                    Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                    viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                }else{
                    viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                }


            }else{
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // The same stored value that the date row shows as a date appears here as a time of
            // day. updateAutoFilledData still receives a ServiceDateFormat string.
            String displayDate = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.getHourFormat(), AppConstants.CULTURE_ID);
            viewHolder.formDateControl.setText(displayDate);
            if(!isSelectedOptionExists){
                String autoFilledDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo,viewHolder.tabNo,autoFilledDate);

            }
            viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);
            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    // Read-only blocks both the field and the button, so getTimeValue cannot be
                    // reached.
                    viewHolder.formDateControl.setEnabled(false);

                }

            }



            // As on the date row, only an emptied field is reported, as "".
            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo, viewHolder.formDateControl.getText().toString().trim());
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

            // Rebuilds the start time from the stored answer or the clock at tap time and passes
            // it, with the field, to getTimeValue.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getTimeValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);

                }
            });


            // Same as tapping the field.
            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getTimeValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);


                }
            });
            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a combined date and time question on the date layout. The display joins both formats
     * with " | ", and taps go to getDateTimeValue. The stored answer, auto-fill and read-only
     * rules match the date row.
     */
    public static View getDateTimeControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderDateTimeControl viewHolder = new CustomViewHolderDateTimeControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_date_control, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formDateTitle = rowView.findViewById(R.id.formDateTitle);
            viewHolder.formDateTitle.setTypeface(tf_Title);
            viewHolder.formDateControl = rowView.findViewById(R.id.formDateControl);
            viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
            viewHolder.formDateControl.setFocusable(false);
            viewHolder.btnFormDateCalender = rowView.findViewById(R.id.btnFormDateCalender);
            viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

            boolean isSelectedOptionExists = false;


            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                if(questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
                    isSelectedOptionExists = true;
                    Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                    viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                }else{
                    viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                }


            }else{
                viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
            }
            // The shown text is the DisplayDateFormat part, then " | ", then the getHourFormat
            // part. Only the date half passes the culture id.
            String displayDate = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.getHourFormat());

            viewHolder.formDateControl.setText(displayDate);

            // Only the default value is reported here; a stored answer is left untouched.
            if(!isSelectedOptionExists){
                String autoFilledDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo,viewHolder.tabNo,autoFilledDate);

            }

            viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);
            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){

                    viewHolder.btnFormDateCalender.setEnabled(false);
                    viewHolder.formDateControl.setEnabled(false);

                }

            }



            // Reports only when the field is emptied, sending "".
            viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
                        viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo, viewHolder.formDateControl.getText().toString().trim());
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

            // The field and the button share this logic, with getDateTimeValue as the callback.
            viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getDateTimeValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);

                }
            });


            viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0 && questionInfo.getSelectedOption().get(0).getValue() != null && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")){
                        Date currentDate = AppConstants.StringDateToDate(questionInfo.getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat);
                        viewHolder.selectedDate = AppConstants.GetEmployeeLocalTime(currentDate);
                    }else{
                        viewHolder.selectedDate = AppConstants.GetEmployeeUTCDateTime();
                    }
                    String serverFormat = AppConstants.FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat);
                    viewHolder.retrieveValues.getDateTimeValue(viewHolder.questionNo,viewHolder.tabNo,serverFormat,viewHolder.formDateControl);

                }
            });
            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a check list. Each option becomes its own row from getMultiCheckButtonControltView,
     * stacked in the layout's container in option order. The holder keeps only the title and
     * container; every option keeps its own checked state in its own holder. With null or empty
     * options only the title is shown.
     */
    public static View getMultiCheckBoxControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderMultiCheckBoxControl viewHolder = new CustomViewHolderMultiCheckBoxControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Shares the many-radio layout, so the view ids below carry radio names.
        rowView = inflater.inflate(R.layout.custom_multi_radioview, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formMultipleCheckTitle = rowView.findViewById(R.id.formMultipleRadioTitle);
            viewHolder.formMultipleCheckTitle.setTypeface(tf_Title);
            viewHolder.formMultipleCheckViewHolder = rowView.findViewById(R.id.formMultipleRadioViewHolder);
            viewHolder.formMultipleCheckTitle.setText(questionInfo.getQuestionText());

            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){

                // Each child gets its option index, so a click reports which option changed.
                for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                    viewHolder.formMultipleCheckViewHolder.addView(getMultiCheckButtonControltView(context,questionInfo,questionNo, tabNo,i));
                }

            }


            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Holder for a check-list row. Per-option checked state lives in
     * CustomViewHolderMultiCheckButtonControl, not here.
     */
    static class CustomViewHolderMultiCheckBoxControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;


        TextView formMultipleCheckTitle;
        LinearLayout formMultipleCheckViewHolder;


    }

    /**
     * Builds one option of a check list at index position. The starting checked state comes from
     * matching the option's AnserID against all selected keys. Each click flips the state, swaps
     * the icon, and reports the option key, new state and position through getCheckBoxValue.
     */
    public static View getMultiCheckButtonControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo,int position) {
        View rowView = null;
        final CustomViewHolderMultiCheckButtonControl viewHolder = new CustomViewHolderMultiCheckButtonControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_multi_radio_view_button, null, false);

        try {

            viewHolder.btnMultiCheck = rowView.findViewById(R.id.btnMultiRadio);
            viewHolder.btnMultiCheck.setTypeface(tf_EditText_CB_RB);
            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.position = position;

            // Icon size comes from resource flags: phones get the base icons, and tablets get the
            // 600dp set or else the 720dp set.
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            // position must be a valid index into the options. An out-of-range value throws, is
            // caught, and the row becomes null.
            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){
                viewHolder.btnMultiCheck.setText(questionInfo.getOptions().get(position).getKey());
            }else{
                viewHolder.btnMultiCheck.setText("");
            }

            Drawable checkedimg;
            Drawable uncheckedimg;

            if(isTablet){
                boolean is600db = context.getResources().getBoolean(R.bool.is600dp);

                if(is600db){

                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_600dp);
                }else{
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_720dp);
                }

            }else{
                checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked);
            }

            // Stops as checked at the first selected key equal to this option's trimmed AnserID,
            // ignoring case; each non-matching pass sets unchecked. Example: AnserIDs "A1","A2"
            // with selected keys ["a2"] start the row at position 1 checked and the row at
            // position 0 unchecked.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                for (int i = 0; i < questionInfo.getSelectedOption().size(); i++) {

                    if(questionInfo.getOptions().get(position).getAnserID().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(i).getKey())){
                        viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                        viewHolder.isViewClicked = true;
                        break;
                    }else{
                        viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                        viewHolder.isViewClicked = false;
                    }
                }

            }else{
                viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                viewHolder.isViewClicked = false;
            }

            // Read-only disables the option, so its click listener never runs.
            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){

                    viewHolder.btnMultiCheck.setEnabled(false);
                }

            }

            // The state flips before the report, so getCheckBoxValue receives the new state. A
            // pre-checked option clicked once reports false.
            viewHolder.btnMultiCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(viewHolder.isViewClicked){
                        viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                        viewHolder.isViewClicked = false;
                    }else{
                        viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                        viewHolder.isViewClicked = true;
                    }


                    // Reports the option's display key, not its AnserID, together with its
                    // position.
                    viewHolder.retrieveValues.getCheckBoxValue(viewHolder.questionNo,viewHolder.tabNo,questionInfo.getOptions().get(position).getKey(),viewHolder.isViewClicked,position);

                }
            });

            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a single checkbox question labelled with the first option's key. Each click flips the
     * box and reports the new state, so the receiver gets one call per click.
     */
    public static View getCheckBoxView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderCheckBoxControl viewHolder = new CustomViewHolderCheckBoxControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_checkbox, null, false);

        try {

            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formSingleRadioTitle = rowView.findViewById(R.id.formSingleRadioTitle);
            viewHolder.formSingleRadioTitle.setTypeface(tf_Title);
            viewHolder.btnSingleRadio = rowView.findViewById(R.id.btnSingleRadio);
            viewHolder.btnSingleRadio.setTypeface(tf_EditText_CB_RB);

            // A null or empty option list leaves the box with no label.
            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){
                viewHolder.btnSingleRadio.setText(questionInfo.getOptions().get(0).getKey());

            }else{
                viewHolder.btnSingleRadio.setText("");
            }
            viewHolder.formSingleRadioTitle.setText(questionInfo.getQuestionText());
            final Drawable unchecked;
            final Drawable checked;

            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            if(isTablet){
                boolean is600db = context.getResources().getBoolean(R.bool.is600dp);
                if(is600db){
                    checked = context.getResources().getDrawable(R.drawable.ic_cb_checked_600dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_600dp);
                }else{
                    checked = context.getResources().getDrawable(R.drawable.ic_cb_checked_720dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_720dp);
                }

            }else{
                checked = context.getResources().getDrawable(R.drawable.ic_cb_checked);
                unchecked = context.getResources().getDrawable(R.drawable.ic_cb_not_checked);
            }


            // Presence alone decides the start state: any non-empty selected list means checked,
            // whatever key or value it holds.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){
                viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
                viewHolder.isClicked = true;
            }else{
                viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                viewHolder.isClicked = false;
            }

            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){
                    viewHolder.btnSingleRadio.setEnabled(false);
                }

            }

            final Drawable uncheckedimg = unchecked;
            final Drawable checkedimg = checked;


            viewHolder.btnSingleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    // The state flips first, so the report below carries the new state.
                    if(viewHolder.isClicked){
                        viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                        viewHolder.isClicked = false;
                    }else{
                        viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                        viewHolder.isClicked = true;
                    }




                   // Always reports option 0's key with the new state, or "" when there are no
                   // options.
                   viewHolder.retrieveValues.getCheckBoxValue(viewHolder.questionNo,viewHolder.tabNo,questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0 ? questionInfo.getOptions().get(0).getKey() : "",viewHolder.isClicked);



                }
            });



            // Tag is set once the listener is wired.
            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a two-option radio question. Any non-empty option list needs at least two entries,
     * because option 1 is read as soon as the list is non-empty. With one, the resulting exception
     * is caught and null is returned. Clicks keep the pair exclusive and report through
     * getRadioBoxValue.
     */
    public static View getDoubleRadioControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderDoubleRadioControl viewHolder = new CustomViewHolderDoubleRadioControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_radioview, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formMultiRadioTitle = rowView.findViewById(R.id.formMultiRadioTitle);
            viewHolder.formMultiRadioTitle.setTypeface(tf_Title);
            viewHolder.btnMultiRadioOne = rowView.findViewById(R.id.btnMultiRadioOne);
            viewHolder.btnMultiRadioOne.setTypeface(tf_EditText_CB_RB);
            viewHolder.btnMultiRadioTwo = rowView.findViewById(R.id.btnMultiRadioTwo);
            viewHolder.btnMultiRadioTwo.setTypeface(tf_EditText_CB_RB);

            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){
                viewHolder.btnMultiRadioOne.setText(questionInfo.getOptions().get(0).getKey());
                viewHolder.btnMultiRadioTwo.setText(questionInfo.getOptions().get(1).getKey());
            }else{
                viewHolder.btnMultiRadioOne.setText("");
                viewHolder.btnMultiRadioTwo.setText("");
            }
            // The title is set after the option labels; order between them does not matter.
            viewHolder.formMultiRadioTitle.setText(questionInfo.getQuestionText());

            final Drawable checked;
            final Drawable unchecked;

            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            if(isTablet){
                boolean is600db = context.getResources().getBoolean(R.bool.is600dp);
                if(is600db){
                    checked = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);
                }else{
                    checked = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);
                }

            }else{
                checked = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);
            }

            // The first selected key is compared with each option's trimmed AnserID, ignoring
            // case. Option 0 wins if both match, and neither is marked if none do. Example:
            // AnserIDs "Y","N" and selected key "n" mark the second button.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){
                if(questionInfo.getOptions().get(0).getAnserID().toString().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())){
                    viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
                    viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                }else   if(questionInfo.getOptions().get(1).getAnserID().toString().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())){
                    viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                    viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
                }else{
                    viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                    viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                }
            }else{
                viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
                viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(unchecked, null, null, null);
            }

            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){

                    // Read-only disables both buttons together.
                    viewHolder.btnMultiRadioOne.setEnabled(false);
                    viewHolder.btnMultiRadioTwo.setEnabled(false);
                }

            }

            final Drawable checkedimg = checked;
            final Drawable uncheckedimg = unchecked;


            viewHolder.btnMultiRadioOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // isFirstChecked doubles as the reported flag. A first-button click sends
                    // option 0's key, true and 0; a second-button click sends option 1's key,
                    // false and 1. Clicking the button already selected reports again.
                    viewHolder.isFirstChecked = true;
                    viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                    viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                    viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,viewHolder.tabNo,questionInfo.getOptions().get(0).getKey(),viewHolder.isFirstChecked,0);


                }
            });
            viewHolder.btnMultiRadioTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    viewHolder.isFirstChecked = false;
                    viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                    viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                    viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,viewHolder.tabNo,questionInfo.getOptions().get(1).getKey(),viewHolder.isFirstChecked,1);

                }
            });

            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a radio group of any size. Children come from getMultiRadioButtonControltView and
     * carry only their starting icon. This method then gives each child its index as id, plus a
     * listener that marks the tapped button, clears the others, and reports the tapped option's
     * key and index through getRadioBoxValue.
     */
    public static View getMultiRadioControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderMultiRadioControl viewHolder = new CustomViewHolderMultiRadioControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_multi_radioview, null, false);

        try {

            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultipleRadioTitle = rowView.findViewById(R.id.formMultipleRadioTitle);
            viewHolder.formMultipleRadioTitle.setTypeface(tf_Title);
            viewHolder.formMultipleRadioViewHolder = rowView.findViewById(R.id.formMultipleRadioViewHolder);

            viewHolder.formMultipleRadioTitle.setText(questionInfo.getQuestionText());

            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){

                for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                    // Children must be added before the loops below, which walk the container's
                    // children.
                    viewHolder.formMultipleRadioViewHolder.addView(getMultiRadioButtonControltView(context,questionInfo,questionNo, tabNo,i));
                }

            }

            // Chosen with the same size rule as the option rows, so icons swapped on click match
            // the starting ones.
            final Drawable checked;
            final Drawable unchecked;

            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            if(isTablet){
                boolean is600db = context.getResources().getBoolean(R.bool.is600dp);
                if(is600db){
                    checked = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);
                }else{
                    checked = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);
                }

            }else{
                checked = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                unchecked = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);
            }

            // Each button's id is its option index, so a click can be matched back to the option
            final ArrayList<Button> radioBtnList = new ArrayList<>();
            // The cast needs every child to be a Button view. A ClassCastException here is caught
            // and the row becomes null.
            int childCount = viewHolder.formMultipleRadioViewHolder.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View view = viewHolder.formMultipleRadioViewHolder.getChildAt(i);
                Button btn = (Button) view;
                btn.setId(i);
                radioBtnList.add(btn);
            }

            // Every button gets its own listener, but all of them run the same loop over the
            // shared list.
            for (int i = 0; i < radioBtnList.size(); i++) {

                final Drawable checkedimg = checked;
                final Drawable uncheckedimg = unchecked;


                radioBtnList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This loop's i is separate from the outer one. Example: with three
                        // options, tapping the middle button (id 1) checks index 1, reports
                        // options.get(1).getKey() with 1, and unchecks 0 and 2.
                        for (int i = 0; i < radioBtnList.size(); i++) {
                            Button btn = radioBtnList.get(i);

                            if (v.getId() == i) {
                                btn.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);


                                viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,viewHolder.tabNo,questionInfo.getOptions().get(i).getKey(),i);
                            } else {
                                btn.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                            }

                        }

                    }
                });
            }

            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds one option button of a radio group at index position. It is marked when its trimmed
     * AnserID matches the first selected key, ignoring case. No click listener is set here;
     * getMultiRadioControltView attaches it after adding the button.
     */
    public static View getMultiRadioButtonControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo,int position) {
        View rowView = null;
        final CustomViewHolderRadioButtonControl viewHolder = new CustomViewHolderRadioButtonControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_multi_radio_view_button, null, false);

        try {

            viewHolder.btnMultiRadio = rowView.findViewById(R.id.btnMultiRadio);
            viewHolder.btnMultiRadio.setTypeface(tf_EditText_CB_RB);
            viewHolder.retrieveValues = (RetrieveValues) context;

            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.position = position;

            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

            // A null or empty option list gives an unlabelled button; otherwise position must
            // index the options.
            if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){
                viewHolder.btnMultiRadio.setText(questionInfo.getOptions().get(position).getKey());
            }else{
                viewHolder.btnMultiRadio.setText("");
            }

            Drawable checkedimg;
            Drawable uncheckedimg;

            if(isTablet){
                boolean is600db = context.getResources().getBoolean(R.bool.is600dp);
                if(is600db){
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_600dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_600dp);
                }else{
                    checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected_720dp);
                    uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected_720dp);
                }

            }else{
                checkedimg = context.getResources().getDrawable(R.drawable.ic_radio_selected);
                uncheckedimg = context.getResources().getDrawable(R.drawable.ic_radio_not_selected);
            }

            // Only the first selected key counts, and the options list is indexed by position here
            // too.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                if(questionInfo.getOptions().get(position).getAnserID().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())){
                    viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                }else{
                    viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                }

            }else{
                viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
            }

            // Read-only disables the button, so the group's listener never fires for it.
            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){
                    viewHolder.btnMultiRadio.setEnabled(false);
                }

            }
            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a multi-line text question that behaves like the single-line row: prefilled from the
     * first selected value or hinted with the question, and reporting trimmed text on every change
     * through getEditTextValue. Read-only only disables the field; focus and drawables are left as
     * set by the layout.
     */
    public static View getMultiLineControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderMultiLineControl viewHolder = new CustomViewHolderMultiLineControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_multiline_text_control, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;
            viewHolder.formMultiLineTextTitle = rowView.findViewById(R.id.formMultiLineTextTitle);
            viewHolder.formMultiLineTextTitle.setTypeface(tf_Title);
            viewHolder.formMultiLineText = rowView.findViewById(R.id.formMultiLineText);
            viewHolder.formMultiLineText.setTypeface(tf_EditText_CB_RB);
            viewHolder.formMultiLineTextTitle.setText(questionInfo.getQuestionText());

            // Only the first selected option's value is used as the starting text.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){
                viewHolder.formMultiLineText.setText(questionInfo.getSelectedOption().get(0).getValue());
            }else{
                viewHolder.formMultiLineText.setHint(questionInfo.getQuestionText());
            }

            if(questionInfo.getProperties()!=null){

                if(questionInfo.getProperties().getIsReadOnly()){
                    viewHolder.formMultiLineText.setEnabled(false);
                }

            }


            // Attached after the prefill, so a stored answer is not reported back as an edit.
            viewHolder.formMultiLineText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    if (viewHolder.formMultiLineText.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formMultiLineText.setHint(questionInfo.getQuestionText());
                    }

                    viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo,viewHolder.tabNo,viewHolder.formMultiLineText.getText().toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            rowView.setTag(viewHolder);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a signature question: a pad, a name field and a clear button whose enabled states
     * follow the signing flow. Stored answers are not read, so the row always starts empty. The
     * name field opens when signing starts, and clear becomes active once a stroke is done.
     * Clearing returns both to their starting disabled state.
     */
    public static View getSignControltView(final Context context,final QuestionInfo questionInfo,int questionNo,int tabNo) {
        View rowView = null;
        final CustomViewHolderSignControl viewHolder = new CustomViewHolderSignControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_signature_control, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formSignTitle = rowView.findViewById(R.id.formSignTitle);
            viewHolder.formSignTitle.setTypeface(tf_Title);
            viewHolder.btnFormSignClear = rowView.findViewById(R.id.btnFormSignClear);
            viewHolder.btnFormSignClear.setTypeface(tf_Button);
            // Clear starts disabled and half transparent, since nothing has been signed yet.
            viewHolder.btnFormSignClear.setEnabled(false);
            viewHolder.btnFormSignClear.setAlpha(0.5f);

            viewHolder.formSignature_Pad = rowView.findViewById(R.id.formSignature_Pad);
            viewHolder.formSignText = rowView.findViewById(R.id.formSignText);

            // The title gets a " : " suffix and the name hint an "Enter " prefix around the
            // question text.
            viewHolder.formSignTitle.setText(questionInfo.getQuestionText() + " : ");
            viewHolder.formSignText.setHint("Enter " + questionInfo.getQuestionText());

            // Name entry stays locked until the pad reports the start of a signature.
            viewHolder.formSignText.setEnabled(false);
            viewHolder.formSignText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // The hint is restored with the same "Enter " prefix whenever the field
                    // empties.
                    if (viewHolder.formSignText.getText().toString().equalsIgnoreCase("")) {
                        viewHolder.formSignText.setHint("Enter " + questionInfo.getQuestionText());
                    }
                    // Every change, including clearing to "", reports the trimmed name and passes
                    // the field itself to saveSignatureNameValue.
                    viewHolder.retrieveValues.saveSignatureNameValue(viewHolder.questionNo,viewHolder.tabNo,viewHolder.formSignText.getText().toString().trim(),viewHolder.formSignText);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            viewHolder.formSignature_Pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    Log.e("Started","started");
                    // Hides any soft keyboard tied to the name field's window before the name
                    // field is unlocked.
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(viewHolder.formSignText.getWindowToken(), 0);
                    }
                    viewHolder.formSignText.setEnabled(true);
                }

                @Override
                public void onSigned() {

                    // A finished stroke makes clear usable again at full opacity.
                    viewHolder.btnFormSignClear.setEnabled(true);
                    viewHolder.btnFormSignClear.setAlpha(1.0f);

                    try {
                        // The pad and the clear button are handed to saveSignatureValue. A failure
                        // there is printed instead of escaping the pad callback.
                        viewHolder.retrieveValues.saveSignatureValue(viewHolder.questionNo,viewHolder.tabNo,viewHolder.formSignature_Pad,viewHolder.btnFormSignClear);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The pad's own clear event does nothing here; clearing is driven by the button
                // below.
                @Override
                public void onClear() {
                }
            });

            viewHolder.btnFormSignClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Order: lock the name field, have the receiver clear the pad through
                    // clearSignatureValue, then disable and dim the button until the next stroke.
                    viewHolder.formSignText.setEnabled(false);
                    viewHolder.retrieveValues.clearSignatureValue(viewHolder.questionNo,viewHolder.tabNo,viewHolder.formSignature_Pad);
                    viewHolder.btnFormSignClear.setEnabled(false);
                    viewHolder.btnFormSignClear.setAlpha(0.5f);
                }
            });

            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a drop-down question. The spinner shows a placeholder, then either dynamic values
     * from dynamicFieldData, looked up under the first option's auto-populate field name, or the
     * static option keys. The stored answer, or for a service-center list the session's center,
     * picks the first item shown. Each selection reports the text and a zero-based data index
     * through getDropDownValue.
     */
    public static View getDropDownControltView(final Context context, final QuestionInfo questionInfo, final int questionNo, final int tabNo, final HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
        View rowView = null;
        final CustomViewHolderDropDownControl viewHolder = new CustomViewHolderDropDownControl();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = inflater.inflate(R.layout.custom_drop_down, null, false);

        try {


            viewHolder.retrieveValues = (RetrieveValues) context;
            viewHolder.questionNo = questionNo;
            viewHolder.tabNo = tabNo;

            viewHolder.formDropDownTitle = rowView.findViewById(R.id.formDropDownTitle);
            viewHolder.formDropDownTitle.setTypeface(tf_Title);

            viewHolder.formDropDown = rowView.findViewById(R.id.formDropDown);

            // Unlike most rows, the title here gets a " : " suffix.
            viewHolder.formDropDownTitle.setText(questionInfo.getQuestionText() + " : ");

            if (viewHolder.formDropDownList == null){
                viewHolder.formDropDownList = new ArrayList<>();
            }

            if (viewHolder.formDropDownList.size() > 0){
                viewHolder.formDropDownList.clear();
            }


            // The first entry is the question text; real items start at index 1
            viewHolder.formDropDownList.add(questionInfo.getQuestionText());


            boolean isDynamicDataPresent = false;


            // Dynamic data needs all of these: a non-empty map, options, a validation on the first
            // option with a non-blank field name, and a list stored under that name. Example: a
            // name whose list exists passes; a blank name or a missing entry falls back to static
            // options.
            if(dynamicFieldData != null && dynamicFieldData.size() > 0 && questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0 && questionInfo.getOptions().get(0).getValidation() != null && questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName() != null && !questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName().equalsIgnoreCase("") && dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()) != null){
                // A list that is empty or whose first entry has an empty key counts as no dynamic
                // data, so the static options are shown instead.
                if(!dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).isEmpty() && !dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0).getKey().equalsIgnoreCase("")){
                    isDynamicDataPresent = true;
                }
            }

            if(isDynamicDataPresent){
                // Dynamic items show their values, while their keys stay in dynamicFieldData and
                // are read back by index.
                List<DynamicFieldData_Res> dataList = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
                if(dataList != null && dataList.size()>0){

                    for (int i = 0; i < dataList.size(); i++) {
                        viewHolder.formDropDownList.add(dataList.get(i).getValue());
                    }

                    // Records that spinner index i+1 corresponds to dataList index i; both the
                    // preselection and the listener depend on this.
                    viewHolder.isDynamicDataSelected = true;


                    try {
                        String autoPopulateFiled = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();
                        // The name is matched ignoring case. Only a non-empty list under it turns
                        // on preselection from the session and the AppConstants writes on
                        // selection.
                        if(autoPopulateFiled != null && autoPopulateFiled.equalsIgnoreCase("ServiceCenter")){

                            List<DynamicFieldData_Res> serviceCenterList = dynamicFieldData.get(autoPopulateFiled);

                            if (serviceCenterList != null && serviceCenterList.size()>0){
                                viewHolder.isServiceCenter = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }else{


                // Static options show their keys, but preselection below matches on AnserID.
                if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){

                    for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                        viewHolder.formDropDownList.add(questionInfo.getOptions().get(i).getKey());
                    }
                }

            }


            // The adapter is built over the holder's list, so index 0 of the spinner is the
            // placeholder.
            SpinnerAdapter adapter = new SpinnerAdapter(context, viewHolder.formDropDownList);


            viewHolder.formDropDown.setAdapter(adapter);
            // Each match adds one to skip the placeholder. No loop breaks, so with duplicate
            // matches the last match is selected. Example: dynamic values ["North","South"] and
            // stored value "south" select spinner index 2.
            if(questionInfo.getSelectedOption() != null && questionInfo.getSelectedOption().size()>0){

                if(viewHolder.formDropDownList != null && viewHolder.formDropDownList.size()>0){

                    if(viewHolder.isDynamicDataSelected){

                        // Dynamic answers match the trimmed display value against the stored
                        // value, ignoring case.
                        String autoPopulateFiled = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();

                        List<DynamicFieldData_Res> dataList = dynamicFieldData.get(autoPopulateFiled);

                        for (int i = 0; i < dataList.size(); i++) {

                            if(dataList.get(i).getValue().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getValue())){
                                viewHolder.formDropDown.setSelection(i + 1);
                            }
                        }


                    }else{
                        if(questionInfo.getOptions() != null && questionInfo.getOptions().size()>0){


                            for (int i = 0; i < questionInfo.getOptions().size(); i++) {


                                // Static answers match each option's trimmed AnserID against the
                                // stored key.
                                if(questionInfo.getOptions().get(i).getAnserID().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())){

                                    viewHolder.formDropDown.setSelection(i + 1);
                                }
                            }

                        }
                    }

                }

            }else if(viewHolder.isServiceCenter ){

                // With no stored answer, a service-center list preselects the entry whose trimmed
                // key equals the logged-in session's service center key.
                String autoPopulateFiled = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();

                List<DynamicFieldData_Res> dataList = dynamicFieldData.get(autoPopulateFiled);

                if(dataList != null && dataList.size() > 0){

                    for (int i = 0; i < dataList.size(); i++) {

                        if(dataList.get(i).getKey().trim().equalsIgnoreCase(SessionHelper.getLoginData().getServiceCenterKey())){

                            viewHolder.formDropDown.setSelection(i + 1);
                        }
                    }

                }

            }
            // Set after the preselection calls above.
            viewHolder.formDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Get selected item

                    String selectedItem = "";

                    // Position 0 is the placeholder: it reports "" with index -1. Any other
                    // position p reports the list text and p-1, the index into dataList or into
                    // the options.
                    if(position == 0){
                        selectedItem = "";
                    }else{
                        selectedItem = viewHolder.formDropDownList.get(position);
                    }

                    Log.e("DropDown",selectedItem);
                    viewHolder.retrieveValues.getDropDownValue(viewHolder.questionNo,viewHolder.tabNo,selectedItem,position-1,viewHolder.isDynamicDataSelected);

                    // Service-center choices are also written to AppConstants static fields, which
                    // are shared beyond this row. Picking the placeholder sets both to "".
                    // Example: position 3 stores the third list value and the key of
                    // dataList.get(2).
                    if(viewHolder.isServiceCenter){
                        AppConstants.SaveTemplateServiceCenter = selectedItem;

                        String serviceCenterKey = "";
                        if(position > 0){
                            String autoPopulateFiled = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();
                            List<DynamicFieldData_Res> dataList = dynamicFieldData.get(autoPopulateFiled);
                            serviceCenterKey = dataList.get(position-1).getKey();
                        }

                        AppConstants.SaveTemplateServiceCenterCode = serviceCenterKey;
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });



            rowView.setTag(viewHolder);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Builds a plain text label from the question text. It takes no question or tab number and
     * reports nothing back.
     */
    public static View getLabelView(final Context context, final QuestionInfo questionInfo) {
        View rowView = null;
        final CustomViewHolderLabel viewHolder = new CustomViewHolderLabel();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.custom_label, null, false);
        try {
            viewHolder.formLabel = rowView.findViewById(R.id.formLabel);
            viewHolder.formLabel.setTypeface(tf_Title);
            viewHolder.formLabel.setText(questionInfo.getQuestionText());
            rowView.setTag(viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rowView;
    }

    /**
     * Holder for a single-line text row. questionNo and tabNo are passed with every callback so
     * the receiver can locate the answer.
     */
    static class CustomViewHolderEditText {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formEditTextTitle;
        EditText formEditText;

    }

    /**
     * Holder for date rows. selectedDate holds the date last derived from the stored answer or the
     * clock, and is overwritten on each tap.
     */
    static class CustomViewHolderDateControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        Date selectedDate;

    }

    /**
     * Holder for time rows, the same shape as the date holder.
     */
    static class CustomViewHolderTimeControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        Date selectedDate;

    }

    /**
     * Holder for date-time rows, the same shape as the date holder.
     */
    static class CustomViewHolderDateTimeControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formDateTitle;
        EditText formDateControl;
        Button btnFormDateCalender;
        Date selectedDate;

    }
    /**
     * Holder for the single checkbox. isClicked is the current checked state, which each click
     * flips before reporting.
     */
    static class CustomViewHolderCheckBoxControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formSingleRadioTitle;
        Button btnSingleRadio;
        boolean isClicked = false;

    }
    /**
     * Holder for the two-option radio row. isFirstChecked records which button was tapped last,
     * and it starts false even when option 0 is the stored answer.
     */
    static class CustomViewHolderDoubleRadioControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formMultiRadioTitle;
        Button btnMultiRadioOne;
        Button btnMultiRadioTwo;

        boolean isFirstChecked = false;
    }

    /**
     * Holder for one check-list option. position is its index in the question's options, and
     * isViewClicked is its checked state.
     */
    static class CustomViewHolderMultiCheckButtonControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;
        int position;

        Button btnMultiCheck;
        boolean isViewClicked = false;
    }

    /**
     * Holder for a radio group. The individual buttons are found through the container's children,
     * not kept here.
     */
    static class CustomViewHolderMultiRadioControl{

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formMultipleRadioTitle;
        LinearLayout formMultipleRadioViewHolder;

    }
    /**
     * Holder for one radio option. It keeps no selected state, because the group's listener
     * identifies buttons by id.
     */
    static class CustomViewHolderRadioButtonControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;
        int position;

        Button btnMultiRadio;
    }

    /**
     * Holder for the multi-line row, whose field is a Material TextInputEditText.
     */
    static class CustomViewHolderMultiLineControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formMultiLineTextTitle;
        TextInputEditText formMultiLineText;

    }

    /**
     * Holder for the signature row: pad, name field and clear button, whose enabled states are
     * switched by the pad listener.
     */
    static class CustomViewHolderSignControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formSignTitle;
        Button btnFormSignClear;
        SignaturePad formSignature_Pad;
        EditText formSignText;

    }

    /**
     * Holder for the drop-down row. formDropDownList backs the spinner with the placeholder first.
     * isDynamicDataSelected says the items came from dynamicFieldData, and isServiceCenter says
     * selections also update the AppConstants template fields.
     */
    static class CustomViewHolderDropDownControl {

        RetrieveValues retrieveValues;

        int questionNo;
        int tabNo;

        TextView formDropDownTitle;
        Spinner formDropDown;
        ArrayList<String> formDropDownList;
        boolean isDynamicDataSelected = false;
        boolean isServiceCenter = false;
    }

    /**
     * Holder for the label row; no callback target or numbers are needed.
     */
    static class CustomViewHolderLabel {
        TextView formLabel;
    }
}

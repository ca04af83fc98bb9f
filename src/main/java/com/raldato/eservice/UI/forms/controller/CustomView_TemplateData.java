/*
 * Builds one Android view for each form question described by a QuestionInfo: single-line and
 * multiline text, date, time and date-time fields, check boxes, two-option and many-option radio
 * groups, a signature pad, a drop-down and a plain label. Each static builder inflates a layout
 * and fills a small holder with the question number, the tab number and the hosting Context cast
 * to RetrieveValues. It then prefills from the saved answer (getSelectedOption), from
 * dynamicFieldData or from the logged-in session, and attaches listeners that report each user
 * change back through RetrieveValues, keyed by question and tab. The holder is stored as the
 * view's tag. Any exception thrown during setup is printed and the builder returns null, so
 * callers must handle a null view. The three typefaces are resolved once, when the class is
 * initialized, and every view built here shares them.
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
import com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.Option;
import com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.QuestionInfo;
import com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static com.raldato.eservice.UI.Constants.AppConstants.FormatDateTime;
import static com.raldato.eservice.UI.Constants.AppConstants.GetEmployeeLocalTime;
import static com.raldato.eservice.UI.Constants.AppConstants.GetEmployeeUTCDateTime;
import static com.raldato.eservice.UI.Constants.AppConstants.GetTimeInUTC;
import static com.raldato.eservice.UI.Constants.AppConstants.StringDateToDate;

/**
 * Holds only static builders and their holder classes. No state is kept between calls except the
 * shared typefaces, plus the AppConstants service-center fields that the drop-down writes.
 */
public class CustomView_TemplateData {

  /**
   * Resolved once from PreLoadFontsHelper when the class loads. tf_Title is used for question
   * titles and labels, tf_Button only for the signature clear button, and tf_EditText_CB_RB for
   * text inputs, check boxes and radio buttons.
   */
  static Typeface tf_Title = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN);
  static Typeface tf_Button = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
  static Typeface tf_EditText_CB_RB = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

  //region EditText
  public static View getEditTextView(Context context, final QuestionInfo questionInfo, final int questionNo,
      final int tabNo, HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a single-line text question. Steps run in a fixed order: saved answer or
    // dynamicFieldData prefill, then the TECHNICIAN and SUPERVISOR session prefills (which act
    // only while the field is still empty), then read-only handling, then the watcher. Because the
    // watcher is attached last, the setText calls made during setup never reach getEditTextValue;
    // prefilled values go to the host through updateAutoFilledData instead.
    View inflatedView = null;
    CustomViewHolderEditText viewHolder = new CustomViewHolderEditText();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflation runs outside the try, so a failure here reaches the caller instead of turning into
    // a null return. With a null parent and attachToRoot false, the view comes back unattached for
    // the caller to add.
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_edit_text, null, false);
    try {
      // The Context passed in must implement RetrieveValues. Otherwise this cast throws
      // ClassCastException, the catch below prints it, and the method returns null.
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formEditTextTitle =
          (TextView) inflatedView.findViewById(R.id.formEditTextTitle);
      viewHolder.formEditTextTitle.setTypeface(tf_Title);
      viewHolder.formEditText = (EditText) inflatedView.findViewById(R.id.formEditText);
      viewHolder.formEditText.setTypeface(tf_EditText_CB_RB);
      viewHolder.formEditTextTitle.setText(questionInfo.getQuestionText());
      // A saved answer is shown as is and skips prefill. Otherwise prefill applies only when the
      // first option names a field present in dynamicFieldData and that entry's first key is
      // non-empty. Every other path just shows the question text as a hint.
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        // The saved value is displayed, and the hint is also set so the question text shows again
        // if the user clears the field.
        viewHolder.formEditText.setText(questionInfo.getSelectedOption().get(0).getValue());
        viewHolder.formEditText.setHint(questionInfo.getQuestionText());
      } else if (dynamicFieldData != null && dynamicFieldData.size() > 0) {
        if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
          if (questionInfo.getOptions().get(0).getValidation() != null) {
            if (questionInfo.getOptions().get(0).getValidation()
                .getAutopopulateFiledName() != null && !questionInfo.getOptions().get(0)
                .getValidation().getAutopopulateFiledName().equalsIgnoreCase("")) {
              if (dynamicFieldData.get(
                  questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName())
                  != null && !dynamicFieldData.get(
                  questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).isEmpty()
                  && !dynamicFieldData.get(
                  questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0)
                  .getKey().equalsIgnoreCase("")) {
                // Only the first entry of the list is used, and its value, not its key, is shown
                // and reported. Example: with AutopopulateFiledName "Customer" and
                // dynamicFieldData mapping "Customer" to [{key "7", value "Blue"}], the field
                // shows "Blue" and updateAutoFilledData(questionNo, tabNo, "Blue") is sent. The
                // emptiness test above checks the key, so an entry with key "7" and an empty value
                // still prefills an empty string.
                viewHolder.formEditText.setText(dynamicFieldData.get(
                    questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0).getValue());
                viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo,
                    dynamicFieldData.get(
                        questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0)
                        .getValue());
              }else{
                viewHolder.formEditText.setHint(questionInfo.getQuestionText());
              }
            } else {
              viewHolder.formEditText.setHint(questionInfo.getQuestionText());
            }
          } else {
            viewHolder.formEditText.setHint(questionInfo.getQuestionText());
          }
        } else {
          viewHolder.formEditText.setHint(questionInfo.getQuestionText());
        }
      } else {
        viewHolder.formEditText.setHint(questionInfo.getQuestionText());
      }

      // Session prefill for a field named TECHNICIAN (case ignored). It runs after the dynamic
      // prefill and requires the current text to be empty, so a saved answer or a dynamicFieldData
      // value always takes precedence. The trimmed EmployeeNo from the session's EmployeeData is
      // shown and reported.
      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        if (questionInfo.getOptions().get(0).getValidation() != null) {
          if (questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()
              != null && questionInfo.getOptions().get(0).getValidation()
              .getAutopopulateFiledName().equalsIgnoreCase("TECHNICIAN")
              && viewHolder.formEditText.getText().toString().equalsIgnoreCase("")
              && SessionHelper.LoggedInEmployee.EmployeeData != null
              && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0
              && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeNo")
              && !SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim()
              .equalsIgnoreCase("")) {
            // The same trimmed value is written to the field and sent to the host, so the form
            // model matches what is displayed.
            viewHolder.formEditText.setText(
                SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
            viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo,
                SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
          }
        }
      }

      // Same pattern for SUPERVISOR, using EmployeeForeman. A field name equals at most one of the
      // two strings, so at most one of these two blocks fills the field.
      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        if (questionInfo.getOptions().get(0).getValidation() != null) {
          if (questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()
              != null && questionInfo.getOptions().get(0).getValidation()
              .getAutopopulateFiledName().equalsIgnoreCase("SUPERVISOR")
              && viewHolder.formEditText.getText().toString().equalsIgnoreCase("")
              && SessionHelper.LoggedInEmployee.EmployeeData != null
              && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0
              && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeForeman")
              && !SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim()
              .equalsIgnoreCase("")) {
            viewHolder.formEditText.setText(
                SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim());
            viewHolder.retrieveValues.updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo,
                SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim());
          }
        }
      }

      // A read-only field is disabled and made non-focusable, so the user cannot type in it, and
      // its compound drawables are removed. Any text set above stays visible.
      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.formEditText.setEnabled(false);
        viewHolder.formEditText.setFocusable(false);
        viewHolder.formEditText.setCompoundDrawables(null, null, null, null);
      }

      // Reports the trimmed text on every change, including an empty string when the user clears
      // the field. The host therefore sees clearing as an empty answer rather than as no change.
      viewHolder.formEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          // An empty field gets the question text back as its hint.
          if (viewHolder.formEditText.getText().toString().equalsIgnoreCase("")) {
            viewHolder.formEditText.setHint(questionInfo.getQuestionText());
          }

          viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
              viewHolder.formEditText.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      // The holder is stored as the tag so that code holding the returned view can reach its
      // question number, tab number and child widgets.
      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      // Any failure while wiring the view is printed and collapses the result to null.
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a text question. questionNo and tabNo identify the question in every callback, and
   * retrieveValues is the host Context that receives the values.
   */
  static class CustomViewHolderEditText {
    int questionNo = 0;
    int tabNo = 0;
    TextView formEditTextTitle;
    EditText formEditText;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region DateControl
  public static View getDateControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a date question: a non-editable text field plus a calendar button. Both open the
    // host's date picker through getDateValue and pass the EditText so the host can write the
    // chosen date into it. When there is no saved answer, the current time is shown and reported
    // straight away, so the form holds a value even if the user never touches the field.
    View inflatedView = null;
    CustomViewHolderDateControl viewHolder = new CustomViewHolderDateControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates the shared date layout. The time and date-time builders below reuse this same
    // layout and its ids.
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_date_control, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formDateTitle = (TextView) inflatedView.findViewById(R.id.formDateTitle);
      viewHolder.formDateTitle.setTypeface(tf_Title);
      viewHolder.formDateControl = (EditText) inflatedView.findViewById(R.id.formDateControl);
      viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
      // Making the field non-focusable keeps the keyboard closed, so taps reach the click listener
      // below instead of starting text entry.
      viewHolder.formDateControl.setFocusable(false);
      viewHolder.btnFormDateCalender = (Button) inflatedView.findViewById(R.id.btnFormDateCalender);
      viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

      // Records whether a saved value exists. Only a new, unanswered question has its default
      // reported to the host.
      boolean isDatePicked = false;
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0
          && questionInfo.getSelectedOption().get(0).getValue() != null
          && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
        // The saved value must be a non-empty string in ServiceDateFormat. It is parsed and then
        // passed through GetEmployeeLocalTime before it is displayed.
        viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
            .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
        isDatePicked = true;
      } else {
        // With no saved value, the default is whatever GetEmployeeUTCDateTime returns.
        viewHolder.selectedDate = GetEmployeeUTCDateTime();
      }

      // The displayed text uses DisplayDateFormat and CULTURE_ID, while everything sent to the
      // host uses ServiceDateFormat. The visible text and the stored value can therefore differ in
      // layout.
      viewHolder.formDateControl.setText(FormatDateTime(viewHolder.selectedDate,
          AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID));
      // Only for an unanswered question, the default is passed through GetTimeInUTC, formatted in
      // ServiceDateFormat and reported. Saved answers are never re-reported here.
      if (!isDatePicked) {
        String selectedServiceDate =
            FormatDateTime(GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
        viewHolder.retrieveValues
            .updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, selectedServiceDate);
      }
      viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);

      // When read-only, both the field and the button are disabled. Disabled views do not deliver
      // clicks, so the picker cannot be opened.
      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnFormDateCalender.setEnabled(false);
        viewHolder.formDateControl.setEnabled(false);
      }

      // Unlike the text field, this watcher reports only when the text becomes empty, sending an
      // empty string. Non-empty text written into the field is not reported from here.
      viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
            viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
            viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                viewHolder.formDateControl.getText().toString().trim());
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      // Each tap recomputes selectedDate from questionInfo rather than reusing the holder's last
      // value. The picker therefore starts from the saved answer if one exists, otherwise from the
      // current time. The value is formatted in ServiceDateFormat without the GetTimeInUTC step
      // used for the default report.
      viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getDateValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      // The calendar button does exactly what a tap on the field does, so either control opens the
      // same picker.
      viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getDateValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a date question. selectedDate is overwritten at build time and on every tap, and it
   * seeds the picker value passed to the host.
   */
  static class CustomViewHolderDateControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formDateTitle;
    EditText formDateControl;
    Button btnFormDateCalender;
    Date selectedDate;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region TimeControl
  public static View getTimeControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a time question. It inflates the date layout and follows the date builder step for
    // step, but it displays only the time and sends taps to getTimeValue. Saved answers are still
    // parsed as full ServiceDateFormat values.
    View inflatedView = null;
    CustomViewHolderTimeControl viewHolder = new CustomViewHolderTimeControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_date_control, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formDateTitle = (TextView) inflatedView.findViewById(R.id.formDateTitle);
      viewHolder.formDateTitle.setTypeface(tf_Title);
      viewHolder.formDateControl = (EditText) inflatedView.findViewById(R.id.formDateControl);
      viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
      viewHolder.formDateControl.setFocusable(false);
      viewHolder.btnFormDateCalender = (Button) inflatedView.findViewById(R.id.btnFormDateCalender);
      viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

      boolean isDatePicked = false;
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0
          && questionInfo.getSelectedOption().get(0).getValue() != null
          && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
        viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
            .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
        isDatePicked = true;
      } else {
        viewHolder.selectedDate = GetEmployeeUTCDateTime();
      }

      // Only the time portion is shown, in the pattern returned by AppConstants.getHourFormat()
      // and with CULTURE_ID.
      viewHolder.formDateControl.setText(FormatDateTime(viewHolder.selectedDate,
          AppConstants.getHourFormat(), AppConstants.CULTURE_ID));

      // The automatic report for an unanswered question is still a full ServiceDateFormat
      // date-time converted with GetTimeInUTC, not just a time.
      if (!isDatePicked) {
        String selectedServiceDate =
            FormatDateTime(GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
        viewHolder.retrieveValues
            .updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, selectedServiceDate);
      }
      viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);

      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnFormDateCalender.setEnabled(false);
        viewHolder.formDateControl.setEnabled(false);
      }

      // As with the date field, this watcher reports only when the text becomes empty.
      viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
            viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
            viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                viewHolder.formDateControl.getText().toString().trim());
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      // A tap recomputes the starting value and hands it, in ServiceDateFormat, to the host's
      // getTimeValue together with the field to update.
      viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getTimeValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      // The button mirrors the field tap, so both open the same time picker.
      viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getTimeValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a time question. It has the same shape as the date holder because both use the same
   * layout ids.
   */
  static class CustomViewHolderTimeControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formDateTitle;
    EditText formDateControl;
    Button btnFormDateCalender;
    Date selectedDate;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region DateTimeControl
  public static View getDateTimeControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a combined date-and-time question on the shared date layout. It shows both parts in
    // one field and sends taps to getDateTimeValue. Defaulting, auto-reporting and read-only
    // handling match the date builder.
    View inflatedView = null;
    CustomViewHolderDateTimeControl viewHolder = new CustomViewHolderDateTimeControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_date_control, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formDateTitle = (TextView) inflatedView.findViewById(R.id.formDateTitle);
      viewHolder.formDateTitle.setTypeface(tf_Title);
      viewHolder.formDateControl = (EditText) inflatedView.findViewById(R.id.formDateControl);
      viewHolder.formDateControl.setTypeface(tf_EditText_CB_RB);
      viewHolder.formDateControl.setFocusable(false);
      viewHolder.btnFormDateCalender = (Button) inflatedView.findViewById(R.id.btnFormDateCalender);
      viewHolder.formDateTitle.setText(questionInfo.getQuestionText());

      boolean isDatePicked = false;
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0
          && questionInfo.getSelectedOption().get(0).getValue() != null
          && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
        viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
            .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
        isDatePicked = true;
      } else {
        viewHolder.selectedDate = GetEmployeeUTCDateTime();
      }

      // The shown text is the date part in DisplayDateFormat with CULTURE_ID, then " | ", then the
      // time part in the getHourFormat() pattern. The time part is formatted without CULTURE_ID.
      viewHolder.formDateControl.setText(FormatDateTime(viewHolder.selectedDate,
          AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID) + " | " + FormatDateTime(
          viewHolder.selectedDate, AppConstants.getHourFormat()));
      // An unanswered question reports the UTC-converted default once, in ServiceDateFormat, the
      // same as the date and time builders.
      if (!isDatePicked) {
        String selectedServiceDate =
            FormatDateTime(GetTimeInUTC(viewHolder.selectedDate), AppConstants.ServiceDateFormat);
        viewHolder.retrieveValues
            .updateAutoFilledData(viewHolder.questionNo, viewHolder.tabNo, selectedServiceDate);
      }
      viewHolder.formDateControl.setCompoundDrawables(null, null, null, null);

      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnFormDateCalender.setEnabled(false);
        viewHolder.formDateControl.setEnabled(false);
      }

      // Reports only when the text is cleared to empty, as in the other date-type fields.
      viewHolder.formDateControl.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          if (viewHolder.formDateControl.getText().toString().equalsIgnoreCase("")) {
            viewHolder.formDateControl.setHint(questionInfo.getQuestionText());
            viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
                viewHolder.formDateControl.getText().toString().trim());
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      // A tap passes the saved or current value to the host's combined picker through
      // getDateTimeValue.
      viewHolder.formDateControl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getDateTimeValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      // The button mirrors the field tap.
      viewHolder.btnFormDateCalender.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questionInfo.getSelectedOption() != null
              && questionInfo.getSelectedOption().size() > 0
              && questionInfo.getSelectedOption().get(0).getValue() != null
              && !questionInfo.getSelectedOption().get(0).getValue().equalsIgnoreCase("")) {
            viewHolder.selectedDate = GetEmployeeLocalTime(StringDateToDate(questionInfo
                .getSelectedOption().get(0).getValue().toString().trim(), AppConstants.ServiceDateFormat));
          } else {
            viewHolder.selectedDate = GetEmployeeUTCDateTime();
          }

          viewHolder.retrieveValues.getDateTimeValue(viewHolder.questionNo, viewHolder.tabNo,
              FormatDateTime(viewHolder.selectedDate, AppConstants.ServiceDateFormat),
              viewHolder.formDateControl);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a date-time question, with the same fields as the date and time holders.
   */
  static class CustomViewHolderDateTimeControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formDateTitle;
    EditText formDateControl;
    Button btnFormDateCalender;
    Date selectedDate;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region MultiCheckBox
  public static View getMultiCheckBoxControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a multi-select question as a titled container with one toggle button per option. Each
    // child built by getMultiCheckButtonControltView tracks its own checked state and reports its
    // own clicks, so this container only sets the title and adds the children. It reuses the
    // multi-radio layout and ids. With no options, only the title is shown.
    View inflatedView = null;
    CustomViewHolderMultiCheckBoxControl viewHolder = new CustomViewHolderMultiCheckBoxControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_multi_radioview, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formMultipleCheckTitle =
          (TextView) inflatedView.findViewById(R.id.formMultipleRadioTitle);
      viewHolder.formMultipleCheckTitle.setTypeface(tf_Title);
      viewHolder.formMultipleCheckViewHolder =
          (LinearLayout) inflatedView.findViewById(R.id.formMultipleRadioViewHolder);
      viewHolder.formMultipleCheckTitle.setText(questionInfo.getQuestionText());

      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        // Children are added in option order, so the child at index i corresponds to
        // getOptions().get(i) and reports position i.
        for (int i = 0; i < questionInfo.getOptions().size(); i++) {
          View customView =
              getMultiCheckButtonControltView(context, questionInfo, questionNo, tabNo, i, dynamicFieldData);
          viewHolder.formMultipleCheckViewHolder.addView(customView);
        }
      }

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  static class CustomViewHolderMultiCheckBoxControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formMultipleCheckTitle;
    LinearLayout formMultipleCheckViewHolder;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region MultiCheckBox ButtonControl
  public static View getMultiCheckButtonControltView(Context context,
      final QuestionInfo questionInfo, final int questionNo, final int tabNo, final int position,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds one toggle button for the option at position and works out its initial checked state
    // from the saved answers. Clicking flips the state and reports the option's key, the new state
    // and the position.
    View inflatedView = null;
    final CustomViewHolderMultiCheckButtonControl viewHolder = new CustomViewHolderMultiCheckButtonControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_multi_radio_view_button, null, false);
    try {
      viewHolder.btnMultiCheck = (Button) inflatedView.findViewById(R.id.btnMultiRadio);
      viewHolder.btnMultiCheck.setTypeface(tf_EditText_CB_RB);
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.position = position;
      // The resource booleans isTablet and is600dp choose among three sizes of check icon: the
      // base icons on phones, and the 600dp or 720dp variants on tablets.
      final boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        // The option's key is the button label and is also the value reported on click.
        viewHolder.btnMultiCheck.setText(questionInfo.getOptions().get(position).getKey());
      } else {
        viewHolder.btnMultiCheck.setText("");
      }

      final Drawable checkedimg, uncheckedimg;
      if (isTablet) {
        final boolean is600dp = context.getResources().getBoolean(R.bool.is600dp);
        if (is600dp) {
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
        // Compares this option's trimmed AnserID, case ignored, with the key of each saved
        // selection. Every miss marks the button unchecked and the first match marks it checked
        // and stops, so the final state is checked exactly when some saved key matches. Example:
        // AnserID "12" and saved keys ["5", "12"]: i=0 misses and unchecks, i=1 matches, checks
        // and breaks.
        for (int i = 0; i < questionInfo.getSelectedOption().size(); i++) {
          if (questionInfo.getOptions().get(position).getAnserID().trim()
              .equalsIgnoreCase(questionInfo.getSelectedOption().get(i).getKey())) {
            viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
            viewHolder.isViewClicked = true;
            break;
          } else {
            viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
            viewHolder.isViewClicked = false;
          }
        }
      } else {
        viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        viewHolder.isViewClicked = false;
      }

      // A disabled button delivers no clicks, so a read-only question keeps its initial state.
      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnMultiCheck.setEnabled(false);
      }

      // Each click flips isViewClicked and the icon, then reports the option key, the new checked
      // flag and the position. Two clicks on the same option therefore send true and then false.
      viewHolder.btnMultiCheck.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (viewHolder.isViewClicked) {
            viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
            viewHolder.isViewClicked = false;
          } else {
            viewHolder.btnMultiCheck.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
            viewHolder.isViewClicked = true;
          }
          viewHolder.retrieveValues.getCheckBoxValue(viewHolder.questionNo, viewHolder.tabNo,
              questionInfo.getOptions().get(position).getKey(), viewHolder.isViewClicked, position);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for one multi-select option. isViewClicked is the current checked state and is changed
   * only by the initial setup and the click listener.
   */
  static class CustomViewHolderMultiCheckButtonControl {
    int questionNo = 0;
    int tabNo = 0;
    int position = 0;
    Button btnMultiCheck;
    boolean isViewClicked = false;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region CheckBox
  public static View getCheckBoxView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a single check box bound to the first option. The button label comes from option 0
    // (empty when there are no options), and the question text goes in the title above it.
    View inflatedView = null;
    final CustomViewHolderCheckBoxControl viewHolder = new CustomViewHolderCheckBoxControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_checkbox, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formSingleRadioTitle =
          (TextView) inflatedView.findViewById(R.id.formSingleRadioTitle);
      viewHolder.formSingleRadioTitle.setTypeface(tf_Title);
      viewHolder.btnSingleRadio = (Button) inflatedView.findViewById(R.id.btnSingleRadio);
      viewHolder.btnSingleRadio.setTypeface(tf_EditText_CB_RB);

      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        viewHolder.btnSingleRadio.setText(questionInfo.getOptions().get(0).getKey());
      } else {
        viewHolder.btnSingleRadio.setText("");
      }

      viewHolder.formSingleRadioTitle.setText(questionInfo.getQuestionText());

      final Drawable checkedimg, uncheckedimg;
      // Picks the check icon size in the same way as the multi-select button: tablet 600dp, tablet
      // 720dp, or phone.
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

      // Any non-empty saved selection marks the box checked. The saved entry's contents are not
      // compared with the option.
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
        viewHolder.isClicked = true;
      } else {
        viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        viewHolder.isClicked = false;
      }

      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnSingleRadio.setEnabled(false);
      }

      // Toggles isClicked and the icon, then reports through the four-argument getCheckBoxValue,
      // which has no position argument. The key is option 0's key, or an empty string when the
      // question has no options.
      viewHolder.btnSingleRadio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (viewHolder.isClicked) {
            viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
            viewHolder.isClicked = false;
          } else {
            viewHolder.btnSingleRadio.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
            viewHolder.isClicked = true;
          }
          viewHolder.retrieveValues.getCheckBoxValue(viewHolder.questionNo, viewHolder.tabNo,
              questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0
                  ? questionInfo.getOptions().get(0).getKey() : "", viewHolder.isClicked);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a single check box. isClicked is its current checked state.
   */
  static class CustomViewHolderCheckBoxControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formSingleRadioTitle;
    Button btnSingleRadio;
    boolean isClicked = false;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region DoubleRadio
  public static View getDoubleRadioControltView(Context context,
      final QuestionInfo questionInfo, final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a two-choice radio question whose buttons map to options 0 and 1. The initial state
    // comes from the first saved selection, and clicks always select the tapped button and report
    // it. Tapping an already selected button reports it again rather than clearing it.
    View inflatedView = null;
    final CustomViewHolderDoubleRadioControl viewHolder = new CustomViewHolderDoubleRadioControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_radioview, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formMultiRadioTitle =
          (TextView) inflatedView.findViewById(R.id.formMultiRadioTitle);
      viewHolder.formMultiRadioTitle.setTypeface(tf_Title);
      viewHolder.btnMultiRadioOne = (Button) inflatedView.findViewById(R.id.btnMultiRadioOne);
      viewHolder.btnMultiRadioOne.setTypeface(tf_EditText_CB_RB);
      viewHolder.btnMultiRadioTwo = (Button) inflatedView.findViewById(R.id.btnMultiRadioTwo);
      viewHolder.btnMultiRadioTwo.setTypeface(tf_EditText_CB_RB);

      // A non-empty option list must hold at least two entries, because get(1) is read as well.
      // With a single option, get(1) throws IndexOutOfBoundsException, the catch below prints it
      // and the builder returns null.
      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        viewHolder.btnMultiRadioOne.setText(questionInfo.getOptions().get(0).getKey());
        viewHolder.btnMultiRadioTwo.setText(questionInfo.getOptions().get(1).getKey());
      } else {
        viewHolder.btnMultiRadioOne.setText("");
        viewHolder.btnMultiRadioTwo.setText("");
      }

      viewHolder.formMultiRadioTitle.setText(questionInfo.getQuestionText());

      final Drawable checkedimg, uncheckedimg;
      // Chooses radio icons, not check icons, by the same tablet and size flags used elsewhere in
      // this class.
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

      // Only the first saved selection's key is compared, first against option 0's AnserID and
      // then against option 1's. If neither matches, both buttons stay unchecked.
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        if (questionInfo.getOptions().get(0).getAnserID().toString().trim()
            .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
          viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
          viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        } else if (questionInfo.getOptions().get(1).getAnserID().toString().trim()
            .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
          viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
          viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
        } else {
          viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
          viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        }
      } else {
        viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
      }

      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnMultiRadioOne.setEnabled(false);
        viewHolder.btnMultiRadioTwo.setEnabled(false);
      }

      viewHolder.btnMultiRadioOne.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // isFirstChecked is set before the report so the flag passed to getRadioBoxValue is true
          // for the first button. The trailing 0 is that option's index.
          viewHolder.isFirstChecked = true;
          viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
          viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
          viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,
              viewHolder.tabNo, questionInfo.getOptions().get(0).getKey(),
              viewHolder.isFirstChecked, 0);
        }
      });

      viewHolder.btnMultiRadioTwo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The second button sends false with index 1 and the key of option 1.
          viewHolder.isFirstChecked = false;
          viewHolder.btnMultiRadioOne.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
          viewHolder.btnMultiRadioTwo.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
          viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,
              viewHolder.tabNo, questionInfo.getOptions().get(1).getKey(),
              viewHolder.isFirstChecked, 1);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for the two-choice radio question. isFirstChecked records which button was tapped last
   * and starts false.
   */
  static class CustomViewHolderDoubleRadioControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formMultiRadioTitle;
    Button btnMultiRadioOne;
    Button btnMultiRadioTwo;
    boolean isFirstChecked = false;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region MultiRadio
  public static View getMultiRadioControltView(Context context,
      final QuestionInfo questionInfo, final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a single-choice radio group with one child button per option and adds the click
    // handling at this level, because selecting one button must clear its siblings. Each child's
    // initial checked state comes from getMultiRadioButtonControltView, and read-only children are
    // disabled there, so they never deliver the clicks wired here.
    View inflatedView = null;
    final CustomViewHolderMultiRadioControl viewHolder = new CustomViewHolderMultiRadioControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_multi_radioview, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formMultipleRadioTitle =
          (TextView) inflatedView.findViewById(R.id.formMultipleRadioTitle);
      viewHolder.formMultipleRadioTitle.setTypeface(tf_Title);
      viewHolder.formMultipleRadioViewHolder =
          (LinearLayout) inflatedView.findViewById(R.id.formMultipleRadioViewHolder);
      viewHolder.formMultipleRadioTitle.setText(questionInfo.getQuestionText());

      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        for (int i = 0; i < questionInfo.getOptions().size(); i++) {
          View customView = getMultiRadioButtonControltView(context,
              questionInfo, questionNo, tabNo, i, dynamicFieldData);
          viewHolder.formMultipleRadioViewHolder.addView(customView);
        }
      }

      // Resolves the same radio icons as the children, so icons redrawn by the click handler match
      // the initial ones.
      final Drawable checkedimg, uncheckedimg;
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

      final int childCount = viewHolder.formMultipleRadioViewHolder.getChildCount();
      final ArrayList<Button> radioBtnList = new ArrayList<Button>();
      for (int i = 0; i < childCount; i++) {
        // Each child's inflated root is cast to Button, so the root of
        // custom_multi_radio_view_button must itself be a Button. Otherwise the cast throws and
        // the catch returns null.
        Button v = (Button) viewHolder.formMultipleRadioViewHolder.getChildAt(i);
        // Replacing each child's id with its index lets the click handler match the tapped view to
        // list positions. Example: with three options the ids are 0, 1 and 2. Tapping id 1 checks
        // button 1, unchecks buttons 0 and 2, and reports option 1's key with index 1.
        v.setId(i);
        radioBtnList.add(v);
      }

      for (int i = 0; i < radioBtnList.size(); i++) {
        // The listener reads only the tapped view and radioBtnList, so one logic serves every
        // button regardless of the loop index.
        radioBtnList.get(i).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            for (int j = 0; j < radioBtnList.size(); j++) {
              Button currentRadioButton = radioBtnList.get(j);
              if (v.getId() == j) {
                currentRadioButton.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
                // Uses the four-argument getRadioBoxValue: the selected option's key and its
                // index, with no checked flag.
                viewHolder.retrieveValues.getRadioBoxValue(viewHolder.questionNo,
                    viewHolder.tabNo, questionInfo.getOptions().get(j).getKey(), j);
              } else {
                currentRadioButton.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
              }
            }
          }
        });
      }

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for the radio group container. The per-button state lives in the children's holders.
   */
  static class CustomViewHolderMultiRadioControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formMultipleRadioTitle;
    LinearLayout formMultipleRadioViewHolder;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region MultiRadio ButtonControl
  public static View getMultiRadioButtonControltView(Context context,
      final QuestionInfo questionInfo, final int questionNo, final int tabNo, final int position,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds one radio button for the option at position: its label, initial icon and read-only
    // state. It attaches no click listener; getMultiRadioButtonControltView's caller adds that, so
    // a button built here on its own does not respond to taps.
    View inflatedView = null;
    final CustomViewHolderRadioButtonControl viewHolder = new CustomViewHolderRadioButtonControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_multi_radio_view_button, null, false);
    try {
      viewHolder.btnMultiRadio = (Button) inflatedView.findViewById(R.id.btnMultiRadio);
      viewHolder.btnMultiRadio.setTypeface(tf_EditText_CB_RB);
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.position = position;
      // The tablet and 600dp resource flags choose the radio icon size, in the same way as the
      // container.
      final boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

      if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        viewHolder.btnMultiRadio.setText(questionInfo.getOptions().get(position).getKey());
      } else {
        viewHolder.btnMultiRadio.setText("");
      }

      final Drawable checkedimg, uncheckedimg;
      if (isTablet) {
        final boolean is600dp = context.getResources().getBoolean(R.bool.is600dp);
        if (is600dp) {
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

      // Only the first saved selection's key is compared with this option's trimmed AnserID, case
      // ignored. Example: saved key "3" checks only the button whose AnserID is "3", and every
      // other button starts unchecked.
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        if (questionInfo.getOptions().get(position).getAnserID().trim()
            .equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
          viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
        } else {
          viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        }
      } else {
        viewHolder.btnMultiRadio.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
      }

      // Disabling here also blocks the container's listener, since a disabled view does not
      // deliver clicks.
      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.btnMultiRadio.setEnabled(false);
      }

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for one radio option. position is the option's index in getOptions().
   */
  static class CustomViewHolderRadioButtonControl {
    int questionNo = 0;
    int tabNo = 0;
    int position = 0;
    Button btnMultiRadio;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region MultiLine
  public static View getMultiLineControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {

    // Builds a multiline free-text question. It works like the single-line builder, but without
    // dynamicFieldData or session prefill: only a saved answer or the hint is shown.
    View inflatedView = null;
    CustomViewHolderMultiLineControl viewHolder = new CustomViewHolderMultiLineControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView =
        layoutInflater_Service.inflate(R.layout.custom_multiline_text_control, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formMultiLineTextTitle =
          (TextView) inflatedView.findViewById(R.id.formMultiLineTextTitle);
      viewHolder.formMultiLineTextTitle.setTypeface(tf_Title);
      viewHolder.formMultiLineText =
          (TextInputEditText) inflatedView.findViewById(R.id.formMultiLineText);
      viewHolder.formMultiLineText.setTypeface(tf_EditText_CB_RB);

      viewHolder.formMultiLineTextTitle.setText(questionInfo.getQuestionText());
      // Only the first saved option's value is displayed. Without one, the question text serves as
      // the hint.
      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        viewHolder.formMultiLineText
            .setText(questionInfo.getSelectedOption().get(0).getValue());
      } else {
        viewHolder.formMultiLineText.setHint(questionInfo.getQuestionText());
      }

      // Read-only here only disables the field, and unlike the single-line field it does not
      // change focusability or drawables.
      if (questionInfo.getProperties() != null && questionInfo.getProperties().getIsReadOnly()) {
        viewHolder.formMultiLineText.setEnabled(false);
      }

      // Reports the trimmed text on every change, including an empty string after clearing, and
      // restores the hint when the field is empty.
      viewHolder.formMultiLineText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          if (viewHolder.formMultiLineText.getText().toString()
              .equalsIgnoreCase("")) {
            viewHolder.formMultiLineText.setHint(questionInfo.getQuestionText());
          }
          viewHolder.retrieveValues.getEditTextValue(viewHolder.questionNo, viewHolder.tabNo,
              viewHolder.formMultiLineText.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for the multiline question. The field is a TextInputEditText from the Material library.
   */
  static class CustomViewHolderMultiLineControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formMultiLineTextTitle;
    TextInputEditText formMultiLineText;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region Signature
  public static View getSignControltView(final Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo) {

    // Builds a signature question with a drawing pad, a name field and a clear button. The clear
    // button starts disabled and dimmed, and the name field stays disabled until the user starts
    // drawing. Saved answers and the read-only property are not read here, so the pad always
    // starts empty. Captured signatures and names go to the host through saveSignatureValue and
    // saveSignatureNameValue.
    View inflatedView = null;
    final CustomViewHolderSignControl viewHolder = new CustomViewHolderSignControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_signature_control, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formSignTitle = (TextView) inflatedView.findViewById(R.id.formSignTitle);
      viewHolder.formSignTitle.setTypeface(tf_Title);
      viewHolder.btnFormSignClear =
          (Button) inflatedView.findViewById(R.id.btnFormSignClear);
      viewHolder.btnFormSignClear.setTypeface(tf_Button);
      viewHolder.btnFormSignClear.setEnabled(false);
      // Half transparency marks the button as unavailable. onSigned restores full alpha, and the
      // clear handler dims it again.
      viewHolder.btnFormSignClear.setAlpha(0.5f);
      viewHolder.formSignature_Pad =
          (SignaturePad) inflatedView.findViewById(R.id.formSignature_Pad);
      viewHolder.formSignText = (EditText) inflatedView.findViewById(R.id.formSignText);

      // The title gets a " : " suffix, and the name field's hint is "Enter " followed by the
      // question text.
      viewHolder.formSignTitle.setText(questionInfo.getQuestionText() + " : ");
      viewHolder.formSignText.setHint("Enter " + questionInfo.getQuestionText());

      // The name field stays disabled until onStartSigning enables it, so a name can be entered
      // only after drawing has begun.
      viewHolder.formSignText.setEnabled(false);

      // Every change to the name is reported, trimmed, together with the EditText itself, and the
      // hint is restored when the field is emptied.
      viewHolder.formSignText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
          if (viewHolder.formSignText.getText().toString().equalsIgnoreCase("")) {
            viewHolder.formSignText.setHint("Enter " + questionInfo.getQuestionText());
          }
          viewHolder.retrieveValues.saveSignatureNameValue(viewHolder.questionNo, viewHolder.tabNo,
              viewHolder.formSignText.getText().toString().trim(), viewHolder.formSignText);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });

      viewHolder.formSignature_Pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
        @Override
        public void onStartSigning() {
          // Logged at error level each time drawing starts.
          Log.e("Started", "started");
          // Hides the soft keyboard using the name field's window token so it does not cover the
          // pad while the user draws. The manager is null-checked before use.
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          if(imm != null)
            imm.hideSoftInputFromWindow(viewHolder.formSignText.getWindowToken(), 0);
          // Enabling the name field is the only effect of starting to draw besides hiding the
          // keyboard.
          viewHolder.formSignText.setEnabled(true);
        }

        @Override
        public void onSigned() {
          // Enables the clear button once a stroke completes, and only then hands the pad and the
          // button to the host to store the signature.
          viewHolder.btnFormSignClear.setEnabled(true);
          viewHolder.btnFormSignClear.setAlpha(1f);
          // A failure while the host stores the signature is only printed. The clear button has
          // already been enabled at that point.
          try {
            viewHolder.retrieveValues.saveSignatureValue(viewHolder.questionNo, viewHolder.tabNo,
                viewHolder.formSignature_Pad, viewHolder.btnFormSignClear);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // Left empty, so clearing is handled only through the clear button's listener below.
        @Override
        public void onClear() {
        }
      });

      viewHolder.btnFormSignClear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Order on clear: the name field is disabled, the host is told to clear the pad, and the
          // button is disabled and dimmed. The name text itself is not erased here.
          viewHolder.formSignText.setEnabled(false);
          viewHolder.retrieveValues.clearSignatureValue(viewHolder.questionNo, viewHolder.tabNo,
              viewHolder.formSignature_Pad);
          viewHolder.btnFormSignClear.setEnabled(false);
          viewHolder.btnFormSignClear.setAlpha(0.5f);
        }
      });

      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for the signature question. formSignature_Pad is passed to the host both when saving
   * and when clearing.
   */
  static class CustomViewHolderSignControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formSignTitle;
    Button btnFormSignClear;
    EditText formSignText;
    SignaturePad formSignature_Pad;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region DropDown
  public static View getDropDownControltView(Context context, final QuestionInfo questionInfo,
      final int questionNo, final int tabNo,
      HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
    // Builds a drop-down whose first entry is always the question text, acting as a placeholder.
    // Later entries come either from dynamicFieldData values or from the option keys, so spinner
    // position i corresponds to source index i - 1. isDynamicDataSelected records which source was
    // used, and isServiceCenter turns on extra preselection and writes to shared AppConstants
    // fields.
    View inflatedView = null;
    final CustomViewHolderDropDownControl viewHolder = new CustomViewHolderDropDownControl();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_drop_down, null, false);
    try {
      viewHolder.retrieveValues = (RetrieveValues) context;
      viewHolder.questionNo = questionNo;
      viewHolder.tabNo = tabNo;
      viewHolder.formDropDownTitle = (TextView) inflatedView.findViewById(R.id.formDropDownTitle);
      viewHolder.formDropDownTitle.setTypeface(tf_Title);
      viewHolder.formDropDown = (Spinner) inflatedView.findViewById(R.id.formDropDown);

      // Title gets a " : " suffix, as in the signature view.
      viewHolder.formDropDownTitle.setText(questionInfo.getQuestionText() + " : ");

      // The holder is freshly created, so this null check and clear always leave a new list
      // holding only the placeholder added next.
      if(viewHolder.formDropDownList == null){
        viewHolder.formDropDownList = new ArrayList<String>();
      }
      if(viewHolder.formDropDownList.size()>0) {
        viewHolder.formDropDownList.clear();
      }
      viewHolder.formDropDownList.add(questionInfo.getQuestionText());

      // Uses the same conditions as the single-line field's dynamic prefill: a named field, a
      // non-empty list and a non-empty first key. Here, though, every entry in the list is
      // offered, not just the first.
      if (dynamicFieldData != null && dynamicFieldData.size() > 0
          && questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0
          && questionInfo.getOptions().get(0).getValidation() != null
          && questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName() != null
          && !questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName().equalsIgnoreCase("")
          && dynamicFieldData.get(
          questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()) != null
          && !dynamicFieldData.get(
          questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).isEmpty()
          && !dynamicFieldData.get(
          questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName()).get(0)
          .getKey().equalsIgnoreCase("")) {

        // Values are displayed, while keys stay in dynamicFieldData and are looked up later by
        // index i - 1 when a service center is chosen.
        List<DynamicFieldData_Res> dropDownItem = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
        for (int i = 0; i < dropDownItem.size(); i++) {
          viewHolder.formDropDownList.add(dropDownItem.get(i).getValue());
        }
        viewHolder.isDynamicDataSelected = true;

        // A field named ServiceCenter (case ignored) with a non-empty list sets isServiceCenter.
        // The outer condition has already ensured the list is non-empty.
        try {
          String autoFiledName = questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName();
          if(autoFiledName != null && autoFiledName.equalsIgnoreCase("ServiceCenter")){
            List<DynamicFieldData_Res> dropDownServiceCenters = dynamicFieldData.get(autoFiledName);
            if(dropDownServiceCenters != null && dropDownServiceCenters.size() > 0){
              viewHolder.isServiceCenter = true;
            }
          }
        }catch (Exception e){
          e.printStackTrace();
        }
      } else if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
        for (int i = 0; i < questionInfo.getOptions().size(); i++) {
          viewHolder.formDropDownList.add(questionInfo.getOptions().get(i).getKey());
        }
      }

      // The adapter is set before any setSelection call, so the positions chosen below already
      // exist.
      SpinnerAdapter adapter = new SpinnerAdapter(context, viewHolder.formDropDownList);
      viewHolder.formDropDown.setAdapter(adapter);

      if (questionInfo.getSelectedOption() != null
          && questionInfo.getSelectedOption().size() > 0) {
        if (viewHolder.formDropDownList != null && viewHolder.formDropDownList.size() > 0) {
          // Dynamic lists restore by comparing each entry's trimmed value with the saved value,
          // case ignored. The loop does not stop, so the last match wins. Example: values
          // ["North", "South"] and saved value "south" give setSelection(2), shifted by one for
          // the placeholder.
          if (viewHolder.isDynamicDataSelected) {
            List<DynamicFieldData_Res> dropDownItem = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
            for (int i = 0; i < dropDownItem.size(); i++) {
              if (dropDownItem.get(i).getValue().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getValue())) {
                viewHolder.formDropDown.setSelection(i + 1);
              }
            }
          } else {
            // Static lists restore by matching the option's trimmed AnserID with the saved key,
            // again shifted by one for the placeholder.
            if (questionInfo.getOptions() != null && questionInfo.getOptions().size() > 0) {
              for (int i = 0; i < questionInfo.getOptions().size(); i++) {
                if (questionInfo.getOptions().get(i).getAnserID().trim().equalsIgnoreCase(questionInfo.getSelectedOption().get(0).getKey())) {
                  viewHolder.formDropDown.setSelection(i + 1);
                }
              }
            }
          }
        }
      } else {
        // With no saved answer, a service-center list preselects the entry whose trimmed key
        // equals the session's service center key. Example: keys ["A", "B"] and session key "B"
        // give setSelection(2).
        if(viewHolder.isServiceCenter){
          List<DynamicFieldData_Res> dropDownServiceCenters = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
          if(dropDownServiceCenters != null && dropDownServiceCenters.size() > 0){
            for(int i = 0; i < dropDownServiceCenters.size(); i++){
              if(dropDownServiceCenters.get(i).getKey().trim().equalsIgnoreCase(SessionHelper.getLoginData().getServiceCenterKey())){
                viewHolder.formDropDown.setSelection(i + 1);
              }
            }
          }
        }
      }

      // Spinner also reports its initial selection after layout, so the placeholder or restored
      // item reaches the host without a tap. For position 0, an empty string and index -1 are
      // sent.
      viewHolder.formDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          String selectedItem = null;
          // Position 0 is the placeholder and becomes an empty answer. Any other position reads
          // the displayed text. Example: i=3 sends formDropDownList.get(3) with source index 2.
          if (i == 0) {
            selectedItem = "";
          } else {
            selectedItem = viewHolder.formDropDownList.get(i);
          }
          // selectedItem is never null at this point, since the placeholder case assigns an empty
          // string.
          Log.e("DropDown", selectedItem);
          viewHolder.retrieveValues.getDropDownValue(viewHolder.questionNo, viewHolder.tabNo,
              selectedItem, i - 1, viewHolder.isDynamicDataSelected);

          //ServiceCenter
          if(viewHolder.isServiceCenter){
            // Selections from a service-center drop-down are copied into static AppConstants
            // fields: the display value here and the key below. The last such drop-down to report
            // overwrites them, and the placeholder sets both to empty strings.
            AppConstants.SaveTemplateServiceCenter = selectedItem;

            String serviceCenter = "";
            // For i greater than 0, the code comes from the list entry at i - 1. Example: i=2
            // stores the key of the second service center.
            if(i > 0){
              List<DynamicFieldData_Res> dropDownServiceCenters = dynamicFieldData.get(questionInfo.getOptions().get(0).getValidation().getAutopopulateFiledName());
              serviceCenter = dropDownServiceCenters.get(i - 1).getKey();
            }
            AppConstants.SaveTemplateServiceCenterCode = serviceCenter;
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });
      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for the drop-down. formDropDownList is the adapter's data, with the placeholder at
   * index 0. isDynamicDataSelected and isServiceCenter are fixed once the view has been built.
   */
  static class CustomViewHolderDropDownControl {
    int questionNo = 0;
    int tabNo = 0;
    TextView formDropDownTitle;
    Spinner formDropDown;
    ArrayList<String> formDropDownList;
    boolean isDynamicDataSelected = false;
    boolean isServiceCenter = false;
    RetrieveValues retrieveValues;
  }
  //endregion

  //region Label
  public static View getLabelView(Context context, final QuestionInfo questionInfo) {
    // Builds a plain text label from the question text. It has no RetrieveValues link, question
    // number or listeners, so it never reports a value.
    View inflatedView = null;
    final CustomViewHolderLabel viewHolder = new CustomViewHolderLabel();
    LayoutInflater layoutInflater_Service =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflatedView = layoutInflater_Service.inflate(R.layout.custom_label, null, false);
    try {
      viewHolder.formLabel = (TextView) inflatedView.findViewById(R.id.formLabel);
      viewHolder.formLabel.setTypeface(tf_Title);
      viewHolder.formLabel.setText(questionInfo.getQuestionText());
      inflatedView.setTag(viewHolder);
    } catch (Exception e) {
      e.printStackTrace();
      inflatedView = null;
    }
    return inflatedView;
  }

  /**
   * Holder for a label, containing only its TextView.
   */
  static class CustomViewHolderLabel {
    TextView formLabel;
  }
  //endregion

}

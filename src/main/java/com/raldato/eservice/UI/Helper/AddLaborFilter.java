/*
 * Builds and wires a popup that filters the labor list either by a keyword or by dates (one date,
 * or a From–To range), and keeps the chosen filter in static SessionHelper fields. OpenFilterPopup
 * inflates the layout, finds and styles its views and attaches listeners. It then fills the fields
 * from the current session filter and returns a PopupWindow that it does not show. Text watchers
 * keep the keyword and the date fields mutually exclusive: typing a keyword wipes the dates, and
 * any date wipes the keyword. Picked dates stay in the selected* fields until Apply copies them
 * into SessionHelper and runs the caller's callback.
 */
package com.raldato.eservice.UI.Helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.util.Calendar;
import java.util.Date;

public class AddLaborFilter {
    /**
     * Set by OpenFilterPopup and used by every later method for resources and dialogs, so nothing
     * else here works before OpenFilterPopup has run.
     */
    Context currentcontext;
    TextView txtFilterTitle, txtDate, txtFromDate, txtToDate, alfClearAll;
    EditText txtDateValue, txtDateFromValue, txtDateToValue;
    RelativeLayout relFromDate, relToDate, relDate, rlTop;
    EditText txtKeywordSearch;
    Button btnDateCalender, btnFromDateCalender, btnToDateCalender, btnApply;
    PopupWindow filterpopup;
    View layout;
    /**
     * Dates picked in the dialogs; they stay local to this popup until Apply copies them into
     * SessionHelper, and each is reset to null when its text field is emptied.
     */
    public Date selectedDate = null;
    public Date selectedFromDate = null, selectedToDate = null;
    /**
     * Scratch values shared by all three pickers: each Open*DatePicker writes its starting date
     * here and each onDateSet overwrites them with the picked values.
     */
    int year, month, day;

    /**
     * Resolved once per instance from the PreLoadFontsHelper singleton and applied by ApplyStyles.
     */
    Typeface tf_HELVETICA_35_THIN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN),
            tf_HELVETICA_45_LIGHT =  PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT),
            tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    /**
     * The order of steps matters: views must be found before they are styled or get listeners.
     * LoadFilterData runs after the watchers are attached, so filling a date field from the
     * session also fires them, which clears the keyword and ALSOFilter. The caller positions and
     * shows the returned window.
     */
    @SuppressWarnings("deprecation")
    public PopupWindow OpenFilterPopup(final Activity context, final ICallBackHelper applyFilterCallback) {
        currentcontext = context;
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.add_labor_filter, null);
        InitializeControls();
        ApplyStyles();
        // onTextChanged enforces exclusivity by emptying all three date fields and their session
        // filters as soon as the keyword has non-blank text; afterTextChanged handles only the
        // blank case.
        txtKeywordSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clear all stays visible while the single-date, From or To field still has text.
                if(txtKeywordSearch.getText().toString().trim().length() == 0)
                {
                    // A blank keyword drops the stored keyword filter at once, without waiting for
                    // Apply.
                    SessionHelper.ALSOFilter = "";
                    if(txtDateValue.getText().toString().trim().length() > 0 ||
                            txtDateFromValue.getText().toString().trim().length() > 0 ||
                            txtDateToValue.getText().toString().trim().length() > 0)
                        alfClearAll.setVisibility(View.VISIBLE);
                    else
                        alfClearAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtKeywordSearch.getText().toString().trim().length() > 0) {
                    // Emptying each date field also fires that field's own watcher, which nulls
                    // its selected* date.
                    txtDateValue.setText("");
                    SessionHelper.ALDatefilter = null;
                    txtDateFromValue.setText("");
                    SessionHelper.ALDateFromfilter = null;
                    txtDateToValue.setText("");
                    SessionHelper.ALDateTofilter = null;
                    alfClearAll.setVisibility(View.VISIBLE);
                }
            }
        });
        // An emptied field discards the picked date and its session filter. Any text, whether from
        // the picker or LoadFilterData, clears the keyword, and the keyword's watcher then blanks
        // ALSOFilter.
        txtDateValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(txtDateValue.getText().toString().trim().length() == 0)
                {
                    selectedDate = null;
                    SessionHelper.ALDatefilter = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtDateValue.getText().toString().trim().length() > 0) {
                    txtKeywordSearch.setText("");
                    SessionHelper.ALSOFilter = "";
                }
            }
        });
        // Mirrors the single-date watcher, and also keeps Clear all visible while the To field
        // still holds a date; for example, clearing From while To is filled leaves the link shown.
        txtDateFromValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(txtDateFromValue.getText().toString().trim().length() == 0)
                {
                    selectedFromDate = null;
                    SessionHelper.ALDateFromfilter = null;
                    if(txtDateToValue.getText().toString().trim().length() > 0)
                        alfClearAll.setVisibility(View.VISIBLE);
                    else
                        alfClearAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtDateFromValue.getText().toString().trim().length() > 0) {
                    txtKeywordSearch.setText("");
                    SessionHelper.ALSOFilter = "";
                    alfClearAll.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same as the From watcher with the roles of From and To swapped.
        txtDateToValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(txtDateToValue.getText().toString().trim().length() == 0)
                {
                    selectedToDate = null;
                    SessionHelper.ALDateTofilter = null;
                    if(txtDateFromValue.getText().toString().trim().length() > 0)
                        alfClearAll.setVisibility(View.VISIBLE);
                    else
                        alfClearAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(txtDateToValue.getText().toString().trim().length() > 0) {
                    txtKeywordSearch.setText("");
                    SessionHelper.ALSOFilter = "";
                    alfClearAll.setVisibility(View.VISIBLE);
                }
            }
        });
        // Apply writes all four session filters at once, nulls included, so a field the user
        // emptied also clears its stored filter. The popup is not dismissed here.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionHelper.ALDatefilter = selectedDate;
                SessionHelper.ALDateFromfilter = selectedFromDate;
                // A picked To date is passed through removeTime and then GetMaxTimeOfDate before
                // it is stored; a null To date is stored as null.
                SessionHelper.ALDateTofilter = (selectedToDate != null) ?
                        AppConstants.GetMaxTimeOfDate(AppConstants.removeTime(selectedToDate), 0, 0, 0) : selectedToDate;
                SessionHelper.ALSOFilter = txtKeywordSearch.getText().toString().trim();
                // No data is passed to the callback, so the filter values reach the caller only
                // through SessionHelper.
                applyFilterCallback.callBack(null);
            }
        });
        btnDateCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDatePicker();
            }
        });
        btnFromDateCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtKeywordSearch.clearFocus();
                OpenFromDatePicker();
            }
        });
        btnToDateCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtKeywordSearch.clearFocus();
                OpenToDatePicker();
            }
        });
        // The date fields are not focusable, so a tap opens the matching picker on finger-up
        // instead of a keyboard. Returning false leaves the event to the view's normal handling.
        txtDateValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    OpenDatePicker();
                }
                return false;
            }
        });
        txtDateFromValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtKeywordSearch.clearFocus();
                    OpenFromDatePicker();
                }
                return false;
            }
        });
        txtDateToValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtKeywordSearch.clearFocus();
                    OpenToDatePicker();
                }
                return false;
            }
        });
        // Clear all empties every input. The watchers then null the picked dates, the session date
        // filters and ALSOFilter. Once all fields are empty, the last watcher to fire hides the
        // link.
        alfClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearAndClearAll(true);
            }
        });
        LoadFilterData();
        // Width fills the parent and height wraps the content. The final true makes the popup
        // focusable, which the keyword field needs to receive keyboard input.
        filterpopup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterpopup.setOutsideTouchable(true);
        filterpopup.setClippingEnabled(true);
        filterpopup.setContentView(layout);
        filterpopup.update();
        return filterpopup;
    }
    /**
     * Only empties the four inputs and leaves the resets to the text watchers, which null the
     * picked dates and session filters and set the visibility of Clear all.
     */
    private void ClearAndClearAll(boolean clearall) {
        txtDateValue.setText("");
        txtDateToValue.setText("");
        txtDateFromValue.setText("");
        txtKeywordSearch.setText("");
    }
    /**
     * Must run after layout has been inflated. The three date fields are made non-focusable so
     * their text comes only from the pickers or LoadFilterData.
     */
    private void InitializeControls() {
        txtFilterTitle = (TextView) layout.findViewById(R.id.txtFilterTitle);
        txtDate = (TextView) layout.findViewById(R.id.txtDate);
        txtFromDate = (TextView) layout.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) layout.findViewById(R.id.txtToDate);
        alfClearAll = (TextView) layout.findViewById(R.id.alfClearAll);
        txtDateValue = (EditText) layout.findViewById(R.id.txtDateValue);
        txtDateFromValue = (EditText) layout.findViewById(R.id.txtDateFromValue);
        txtDateToValue = (EditText) layout.findViewById(R.id.txtDateToValue);
        txtKeywordSearch = (EditText) layout.findViewById(R.id.txtKeywordSearch);
        btnDateCalender = (Button) layout.findViewById(R.id.btnDateCalender);
        btnFromDateCalender = (Button) layout.findViewById(R.id.btnFromDateCalender);
        btnToDateCalender = (Button) layout.findViewById(R.id.btnToDateCalender);
        rlTop = (RelativeLayout) layout.findViewById(R.id.rlTop);
        relDate = (RelativeLayout) layout.findViewById(R.id.relDate);
        relFromDate = (RelativeLayout) layout.findViewById(R.id.relFromDate);
        relToDate = (RelativeLayout) layout.findViewById(R.id.relToDate);
        btnApply = (Button) layout.findViewById(R.id.btnApply);
        txtDateValue.setFocusable(false);
        txtDateFromValue.setFocusable(false);
        txtDateToValue.setFocusable(false);
        // The three date fields get fixed widths and padding only when AppConstants.CULTURE_ID
        // equals 5.
        if(AppConstants.CULTURE_ID == 5) {
            setViewSize(txtDateValue);
            setViewSize(txtDateFromValue);
            setViewSize(txtDateToValue);
        }
        // The hint is whatever SessionHelper.getDateFormatFromSettings returns for the dateformat
        // string resource.
        txtDateValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
        txtDateFromValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
        txtDateToValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
    }
    /**
     * Sizes are chosen in dp and converted to pixels. Phones get width 200 and padding 5, tablets
     * 250 and 12, and tablets flagged is600dp 150 and 8. For example, an is600dp tablet at density
     * 2.0 gives 300 px width and 16 px left and right padding. The int cast drops any fraction.
     */
    private void setViewSize(EditText view) {
        try {
            int width = 200;
            int padding = 5;
            if(currentcontext.getResources().getBoolean(R.bool.isTablet)) {
                width = 250;
                padding = 12;
                if(currentcontext.getResources().getBoolean(R.bool.is600dp)) {
                    width =  150;
                    padding = 8;
                }
            }
            view.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, currentcontext.getResources().getDisplayMetrics()) ,0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, currentcontext.getResources().getDisplayMetrics()),0);
            view.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, currentcontext.getResources().getDisplayMetrics());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the preloaded fonts and makes Clear all visible; watchers fired later can hide it
     * again. The link's background is tinted with the unactioned colour when it is a shape,
     * gradient or plain colour drawable, and any other background type is left as it is.
     */
    private void ApplyStyles() {
        txtFilterTitle.setTypeface(tf_HELVETICA_35_THIN);
        txtDate.setTypeface(tf_HELVETICA_45_LIGHT);
        txtFromDate.setTypeface(tf_HELVETICA_45_LIGHT);
        txtToDate.setTypeface(tf_HELVETICA_45_LIGHT);
        txtDateValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtDateFromValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtDateToValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtKeywordSearch.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        btnApply.setTypeface(tf_HELVETICA_45_LIGHT);
        alfClearAll.setTypeface(tf_HELVETICA_45_LIGHT);
        alfClearAll.setVisibility(View.VISIBLE);
        Drawable drawable = alfClearAll.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable)drawable).getPaint().setColor(currentcontext.getResources().getColor(
                    R.color.unactioned));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable)drawable).setColor(currentcontext.getResources().getColor(R.color.unactioned));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable)drawable).setColor(currentcontext.getResources().getColor(
                    R.color.unactioned));
        }
    }
    /**
     * Each flag is set by its picker's Cancel button and checked in the matching onDateSet, so a
     * date is taken only if that dialog was not cancelled. Each Open*DatePicker resets its own
     * flag before showing the dialog.
     */
    boolean isCancelFromClicked=false,isCancelToClicked=false,isCancelClicked=false;
    /**
     * Opens at the current selected date, or at today if none is picked. The static-access
     * suppression covers reading the Calendar constants through the instance c.
     */
    @SuppressWarnings("static-access")
    private void OpenDatePicker() {
        Calendar c = Calendar.getInstance();
        if(selectedDate != null)
            c.setTime(selectedDate);
        year = c.get(c.YEAR);
        month = c.get(c.MONTH);
        day = c.get(c.DAY_OF_MONTH);
        isCancelClicked = false;
        final DatePickerDialog datepicker = new DatePickerDialog(currentcontext, pickerListener, year, month, day);
        // Replaces the negative button so that Cancel sets the flag before it dismisses the
        // dialog.
        datepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    isCancelClicked = true;
                    datepicker.dismiss();
                }
            }
        });
        datepicker.show();
    }
    @SuppressWarnings("static-access")
    private void OpenFromDatePicker() {
        Calendar c = Calendar.getInstance();
        if(selectedFromDate != null)
            c.setTime(selectedFromDate);
        year = c.get(c.YEAR);
        month = c.get(c.MONTH);
        day = c.get(c.DAY_OF_MONTH);
        isCancelFromClicked = false;
        final DatePickerDialog datepicker = new DatePickerDialog(currentcontext, pickerFromListener, year, month, day);
        datepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    isCancelFromClicked = true;
                    datepicker.dismiss();
                }
            }
        });
        // With a To date present, the From picker cannot go past it. The To picker below likewise
        // cannot go before From, which keeps From no later than To.
        if(txtDateToValue.getText().length() > 0)
            datepicker.getDatePicker().setMaxDate(selectedToDate.getTime());
        datepicker.show();
    }
    @SuppressWarnings("static-access")
    private void OpenToDatePicker() {
        Calendar c = Calendar.getInstance();
        if(selectedToDate != null)
            c.setTime(selectedToDate);
        year = c.get(c.YEAR);
        month = c.get(c.MONTH);
        day = c.get(c.DAY_OF_MONTH);
        isCancelToClicked = false;
        final DatePickerDialog datepicker = new DatePickerDialog(currentcontext, pickerToListener, year, month, day);
        datepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    isCancelToClicked = true;
                    datepicker.dismiss();
                }
            }
        });
        if(txtDateFromValue.getText().length() > 0)
            datepicker.getDatePicker().setMinDate(selectedFromDate.getTime());
        datepicker.show();
    }
    /**
     * The picked values are stored first. The date is then built on a cleared Calendar, so its
     * time is midnight in the default time zone and no time of day from now carries over.
     * DatePicker months are zero-based like Calendar.MONTH, so March arrives as 2 and is set
     * unchanged. Setting the field text fires its watcher, which clears the keyword.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(android.widget.DatePicker view, int _year, int _month, int _day) {
            year = _year;
            month = _month;
            day = _day;
            if(!isCancelClicked) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                selectedDate = calendar.getTime();
                txtDateValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
            }
        }
    };
    /**
     * Same steps as the single-date listener, writing selectedFromDate and the From field.
     */
    private DatePickerDialog.OnDateSetListener pickerFromListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(android.widget.DatePicker view, int _year, int _month, int _day) {
            year = _year;
            month = _month;
            day = _day;
            if(!isCancelFromClicked){
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                selectedFromDate = calendar.getTime();
                txtDateFromValue.setText(AppConstants.FormatDateTime(selectedFromDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
            }
        }
    };
    /**
     * Same steps again, writing selectedToDate and the To field; the end-of-day adjustment happens
     * only on Apply.
     */
    private DatePickerDialog.OnDateSetListener pickerToListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(android.widget.DatePicker view, int _year, int _month, int _day) {
            year = _year;
            month = _month;
            day = _day;
            if(!isCancelToClicked) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                selectedToDate = calendar.getTime();
                txtDateToValue.setText(AppConstants.FormatDateTime(selectedToDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
            }
        }
    };
    /**
     * Restores the session filter into the popup. A stored single date takes precedence, and only
     * the single-date row is shown. A range is restored only when both From and To are stored.
     * With neither, the setting below chooses between empty range rows and an empty single-date
     * row.
     */
    private void LoadFilterData() {
        if(SessionHelper.ALDatefilter != null) {
            relDate.setVisibility(View.VISIBLE);
            relFromDate.setVisibility(View.GONE);
            relToDate.setVisibility(View.GONE);
            selectedDate = SessionHelper.ALDatefilter;
            txtDateValue.setText(AppConstants.FormatDateTime(SessionHelper.ALDatefilter, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
        } else if (SessionHelper.ALDateFromfilter != null && SessionHelper.ALDateTofilter != null) {
            relDate.setVisibility(View.GONE);
            relFromDate.setVisibility(View.VISIBLE);
            relToDate.setVisibility(View.VISIBLE);
            selectedFromDate = SessionHelper.ALDateFromfilter;
            selectedToDate = SessionHelper.ALDateTofilter;
            txtDateFromValue.setText(AppConstants.FormatDateTime(SessionHelper.ALDateFromfilter, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
            txtDateToValue.setText(AppConstants.FormatDateTime(SessionHelper.ALDateTofilter, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
        } else {
            // The setting is checked only for presence and non-blank text; its value is not used
            // here.
            if (SessionHelper.currentSettings.Settings.containsKey("DefaultDateRangeSetup") && !TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim())) {
                relFromDate.setVisibility(View.VISIBLE);
                relToDate.setVisibility(View.VISIBLE);
                relDate.setVisibility(View.GONE);
                // Blanking these fires the From and To watchers, which also null the stored From
                // and To filters. For example, a session holding only a From date loses it here.
                txtDateFromValue.setText("");
                txtDateToValue.setText("");
            } else {
                relFromDate.setVisibility(View.GONE);
                relToDate.setVisibility(View.GONE);
                relDate.setVisibility(View.VISIBLE);
                txtDateValue.setText("");
            }
        }
        // ALSOFilter is read after the date fields were filled, so it is already blank if a date
        // was loaded. A non-blank keyword here fires the keyword watcher, which clears the date
        // fields.
        txtKeywordSearch.setText(SessionHelper.ALSOFilter);
    }
}

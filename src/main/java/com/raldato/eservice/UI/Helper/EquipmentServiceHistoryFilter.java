/*
 * Builds a popup that collects a from date, a to date and a keyword for filtering a service
 * history list. OpenFilterPopup inflates the layout, finds and styles the views, wires the
 * listeners, restores any filter already marked as applied in SessionHelper, and returns the
 * PopupWindow without showing it. Dates are entered only through DatePickerDialogs, whose
 * listeners keep fromDate no later than toDate and write the formatted date into the read-only
 * fields. Apply copies both dates and the trimmed keyword into SessionHelper static fields and
 * then runs the caller's callback. The Clear all link is visible only while at least two fields
 * hold text.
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
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.util.Calendar;
import java.util.Date;

public class EquipmentServiceHistoryFilter
{
	Context currentcontext;
	View layout;
	PopupWindow filterpopup;

	TextView txtFilterTitle, txtFromDate, txtToDate, txtClearAll;
	EditText txtFromDateValue, txtToDateValue, txtKeywordSearch;
	Button btnApply, btnFromDateCalender, btnToDateCalender;
	RelativeLayout rlTop;

	/**
	 * Fonts are looked up once per instance, when the object is constructed.
	 */
	Typeface tf_HELVETICA_35_THIN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN);
	Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
	Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

	/**
	 * Hold today's date when a picker opens and the last picked date after one is set.
	 */
	int year;
	int month;
	int day;
	/**
	 * Set by the replaced Cancel button, so that onDateSet does not apply a pick after Cancel.
	 */
	boolean isCancelClicked = false;

	public PopupWindow OpenFilterPopup(final Activity context, final ICallBackHelper applyFilterCallback)
	{
		currentcontext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.equipment_service_history_filter, null);

		// InitializeControls must run first, because ApplyStyles and every listener below use the
		// view fields it fills.
		InitializeControls();
		ApplyStyles();

		txtClearAll.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClearAndClearAll(true);
			}
		});

		txtFromDateValue.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				DisplayClearOption();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Emptying the field, for example through Clear all, also drops fromDate, so the
				// date value and the field stay in step.
				if (txtFromDateValue.getText().toString().trim().length() == 0)
				{
					fromDate = null;
				}
			}
		});

		txtToDateValue.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				DisplayClearOption();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (txtToDateValue.getText().toString().trim().length() == 0)
				{
					toDate = null;
				}
			}
		});

		txtKeywordSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				DisplayClearOption();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		btnApply.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The filter counts as applied when any one of the three has a value, and a
				// keyword made only of spaces counts as empty.
				if (fromDate == null && toDate == null && txtKeywordSearch.getText().toString().trim().length() <= 0)
				{
					SessionHelper.isSHFilterApplied = false;
				} else
				{
					SessionHelper.isSHFilterApplied = true;
				}
				// These are stored even when nothing is applied, so null dates and an empty
				// keyword overwrite any earlier filter.
				SessionHelper.SHFromDatefilter = fromDate;
				SessionHelper.SHToDatefilter = toDate;
				SessionHelper.SHSOFilter = txtKeywordSearch.getText().toString().trim();
				applyFilterCallback.callBack(null);
			}
		});

		btnFromDateCalender.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				OpenFromDatePicker();
			}
		});

		btnToDateCalender.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				OpenToDatePicker();
			}
		});

		// The date fields cannot take focus, so a tap opens the picker instead; returning false
		// lets the view still handle the touch itself.
		txtFromDateValue.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_UP:
						OpenFromDatePicker();
						break;
					default:
						break;
				}
				return false;
			}
		});

		txtToDateValue.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_UP:
						OpenToDatePicker();
						break;
					default:
						break;
				}
				return false;
			}
		});

		// Earlier values are restored only when the last Apply left a filter in force.
		if (SessionHelper.isSHFilterApplied)
		{
			LoadFilterData();
		}

		// The last argument makes the popup focusable, so the keyword field can receive keyboard
		// input.
		filterpopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		filterpopup.setOutsideTouchable(true);
		filterpopup.setClippingEnabled(true);
		filterpopup.setContentView(layout);
		filterpopup.update();
		return filterpopup;
	}

	private void InitializeControls()
	{
		txtFilterTitle = (TextView) layout.findViewById(R.id.txtFilterTitle);
		txtFromDate = (TextView) layout.findViewById(R.id.txtFromDate);
		txtToDate = (TextView) layout.findViewById(R.id.txtToDate);
		txtClearAll = (TextView) layout.findViewById(R.id.txtClearAll);
		txtFromDateValue = (EditText) layout.findViewById(R.id.txtFromDateValue);
		txtToDateValue = (EditText) layout.findViewById(R.id.txtToDateValue);
		txtKeywordSearch = (EditText) layout.findViewById(R.id.txtKeywordSearch);
		btnFromDateCalender = (Button) layout.findViewById(R.id.btnFromDateCalender);
		btnToDateCalender = (Button) layout.findViewById(R.id.btnToDateCalender);
		rlTop = (RelativeLayout) layout.findViewById(R.id.rlTop);
		btnApply = (Button) layout.findViewById(R.id.btnApply);

		// Without focus these fields cannot be typed into, so their text only ever comes from the
		// pickers or from LoadFilterData.
		txtFromDateValue.setFocusable(false);
		txtToDateValue.setFocusable(false);

		if (AppConstants.CULTURE_ID == 5)
		{// resize the date fields for this culture
			setViewSize(txtFromDateValue);
			setViewSize(txtToDateValue);
		}

		// The hint shows the date format taken from settings.
		txtFromDateValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
		txtToDateValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
	}

	private void ApplyStyles()
	{
		txtFilterTitle.setTypeface(tf_HELVETICA_35_THIN);
		txtFromDate.setTypeface(tf_HELVETICA_45_LIGHT);
		txtToDate.setTypeface(tf_HELVETICA_45_LIGHT);
		txtClearAll.setTypeface(tf_HELVETICA_45_LIGHT);
		txtFromDateValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		txtToDateValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		txtKeywordSearch.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		btnApply.setTypeface(tf_HELVETICA_45_LIGHT);

		// The background is recoloured for whichever of three drawable types the layout supplies;
		// a background of any other type is left unchanged.
		Drawable background = txtClearAll.getBackground();

		if (background instanceof ShapeDrawable)
		{
			// cast to 'ShapeDrawable'
			ShapeDrawable shapeDrawable = (ShapeDrawable) background;
			shapeDrawable.getPaint().setColor(currentcontext.getResources().getColor(R.color.unactioned));
		} else if (background instanceof GradientDrawable)
		{
			// cast to 'GradientDrawable'
			GradientDrawable gradientDrawable = (GradientDrawable) background;
			gradientDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		} else if (background instanceof ColorDrawable)
		{
			ColorDrawable colorDrawable = (ColorDrawable) background;
			colorDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		}
	}

	/**
	 * Counts the fields with non-blank text. With a from date and the keyword "abc" filled the
	 * count is 2 and the link shows; with only the keyword it is 1 and the link hides. INVISIBLE
	 * keeps the link's layout space.
	 */
	private void DisplayClearOption()
	{
		int activeField = 0;
		if (txtFromDateValue.getText().toString().trim().length() > 0)
		{
			activeField++;
		}
		if (txtToDateValue.getText().toString().trim().length() > 0)
		{
			activeField++;
		}
		if (txtKeywordSearch.getText().toString().trim().length() > 0)
		{
			activeField++;
		}

		if (activeField > 1)
		{
			txtClearAll.setVisibility(View.VISIBLE);
		} else
		{
			txtClearAll.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * With false this only refreshes the link. Setting the texts to "" fires the watchers, which
	 * set fromDate and toDate to null.
	 */
	private void ClearAndClearAll(boolean isClearAll)
	{
		if (isClearAll)
		{
			txtFromDateValue.setText("");
			txtToDateValue.setText("");
			txtKeywordSearch.setText("");
		}
		DisplayClearOption();
	}

	/**
	 * Null means no date has been chosen; each is set only by a picker listener or by
	 * LoadFilterData.
	 */
	public Date fromDate = null, toDate = null;

	/**
	 * Opens on today's date and, when a to date is shown, limits the latest selectable date to
	 * toDate. This depends on toDate being non-null whenever the to field holds text.
	 */
	private void OpenFromDatePicker()
	{
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);
		isCancelClicked = false;
		final DatePickerDialog fromdatepicker;
		fromdatepicker = new DatePickerDialog(currentcontext, pickerListener, year, month, day);

		// Replaces the default negative button so that Cancel raises isCancelClicked before it
		// dismisses the dialog.
		fromdatepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DatePickerDialog.BUTTON_NEGATIVE) {
					isCancelClicked = true;
					fromdatepicker.dismiss();
				}
			}
		});


		if (txtToDateValue.getText().length() > 0)
		{
			fromdatepicker.getDatePicker().setMaxDate(toDate.getTime());
		}
		fromdatepicker.show();
	}

	/**
	 * Mirrors OpenFromDatePicker, using fromDate as the earliest selectable date, and prints and
	 * swallows any exception.
	 */
	private void OpenToDatePicker()
	{
		try
		{
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DATE);
			isCancelClicked = false;

			final DatePickerDialog todatepicker;
			todatepicker = new DatePickerDialog(currentcontext, topickerListener, year, month, day);


			todatepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DatePickerDialog.BUTTON_NEGATIVE) {
						isCancelClicked = true;
						todatepicker.dismiss();
					}
				}
			});

			if (txtFromDateValue.getText().length() > 0)
			{
				todatepicker.getDatePicker().setMinDate(fromDate.getTime() );
			}

			todatepicker.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The year, month and day fields keep the last pick. A from date later than toDate is refused
	 * with an alert, and the field and fromDate keep their old values.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener()
	{

		// called when a date is set in the picker
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
		{
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if (!isCancelClicked) {
				// clear() zeroes the time fields, so the date is local midnight and the comparison
				// works by whole days: picking the same day as toDate gives equal times, after()
				// is false, and the pick is accepted.
				Calendar selectedCalendar = Calendar.getInstance();
				selectedCalendar.clear();
				selectedCalendar.set(Calendar.MONTH, month);
				selectedCalendar.set(Calendar.YEAR, year);
				selectedCalendar.set(Calendar.DATE, day);

				Date pickedFromDate = selectedCalendar.getTime();

				if (toDate != null && pickedFromDate.after(toDate)) {
					UIHelper.showAlertDialog(currentcontext, currentcontext.getResources().getString(R.string.information), currentcontext.getResources().getString(R.string.invalidfromdate), currentcontext.getResources().getString(R.string.ok), new ICallBackHelper() {
						@Override
						public void callBack(Object parameter) {
						}

					});
				} else {
					fromDate = pickedFromDate;
					// Shows the date in the display format from settings for the current culture.
					txtFromDateValue.setText(AppConstants.FormatDateTime(fromDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
				}
			}
		}
	};

	/**
	 * A to date earlier than fromDate is refused with an information alert, leaving toDate and its
	 * field as they were; the same day as fromDate is accepted.
	 */
	private DatePickerDialog.OnDateSetListener topickerListener = new DatePickerDialog.OnDateSetListener()
	{

		// called when a date is set in the picker
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
		{
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if( !isCancelClicked) {
				Calendar selectedCalendar = Calendar.getInstance();
				selectedCalendar.clear();
				selectedCalendar.set(Calendar.MONTH, month);
				selectedCalendar.set(Calendar.YEAR, year);
				selectedCalendar.set(Calendar.DATE, day);

				Date pickedToDate = selectedCalendar.getTime();

				if (fromDate != null && pickedToDate.before(fromDate)) {
					UIHelper.showInformationAlert(currentcontext, currentcontext.getResources().getString(R.string.invalidtodate), new ICallBackHelper() {
						@Override
						public void callBack(Object parameter) {
						}

					});
				} else {
					toDate = pickedToDate;
					txtToDateValue.setText(AppConstants.FormatDateTime(toDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
				}
			}
		}
	};

	/**
	 * Each setText fires the field watchers, so the Clear all link is updated as values arrive; a
	 * date that was saved as null leaves its field empty.
	 */
	private void LoadFilterData()
	{
		if (SessionHelper.SHFromDatefilter != null)
		{
			fromDate = SessionHelper.SHFromDatefilter;
			txtFromDateValue.setText(AppConstants.FormatDateTime(SessionHelper.SHFromDatefilter, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
		}
		if (SessionHelper.SHToDatefilter != null)
		{
			toDate = SessionHelper.SHToDatefilter;
			txtToDateValue.setText(AppConstants.FormatDateTime(SessionHelper.SHToDatefilter, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
		}
		txtKeywordSearch.setText(SessionHelper.SHSOFilter);
		// A final recount after all three fields are filled.
		DisplayClearOption();
	}

	/**
	 * Phones use a width of 200dp and padding of 5dp; tablets use 150dp and 8dp when is600dp is
	 * set, otherwise 250dp and 12dp. On a density of 2.0 the phone values become 400 and 10
	 * pixels.
	 */
	private void setViewSize(EditText ExpensesDateLayout)
	{
		int size = 200;
		int dps = 5;
		try
		{
			if (currentcontext.getResources().getBoolean(R.bool.isTablet))
			{
				if (currentcontext.getResources().getBoolean(R.bool.is600dp))
				{
					size = 150;
					dps = 8;
				} else
				{
					size = 250;
					dps = 12;
				}
			}
			int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, currentcontext.getResources().getDisplayMetrics());
			ExpensesDateLayout.setPadding(pixels, 0, pixels, 0);
			int widPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, currentcontext.getResources().getDisplayMetrics());
			ExpensesDateLayout.getLayoutParams().width = widPixels;
			ExpensesDateLayout.requestLayout();
		} catch (Exception e)
		{
			// Any failure is printed and ignored, so the field keeps its layout size.
			e.printStackTrace();
		}
	}
}

package com.raldato.eservice.UI.Custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.raldato.eservice.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker above a 24-hour time picker in one view (layout date_time_picker), used by the
 * date_time_dialog layout. The getters read what the pickers show.
 */
public class DateTimePicker extends LinearLayout {
    private DatePicker datePicker;
    private TimePicker timePicker;
    /** The value set by SetTime, to which reset() goes back. */
    private Date initialTime;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.date_time_picker, this);
        datePicker = (DatePicker) findViewById(R.id.dtpDatePicker);
        timePicker = (TimePicker) findViewById(R.id.dtpTimePicker);
        timePicker.setIs24HourView(true);
        SetTime(new Date());
    }

    /**
     * Shows a date and time; null shows the current time.
     */
    public void SetTime(Date date) {
        initialTime = date == null ? new Date() : date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(initialTime);
        datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        setPickerTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    /**
     * Back to the value of the last SetTime.
     */
    public void reset() {
        SetTime(initialTime);
    }

    /**
     * Commits a number being typed into either picker.
     */
    @Override
    public void clearFocus() {
        datePicker.clearFocus();
        timePicker.clearFocus();
        super.clearFocus();
    }

    public int getDay() {
        return datePicker.getDayOfMonth();
    }

    /**
     * The month as three English letters ("Jan" … "Dec"), so that "dd-MMM-yyyy | HH:mm" text built
     * from it parses back (AppConstants.ManageLaborDateTimeFormat).
     */
    public String getMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, datePicker.getMonth());
        return new SimpleDateFormat("MMM", Locale.US).format(cal.getTime());
    }

    public int getYear() {
        return datePicker.getYear();
    }

    /** 0 to 23. */
    @SuppressWarnings("deprecation")
    public int getHour() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? timePicker.getHour() : timePicker.getCurrentHour();
    }

    @SuppressWarnings("deprecation")
    public int getMinute() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? timePicker.getMinute() : timePicker.getCurrentMinute();
    }

    @SuppressWarnings("deprecation")
    private void setPickerTime(int hourOfDay, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hourOfDay);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hourOfDay);
            timePicker.setCurrentMinute(minute);
        }
    }
}

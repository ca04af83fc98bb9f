/*
 * Runs the dialog for SlideDateTimePicker. newInstance puts the start time, request ID and
 * 12/24-hour choice into the arguments, onCreate turns them (or saved state) into one Calendar,
 * and onCreateView loads that Calendar into the pickers. Both pickers' change listeners write into
 * the same Calendar and refresh the tab labels. OK reads the pickers once more and passes the
 * Calendar's time to the listener. Cancel, Back or a touch outside send the cancel callback, and
 * the request ID goes along with either result.
 */
package com.raldato.eservice.UI.Custom.slidedatetimepicker;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldato.eservice.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The dialog of {@link SlideDateTimePicker}: a Date tab and a Time tab over one date picker and one
 * time picker, with Cancel and OK. Each tab shows the value picked so far. Seconds are always 0.
 */
public class SlideDateTimeDialogFragment extends DialogFragment {
    /**
     * These are the argument and saved-state keys; the argument values survive a re-creation with
     * the fragment, unlike the listener.
     */
    private static final String ARG_INITIAL_DATE = "initialDate";
    private static final String ARG_REQUEST_ID = "requestID";
    private static final String ARG_CLIENT_24_HOUR = "isClientSpecified24HourTime";
    private static final String ARG_24_HOUR = "is24HourTime";
    private static final String STATE_SELECTED = "selectedTime";
    private static final String STATE_TIME_TAB = "timeTabShown";

    /**
     * Not kept across a re-creation of the screen: a listener belongs to the activity instance
     * that opened the picker, so a re-created picker closes itself (see onStart).
     */
    private SlideDateTimeListener mListener;
    /**
     * Handed back unchanged with either result, so the caller can tell which field the picker was
     * opened for.
     */
    private int mRequestID;
    private boolean mIs24HourTime;
    /**
     * The selected date and time, shared by the pickers' listeners, OK and onSaveInstanceState;
     * its seconds and milliseconds are kept at 0.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * Which tab is showing, saved so that a re-created dialog reopens on the same tab.
     */
    private boolean mTimeTabShown;

    private Button dateTab, timeTab, okButton, cancelButton;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public SlideDateTimeDialogFragment() {
        // A public no-argument constructor, for the fragment manager.
    }

    public static SlideDateTimeDialogFragment newInstance(SlideDateTimeListener listener, Date initialDate,
                                                          int requestID, boolean isClientSpecified24HourTime,
                                                          boolean is24HourTime) {
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        fragment.mListener = listener;
        Bundle args = new Bundle();
        // initialDate must not be null here; SlideDateTimePicker.show replaces a null date with
        // the current time before it calls this.
        args.putLong(ARG_INITIAL_DATE, initialDate.getTime());
        args.putInt(ARG_REQUEST_ID, requestID);
        args.putBoolean(ARG_CLIENT_24_HOUR, isClientSpecified24HourTime);
        args.putBoolean(ARG_24_HOUR, is24HourTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // Without arguments each value falls back to its default: request ID 0, the device's hour
        // format and the current time.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRequestID = args.getInt(ARG_REQUEST_ID);
        // The caller's 24-hour choice counts only if one was set; otherwise the device's
        // 12/24-hour setting decides.
        mIs24HourTime = args.getBoolean(ARG_CLIENT_24_HOUR)
                ? args.getBoolean(ARG_24_HOUR)
                : android.text.format.DateFormat.is24HourFormat(requireContext());

        long time = args.getLong(ARG_INITIAL_DATE, System.currentTimeMillis());
        // After a re-creation, the saved selection and tab take precedence over the original
        // arguments, so changes made before a rotation are kept.
        if (savedInstanceState != null) {
            time = savedInstanceState.getLong(STATE_SELECTED, time);
            mTimeTabShown = savedInstanceState.getBoolean(STATE_TIME_TAB);
        }
        mCalendar.setTimeInMillis(time);
        // Cleared here and after every read, so the reported Date always falls on a whole minute.
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide_date_time_picker, container, false);
        dateTab = (Button) view.findViewById(R.id.dateTab);
        timeTab = (Button) view.findViewById(R.id.timeTab);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        okButton = (Button) view.findViewById(R.id.okButton);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);

        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.set(year, month, day) keeps the hour and minute already chosen
                        // on the Time tab.
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                        UpdateTabTexts();
                    }
                });

        timePicker.setIs24HourView(mIs24HourTime);
        // setHour and setMinute exist only from Android M, so SetPickerTime picks the call the
        // device supports.
        SetPickerTime(mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                UpdateTabTexts();
            }
        });

        dateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTab(false);
            }
        });
        timeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTab(true);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadPickers();
                if (mListener != null)
                    mListener.onDateTimeSet(new Date(mCalendar.getTimeInMillis()), mRequestID);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onDateTimeCancel(mRequestID);
                dismiss();
            }
        });

        // Restores the saved tab and sets the labels, so they show the starting value before any
        // change.
        ShowTab(mTimeTabShown);
        UpdateTabTexts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A re-created dialog has no listener, because only newInstance sets one, so it closes
        // itself. dismissAllowingStateLoss avoids the exception a plain dismiss would throw after
        // state has been saved.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Back and a touch outside the dialog count as Cancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The Cancel button's dismiss() does not reach onCancel, so each cancel is reported only
        // once.
        super.onCancel(dialog);
        if (mListener != null)
            mListener.onDateTimeCancel(mRequestID);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The views exist only after onCreateView; before then, the Calendar is saved as onCreate
        // loaded it.
        if (datePicker != null)
            ReadPickers();
        outState.putLong(STATE_SELECTED, mCalendar.getTimeInMillis());
        outState.putBoolean(STATE_TIME_TAB, mTimeTabShown);
    }

    /**
     * Takes the values shown by both pickers, including a number being typed, which the pickers
     * commit only when they lose focus.
     */
    private void ReadPickers() {
        datePicker.clearFocus();
        timePicker.clearFocus();
        // Overwrites all five fields from the pickers rather than relying on the change listeners,
        // so OK and the saved state match what is on screen.
        mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                GetPickerHour(), GetPickerMinute());
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
    }

    private void ShowTab(boolean timeTabShown) {
        mTimeTabShown = timeTabShown;
        // Only one picker is visible at a time; the hidden one keeps its value while GONE.
        datePicker.setVisibility(timeTabShown ? View.GONE : View.VISIBLE);
        timePicker.setVisibility(timeTabShown ? View.VISIBLE : View.GONE);
        dateTab.setSelected(!timeTabShown);
        timeTab.setSelected(timeTabShown);
    }

    private void UpdateTabTexts() {
        Date date = mCalendar.getTime();
        dateTab.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        // The time label follows the same 12/24-hour choice as the picker: in an English locale,
        // 14:05 shows as "14:05" or "2:05 PM".
        timeTab.setText(new SimpleDateFormat(mIs24HourTime ? "HH:mm" : "h:mm a", Locale.getDefault()).format(date));
    }

    @SuppressWarnings("deprecation")
    private void SetPickerTime(int hourOfDay, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hourOfDay);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hourOfDay);
            timePicker.setCurrentMinute(minute);
        }
    }

    @SuppressWarnings("deprecation")
    private int GetPickerHour() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? timePicker.getHour() : timePicker.getCurrentHour();
    }

    @SuppressWarnings("deprecation")
    private int GetPickerMinute() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? timePicker.getMinute() : timePicker.getCurrentMinute();
    }
}

package com.raldato.eservice.UI.Custom.slidedatetimepicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Date;

/**
 * A date and time picker shown as a dialog with a Date tab and a Time tab. Build it with
 * {@link Builder}, then call {@link #show()}. OK reports the picked date and time to the listener's
 * onDateTimeSet with the request ID given to the builder; Cancel, Back or a touch outside report
 * onDateTimeCancel with the same ID.
 */
public class SlideDateTimePicker {
    /** The tag of the dialog fragment in the fragment manager. */
    public static final String TAG = "tagSlideDateTimeDialogFragment";

    private final FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;
    private int mRequestID;
    private boolean mIsClientSpecified24HourTime;
    private boolean mIs24HourTime;

    /**
     * @param fm the activity's support fragment manager
     */
    public SlideDateTimePicker(FragmentManager fm) {
        // A picker left open by an earlier screen state is removed, so only one is ever shown.
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        mFragmentManager = fm;
    }

    public void setListener(SlideDateTimeListener listener) {
        mListener = listener;
    }

    /**
     * The date and time the picker opens on; null opens it on the current time.
     */
    public void setInitialDate(Date initialDate) {
        mInitialDate = initialDate;
    }

    /**
     * Handed back to the listener with the result, so one listener can serve several fields.
     */
    public void setRequestID(int requestID) {
        mRequestID = requestID;
    }

    /**
     * Without this call the picker follows the device's 12/24-hour setting.
     */
    public void setIs24HourTime(boolean is24HourTime) {
        mIsClientSpecified24HourTime = true;
        mIs24HourTime = is24HourTime;
    }

    /**
     * Shows the dialog. A listener must have been set.
     */
    public void show() {
        if (mListener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        if (mInitialDate == null) {
            setInitialDate(new Date());
        }
        SlideDateTimeDialogFragment dialogFragment = SlideDateTimeDialogFragment.newInstance(mListener, mInitialDate,
                mRequestID, mIsClientSpecified24HourTime, mIs24HourTime);
        dialogFragment.show(mFragmentManager, TAG);
    }

    /**
     * Collects the options and builds the picker.
     */
    public static class Builder {
        private final FragmentManager fm;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private int requestID;
        private boolean isClientSpecified24HourTime;
        private boolean is24HourTime;

        public Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setRequestID(int requestID) {
            this.requestID = requestID;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.isClientSpecified24HourTime = true;
            this.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            SlideDateTimePicker picker = new SlideDateTimePicker(fm);
            picker.setListener(listener);
            picker.setInitialDate(initialDate);
            picker.setRequestID(requestID);
            if (isClientSpecified24HourTime) {
                picker.setIs24HourTime(is24HourTime);
            }
            return picker;
        }
    }
}

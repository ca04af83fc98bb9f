package com.raldato.eservice.UI.Custom.slidedatetimepicker;

import java.util.Date;

/**
 * Listener that is used to interact with the SlideDateTimePicker
 */
public abstract class  SlideDateTimeListener {
    /**
     * This method is invoked when the user has selected a Date <br/>
     */

    public abstract void onDateTimeSet(Date date, int RequestID);

    /**
     * This method is invoked when the user has chosen to cancel the selection
     */
    public void onDateTimeCancel(int RequestID){};
}

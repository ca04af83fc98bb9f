/*
 * Writes events into the device calendar through the calendar content provider. AddCalendarEvent
 * looks an event up by exact title, start and end via GetEventDetails; when none is found it
 * inserts one and adds two reminders through AddReminder, and otherwise it updates the found row
 * in place. DeleteCalendarEvent removes events that match the same three values, and
 * DeleteAllCalendarEvents clears every event in the calendar GetCalendarID names. The Context
 * lives in a static field, so every instance uses the one most recently passed to a constructor.
 * Failures are caught and printed rather than thrown.
 */
package com.raldato.eservice.BusinessObjects;

import android.Manifest.permission;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.core.app.ActivityCompat;

import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.Calendar;
import java.util.Date;

public class CalendarEvents {

    private static String MY_ACCOUNT_NAME = "eServiceTech";
    private static String MY_CANLENDAR_NAME = "Assigned Orders";
    /**
     * These public fields are filled only by GetEventDetails from a provider row; EventID is the
     * row's _ID, which AddCalendarEvent's update path uses.
     */
    public long CalendarID;
    public long EventID;
    public String Title;
    public String Description;
    public Date StartDate;
    public Date EndDate;
    /**
     * Static, so constructing any instance replaces the context seen by all the others.
     */
    private static Context context;

    public CalendarEvents(Context mContext){
        context = mContext;
    }

    /**
     * Returns the provider event ID, or -1 when calendar sync is off, WRITE_CALENDAR is not
     * granted, or an exception occurs before an ID is assigned. On the update path the existing ID
     * is set first, so it is returned even if the update itself throws.
     */
    public long AddCalendarEvent(String title, String description, Date startDate, Date endtDate) {
        long CalendarEventID = -1;
        try {
            // Take the calendar sync setting from the stored login details when the session has none
            if (SessionHelper.getCredentials()==null||SessionHelper.getCredentials().getCalendarSync()==null){
                // When this returns null the session is left as it is, and the check below
                // decides.
                Credentials loginDetails = CDHelper.getLoginDetails();
                if(loginDetails!=null){SessionHelper.getCredentials().setCalendarSync(loginDetails.getCalendarSync());}
            }
            // Boolean.valueOf accepts only "true", ignoring case, so any other stored text such as
            // "1" or "yes" turns syncing off and leaves the result at -1.
            if (SessionHelper.getCredentials()!=null&&SessionHelper.getCredentials().getCalendarSync()!=null&&Boolean.valueOf(SessionHelper.getCredentials().getCalendarSync())){

            // Matching is by exact title and millisecond start and end, so changing any one of the
            // three creates a new event instead of updating the old one.
            CalendarEvents OldEvent = GetEventDetails(title, startDate, endtDate);
            if (OldEvent == null) {
                ContentResolver cr = context.getContentResolver();
                ContentValues values = new ContentValues();
                Calendar cal = Calendar.getInstance();

                // GetCalendarID always returns 1, so every event goes to the calendar with ID 1.
                values.put(Events.CALENDAR_ID, GetCalendarID());
                // The default time zone is recorded here; DTSTART and DTEND hold absolute epoch
                // milliseconds either way.
                values.put(Events.EVENT_TIMEZONE, cal.getTimeZone().getID());
                values.put(Events.DTSTART, startDate.getTime());
                values.put(Events.DTEND, endtDate.getTime());
                values.put(Events.TITLE, title);
                values.put(Events.DESCRIPTION, description);
                values.put(Events.HAS_ALARM, "1");

                // The permission check comes after the values are built but before any provider
                // write, so a missing grant returns -1 without touching the calendar.
                if (ActivityCompat.checkSelfPermission(context, permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    return -1;
                }

                Uri uri = cr.insert(Events.CONTENT_URI, values);

                // get the event ID that is the last element in the Uri
                CalendarEventID = new Long(uri.getLastPathSegment());

                AddReminder(CalendarEventID, 15); // Add reminder for 15 minutes before
                AddReminder(CalendarEventID, 60); // Add reminder for 60 minutes before
            }else
            {
                // The update path adds no reminders, so an existing event keeps only the reminders
                // it already has.
                CalendarEventID = OldEvent.EventID;
                ContentResolver cr = context.getContentResolver();
                ContentValues values = new ContentValues();
                Calendar cal = Calendar.getInstance();

                values.put(Events.CALENDAR_ID, GetCalendarID());
                values.put(Events.EVENT_TIMEZONE, cal.getTimeZone().getID());
                values.put(Events.DTSTART, startDate.getTime());
                values.put(Events.DTEND, endtDate.getTime());
                values.put(Events.TITLE, title);
                values.put(Events.DESCRIPTION, description);
                values.put(Events.HAS_ALARM, "1");

                if (ActivityCompat.checkSelfPermission(context, permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    return -1;
                }
                // EventID is a parsed long, so the concatenated clause is a plain numeric match on
                // the row ID.
                cr.update(Events.CONTENT_URI, values,
                        "_ID=" + CalendarEventID, null);
            }
        }
        } catch (SecurityException ex) {
            ex.printStackTrace();
            // A SecurityException is printed and returns whatever ID was set so far, the same as
            // any other exception.
            return CalendarEventID;
        } catch (Exception ex) {
            // Exception
            ex.printStackTrace();
            return CalendarEventID;
        }
        return CalendarEventID;
    }


    /**
     * Returns the first non-deleted event whose title, start and end match exactly, or null when
     * none matches or the query fails. The title is bound as a selection argument, while the
     * timestamps are inlined as numbers.
     */
    public CalendarEvents GetEventDetails(String title, Date startDate, Date endtDate) {
        CalendarEvents Event = null;
        try {
            String[] projection = new String[]{
                    Events.CALENDAR_ID,
                    Events._ID,
                    Events.TITLE,
                    Events.DESCRIPTION,
                    Events.DTSTART,
                    Events.DTEND};
            String selection = "(( " + CalendarContract.Events.TITLE +
                    " = ? ) AND ( " + CalendarContract.Events.DTSTART +
                    " = " + startDate.getTime()  + " ) AND ( " + CalendarContract.Events.DTEND +
                    " = " + endtDate.getTime() + " )" +
                    " AND ( " + CalendarContract.Events.DELETED + " != 1))";
            String[] selectionArgs = new String[]{title};
            Cursor calendarEventsCursor = context.getContentResolver().query(Events.CONTENT_URI, projection, selection, selectionArgs, null);
            // Only the first matching row is read; each column is taken as a string and parsed, in
            // projection order 0 to 5.
            if (calendarEventsCursor.moveToFirst()) {
                Event = new CalendarEvents(context);
                Event.CalendarID = Long.parseLong(calendarEventsCursor.getString(0));
                Event.EventID = Long.parseLong(calendarEventsCursor.getString(1));
                Event.Title = calendarEventsCursor.getString(2);
                Event.Description = calendarEventsCursor.getString(3);
                Event.StartDate = new Date(Long.parseLong(calendarEventsCursor.getString(4)));
                Event.EndDate = new Date(Long.parseLong(calendarEventsCursor.getString(5)));
            }
            calendarEventsCursor.close();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // Exception
            ex.printStackTrace();
        }
        return Event;
    }


    /**
     * Deletes every event that matches title, start and end, including rows flagged as deleted,
     * because this selection has no DELETED term. Returns false only for exceptions other than
     * SecurityException.
     */
    public boolean DeleteCalendarEvent(String title, Date startDate, Date endtDate) {
        boolean isSuccess = true;
        try {
            String[] projection = new String[]{
                    Events.CALENDAR_ID,
                    Events._ID,
                    Events.TITLE,
                    Events.DESCRIPTION,
                    Events.DTSTART,
                    Events.DTEND};
            String selection = "(( " + CalendarContract.Events.TITLE +
                    " = ? ) AND ( " + CalendarContract.Events.DTSTART +
                    " = " + startDate.getTime()  + " ) AND ( " + CalendarContract.Events.DTEND +
                    " = " + endtDate.getTime() + " )" + ")";
            String[] selectionArgs = new String[]{title};
            Cursor calendarEventsCursor = context.getContentResolver().query(Events.CONTENT_URI, projection, selection, selectionArgs, null);

            while (calendarEventsCursor.moveToNext()) {
                Uri eventsUri = Events.CONTENT_URI; // URI for calendar events
                // Each row is deleted through its own item URI, built from the _ID column, which
                // is read here as an int.
                Uri uri = ContentUris.withAppendedId(eventsUri, calendarEventsCursor.getInt(1));
                context.getContentResolver().delete(uri, null, null);
            }
            calendarEventsCursor.close();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // Catch exception
            isSuccess = false;
            ex.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns the fixed ID 1, which the insert, update and delete-all paths all use.
     */
    public long GetCalendarID() {
        return 1;
    }

    /**
     * Inserts one alert reminder iMins minutes before the event; for example, 15 gives an alert a
     * quarter hour ahead. Returns false only for exceptions other than SecurityException.
     */
    public boolean AddReminder(long CalendarEventID, int iMins) {
        boolean isSuccess = true;
        try {
            ContentValues reminder = new ContentValues();
            reminder.put(Reminders.EVENT_ID, CalendarEventID);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            reminder.put(Reminders.MINUTES, iMins);
            context.getContentResolver().insert(Reminders.CONTENT_URI, reminder);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // Exception
            isSuccess = false;
            ex.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Deletes every event in calendar 1 by collecting their IDs into one OR clause and issuing a
     * single delete.
     */
    public boolean DeleteAllCalendarEvents() {
        boolean isSuccess = true;
        try {

            String[] projection = new String[]{
                    Events._ID};
            String selection = "( " + CalendarContract.Events.CALENDAR_ID + " = " + GetCalendarID() + ")";
            Cursor c = context.getContentResolver().query(Events.CONTENT_URI, projection, selection, null, null);
            String sb = "";
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                // Two events with IDs 3 and 7 build "_ID = 3 OR _ID = 7 OR ", which the trim below
                // turns into "_ID = 3 OR _ID = 7".
                sb += String.format("_ID = %s OR ", c.getString(0));
                c.moveToNext();
            }
            c.close();

            // Strip the last 4 characters (" OR ") from the string
            if (sb.endsWith(" OR ")) {
                sb = sb.substring(0, sb.length() - 4);
            }
            // With no events the string stays empty, and the delete call is skipped.
            if (!sb.isEmpty()) {
                context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, sb, null);
            }

        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // Exception
            isSuccess = false;
            ex.printStackTrace();
        }
        return isSuccess;
    }
}

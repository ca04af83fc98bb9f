package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.UI.Services.location_alert.RepeatedAlarmGetNotificationCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The bell's count poll: the alarm that a staging upload arms (AppConstants.
 * scheduleBackgroundtaskDocumetNotifications) fires RepeatedAlarmGetNotificationCount, which starts
 * GetNotificationCount; its IServiceOrder/GetNotificationCount answer reaches the bell of the open
 * screen. Technician 1001 of TCM/TC01 has two unactioned orders there and three documents in the
 * document store.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCountTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Technician.loggedIn(app);
        // the company uploads documents through the staging store (setting IsStagingUpload)
        SessionHelper.currentSettings.Settings.put("IsStagingUpload", "true");
    }

    @Test
    public void countAlarmUpdatesTheBellOfTheOpenScreen() throws Exception {
        AssignedOrders screen = Robolectric.buildActivity(AssignedOrders.class,
                new Intent(app, AssignedOrders.class).putExtra("caller", AppConstants.LoginCaller)).setup().get();
        // The list's load finishes here, not in the next test.
        Steps.loaded(screen);
        TextView bell = screen.findViewById(R.id.txtUnactionedCount);
        assertEquals("0", bell.getText().toString());

        AppConstants.scheduleBackgroundtaskDocumetNotifications(app, true);
        fire(alarms().getNextScheduledAlarm());

        Steps.await(() -> "5".equals(bell.getText().toString()) ? true : null);
        assertEquals(2, SessionHelper.UnactionedOrders);
        assertEquals(3, SessionHelper.DocumentNotificationCount);
    }

    @Test
    public void stoppingThePollCancelsItsAlarm() {
        AppConstants.scheduleBackgroundtaskDocumetNotifications(app, true);

        AppConstants.scheduleBackgroundtaskDocumetNotifications(app, false);

        assertNull(alarms().getNextScheduledAlarm());
    }

    // ------------------------------------------------------------------ steps

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
    }

    /** The alarm goes off: its broadcast reaches the receiver, and the service it starts runs. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        assertEquals(RepeatedAlarmGetNotificationCount.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(GetNotificationCount.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GetNotificationCount.class, started).create().startCommand(0, 1);
    }
}

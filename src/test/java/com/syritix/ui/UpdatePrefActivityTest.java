/*
 * Checks the reminder toggle reached through UpdatePrefActivity.getPendingIntent(app, false). The
 * intent is sent, the started intent is replayed into a built activity, and the test expects the
 * activity to store reminders off, show a toast, finish, and repost the reminder saying it is off.
 */
package com.syritix.ui;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.syritix.Device;
import com.syritix.R;
import com.syritix.data.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePrefActivityTest {

  @Test public void storesTheReminderSwitchRebuildsTheReminderToastsAndFinishes() throws Exception {
    // 25 minutes is past the limit, so a reminder exists to be rebuilt.
    Device.inactiveFor(25, true);

    UpdatePrefActivity.getPendingIntent(app(), false).send();
    // Robolectric records the started activity instead of launching it, so the test builds the
    // activity from the recorded intent.
    Intent sent = shadowOf(app()).getNextStartedActivity();
    UpdatePrefActivity activity = Robolectric.buildActivity(UpdatePrefActivity.class, sent).setup().get();

    assertEquals("Be Active reminder off", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
    assertFalse(AppState.newInstance(app()).isReminderOn());
    assertEquals(app().getString(R.string.reminder_status_OFF),
        Device.text(Device.notification(), Notification.EXTRA_TEXT).toString());
  }
}

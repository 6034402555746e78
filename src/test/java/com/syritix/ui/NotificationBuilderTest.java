/*
 * Checks when NotificationBuilder posts the inactivity reminder and when it sounds. update builds
 * the notification from freshly read AppState and UserSettings, with both trailing flags false. It
 * returns whatever Device finds posted, or null if nothing is posted.
 */
package com.syritix.ui;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.preference.PreferenceManager;

import com.syritix.Device;
import com.syritix.R;
import com.syritix.data.AppState;
import com.syritix.data.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

  private static Notification update() {
    NotificationBuilder.updateNotification(app(), AppState.newInstance(app()),
        UserSettings.newInstance(app()), false, false);
    return Device.notification();
  }

  @Test public void alertsAtMostOnceAMinute() {
    Device.inactiveFor(25, true);

    assertNotNull(update().vibrate);
    // inactiveFor put LAST_SOUND_TIME two minutes back, so the first post may sound and store its
    // own time.
    long alerted = AppState.newInstance(app()).getLatestSoundTime();
    // Posted again within the same minute: the reminder stays, silent.
    Notification again = update();
    assertNull(again.vibrate);
    assertEquals(alerted, AppState.newInstance(app()).getLatestSoundTime());

    // Moving the last sound 61 seconds back clears the one-minute gap, so the next post vibrates
    // again.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putLong("LAST_SOUND_TIME", System.currentTimeMillis() - 61_000).commit();
    assertNotNull(update().vibrate);
  }

  @Test public void remindersOffPostsASilentReminderThatSaysSo() {
    Device.inactiveFor(25, false);

    Notification reminder = update();

    // With reminders off the reminder is still posted, but without vibration.
    assertNull(reminder.vibrate);
    assertEquals(app().getString(R.string.reminder_status_OFF),
        Device.text(reminder, Notification.EXTRA_TEXT).toString());
  }

  @Test public void nothingIsPostedBelowTheLimit() {
    Device.inactiveFor(19, true);

    // 19 minutes is under the limit of 20, so nothing is posted and update returns null.
    assertNull(update());
  }
}

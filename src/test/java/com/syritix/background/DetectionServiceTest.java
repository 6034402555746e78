/*
 * Tests the path from an activity recognition result to the stored last-active time and the
 * notification. Before each test, StartDetectionActivity runs so that a PendingIntent is
 * registered. detect sends a result through that intent, starts DetectionService with what it
 * delivers, and idles the loopers before the test reads preferences and the notification back.
 */
package com.syritix.background;

import static com.syritix.Device.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.syritix.Device;
import com.syritix.R;
import com.syritix.ui.SettingsActivity;
import com.syritix.ui.StartDetectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectionServiceTest {

  /**
   * An Android vibration pattern in milliseconds: no delay, 2000 on, 250 off, 2000 on.
   */
  private static final long[] VIBRATE_NOW_ACTIVE = {0, 2000, 250, 2000};

  @Before public void startDetection() {
    Device.installPlayServices();
    // detect sends through the PendingIntent that this registration leaves in
    // ActivityRecognitionClient, so it needs Play services installed first.
    Robolectric.buildActivity(StartDetectionActivity.class).setup();
    Device.idle();
    // Drops activities started during setup, so later checks on started activities see only what
    // the test triggers.
    shadowOf(app()).clearNextStartedActivities();
  }

  /** Plays the device's part: sends what it detected through the registered PendingIntent. */
  private static void detect(Intent result) throws Exception {
    ActivityRecognitionClient.getRequestedIntent().send(app(), 0, result);
    // The registered PendingIntent started a service rather than running it. The test takes that
    // intent and checks it targets DetectionService before building the service by hand.
    Intent delivered = shadowOf(app()).getNextStartedService();
    assertEquals(DetectionService.class.getName(), delivered.getComponent().getClassName());
    // Robolectric does not run started services by itself, so the service is built with the
    // delivered intent (flags 0, startId 1). idle then runs its queued worker.
    Robolectric.buildService(DetectionService.class, delivered).create().startCommand(0, 1);
    Device.idle();
  }

  private static void detect(int type) throws Exception {
    // Wraps one DetectedActivity of the given type with confidence 90, timestamped now, under the
    // extra key the service reads.
    detect(new Intent().putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT,
        new ActivityRecognitionResult(new DetectedActivity(type, 90), System.currentTimeMillis(), 0)));
  }

  @Test public void bootStartsDetection() {
    // The boot broadcast is expected to start StartDetectionActivity. The new-task flag is
    // required because the start comes from outside an activity.
    app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    Device.idle();

    Intent started = shadowOf(app()).getNextStartedActivity();
    assertEquals(StartDetectionActivity.class.getName(), started.getComponent().getClassName());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test public void onFootAfterALongSpellIsActiveNowWithTheNowActiveAlert() throws Exception {
    Device.inactiveFor(30, true);
    long before = Device.lastActive();

    detect(DetectedActivity.ON_FOOT);

    // Less than a minute old means LAST_ACTIVE was reset to the detection time, not left 30
    // minutes back.
    assertTrue(System.currentTimeMillis() - Device.lastActive() < 60_000);
    assertNotEquals(before, Device.lastActive());
    Notification alert = Device.notification();
    assertArrayEquals(VIBRATE_NOW_ACTIVE, alert.vibrate);
    assertEquals(R.drawable.notification_icon, alert.getSmallIcon().getResId());
  }

  @Test public void stillPastTheLimitPostsTheReminder() throws Exception {
    // 20 minutes is exactly the limit, and the limit counts as too long (see AppStateTest).
    Device.inactiveFor(20, true);

    detect(DetectedActivity.STILL);

    Notification reminder = Device.notification();
    assertEquals(R.drawable.notification_icon, reminder.getSmallIcon().getResId());
    assertEquals("Be Active - " + app().getString(R.string.move_it),
        Device.text(reminder, Notification.EXTRA_TITLE).toString());
    assertEquals(app().getString(R.string.reminder_status_ON),
        Device.text(reminder, Notification.EXTRA_TEXT).toString());
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    assertEquals(0xFFFF00FF, reminder.ledARGB);
  }

  @Test public void onlyFootBicycleAndUnknownCountAsActivity() throws Exception {
    int[] active = {DetectedActivity.ON_FOOT, DetectedActivity.ON_BICYCLE, DetectedActivity.UNKNOWN};
    // Each pass resets to five minutes inactive, below the reminder limit, so only the LAST_ACTIVE
    // change is checked, not alerts.
    int[] inactive = {DetectedActivity.STILL, DetectedActivity.IN_VEHICLE, DetectedActivity.TILTING};
    for (int type : active) {
      Device.inactiveFor(5, true);
      long before = Device.lastActive();
      detect(type);
      assertNotEquals("type " + type, before, Device.lastActive());
    }
    for (int type : inactive) {
      Device.inactiveFor(5, true);
      long before = Device.lastActive();
      detect(type);
      assertEquals("type " + type, before, Device.lastActive());
    }
  }

  @Test public void activeWithRemindersOffOrBelowTheLimitGivesNoAlert() throws Exception {
    // First case: past the limit but reminders off. Second case: reminders on but 19 minutes, one
    // under the limit of 20. Neither may post anything.
    Device.inactiveFor(30, false);
    detect(DetectedActivity.ON_FOOT);
    assertNull(Device.notification());

    Device.inactiveFor(19, true);
    detect(DetectedActivity.ON_FOOT);
    assertNull(Device.notification());
  }

  @Test public void intentWithoutAResultIsIgnored() throws Exception {
    Device.inactiveFor(30, true);
    long before = Device.lastActive();

    // A bare intent carries no EXTRA_ACTIVITY_RESULT, so it must leave LAST_ACTIVE and the
    // notification untouched.
    detect(new Intent());

    assertEquals(before, Device.lastActive());
    assertNull(Device.notification());
  }
}

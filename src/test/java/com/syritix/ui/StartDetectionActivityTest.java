/*
 * Tests StartDetectionActivity and DetectionStarter. With Play services present the activity
 * registers one-minute updates aimed at DetectionService and finishes. Without Play services it
 * shows an error dialog in a fragment tagged Activity Recognition and stays open. A failed
 * connection either starts its resolution or shows the same error.
 */
package com.syritix.ui;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.syritix.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartDetectionActivityTest {

  private StartDetectionActivity start() {
    // setup takes the activity through create, start and resume; idle then runs the work it
    // posted.
    StartDetectionActivity activity = Robolectric.buildActivity(StartDetectionActivity.class).setup().get();
    Device.idle();
    return activity;
  }

  private static void assertErrorDialogShows(StartDetectionActivity activity) {
    // Both the tagged fragment and a showing dialog are required, since a fragment can be present
    // without its dialog.
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Activity Recognition"));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void registersUpdatesEveryMinuteForTheServiceAndFinishes() {
    Device.installPlayServices();
    // Captured before the start, so assertNotSame proves that a new registration happened.
    PendingIntent before = ActivityRecognitionClient.getRequestedIntent();

    StartDetectionActivity activity = start();

    assertTrue(activity.isFinishing());
    PendingIntent registered = ActivityRecognitionClient.getRequestedIntent();
    assertNotSame(before, registered);
    assertEquals(60_000, ActivityRecognitionClient.getRequestedInterval());
    assertTrue(shadowOf(registered).isServiceIntent());
    assertEquals("com.syritix.background.DetectionService",
        shadowOf(registered).getSavedIntent().getComponent().getClassName());
  }

  @Test public void missingPlayServicesShowsTheErrorAndRegistersNothing() {
    PendingIntent before = ActivityRecognitionClient.getRequestedIntent();
    ActivityController<StartDetectionActivity> controller =
        Robolectric.buildActivity(StartDetectionActivity.class).setup();
    Device.idle();
    StartDetectionActivity activity = controller.get();

    assertErrorDialogShows(activity);
    assertFalse(activity.isFinishing());
    // The same intent as before means nothing was registered.
    assertSame(before, ActivityRecognitionClient.getRequestedIntent());

    // Turned while the error shows: the restored fragment has no dialog, the new start shows one.
    controller.recreate();
    Device.idle();
    assertErrorDialogShows(controller.get());
  }

  @Test public void failedConnectionStartsItsResolutionOrShowsTheError() {
    Device.installPlayServices();
    ActivityController<StartDetectionActivity> controller =
        Robolectric.buildActivity(StartDetectionActivity.class).create();
    StartDetectionActivity activity = controller.get();
    DetectionStarter starter = new DetectionStarter(activity);
    Intent fix = new Intent("com.google.android.gms.FIX");
    // A resolution PendingIntent makes the failure resolvable, so the starter is expected to send
    // it for a result.
    PendingIntent resolution = PendingIntent.getActivity(app(), 0, fix, 0);

    starter.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, resolution));
    // The test expects 9000 as the request code sent with the resolution.
    assertEquals(9000, shadowOf(activity).getLastIntentSenderRequest().requestCode);

    starter.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
    // With no resolution, the test moves the activity to resumed before it checks that the error
    // dialog shows.
    controller.start().resume();
    Device.idle();
    assertErrorDialogShows(activity);
  }
}

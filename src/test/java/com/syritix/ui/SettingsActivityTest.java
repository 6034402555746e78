/*
 * Tests SettingsActivity as the app's launcher entry. A first launch hands off to onboarding;
 * later launches show the preference screen, register activity detection and route preference
 * clicks to intents. launch builds the activity from the real launch intent and idles.
 * settingsScreen first registers Play services and stores a past-first-run state with reminders on
 * and zero minutes inactive. click runs a preference's click listener directly and returns the
 * next started activity.
 */
package com.syritix.ui;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.syritix.Device;
import com.syritix.R;
import com.syritix.data.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private SettingsActivity launch() {
    Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    // Fails early if the launch intent no longer points at SettingsActivity.
    assertEquals(SettingsActivity.class.getName(), launch.getComponent().getClassName());
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();
    Device.idle();
    return activity;
  }

  private SettingsActivity settingsScreen() {
    Device.installPlayServices();
    // Zero minutes inactive keeps the state below the reminder limit, so opening the screen posts
    // no notification.
    Device.inactiveFor(0, true);
    return launch();
  }

  private Intent click(SettingsActivity activity, int keyId) {
    SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
        activity.getFragmentManager().findFragmentById(android.R.id.content);
    Preference preference = fragment.findPreference(activity.getString(keyId));
    // The listener must return true, meaning it handled the click.
    assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
    return shadowOf(app()).getNextStartedActivity();
  }

  @Test public void firstLaunchClearsTheFlagAndStartsOnboarding() {
    SettingsActivity activity = launch();

    assertTrue(activity.isFinishing());
    assertFalse(AppState.newInstance(app()).isFirstRun());
    assertEquals(OnboardingActivity.class.getName(),
        shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    // The test expects no preference fragment to be added on the hand-off path.
    assertNull(activity.getFragmentManager().findFragmentById(android.R.id.content));
  }

  @Test public void laterLaunchShowsSettingsAndStartsDetection() {
    SettingsActivity activity = settingsScreen();

    assertFalse(activity.isFinishing());
    assertEquals("Be Active - 1.0.1", activity.getActionBar().getTitle());
    SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
        activity.getFragmentManager().findFragmentById(android.R.id.content);
    // Each key string must find its preference; a key that no longer matches makes findPreference
    // return null.
    for (int key : new int[] {R.string.REMINDERS_ON, R.string.VIBRATE_ON, R.string.SHARE_PREF,
        R.string.RATE_PREF, R.string.INTRO_PREF, R.string.BUG_FEEDBACK_PREF,
        R.string.SUGGESTION_FEEDBACk_PREF, R.string.QUESTION_FEEDBACk_PREF}) {
      assertNotNull(fragment.findPreference(activity.getString(key)));
    }
    // A later launch is expected to register one-minute (60,000 ms) updates aimed at
    // DetectionService.
    assertEquals(60_000, ActivityRecognitionClient.getRequestedInterval());
    assertEquals(
        "com.syritix.background.DetectionService",
        shadowOf(ActivityRecognitionClient.getRequestedIntent()).getSavedIntent()
            .getComponent().getClassName());
  }

  @Test public void shareRateAndIntroStartTheirIntents() {
    SettingsActivity activity = settingsScreen();

    Intent share = click(activity, R.string.SHARE_PREF);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals(activity.getString(R.string.check_out_beactive),
        share.getStringExtra(Intent.EXTRA_SUBJECT));
    // The share text must carry the store listing for the package.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
        .contains("https://play.google.com/store/apps/details?id=com.syritix"));

    // Each click returns the next started activity, so the three checks don't see each other's
    // intents.
    Intent rate = click(activity, R.string.RATE_PREF);
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=com.syritix", rate.getDataString());

    assertEquals(OnboardingActivity.class.getName(),
        click(activity, R.string.INTRO_PREF).getComponent().getClassName());
  }

  @Test public void feedbackOpensAMailChooserForEachKind() {
    SettingsActivity activity = settingsScreen();
    // Each row holds a preference key, then the mail subject, then the mail body resource.
    int[][] kinds = {
        {R.string.BUG_FEEDBACK_PREF, R.string.bug_feedback_title, R.string.bug_feedback_body},
        {R.string.SUGGESTION_FEEDBACk_PREF, R.string.suggestion_feedback_title,
            R.string.suggestion_feedback_body},
        {R.string.QUESTION_FEEDBACk_PREF, R.string.question_feedback_title,
            R.string.question_feedback_body},
    };
    for (int[] kind : kinds) {
      Intent chooser = click(activity, kind[0]);
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      // The chooser wraps the mail intent in EXTRA_INTENT.
      Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SENDTO, mail.getAction());
      assertEquals("mailto", mail.getData().getScheme());
      // The address travels as the scheme-specific part of the mailto data.
      assertEquals(activity.getString(R.string.support_address),
          mail.getData().getSchemeSpecificPart());
      assertEquals(activity.getString(kind[1]), mail.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals(activity.getString(kind[2]), mail.getStringExtra(Intent.EXTRA_TEXT));
    }
  }

  @Test public void preferenceChangeRefreshesTheReminder() {
    settingsScreen();
    assertNull(Device.notification());
    // Storing a long inactive spell is itself a change: the reminder shows.
    Device.inactiveFor(25, true);
    // Runs the work queued by the preference listener before the notification is read.
    Device.idle();
    assertEquals(app().getString(R.string.reminder_status_ON),
        Device.text(Device.notification(), Notification.EXTRA_TEXT).toString());

    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.REMINDERS_ON), false).commit();
    // Turning reminders off is another change, so the reminder is rebuilt and now says off.
    Device.idle();

    Notification reminder = Device.notification();
    assertEquals(app().getString(R.string.reminder_status_OFF),
        Device.text(reminder, Notification.EXTRA_TEXT).toString());
  }
}

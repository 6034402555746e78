/*
 * Static helpers for Robolectric tests. They seed the app's default shared preferences, register
 * the Google Play services package, read the posted notification back and drain queued looper
 * work. Tests call the setup helpers before building the component under test and idle() after it,
 * so queued work has run before they read state.
 */
package com.syritix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the tests set up on the Robolectric device, and read back from it. */
public final class Device {
  /**
   * notification() finds a posted notification only if the app posts it under this same id.
   */
  public static final int NOTIFICATION_ID = 77493;

  private Device() {
  }

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  public static void installPlayServices() {
    PackageInfo playServices = new PackageInfo();
    // Registering a package under this name makes package-manager lookups for Play services find
    // it.
    playServices.packageName = "com.google.android.gms";
    shadowOf(app().getPackageManager()).installPackage(playServices);
  }

  /** Past the first run, last active the given minutes ago, last alerted two minutes ago. */
  public static void inactiveFor(int minutes, boolean remindersOn) {
    // Example: minutes = 30 stores LAST_ACTIVE as now minus 1,800,000 ms. The long literal makes
    // the product a long, so large minute counts cannot overflow int. commit writes synchronously,
    // so reads later in the same test see these values.
    long now = System.currentTimeMillis();
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean("IS_FIRST_RUN", false)
        .putLong("LAST_ACTIVE", now - minutes * 60_000L)
        .putLong("LAST_SOUND_TIME", now - 120_000L)
        .putBoolean(app().getString(R.string.REMINDERS_ON), remindersOn)
        .commit();
  }

  public static long lastActive() {
    // Returns -1 when LAST_ACTIVE was never stored.
    return PreferenceManager.getDefaultSharedPreferences(app()).getLong("LAST_ACTIVE", -1);
  }

  /** The app's one notification, or null when none is posted. */
  public static Notification notification() {
    NotificationManager manager =
        (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    return shadowOf(manager).getNotification(NOTIFICATION_ID);
  }

  public static CharSequence text(Notification notification, String key) {
    return notification.extras.getCharSequence(key);
  }

  /** Runs what is queued on the main thread and on the workers, such as an IntentService's. */
  public static void idle() {
    // Idles every looper, workers included. The main looper is idled again last, so results that
    // workers posted back to the main thread also run.
    for (Looper looper : ShadowLooper.getAllLoopers()) {
      shadowOf(looper).idle();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}

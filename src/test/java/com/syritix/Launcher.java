/*
 * Drives the app's launcher entry twice through Robolectric on one device state. For each tap it
 * prints the name of the activity that ends up shown and the text of its visible text views. show
 * follows activities that finish at once and start another; print walks the view tree depth first.
 */
package com.syritix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as a user does by tapping its icon, twice on one fresh device, and
 * prints the screen that shows each time. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

  @Test public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The users' phones have the Google Play services app.
    PackageInfo playServices = new PackageInfo();
    playServices.packageName = "com.google.android.gms";
    shadowOf(app.getPackageManager()).installPackage(playServices);

    // Both taps share the same preferences, so the second shows whatever state the first launch
    // left stored.
    for (int tap = 1; tap <= 2; tap++) {
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity shown = show(app, launch);
      System.out.println("== Tap " + tap + " on the icon: " + shown.getClass().getSimpleName());
      print(shown.getWindow().getDecorView());
    }
  }

  /** Starts the activity and follows the one it hands on to when it finishes at once. */
  private static Activity show(Application app, Intent intent) throws Exception {
    // The launch intent names its component only by class name. Loading that class by reflection
    // lets buildActivity create whichever activity the launch intent picks.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Runs work the activity posted during setup, which may finish it and start the next activity.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(app).getNextStartedActivity();
    // Recursion stops at the first activity that stays open or starts nothing. Example: a first
    // launch that finishes and starts onboarding returns the onboarding activity.
    return activity.isFinishing() && next != null ? show(app, next) : activity;
  }

  private static void print(View view) {
    // A hidden view, or one with no on-screen area, is skipped together with its whole subtree.
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return;
    }
    // Empty text views are left out, so only visible words print.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}

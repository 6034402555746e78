/*
 * Checks how AppState reads the first-run flag and the last-active time from default shared
 * preferences. lastActiveAgo stores a past LAST_ACTIVE with first run cleared, then builds a fresh
 * AppState, so every assertion reads stored values rather than a cached object.
 */
package com.syritix.data;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

  private static AppState lastActiveAgo(long millis) {
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean("IS_FIRST_RUN", false)
        .putLong("LAST_ACTIVE", System.currentTimeMillis() - millis).commit();
    return AppState.newInstance(app());
  }

  @Test public void firstRunStartsTheClockAndLastsUntilCleared() {
    AppState first = AppState.newInstance(app());
    assertTrue(first.isFirstRun());
    // On a first run the inactive clock starts at zero minutes.
    assertEquals(0, first.getMinutesSinceLastActive());
    // The flag is still set for a new instance until setFirstRun(false) stores the change.
    assertTrue(AppState.newInstance(app()).isFirstRun());

    first.setFirstRun(false);
    assertFalse(AppState.newInstance(app()).isFirstRun());
  }

  @Test public void minutesAreWholeAndTheLimitIsInclusive() {
    // 119,000 ms is 1 minute 59 seconds and truncates to 1 whole minute. 20 min 1 s reaches the
    // limit of 20, while 19 min 59 s truncates to 19 and does not.
    assertEquals(1, lastActiveAgo(119_000).getMinutesSinceLastActive());
    assertTrue(lastActiveAgo(20 * 60_000 + 1_000).isInactiveForTooLong(20));
    assertFalse(lastActiveAgo(19 * 60_000 + 59_000).isInactiveForTooLong(20));
  }
}

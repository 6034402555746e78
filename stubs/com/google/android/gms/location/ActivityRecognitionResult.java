// Stand-in for Google Play services' ActivityRecognitionResult: what the device detected, carried
// to the app as an extra of the PendingIntent that requested updates.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;

public class ActivityRecognitionResult implements Serializable {
  public static final String EXTRA_ACTIVITY_RESULT = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";

  private final DetectedActivity mMostProbableActivity;

  /** time and elapsedRealtimeMillis say when it was detected; this app reads neither. */
  public ActivityRecognitionResult(DetectedActivity mostProbableActivity, long time,
      long elapsedRealtimeMillis) {
    // Drops time and elapsedRealtimeMillis, unlike Play services, whose result keeps them and
    // returns them from getTime and getElapsedRealtimeMillis.
    mMostProbableActivity = mostProbableActivity;
  }

  public static boolean hasResult(Intent intent) {
    return intent != null && intent.hasExtra(EXTRA_ACTIVITY_RESULT);
  }

  public static ActivityRecognitionResult extractResult(Intent intent) {
    return hasResult(intent)
        ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT)
        : null;
  }

  public DetectedActivity getMostProbableActivity() {
    return mMostProbableActivity;
  }
}

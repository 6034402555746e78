// Stand-in for Google Play services' DetectedActivity: one kind of movement and how sure the
// detection is of it (0-100).
package com.google.android.gms.location;

import java.io.Serializable;

public class DetectedActivity implements Serializable {
  public static final int IN_VEHICLE = 0;
  public static final int ON_BICYCLE = 1;
  public static final int ON_FOOT = 2;
  public static final int STILL = 3;
  public static final int UNKNOWN = 4;
  public static final int TILTING = 5;

  private final int mType;
  private final int mConfidence;

  public DetectedActivity(int activityType, int confidence) {
    mType = activityType;
    mConfidence = confidence;
  }

  public int getType() {
    return mType;
  }

  public int getConfidence() {
    return mConfidence;
  }
}

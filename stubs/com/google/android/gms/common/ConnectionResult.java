// Stand-in for Google Play services' ConnectionResult, which no served artifact holds in this old
// form: the outcome of a connection attempt, with the members this app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
  public static final int SUCCESS = 0;
  public static final int SERVICE_MISSING = 1;

  private final int mStatusCode;
  private final PendingIntent mResolution;

  public ConnectionResult(int statusCode, PendingIntent resolution) {
    mStatusCode = statusCode;
    mResolution = resolution;
  }

  public boolean hasResolution() {
    return mResolution != null;
  }

  public int getErrorCode() {
    return mStatusCode;
  }

  public void startResolutionForResult(Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    if (hasResolution()) {
      activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
  }
}

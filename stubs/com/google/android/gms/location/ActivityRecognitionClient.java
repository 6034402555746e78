// Stand-in for Google Play services' old ActivityRecognitionClient. connect() answers later on the
// main thread, as availability says; requestActivityUpdates keeps the interval and PendingIntent
// where the device's part (a run sending ActivityRecognitionResults) reads them.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class ActivityRecognitionClient implements GooglePlayServicesClient {
  private static long sIntervalMillis;
  private static PendingIntent sCallbackIntent;

  private final Context mContext;
  private final ConnectionCallbacks mCallbacks;
  private final OnConnectionFailedListener mFailedListener;
  private boolean mConnected;

  public ActivityRecognitionClient(Context context, ConnectionCallbacks callbacks,
      OnConnectionFailedListener failedListener) {
    mContext = context;
    mCallbacks = callbacks;
    mFailedListener = failedListener;
  }

  @Override public void connect() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        mConnected = status == ConnectionResult.SUCCESS;
        if (mConnected) {
          mCallbacks.onConnected(null);
        } else {
          mFailedListener.onConnectionFailed(new ConnectionResult(status, null));
        }
      }
    });
  }

  @Override public void disconnect() {
    mConnected = false;
  }

  public void requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
    if (!mConnected) {
      throw new IllegalStateException("Not connected. Call connect() and wait for onConnected().");
    }
    // Only stores the interval and intent in static fields shared by every client; unlike Play
    // services, nothing here starts detection or sends results.
    sIntervalMillis = detectionIntervalMillis;
    sCallbackIntent = callbackIntent;
  }

  /** The interval of the latest request, in ms. */
  public static long getRequestedInterval() {
    return sIntervalMillis;
  }

  /** Where the latest request asked for results to be sent, or null if none was made. */
  public static PendingIntent getRequestedIntent() {
    return sCallbackIntent;
  }
}

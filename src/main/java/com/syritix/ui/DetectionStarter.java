package com.syritix.ui;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.syritix.background.DetectionService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.ActivityRecognitionClient;

import timber.log.Timber;

/**
 * Helper class for use by a FragmentActivity to start user activity detection.
 */
public class DetectionStarter
    implements
    GooglePlayServicesClient.ConnectionCallbacks,
    GooglePlayServicesClient.OnConnectionFailedListener {
  /**
   * Constants that define the activity detection interval
   */
  // Milliseconds per second
  private static final int MILLISECONDS_PER_SECOND = 1000;
  // The update interval
  public static final int DETECTION_INTERVAL_SECONDS = 60;

  /**
   * 1000 * 60 = 60000 ms between activity detection updates.
   */
  public static final int DETECTION_INTERVAL_MILLISECONDS = MILLISECONDS_PER_SECOND * DETECTION_INTERVAL_SECONDS;

  /**
   * Request code for a Google Play services error
   */
  private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

  /**
   * Fragment to contain a Google Play Services error dialog
   */
  public static class ErrorDialogFragment extends DialogFragment {
    // Global field to contain the error dialog
    private Dialog mDialog;

    /**
     * Default constructor. Sets the dialog field to null
     */
    public ErrorDialogFragment() {
      // The dialog stays null until setDialog() is called.
      super();
      mDialog = null;
    }

    /**
     * Set the dialog to display
     *
     * @param dialog An error dialog
     */
    public void setDialog(Dialog dialog) {
      mDialog = dialog;
    }

    /*
     * This method must return a Dialog to the DialogFragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Null when recreated, as after a rotation: setDialog() was not called again, so show nothing.
      if (mDialog == null) {
        setShowsDialog(false);
      }
      return mDialog;
    }
  }

  /**
   * Flag that indicates if a request is underway.
   */
  private boolean mInProgress;

  private ActivityRecognitionClient mActivityRecognitionClient;
  private PendingIntent mActivityRecognitionPendingIntent;

  private FragmentActivity mFragmentActivity;

  public DetectionStarter(FragmentActivity context) {
    this.mFragmentActivity = context;
  }

  /**
   * Builds a new client each time, so it can be called again after onDisconnected() has dropped
   * the previous one.
   */
  public void start() {
    Timber.d("Starting user activity detection");

    mActivityRecognitionClient = new ActivityRecognitionClient(mFragmentActivity, this, this);
    // Create an Intent pointing to the IntentService
    Intent intent = new Intent(mFragmentActivity, DetectionService.class);
    // The same request code and intent give back the same PendingIntent on each call.
    // FLAG_UPDATE_CURRENT refreshes its extras rather than creating a second one.
    mActivityRecognitionPendingIntent =
        PendingIntent.getService(mFragmentActivity, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

    // Start with the request flag set to false
    mInProgress = false;

    /*
     * Attempt to connect to Google Play services
     */

    startUpdates();

  }

  /**
   * Request activity recognition updates based on the current
   * detection interval.
   */
  private void startUpdates() {
    // Check for Google Play services and that no request is underway
    if (!servicesConnected() || mInProgress) {
      // When services are missing, servicesConnected() has already shown any error dialog.
      return;
    }

    /*
     * Set the request flag to indicate that a request is in progress
     */
    mInProgress = true;

    // Pass the update request to the requester object
    mActivityRecognitionClient.connect();
  }

  /**
   * Implementation of GooglePlayServicesClient.ConnectionCallbacks. Called when the
   * request to connect to the client finishes successfully.
   */
  @Override
  public void onConnected(Bundle bundle) {
    Timber.d("DetectionStarter.onConnected()");
    // Updates are delivered through the PendingIntent to DetectionService, so the client is only
    // needed long enough to register the request.
    mActivityRecognitionClient.requestActivityUpdates(DETECTION_INTERVAL_MILLISECONDS, mActivityRecognitionPendingIntent);
    /*
     * Turn off the in progress flag and disconnect the client
     */
    mInProgress = false;
    mActivityRecognitionClient.disconnect();
    // Any other hosting activity stays open.
    if (mFragmentActivity instanceof StartDetectionActivity) {
      // If we are using 'this' activity to start and stop detection, we can close when done
      mFragmentActivity.finish();
    }
  }

  /**
   * Implementation of GooglePlayServicesClient.ConnectionCallbacks. Called if
   * the connection to the client drops.
   */
  @Override
  public void onDisconnected() {
    // Turn off the request flag
    mInProgress = false;
    // Delete the client
    mActivityRecognitionClient = null;

  }

  /**
   * Implementation of OnConnectionFailedListener. Called if the attempt to connect
   * to Google Play services fails.
   */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // Turn off the request flag
    mInProgress = false;
    /*
     * Google Play services can resolve some errors it detects. If the error has
     * a resolution, try sending an Intent to start a Google Play services activity that can
     * resolve error.
     */
    if (connectionResult.hasResolution()) {
      // The outcome returns to the hosting activity with CONNECTION_FAILURE_RESOLUTION_REQUEST as
      // the request code.
      try {
        // Start an Activity that tries to resolve the error
        connectionResult.startResolutionForResult(mFragmentActivity, CONNECTION_FAILURE_RESOLUTION_REQUEST);
      } catch (IntentSender.SendIntentException e) {
        // Log the error
        Timber.e(e, "startResolutionForResult() failed");
      }
    } else {
      // If no resolution is available, display a dialog to the user with the error
      int errorCode = connectionResult.getErrorCode();
      Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, mFragmentActivity, CONNECTION_FAILURE_RESOLUTION_REQUEST);
      // getErrorDialog() can return null, and then nothing is shown.
      if (dialog != null) {
        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        errorFragment.setDialog(dialog);
        errorFragment.show(mFragmentActivity.getSupportFragmentManager(), "Activity Recognition");
      }
    }
  }

  /*
   * Handles results returned by activities started with startActivityForResult(),
   * such as the resolution activity started in onConnectionFailed(). Currently does nothing.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Choose what to do based on the request code
    switch (requestCode) {

      // No request code is handled, so every result is ignored.
      default:
        break;
    }
  }

  /**
   * Check if Google Play services is available
   *
   * @return true if it is available
   */
  private boolean servicesConnected() {

    // Check that Google Play services is available
    int resultCode =
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(mFragmentActivity);

    // If Google Play services is available
    if (ConnectionResult.SUCCESS == resultCode) {

      Timber.d("Google Play services is available.");

      return true;
    } else {

      // Get the error dialog from Google Play services
      Dialog dialog =
          GooglePlayServicesUtil.getErrorDialog(resultCode, mFragmentActivity, CONNECTION_FAILURE_RESOLUTION_REQUEST);

      if (dialog != null) {
        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        errorFragment.setDialog(dialog);
        errorFragment.show(mFragmentActivity.getSupportFragmentManager(), "Activity Recognition");
      }

      return false;
    }
  }
}

// Stand-in for Google Play services' GooglePlayServicesUtil: availability is read from the device
// (is the Play services app installed?), and an error gets a plain dialog that says so.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
  public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

  private GooglePlayServicesUtil() {
  }

  /**
   * Checks only that the package is installed, unlike Play services, which also checks its version
   * and whether it is enabled.
   */
  public static int isGooglePlayServicesAvailable(Context context) {
    try {
      context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
      return ConnectionResult.SUCCESS;
    } catch (PackageManager.NameNotFoundException e) {
      return ConnectionResult.SERVICE_MISSING;
    }
  }

  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
    if (errorCode == ConnectionResult.SUCCESS) {
      return null;
    }
    String message = errorCode == ConnectionResult.SERVICE_MISSING
        ? "This app needs Google Play services, which is not installed on this device."
        : "Google Play services is not available (error " + errorCode + ").";
    return new AlertDialog.Builder(activity)
        .setTitle("Google Play services")
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}

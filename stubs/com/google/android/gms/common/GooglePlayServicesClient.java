// Stand-in for Google Play services' old GooglePlayServicesClient: a client that connects to the
// Play services app and reports back through these callbacks.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
  void connect();

  void disconnect();

  interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onDisconnected();
  }

  interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }
}

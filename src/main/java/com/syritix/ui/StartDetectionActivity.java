/*
 * Activity with no content of its own. On creation it starts detection and forwards every activity
 * result to its DetectionStarter, which gets this activity as host.
 */
package com.syritix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class StartDetectionActivity extends FragmentActivity {
  private DetectionStarter mDetectionStarter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mDetectionStarter = new DetectionStarter(this);
    mDetectionStarter.start();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    mDetectionStarter.onActivityResult(requestCode, resultCode, data);
  }
}

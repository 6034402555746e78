package com.syritix.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.syritix.R;
import com.syritix.data.AppState;
import com.syritix.data.UserSettings;

/**
 * A not so nice way of updating notification for the BEACTIVE! App. This activity is immediately
 * finished after it's started.
 */
public class UpdatePrefActivity extends FragmentActivity {

  private static final String REMINDER_ON = "REMINDER_ON";
  /**
   * With a fixed request code and FLAG_UPDATE_CURRENT, every PendingIntent from getPendingIntent
   * shares one slot. Each call replaces REMINDER_ON in the ones built earlier.
   */
  private static final int ID_ACTIVITY = 0;

  public static PendingIntent getPendingIntent(Context context, boolean reminderOn) {
    Intent intentActivity = new Intent(context, UpdatePrefActivity.class);
    intentActivity.putExtra(REMINDER_ON, reminderOn);
    return PendingIntent.getActivity(context, ID_ACTIVITY, intentActivity,
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // just to set a content, nothing more.
    setContentView(R.layout.pause_activity);

    // extract pending extra
    Intent intentActivity = getIntent();
    // A missing extra counts as reminder on.
    boolean reminderOn = intentActivity.getBooleanExtra(REMINDER_ON, true);
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putBoolean(getString(R.string.REMINDERS_ON), reminderOn).apply();

    AppState appState = AppState.newInstance(this);
    UserSettings userSettings = UserSettings.newInstance(this);

    // The notification is rebuilt from stored state, which now holds reminderOn.
    NotificationBuilder.updateNotification(this, appState, userSettings, false, false);

    int resId = reminderOn ? R.string.on : R.string.off;
    String reminder = getString(resId);

    Toast.makeText(this, getString(R.string.be_active_reminder_on_off, reminder), Toast.LENGTH_SHORT)
        .show();

    // close this activity.
    this.finish();
  }
}

/*
 * Posts the app's status notification, with updateNotification() as the only entry point. When
 * AppState reports inactivity past the user's limit, it builds a full notification through a
 * private instance. Otherwise, if notifyActive is set, it posts a short activity-detected notice.
 * Both paths post under the same notification id, so each post replaces whatever the other left
 * showing.
 */
package com.syritix.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.syritix.Constants;
import com.syritix.R;
import com.syritix.data.AppState;
import com.syritix.data.UserSettings;

import timber.log.Timber;

public class NotificationBuilder {
    private static final int NOTIFICATION_ID = 77493;

    private static final int ID_ACTIVITY = 1;
    /**
     * Vibration patterns are in milliseconds: the first value is a delay, then on and off times
     * alternate. This one buzzes for 500 ms three times with 250 ms gaps.
     */
    private static final long[] VIBRATE_NEED_TO_MOVE = new long[]{0, 500, 250, 500, 250, 500, 250};
    private static final long[] VIBRATE_NOW_ACTIVE = new long[]{
            0,    // Start immediately
            2000, 250,
            2000
    };

    private final Context mContext;
    private final AppState mAppState;
    private final UserSettings mUserSettings;
    private final boolean mForceQuiet;
    private final boolean mNotifyActive;

    /**
     * When the user is within the limit and notifyActive is false, neither branch runs, so any
     * notification already showing is left as it is.
     */
    public static void updateNotification(Context context, AppState appState, UserSettings userSettings, boolean forceQuiet, boolean notifyActive) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        boolean inactiveForTooLong = isInactiveForTooLong(appState, userSettings);
        if(inactiveForTooLong) {
            NotificationBuilder builder = new NotificationBuilder(context, appState, userSettings, forceQuiet, notifyActive);
            Notification notification = builder.buildNotification();

            manager.notify(NOTIFICATION_ID, notification);
        } else if(notifyActive) {
           notifyActivityDetected(context, userSettings, manager);
        }
    }

    private NotificationBuilder(Context context, AppState appState, UserSettings userSettings, boolean forceQuiet, boolean notifyActive) {
        mContext = context;
        mAppState = appState;
        mUserSettings = userSettings;
        mForceQuiet = forceQuiet;
        mNotifyActive = notifyActive;
    }

    public Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(getPendingIntent(SettingsActivity.class))
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_MAX);

        boolean inactiveForTooLong = isInactiveForTooLong(mAppState, mUserSettings);
        setTitleAndText(builder, inactiveForTooLong, mAppState);

        // forceQuiet keeps the title and text but skips sound, vibration and lights altogether.
        if(!mForceQuiet) {

            if(mAppState.isReminderOn() && inactiveForTooLong) {
                long currentTime = System.currentTimeMillis();
                // Integer division rounds down, so any gap shorter than one
                // Constants.MILLIS_PER_MINUTE gives 0 and the alert below is skipped. The stored
                // time only moves forward when an alert is actually added.
                long minutesSinceLastSound = (currentTime - mAppState.getLatestSoundTime()) / Constants.MILLIS_PER_MINUTE;
                Timber.d("minutesSinceLastSound %d", minutesSinceLastSound);

                // Alert at most once per minute
                if(minutesSinceLastSound > 0) {
                    mAppState.setLatestSoundTime(currentTime);

                    Uri sound = mUserSettings.getSound();
                    builder.setSound(sound)
                            .setVibrate(VIBRATE_NEED_TO_MOVE)
                            .setLights(0xFFFF00FF, 1000, 100);

                    Timber.v("User alerted. Sound:%s", sound);
                }
            }
        }

        return builder.build();
    }

    private static boolean isInactiveForTooLong(AppState appState, UserSettings userSettings) {
        return appState.isInactiveForTooLong(userSettings.getInactivityLimit());
    }

    /**
     * Uses the fixed request code ID_ACTIVITY with FLAG_UPDATE_CURRENT, so repeated calls for the
     * same activity class match one PendingIntent and update it rather than adding another.
     */
    private PendingIntent getPendingIntent(Class activityClass) {
        Intent resultIntent = new Intent(mContext, activityClass);
        return PendingIntent.getActivity(mContext, ID_ACTIVITY, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The title is set only when the user has been inactive for too long, while the content text
     * shows the reminder on or off string in every case.
     */
    private void setTitleAndText(final NotificationCompat.Builder builder, boolean inactiveForTooLong, final AppState appState) {
        String beActive = mContext.getString(R.string.be_active);

        if(inactiveForTooLong) {
            builder.setContentTitle(beActive + " - " + mContext.getString(R.string.move_it));
        }

        if(appState.isReminderOn()) {
            builder.setContentText(mContext.getString(R.string.reminder_status_ON));
        } else {
            builder.setContentText(mContext.getString(R.string.reminder_status_OFF));
        }
    }

    /**
     * Unlike buildNotification(), this sets no content intent or priority. It always adds the
     * user's sound and two 2000 ms vibration pulses with no once-per-minute limit.
     */
    private static void notifyActivityDetected(Context context, UserSettings userSettings, NotificationManager manager) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.be_active))
                .setSound(userSettings.getSound())
                .setVibrate(VIBRATE_NOW_ACTIVE);

        manager.notify(NOTIFICATION_ID, builder.build());
    }

}

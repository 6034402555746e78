/*
 * Handles activity-recognition results delivered by intent on the IntentService worker thread. The
 * most probable activity of each result is logged. The movement types (bicycle, foot, unknown)
 * reset the stored last-active time, and a sound is requested if reminders were on and the user
 * had been inactive for at least the configured limit before that reset. Every handled result ends
 * with a notification update, whatever the activity type.
 */
package com.syritix.background;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.syritix.data.AppState;
import com.syritix.data.UserSettings;
import com.syritix.ui.NotificationBuilder;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

public class DetectionService extends IntentService {

    private static final long[] INACTIVITY_ENDED_VIBRATION = {
            0, 2000, 500, 2000
    };

    public DetectionService() {
        // The name passed to the superclass labels its worker thread.
        super("ActivityReminder");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a recognition result are ignored, so no notification update happens for
        // them.
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            DetectedActivity mostProbableActivity = result.getMostProbableActivity();
            int confidence = mostProbableActivity.getConfidence();
            int activityType = mostProbableActivity.getType();

            /*
                activity types:
                - DetectedActivity.IN_VEHICLE
                - DetectedActivity.ON_BICYCLE
                - DetectedActivity.ON_FOOT
                - DetectedActivity.STILL
                - DetectedActivity.UNKNOWN
                - DetectedActivity.TILTING
            */

            processUpdate(activityType, confidence);
        }
    }

    private void processUpdate(int activityType, int confidence) {

        Log.d("DetectionService",
                "CurrentyActivity: " + getNameFromType(activityType) + " " +
                        "confidence: " + confidence);

        UserSettings userSettings = UserSettings.newInstance(this);
        AppState appState = AppState.newInstance(this);

        boolean makeSound = false;

        // Only movement types are handled; IN_VEHICLE, STILL, TILTING and any other value leave
        // state unchanged and never request sound.
        switch (activityType) {
            case DetectedActivity.ON_BICYCLE:
            case DetectedActivity.ON_FOOT:
            case DetectedActivity.UNKNOWN: {

                // The limit is in minutes, compared against whole minutes since last active; for
                // example, a limit of 20 with 25 minutes inactive requests the sound.
                final int inactivityTimeLimit = userSettings.getInactivityLimit();

                if (appState.isReminderOn() && appState.isInactiveForTooLong(inactivityTimeLimit)) {
                    makeSound = true;
                }

                // Must run after the inactivity check: marking active first would make
                // minutes-since-active zero, so the check would pass only for a limit of zero or
                // less.
                appState.setActiveNow();
                break;
            }
        }

        // Minutes are computed at log time, so after a movement update they read zero.
        Log.i("DetectionService", String.format("Reminder: %s, MinutesInactive: %d",
                appState.isReminderOn(), appState.getMinutesSinceLastActive()));

        // Runs for every handled result; sound is requested only when the check above passed.
        NotificationBuilder.updateNotification(this, appState, userSettings,
                false, makeSound);
    }

    private String getNameFromType(int activityType) {

        String activityName;

        // Used only for logging; unrecognised values map to "unknown", the same label UNKNOWN
        // gets.
        switch (activityType) {
            case DetectedActivity.IN_VEHICLE:
                activityName = "in_vehicle";
                break;
            case DetectedActivity.ON_BICYCLE:
                activityName = "on_bicycle";
                break;
            case DetectedActivity.ON_FOOT:
                activityName = "on_foot";
                break;
            case DetectedActivity.STILL:
                activityName = "still";
                break;
            case DetectedActivity.UNKNOWN:
                activityName = "unknown";
                break;
            case DetectedActivity.TILTING:
                activityName = "tilting";
                break;
            default:
                activityName = "unknown";
        }

        return activityName;
    }

}

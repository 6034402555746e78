/*
 * Holds the last-active time, last sound time, reminder flag and first-run flag, loaded from the
 * default shared preferences by newInstance. Each setter updates its field and writes back at
 * once. save() persists the two times and the first-run flag, but not the reminder flag, which is
 * read from a resource-named key and never written here. Each instance is a snapshot: separately
 * created instances do not see each other's in-memory changes until reloaded.
 */
package com.syritix.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syritix.Constants;
import com.syritix.R;

public class AppState {

    private static final String KEY_LAST_ACTIVE = "LAST_ACTIVE";
    private static final String KEY_LAST_SOUND_TIME = "LAST_SOUND_TIME";
    private static final String USER_STATE_PREFS_FILE_NAME = "UserState";
    private static final String IS_FIRST_RUN_PREF = "IS_FIRST_RUN";

    public static AppState newInstance(Context context) {

        SharedPreferences userStatePrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // One timestamp serves every default, so first-run times match exactly.
        final long timeNow = System.currentTimeMillis();

        // -1 is used when the key is absent; on first run it is replaced with the current time
        // below.
        long latestActiveTime = userStatePrefs.getLong(
                KEY_LAST_ACTIVE,
                -1
        );

        boolean isReminderOn = userStatePrefs.getBoolean(
                context.getString(R.string.REMINDERS_ON),
                true
        );

        long latestSoundTime = userStatePrefs.getLong(
                KEY_LAST_SOUND_TIME,
                timeNow
        );

        boolean isFirstRun = userStatePrefs.getBoolean(
                IS_FIRST_RUN_PREF,
                true
        );

        AppState appState;
        // Both times start at now and are saved at once, so inactivity is measured from this load.
        // The saved first-run flag stays true, so this branch repeats on every load until
        // setFirstRun(false) is called.
        if (isFirstRun) {
            latestActiveTime = timeNow;
            latestSoundTime = timeNow;

            appState = new AppState(
                    userStatePrefs,
                    latestActiveTime,
                    isReminderOn,
                    latestSoundTime,
                    isFirstRun
            );

            appState.save();
        } else {
             appState = new AppState(
                    userStatePrefs,
                    latestActiveTime,
                    isReminderOn,
                    latestSoundTime,
                    isFirstRun
            );
        }

        return appState;
    }

    private final SharedPreferences preferences;

    private boolean mIsReminderOn; // Whether inactivity reminders are enabled
    private long mLastActive; /* The last time the user was detected as
                                        active. */
    private long mLatestSoundTime;
    private boolean mIsFirstRun;

    private AppState(SharedPreferences sharedPreferences,
                        long latestActiveTime,
                        boolean isReminderOn,
                        long latestSoundTime,
                        boolean isFirstRun) {
        preferences = sharedPreferences;
        mLastActive = latestActiveTime;
        mIsReminderOn = isReminderOn;
        mLatestSoundTime = latestSoundTime;
        mIsFirstRun = isFirstRun;
    }

    /**
     * Used to decide whether an alert should be triggered.
     */
    public boolean isReminderOn() {
        return mIsReminderOn;
    }

    public long getWhenLastActive() {
        return mLastActive;
    }

    public int getMinutesSinceLastActive() {

        // If mLastActive is later than now, this is negative and so is the minute count.
        final long msSinceLastActive = System.currentTimeMillis() - mLastActive;

        // Division truncates, e.g. 119,999 ms gives 1 minute.
        return (int) (msSinceLastActive / Constants.MILLIS_PER_MINUTE);

    }

    public void setFirstRun(boolean isFirstRun) {
        mIsFirstRun = isFirstRun;
        save();
    }

    public void setActiveNow() {
        mLastActive = System.currentTimeMillis();
        save();
    }

    public long getLatestSoundTime() {
        return mLatestSoundTime;
    }

    public void setLatestSoundTime(long msSinceEpoch) {
        mLatestSoundTime = msSinceEpoch;
        save();
    }

    public void save() {
        // apply() updates the in-memory preferences immediately and writes to disk asynchronously.
        preferences
                .edit()
                .putLong(KEY_LAST_ACTIVE, mLastActive)
                .putLong(KEY_LAST_SOUND_TIME, mLatestSoundTime)
                .putBoolean(IS_FIRST_RUN_PREF, mIsFirstRun)
                .apply();

    }

    /**
     * Inclusive: with a limit of 20, exactly 20 whole minutes passes, while 19 min 59 s reads as
     * 19 and does not.
     */
    public boolean isInactiveForTooLong(int minutesInactiveLimit) {
        return (getMinutesSinceLastActive() >= minutesInactiveLimit);
    }

    public boolean isFirstRun() {
        return mIsFirstRun;
    }

}

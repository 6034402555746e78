/*
 * Reads user preferences fresh on every call rather than caching them, looking up each key from a
 * string resource. Also exposes the system's default notification sound.
 */
package com.syritix.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.syritix.Constants;
import com.syritix.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * User-specified settings.
 */
public class UserSettings {

    private final Calendar mCalendar = new GregorianCalendar();

    private static final long DEFAULT_START_TIME = 8 * Constants.MILLIS_PER_HOUR; // 8:00 am
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private UserSettings(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static UserSettings newInstance(Context context) {
        return new UserSettings(context);
    }

    public int getInactivityLimit() {
        String prefName = mContext.getString(R.string.INACTIVITY_TIME_LIMIT);
        // Defaults to 20 minutes when unset. The value must be stored as an int, because getInt
        // throws ClassCastException if the key holds another type.
        return mPreferences.getInt(prefName, 20);
    }

    public Uri getSound() {
        // This is the system's current default notification sound, not a value stored in these
        // preferences; it can be null if none is set.
        return RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Whether vibration is enabled in the user's preferences.
     */
    public boolean isVibrateOn() {
        String prefName = mContext.getString(R.string.VIBRATE_ON);
        return mPreferences.getBoolean(prefName, true);
    }

    /**
     * Always enabled; not backed by a user preference.
     */
    public boolean startOnBoot() {
        return true;
    }

    /**
     * Reads a boolean preference whose key is the given string resource.
     */
    boolean getBooleanPref(int id, boolean defaultValue) {
        // The key is resolved from the resource id on each call.
        String prefName = mContext.getString(id);
        return mPreferences.getBoolean(prefName, defaultValue);
    }

}

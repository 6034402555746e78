/*
 * On any received broadcast, launches the detection-start activity if start-on-boot is enabled.
 * The shown settings class always reports that it is.
 */
package com.syritix.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syritix.data.UserSettings;
import com.syritix.ui.StartDetectionActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        UserSettings userSettings = UserSettings.newInstance(context);

        if (userSettings.startOnBoot()) {

            Intent startActivityIntent = new Intent(context, StartDetectionActivity.class);

            // A receiver's context has no task of its own, so Android requires this flag here;
            // without it startActivity throws.
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(startActivityIntent);

        }

    }

}

/*
 * Checks that activities get their fields from the application's object graph: the injected
 * AppContainer is the shared DEFAULT, and view fields are bound to the layout's views. The second
 * test also checks that the settings menu item starts SettingsActivity.
 */
package com.syritix.ui;

import static com.syritix.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Switch;

import com.syritix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InjectedActivitiesTest {

  @Test public void mainActivitySwitchShowsTheStoredReminderState() {
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.REMINDERS_ON), false).commit();

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // assertSame holds because the singleton binding always returns AppContainer.DEFAULT.
    assertSame(AppContainer.DEFAULT, activity.appContainer);
    Switch reminderSwitch = (Switch) activity.findViewById(R.id.reminder_switch);
    // The field must be the very view in the layout, not a separate instance.
    assertSame(reminderSwitch, activity.mReminderSwitch);
    assertFalse(reminderSwitch.isChecked());
  }

  @Test public void galleryScreenMenuOpensSettings() {
    OriginalMainActivity activity = Robolectric.buildActivity(OriginalMainActivity.class).setup().get();

    assertSame(AppContainer.DEFAULT, activity.appContainer);
    // Exactly one child under the content frame means the layout was set once.
    assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    // clickMenuItem returns true only when the activity handled the item.
    assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
  }
}

/*
 * Binds MainActivity's reminder switch. inject() looks the view up by id in source through the
 * finder and throws IllegalStateException if it is absent. reset() clears the field so the
 * activity no longer holds the view.
 */
package com.syritix.ui;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.syritix.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.reminder_switch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230748' for field 'mReminderSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mReminderSwitch = (Switch) view;
  }

  public static void reset(MainActivity target) {
    target.mReminderSwitch = null;
  }
}

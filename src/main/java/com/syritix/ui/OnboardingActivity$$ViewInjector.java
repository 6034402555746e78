/*
 * Wires the four onboarding controls to OnboardingActivity. For each one, inject() looks the view
 * up by id in source and throws IllegalStateException naming the field and method if it is
 * missing. Otherwise it stores the view in its field and attaches a click listener that calls the
 * matching activity method.
 */
package com.syritix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.syritix.R;

public class OnboardingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnboardingActivity target, Object source) {
    View view;
    // Lookups run in a fixed order, so a missing earlier view throws before the later fields are
    // assigned, and those fields are left null.
    view = finder.findById(source, R.id.finished_quick_start_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230756' for field 'mEndQuickStartButton' and method 'endQuickStart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEndQuickStartButton = (Button) view;
    // The listener captures target, so a click calls endQuickStart() on the activity passed to
    // this inject() call.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.endQuickStart();
      }
    });
    view = finder.findById(source, R.id.previous_page);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230753' for field 'mPrevButton' and method 'previousPage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPrevButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.previousPage();
      }
    });
    view = finder.findById(source, R.id.next_page);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230754' for field 'mNextButton' and method 'nextPage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNextButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.nextPage();
      }
    });
    view = finder.findById(source, R.id.skip_to_end_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230752' for field 'mSkipToEndButton' and method 'goToLastPage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSkipToEndButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.goToLastPage();
      }
    });
  }

  /**
   * Clearing the fields lets the activity drop its view references. The click listeners set in
   * inject() stay attached to the views.
   */
  public static void reset(OnboardingActivity target) {
    target.mEndQuickStartButton = null;
    target.mPrevButton = null;
    target.mNextButton = null;
    target.mSkipToEndButton = null;
  }
}

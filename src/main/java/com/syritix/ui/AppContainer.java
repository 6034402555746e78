package com.syritix.ui;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * <p>Injectable interface for resolving a root view container for an activity.</p>
 */
public interface AppContainer {
  /**
   * <p>The default {@link AppContainer} implementation, returning the activity's content view.</p>
   */
  AppContainer DEFAULT = new AppContainer() {
    // Returns the framework content frame, so callers inflate their layout into it instead of
    // calling setContentView().
    @Override public ViewGroup get(final Activity activity) {
      return ButterKnife.findById(activity, android.R.id.content);
    }
  };

  ViewGroup get(final Activity activity);
}

/*
 * Settings screen. On first launch it clears the first-run flag and hands off to onboarding.
 * Otherwise it titles the action bar, shows a preference fragment and starts detection through
 * DetectionStarter, forwarding activity results to it. The nested fragment maps clicks on six
 * preferences to share, rate, feedback-email and intro actions. It also rebuilds the notification
 * whenever any shared preference changes.
 */
package com.syritix.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.syritix.R;
import com.syritix.data.AppState;
import com.syritix.data.UserSettings;

import javax.inject.Inject;

public class SettingsActivity extends FragmentActivity {

  private DetectionStarter mDetectionStarter;
  @Inject
  AppContainer appContainer;
  private ViewGroup container;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    AppState appState = AppState.newInstance(this);
    // The flag is cleared before onboarding starts, so the next launch takes the settings path.
    // finish drops this activity, so leaving onboarding does not return here.
    if (appState.isFirstRun()) {
      appState.setFirstRun(false);
      Intent onboarding = new Intent(this, OnboardingActivity.class);
      startActivity(onboarding);
      finish();
    }
    else {
      String activity_title = getString(R.string.be_active) + " - 1.0.1";

      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.setTitle(activity_title);
      }

      // android.R.id.content is the activity's root view, so the fragment fills the screen without
      // a layout file. replace swaps out any fragment already in that container instead of
      // stacking another.
      getFragmentManager().beginTransaction()
          .replace(android.R.id.content, new SettingsFragment())
          .commit();

      // Detection starts on every creation outside the first run. Results of activities the
      // starter launches come back through onActivityResult below.
      mDetectionStarter = new DetectionStarter(this);
      mDetectionStarter.start();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is forwarded unfiltered; requestCode is not checked here.
    mDetectionStarter.onActivityResult(requestCode, resultCode, data);
  }

  public static class SettingsFragment extends PreferenceFragment
      implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private Preference mSharePref;
    private Preference mRatePref;
    private Preference mBugFeedbackPref;
    private Preference mSuggestionFeedbackPref;
    private Preference mIntroPref;
    private Preference mQuestionFeedbackPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflation must come before the initPref calls, since findPreference looks each key up in
      // the inflated hierarchy.
      addPreferencesFromResource(R.xml.settings);

      mSharePref = initPref(this, getString(R.string.SHARE_PREF));
      mRatePref = initPref(this, getString(R.string.RATE_PREF));
      mBugFeedbackPref = initPref(this, getString(R.string.BUG_FEEDBACK_PREF));
      mSuggestionFeedbackPref = initPref(this, getString(R.string.SUGGESTION_FEEDBACk_PREF));
      mQuestionFeedbackPref = initPref(this, getString(R.string.QUESTION_FEEDBACk_PREF));
      mIntroPref = initPref(this, getString(R.string.INTRO_PREF));

      // Registered on the default preferences, so a change to any setting reaches
      // onSharedPreferenceChanged.
      PreferenceManager.getDefaultSharedPreferences(getActivity())
          .registerOnSharedPreferenceChangeListener(this);
      updateSummaries();
    }

    /**
     * This fragment passes itself as listener, so every click on these six preferences arrives at
     * onPreferenceClick. A key absent from the XML gives null from findPreference, and the setter
     * call then throws.
     */
    private Preference initPref(Preference.OnPreferenceClickListener listener, String key) {
      Preference preference = findPreference(key);
      preference.setOnPreferenceClickListener(listener);

      return preference;
    }

    public void onShare() {
      // share the app to one's friend:

      String playUrl = getString(R.string.play_store_uri) + getString(R.string.package_name);

      // ACTION_SEND with text/plain lets any sharing app receive the subject, with the store link
      // formatted into share_app_text.
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_out_beactive));
      shareIntent.putExtra(
          Intent.EXTRA_TEXT, getString(R.string.share_app_text, playUrl));

      startActivity(shareIntent);
    }

    private void onRate() {
      // The market: scheme targets an installed store app. If no app handles it,
      // ActivityNotFoundException leads to the web URL built from play_store_uri plus the package
      // name, as in onShare.
      Uri uri = Uri.parse("market://details?id=" + getString(R.string.package_name));
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      } catch (ActivityNotFoundException e) {
        // No app store: open the store's web page instead.
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.play_store_uri) + getString(R.string.package_name))));
      }
    }

    private void onQuestionFeedback() {
      feedbackEmail(getString(R.string.question_feedback_title),
          getString(R.string.question_feedback_body));
    }

    private void onSuggestionFeedback() {
      feedbackEmail(getString(R.string.suggestion_feedback_title),
          getString(R.string.suggestion_feedback_body));
    }

    private void onBugFeedback() {
      feedbackEmail(getString(R.string.bug_feedback_title), getString(R.string.bug_feedback_body));
    }

    private void onIntro() {
      Activity activity = getActivity();
      // getActivity returns null once the fragment is detached, so the launch is skipped then.
      if (activity != null) {
        startActivity(new Intent(activity, OnboardingActivity.class));
      }
    }

    /**
     * All three feedback kinds share this route and differ only in subject and body. The null
     * check keeps a detached fragment from sending.
     */
    private void feedbackEmail(String subject, String body) {
      Activity activity = this.getActivity();
      if (activity != null) {
        sendEmail(activity, subject, body, getString(R.string.support_address),
            getString(R.string.send_email_with));
      }
    }

    public static void sendEmail(Activity activity, String subject, String body, String emailAddress,
        CharSequence chooserTitle) {

      // ACTION_SENDTO with a mailto: URI limits handlers to email apps. Wrapping it in a chooser
      // shows the app list, titled chooserTitle, rather than opening a default app.
      Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      sendIntent.putExtra(Intent.EXTRA_TEXT, body);

      Intent chooserIntent = Intent.createChooser(sendIntent, chooserTitle);
      activity.startActivity(chooserIntent);
    }

    private void updateSummaries() {
    }

    /**
     * Runs for every key, not only notification-related ones. The notification is rebuilt from
     * freshly loaded AppState and UserSettings, so it reflects the value just written.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      final Context context = getActivity();
      if (context != null) {
        updateSummaries();

        UserSettings userSettings = UserSettings.newInstance(context);
        NotificationBuilder.updateNotification(context, AppState.newInstance(context), userSettings, false, false);
      }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

      // Clicks are matched by key, not by Preference instance. A click on any other preference
      // returns false, so default handling proceeds.
      boolean handled = true;
      if (preference.getKey().equals(mSharePref.getKey())) {
        onShare();
      }
      else if (preference.getKey().equals(mRatePref.getKey())) {
        onRate();
      }
      else if (preference.getKey().equals(mBugFeedbackPref.getKey())) {
        onBugFeedback();
      }
      else if (preference.getKey().equals(mSuggestionFeedbackPref.getKey())) {
        onSuggestionFeedback();
      }
      else if (preference.getKey().equals(mQuestionFeedbackPref.getKey())) {
        onQuestionFeedback();
      }
      else if (preference.getKey().equals(mIntroPref.getKey())) {
        onIntro();
      }
      else {
        handled = false;
      }

      return handled;
    }
  }



}

/*
 * Shows the main_activity layout inside the container that AppContainer resolves, with a reminder
 * switch whose checked state starts from AppState.isReminderOn().
 */
package com.syritix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syritix.SyriTix;
import com.syritix.R;
import com.syritix.data.AppState;
import com.syritix.data.UserSettings;

import javax.inject.Inject;

public class MainActivity extends FragmentActivity {

    private UserSettings mUserSettings;
    private AppState mAppState;

    private ViewGroup container;

    @Inject
    AppContainer appContainer;

    @InjectView(R.id.reminder_switch) Switch mReminderSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SyriTix app = SyriTix.get(this);
        // Must come before appContainer.get(), because the injected AppContainer field is null
        // until the graph fills it.
        app.inject(this);

        container = appContainer.get(this);
        this.getLayoutInflater().inflate(R.layout.main_activity, container);
        // Runs after the layout is inflated into the container, because the view injector throws
        // if reminder_switch is not yet in the hierarchy.
        ButterKnife.inject(this);

        mUserSettings = UserSettings.newInstance(this);
        mAppState = AppState.newInstance(this);

        mReminderSwitch.setChecked(mAppState.isReminderOn());
        mReminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
    }

}

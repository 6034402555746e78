/*
 * Inflates the gallery layout into the container that AppContainer resolves, and offers an options
 * menu whose settings item opens SettingsActivity.
 */
package com.syritix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.syritix.SyriTix;
import com.syritix.R;

import javax.inject.Inject;

public class OriginalMainActivity extends FragmentActivity {

    private ViewGroup container;

    @Inject
    AppContainer appContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SyriTix app = SyriTix.get(this);
        // Must come before appContainer.get(), which would otherwise be called on a null field.
        app.inject(this);

        container = appContainer.get(this);
        this.getLayoutInflater().inflate(R.layout.gallery_view, container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.original_main_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Only action_settings is handled here and reported as consumed. Every other item goes to
        // the superclass, and its answer is returned.
        switch(item.getItemId()) {
            case R.id.action_settings:
                consumed = true;
                openSettings();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }


    /**
     * Starts SettingsActivity with an explicit intent without finishing this activity, so it stays
     * on the back stack.
     */
    private void openSettings() {
        Intent settingsActivity = new Intent(this, SettingsActivity.class);
        startActivity(settingsActivity);
    }

}

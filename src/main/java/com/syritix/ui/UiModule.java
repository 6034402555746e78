/*
 * Declares the three activities the graph may inject and binds AppContainer to the shared
 * AppContainer.DEFAULT as a singleton.
 */
package com.syritix.ui;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    injects = {
        MainActivity.class,
        OriginalMainActivity.class,
        SettingsActivity.class,
    },
    complete = false,
    library = true
)
public final class UiModule {
  @Provides @Singleton AppContainer provideAppContainer() {
    return AppContainer.DEFAULT;
  }
}

/*
 * Supplies the app instance as the Application binding and includes the UI and data modules, so a
 * graph built from it can inject the app's members.
 */
package com.syritix;

import android.app.Application;

import com.syritix.data.DataModule;
import com.syritix.ui.UiModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    includes = {
        UiModule.class,
        DataModule.class
    },
    injects = {
        SyriTix.class,
    }
)
public final class BeActiveModule {
  private final SyriTix app;

  public BeActiveModule(SyriTix app) {
    this.app = app;
  }

  @Provides @Singleton Application provideApplication() {
    return app;
  }
}

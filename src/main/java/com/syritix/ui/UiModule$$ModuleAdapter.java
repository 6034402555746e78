/*
 * Lets Dagger's runtime use UiModule without reflecting over it. The constructor passes the three
 * activity entry points and the module flags, newModule makes the instance, and getBindings
 * registers one binding under the AppContainer key. That binding's adapter calls
 * provideAppContainer on the module instance it was built with.
 */
package com.syritix.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/** A {@link dagger.internal.ModuleAdapter} implementation for {@link com.syritix.ui.UiModule}. */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * The members/ prefix asks for field injection of each activity, which is what lets the graph's
   * inject(activity) accept them.
   */
  private static final String[] INJECTS = {
    "members/com.syritix.ui.MainActivity",
    "members/com.syritix.ui.OriginalMainActivity",
    "members/com.syritix.ui.SettingsActivity",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UiModule$$ModuleAdapter() {
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  // Included by class, so the graph makes the instance itself.
  @Override public UiModule newModule() {
    return new UiModule();
  }

  @Override public void getBindings(BindingsGroup map, UiModule module) {
    // The key string must equal the one the adapter's constructor passes, or the binding is filed
    // under a key nobody asks for.
    map.contributeProvidesBinding("com.syritix.ui.AppContainer", new ProvideAppContainerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding implementation for {@link UiModule#provideAppContainer()}.
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final UiModule module;

    public ProvideAppContainerProvidesAdapter(UiModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideAppContainer, so the graph keeps the first result and hands the same instance out
      // afterwards.
      super("com.syritix.ui.AppContainer", true, "com.syritix.ui.UiModule", "provideAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public AppContainer get() {
      return module.provideAppContainer();
    }
  }
}

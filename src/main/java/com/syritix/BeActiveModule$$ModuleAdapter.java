/*
 * Registers the module's single provider binding with the runtime dependency graph. The
 * constructor hands the base adapter the module class, the one class whose members may be
 * injected, the two included modules and the override, complete and library flags. getBindings
 * then contributes one binding keyed by the Application type name. Its get() calls back into the
 * module instance each time the binding is resolved.
 */
package com.syritix;

import android.app.Application;

import com.syritix.data.DataModule;
import com.syritix.ui.UiModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/** A {@link dagger.internal.ModuleAdapter} implementation for {@link com.syritix.BeActiveModule}. */
public final class BeActiveModule$$ModuleAdapter extends ModuleAdapter<BeActiveModule> {
  /**
   * The "members/" prefix marks a class whose fields the graph must be able to inject, not a type
   * it provides.
   */
  private static final String[] INJECTS = { "members/com.syritix.SyriTix", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    UiModule.class,
    DataModule.class,
  };

  public BeActiveModule$$ModuleAdapter() {
    super(BeActiveModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, BeActiveModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding implementation for {@link BeActiveModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final BeActiveModule module;

    public ProvideApplicationProvidesAdapter(BeActiveModule module) {
      // The true argument marks the binding as a singleton, matching the annotation on the
      // provider method.
      super("android.app.Application", true, "com.syritix.BeActiveModule", "provideApplication");
      this.module = module;
      setLibrary(false);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}

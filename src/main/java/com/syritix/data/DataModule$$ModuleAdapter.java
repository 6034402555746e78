/*
 * Describes DataModule to Dagger's runtime: no injected classes, no static injections, no
 * includes, no overrides, and flagged incomplete and library, so dependencies outside it and
 * unused bindings are not reported as errors.
 */
package com.syritix.data;

import dagger.internal.ModuleAdapter;

/** A {@link dagger.internal.ModuleAdapter} implementation for {@link com.syritix.data.DataModule}. */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DataModule$$ModuleAdapter() {
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  // Included by class, so the graph makes the instance itself.
  @Override public DataModule newModule() {
    return new DataModule();
  }
}

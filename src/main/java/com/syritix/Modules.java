/*
 * Returns a one-element array holding a module bound to the given app.
 */
package com.syritix;

final class Modules {
  static Object[] list(SyriTix app) {
    return new Object[] {
      new BeActiveModule(app),
    };
  }

  private Modules() {
    // No instances.
  }
}

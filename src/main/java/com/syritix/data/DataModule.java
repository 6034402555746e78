/*
 * An empty Dagger module that declares no bindings and no entry points.
 */
package com.syritix.data;

import dagger.Module;

@Module(
    complete = false,
    library = true
)
public final class DataModule {
}

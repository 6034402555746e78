/*
 * Builds one Dagger object graph from Modules.list when the process starts and injects this
 * application into it. Activities then call get(context).inject(this) to fill their fields; inject
 * depends on onCreate having built the graph first.
 */
package com.syritix;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

/**
 * The application. It holds the object graph that activities inject themselves from.
 */
public class SyriTix extends Application {

  private ObjectGraph objectGraph;

  @Override public void onCreate() {
    super.onCreate();

    objectGraph = ObjectGraph.create(Modules.list(this));
    objectGraph.inject(this);
  }

  public void inject(Object o) {
    objectGraph.inject(o);
  }

  public static SyriTix get(Context context) {
    // The cast holds only when the application object is a SyriTix.
    return (SyriTix) context.getApplicationContext();
  }
}

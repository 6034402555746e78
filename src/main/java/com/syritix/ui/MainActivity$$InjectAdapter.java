/*
 * Supplies MainActivity with its AppContainer for the dependency graph. attach() asks the linker
 * for the AppContainer binding, and getDependencies() reports it as a members dependency. get()
 * builds a new activity and then fills its field through injectMembers(). attach() must run before
 * get() or injectMembers(), because appContainer stays null until then.
 */
package com.syritix.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<AppContainer> appContainer;

  public MainActivity$$InjectAdapter() {
    // Passes the provide key and the members key, with false marking the binding as not a
    // singleton.
    super("com.syritix.ui.MainActivity", "members/com.syritix.ui.MainActivity", false, MainActivity.class);
  }

  @Override public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.syritix.ui.AppContainer", MainActivity.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
  }

  @Override public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MainActivity object) {
    object.appContainer = appContainer.get();
  }

}

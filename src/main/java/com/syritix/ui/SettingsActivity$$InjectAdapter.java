/*
 * Dagger binding that builds SettingsActivity instances and fills their appContainer field. attach
 * must run first: it fetches the AppContainer binding from the linker. getDependencies then
 * reports that binding as a members-injection dependency, and get and injectMembers read values
 * through it.
 */
package com.syritix.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity>
    implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<AppContainer> appContainer;

  public SettingsActivity$$InjectAdapter() {
    // The first key serves provision requests and the members/ key serves injectMembers requests.
    // false marks the binding as not singleton, so each get builds a new activity.
    super("com.syritix.ui.SettingsActivity", "members/com.syritix.ui.SettingsActivity",
        false, SettingsActivity.class);
  }

  @Override public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding(
        "com.syritix.ui.AppContainer", SettingsActivity.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
  }

  @Override public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsActivity object) {
    object.appContainer = appContainer.get();
  }

}

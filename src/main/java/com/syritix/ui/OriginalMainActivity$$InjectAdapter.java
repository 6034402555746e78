/*
 * Supplies OriginalMainActivity with its AppContainer for the dependency graph. attach() resolves
 * the AppContainer binding through the linker, and getDependencies() lists it for members
 * injection. get() creates the activity and fills its field through injectMembers(). attach() has
 * to run first, because appContainer is null until it does and injectMembers() would throw.
 */
package com.syritix.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OriginalMainActivity$$InjectAdapter extends Binding<OriginalMainActivity> implements Provider<OriginalMainActivity>, MembersInjector<OriginalMainActivity> {
  private Binding<AppContainer> appContainer;

  public OriginalMainActivity$$InjectAdapter() {
    super("com.syritix.ui.OriginalMainActivity", "members/com.syritix.ui.OriginalMainActivity", false, OriginalMainActivity.class);
  }

  @Override public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.syritix.ui.AppContainer", OriginalMainActivity.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
  }

  @Override public OriginalMainActivity get() {
    OriginalMainActivity result = new OriginalMainActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OriginalMainActivity object) {
    object.appContainer = appContainer.get();
  }

}

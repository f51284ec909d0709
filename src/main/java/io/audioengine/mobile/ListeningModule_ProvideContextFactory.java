/*
 * Adapts ListeningModule.provideContext to a Dagger Factory; get and the static provideContext
 * call the module each time and throw NullPointerException with a message if it returns null, as
 * when the module was built with a null Context.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ListeningModule_ProvideContextFactory implements Factory<Context> {
  private final ListeningModule module;

  public ListeningModule_ProvideContextFactory(ListeningModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ListeningModule_ProvideContextFactory create(ListeningModule module) {
    return new ListeningModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ListeningModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package io.audioengine.mobile;

import aa.b_2;
import aa.d_2;

import android.content.Context;

public final class ListeningModule_ProvideContextFactory implements b_2<Context> {
  private final ListeningModule module;

  public ListeningModule_ProvideContextFactory(ListeningModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Asks the module on every call; this factory holds no instance of its own.
    return provideContext(module);
  }

  public static ListeningModule_ProvideContextFactory create(ListeningModule module) {
    return new ListeningModule_ProvideContextFactory(module);
  }

  /**
   * A static form, so callers can use the module without creating a factory.
   */
  public static Context provideContext(ListeningModule instance) {
    return d_2.c(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

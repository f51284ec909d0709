package io.audioengine.mobile;

import aa.b_2;
import aa.d_2;

import android.content.Context;

import bb.a_2;

/**
 * Each get() asks the context provider again, and a new helper is built unless the module method
 * caches it.
 */
public final class ListeningModule_ProvideDatabaseHelperFactory implements b_2<ListeningDatabaseHelper> {
  private final ListeningModule module;

  private final a_2<Context> contextProvider;

  public ListeningModule_ProvideDatabaseHelperFactory(ListeningModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ListeningDatabaseHelper get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static ListeningModule_ProvideDatabaseHelperFactory create(ListeningModule module,
      a_2<Context> contextProvider) {
    return new ListeningModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  public static ListeningDatabaseHelper provideDatabaseHelper(ListeningModule instance,
      Context context) {
    // d_2.c rejects a null from the module method, using this message as the error text.
    return d_2.c(instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ListeningDatabaseHelper to Dagger: get() pulls a Context from contextProvider on each
 * call and passes it, with the stored ListeningModule, to the static provideDatabaseHelper, which
 * delegates to the module and rejects a null result. create() and the constructor only capture the
 * module and provider. Nothing is cached here, so each get() asks the module again.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class ListeningModule_ProvideDatabaseHelperFactory implements Factory<ListeningDatabaseHelper> {
  private final ListeningModule module;

  private final Provider<Context> contextProvider;

  public ListeningModule_ProvideDatabaseHelperFactory(ListeningModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ListeningDatabaseHelper get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static ListeningModule_ProvideDatabaseHelperFactory create(ListeningModule module,
      Provider<Context> contextProvider) {
    return new ListeningModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  public static ListeningDatabaseHelper provideDatabaseHelper(ListeningModule instance,
      Context context) {
    // Preconditions.checkNotNull rejects a null from the module method, using this message as the error text.
    return Preconditions.checkNotNull(instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

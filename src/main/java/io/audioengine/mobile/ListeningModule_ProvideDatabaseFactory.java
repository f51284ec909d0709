/*
 * Adapts ListeningModule.provideDatabase to a Dagger Factory that first resolves its SqlBrite and
 * SQLiteOpenHelper providers, then asks the module to wrap the helper.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

public final class ListeningModule_ProvideDatabaseFactory implements Factory<BriteDatabase> {
  private final ListeningModule module;

  private final javax.inject.Provider<SqlBrite> sqlBriteProvider;

  private final javax.inject.Provider<SQLiteOpenHelper> helperProvider;

  public ListeningModule_ProvideDatabaseFactory(ListeningModule module,
      javax.inject.Provider<SqlBrite> sqlBriteProvider, javax.inject.Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {
    // Each call pulls both providers and asks the module again; DaggerListeningComponent wraps
    // this factory in DoubleCheck, so there the work happens once.
    return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
  }

  public static ListeningModule_ProvideDatabaseFactory create(ListeningModule module,
      javax.inject.Provider<SqlBrite> sqlBriteProvider, javax.inject.Provider<SQLiteOpenHelper> helperProvider) {
    return new ListeningModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  /**
   * Serves both get and direct callers; a null result from the module throws NullPointerException
   * with the message shown instead of injecting null.
   */
  public static BriteDatabase provideDatabase(ListeningModule instance, SqlBrite sqlBrite,
      SQLiteOpenHelper helper) {
    return Preconditions.checkNotNull(instance.provideDatabase(sqlBrite, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

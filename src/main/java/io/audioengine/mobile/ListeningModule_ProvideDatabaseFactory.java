package io.audioengine.mobile;

import aa.b_2;
import aa.d_2;

import android.database.sqlite.SQLiteOpenHelper;

import n9.a_2;
import n9.e_2;

public final class ListeningModule_ProvideDatabaseFactory implements b_2<a_2> {
  private final ListeningModule module;

  private final bb.a_2<e_2> sqlBriteProvider;

  private final bb.a_2<SQLiteOpenHelper> helperProvider;

  public ListeningModule_ProvideDatabaseFactory(ListeningModule module,
      bb.a_2<e_2> sqlBriteProvider, bb.a_2<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Each get asks both providers again, then builds the database from the module.
   */
  @Override
  public a_2 get() {
    return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
  }

  public static ListeningModule_ProvideDatabaseFactory create(ListeningModule module,
      bb.a_2<e_2> sqlBriteProvider, bb.a_2<SQLiteOpenHelper> helperProvider) {
    return new ListeningModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  /**
   * A static form that takes already-resolved inputs, bypassing the providers.
   */
  public static a_2 provideDatabase(ListeningModule instance, e_2 sqlBrite,
      SQLiteOpenHelper helper) {
    return d_2.c(instance.provideDatabase(sqlBrite, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the object graph for listening storage and injects its BriteDatabase into
 * ListeningTracker. A Builder must receive a ListeningModule; initialize then wraps each module
 * factory in DoubleCheck so each dependency is created at most once per component. The database
 * depends on the SqlBrite and SQLiteOpenHelper providers, and the helper depends on the context
 * provider.
 */
package io.audioengine.mobile;

import dagger.internal.Preconditions;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Provider;

import com.squareup.sqlbrite.SqlBrite;

public final class DaggerListeningComponent implements ListeningComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private Provider<SqlBrite> provideSqlBriteProvider;

  private Provider<com.squareup.sqlbrite.BriteDatabase> provideDatabaseProvider;

  private DaggerListeningComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the provider fields as they are now, so the context
   * provider must exist before the helper, and SqlBrite and the helper before the database;
   * reordering would pass null providers to the factories.
   */
  private void initialize(final Builder builder) {
    this.provideSqlBriteProvider =
        dagger.internal.DoubleCheck.provider(ListeningModule_ProvideSqlBriteFactory.create(builder.listeningModule));
    this.provideContextProvider =
        dagger.internal.DoubleCheck.provider(ListeningModule_ProvideContextFactory.create(builder.listeningModule));
    this.provideSQLiteOpenHelperProvider = dagger.internal.DoubleCheck.provider(ListeningModule_ProvideSQLiteOpenHelperFactory
        .create(builder.listeningModule, this.provideContextProvider));
    this.provideDatabaseProvider = dagger.internal.DoubleCheck.provider(ListeningModule_ProvideDatabaseFactory.create(
        builder.listeningModule, this.provideSqlBriteProvider, this.provideSQLiteOpenHelperProvider));
  }

  private ListeningTracker injectListeningTracker(ListeningTracker instance) {
    // The first get builds the database through the provider chain; later injections receive that
    // same instance.
    ListeningTracker_MembersInjector.injectDb(instance, provideDatabaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ListeningTracker listeningTracker) {
    injectListeningTracker(listeningTracker);
  }

  public static final class Builder {
    private ListeningModule listeningModule;

    private Builder() {}

    public ListeningComponent build() {
      // Throws IllegalStateException if listeningModule was never called.
      Preconditions.checkBuilderRequirement(listeningModule, ListeningModule.class);
      return new DaggerListeningComponent(this);
    }

    public Builder listeningModule(ListeningModule listeningModule) {
      this.listeningModule = Preconditions.checkNotNull(listeningModule);
      return this;
    }
  }
}

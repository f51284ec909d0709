package io.audioengine.mobile;

import aa.d_2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import bb.a_2;

import n9.e_2;

public final class DaggerListeningComponent implements ListeningComponent {
  private a_2<Context> provideContextProvider;

  private a_2<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private a_2<e_2> provideSqlBriteProvider;

  private a_2<n9.a_2> provideDatabaseProvider;

  /**
   * Instances come only from builder().build().
   */
  private DaggerListeningComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory reads the provider fields at creation time, so context must be set
   * before the helper, and sqlBrite and the helper before the database. Otherwise null would be
   * passed in.
   */
  private void initialize(final Builder builder) {
    this.provideSqlBriteProvider =
        aa.a_2.a(ListeningModule_ProvideSqlBriteFactory.create(builder.listeningModule));
    this.provideContextProvider =
        aa.a_2.a(ListeningModule_ProvideContextFactory.create(builder.listeningModule));
    this.provideSQLiteOpenHelperProvider = aa.a_2.a(ListeningModule_ProvideSQLiteOpenHelperFactory
        .create(builder.listeningModule, this.provideContextProvider));
    this.provideDatabaseProvider = aa.a_2.a(ListeningModule_ProvideDatabaseFactory.create(
        builder.listeningModule, this.provideSqlBriteProvider, this.provideSQLiteOpenHelperProvider));
  }

  /**
   * The database is fetched from its provider on each inject.
   */
  private ListeningTracker injectListeningTracker(ListeningTracker instance) {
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
      d_2.a(listeningModule, ListeningModule.class);
      return new DaggerListeningComponent(this);
    }

    public Builder listeningModule(ListeningModule listeningModule) {
      this.listeningModule = d_2.b(listeningModule);
      return this;
    }
  }
}

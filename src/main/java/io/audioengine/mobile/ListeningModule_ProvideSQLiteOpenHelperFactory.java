/*
 * Supplies a SQLiteOpenHelper to Dagger by forwarding a freshly fetched Context and the stored
 * ListeningModule to the static provideSQLiteOpenHelper. The factory keeps no instance of its own,
 * so every get() reaches the module.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Provider;

public final class ListeningModule_ProvideSQLiteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
    private final ListeningModule module;

    private final Provider<Context> contextProvider;

    public ListeningModule_ProvideSQLiteOpenHelperFactory(ListeningModule module,
                                                          Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SQLiteOpenHelper get() {
        return provideSQLiteOpenHelper(module, contextProvider.get());
    }

    public static ListeningModule_ProvideSQLiteOpenHelperFactory create(ListeningModule module,
                                                                        Provider<Context> contextProvider) {
        return new ListeningModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
    }

    public static SQLiteOpenHelper provideSQLiteOpenHelper(ListeningModule instance,
                                                           Context context) {
        // A null SQLiteOpenHelper from the module makes checkNotNull throw a NullPointerException
        // with this message, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideSQLiteOpenHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

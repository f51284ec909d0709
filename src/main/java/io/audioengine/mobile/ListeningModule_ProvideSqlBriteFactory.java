/*
 * Supplies SqlBrite to Dagger with no dependencies: get() and the static provideSqlBrite both call
 * provideSqlBrite() on the stored module. A null result is rejected by checkNotNull rather than
 * returned, and nothing is cached between calls.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.sqlbrite.SqlBrite;

public final class ListeningModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
    private final ListeningModule module;

    public ListeningModule_ProvideSqlBriteFactory(ListeningModule module) {
        this.module = module;
    }

    @Override
    public SqlBrite get() {
        return provideSqlBrite(module);
    }

    public static ListeningModule_ProvideSqlBriteFactory create(ListeningModule module) {
        return new ListeningModule_ProvideSqlBriteFactory(module);
    }

    public static SqlBrite provideSqlBrite(ListeningModule instance) {
        return Preconditions.checkNotNull(instance.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

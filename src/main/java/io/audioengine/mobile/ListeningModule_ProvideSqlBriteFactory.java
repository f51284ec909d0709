package io.audioengine.mobile;

import aa.b_2;
import aa.d_2;

import n9.e_2;

/**
 * This factory takes no providers because provideSqlBrite needs only the module.
 */
public final class ListeningModule_ProvideSqlBriteFactory implements b_2<e_2> {
    private final ListeningModule module;

    public ListeningModule_ProvideSqlBriteFactory(ListeningModule module) {
        this.module = module;
    }

    @Override
    public e_2 get() {
        return provideSqlBrite(module);
    }

    public static ListeningModule_ProvideSqlBriteFactory create(ListeningModule module) {
        return new ListeningModule_ProvideSqlBriteFactory(module);
    }

    public static e_2 provideSqlBrite(ListeningModule instance) {
        // The module result is null-checked, so a module that returns null fails here.
        return d_2.c(instance.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

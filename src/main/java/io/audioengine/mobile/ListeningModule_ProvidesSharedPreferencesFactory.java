/*
 * Supplies SharedPreferences to Dagger: get() takes a Context from contextProvider and hands it,
 * with the stored ListeningModule, to the static providesSharedPreferences, which asks the module
 * for the preferences. create() and the constructor just keep both references, and no result is
 * stored between calls.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ListeningModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final ListeningModule module;

    private final Provider<Context> contextProvider;

    public ListeningModule_ProvidesSharedPreferencesFactory(ListeningModule module,
                                                            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // contextProvider.get() runs on every call, so which Context is used depends on how the
        // provider itself is scoped.
        return providesSharedPreferences(module, contextProvider.get());
    }

    public static ListeningModule_ProvidesSharedPreferencesFactory create(ListeningModule module, Provider<Context> contextProvider) {
        return new ListeningModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences providesSharedPreferences(ListeningModule instance, Context context) {
        // Preconditions.checkNotNull turns a null preferences object into an error carrying this message.
        return Preconditions.checkNotNull(instance.providesSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

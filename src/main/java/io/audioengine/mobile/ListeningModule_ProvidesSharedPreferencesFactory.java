package io.audioengine.mobile;

import aa.b_2;
import aa.d_2;

import android.content.Context;
import android.content.SharedPreferences;

import bb.a_2;

/**
 * Factory for the SharedPreferences binding. The context is resolved on each get(), not when the
 * factory is created.
 */
public final class ListeningModule_ProvidesSharedPreferencesFactory implements b_2<SharedPreferences> {
    private final ListeningModule module;

    private final a_2<Context> contextProvider;

    public ListeningModule_ProvidesSharedPreferencesFactory(ListeningModule module,
                                                            a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providesSharedPreferences(module, contextProvider.get());
    }

    public static ListeningModule_ProvidesSharedPreferencesFactory create(ListeningModule module, a_2<Context> contextProvider) {
        return new ListeningModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences providesSharedPreferences(ListeningModule instance, Context context) {
        // d_2.c turns a null preferences object into an error carrying this message.
        return d_2.c(instance.providesSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

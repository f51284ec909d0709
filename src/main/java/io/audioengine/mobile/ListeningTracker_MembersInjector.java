/*
 * Fills ListeningTracker's package-private db field with a BriteDatabase taken from the provider.
 * injectMembers fetches from the provider on each call.
 */
package io.audioengine.mobile;

import dagger.MembersInjector;

public final class ListeningTracker_MembersInjector implements MembersInjector<ListeningTracker> {
    private final javax.inject.Provider<com.squareup.sqlbrite.BriteDatabase> dbProvider;

    public ListeningTracker_MembersInjector(javax.inject.Provider<com.squareup.sqlbrite.BriteDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public void injectMembers(ListeningTracker instance) {
        injectDb(instance, dbProvider.get());
    }

    public static MembersInjector<ListeningTracker> create(
            javax.inject.Provider<com.squareup.sqlbrite.BriteDatabase> dbProvider) {
        return new ListeningTracker_MembersInjector(dbProvider);
    }

    /**
     * Static form used when the component injects directly; it assigns whatever it is given,
     * including null.
     */
    public static void injectDb(ListeningTracker instance, com.squareup.sqlbrite.BriteDatabase db) {
        instance.db = db;
    }
}

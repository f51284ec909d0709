package io.audioengine.mobile;

import z9.a_2;

/**
 * Sets only the db field; the constructor builds every other field.
 */
public final class ListeningTracker_MembersInjector implements a_2<ListeningTracker> {
    private final bb.a_2<n9.a_2> dbProvider;

    public ListeningTracker_MembersInjector(bb.a_2<n9.a_2> dbProvider) {
        this.dbProvider = dbProvider;
    }

    /**
     * dbProvider.get() is called on each injection, and its scoping decides whether instances
     * share a database.
     */
    public void injectMembers(ListeningTracker instance) {
        injectDb(instance, dbProvider.get());
    }

    public static a_2<ListeningTracker> create(
            bb.a_2<n9.a_2> dbProvider) {
        return new ListeningTracker_MembersInjector(dbProvider);
    }

    public static void injectDb(ListeningTracker instance, n9.a_2 db) {
        instance.db = db;
    }
}

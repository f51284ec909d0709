/*
 * Start and completion hooks; LibraryLoader calls onDone after facet loading, on success or
 * failure.
 */
package app.library;

public interface LoadCallback {

    void onStart();

    void onDone();
}

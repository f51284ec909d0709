/*
 * A single callback that carries the chosen library's name as a plain string.
 */
package physical;

/**
 * Told which library's physical copy the patron picked in a title's list of physical copies.
 */
public interface PhysicalSelectionListener {
    void onLibrarySelected(String libraryName);
}

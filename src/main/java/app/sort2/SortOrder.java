/*
 * Three sort orders, each paired with a fixed int code from 0 to 2.
 */
package app.sort2;

public enum SortOrder {
    SP_TITLE(0),
    SP_AUTHOR(1),
    SP_READ(2);
    private final int numVal;
    SortOrder(final int newVal) {
        numVal = newVal;
    }

    public int getNumVal() { return numVal; }
}

/*
 * Three product constants, each with a fixed integer code, 0 to 2, returned by getValue.
 */
package app.cloud.product;

public enum CloudProduct {
    NUBE_READER(0),
    NUBE_PLAYER(1),
    NUBE_COURSE(2);

    private final int mNumVal;

    CloudProduct(int i) {
        this.mNumVal = i;
    }

    public int getValue() { return mNumVal; }
}

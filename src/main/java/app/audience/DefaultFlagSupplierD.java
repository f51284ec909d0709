/*
 * Stateless singleton ValueSupplier; get returns whatever y9_2.D() yields, boxed as an Object.
 */
package app.audience;

import com.google.android.gms.internal.measurement.y9_2;

final class DefaultFlagSupplierD implements ValueSupplier {
    static final ValueSupplier INSTANCE = new DefaultFlagSupplierD();

    private DefaultFlagSupplierD() {
    }

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = MeasurementFlags.LONG_FLAG;
        return y9_2.D();
    }
}

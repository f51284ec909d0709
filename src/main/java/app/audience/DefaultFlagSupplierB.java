/*
 * Stateless singleton ValueSupplier; get returns whatever la_2.b() yields, boxed as an Object.
 */
package app.audience;

import com.google.android.gms.internal.measurement.la_2;

final class DefaultFlagSupplierB implements ValueSupplier {
    static final ValueSupplier INSTANCE = new DefaultFlagSupplierB();

    private DefaultFlagSupplierB() {
    }

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = MeasurementFlags.LONG_FLAG;
        return la_2.b();
    }
}

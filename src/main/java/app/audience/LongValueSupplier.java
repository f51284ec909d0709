package app.audience;

import com.google.android.gms.internal.measurement.v9_2;

/**
 * Shared stateless supplier that returns the flag value as a long.
 */
final class LongValueSupplier implements ValueSupplier {
    static final ValueSupplier INSTANCE = new LongValueSupplier();

    private LongValueSupplier() {
    }

    @Override
    public final Object get() {
        // Reading a flag makes sure the flag definitions are initialized.
        ConfigFlag<Long> flag = MeasurementFlags.LONG_FLAG;
        return v9_2.b();
    }
}

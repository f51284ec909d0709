package app.audience;

import com.google.android.gms.internal.measurement.y9_2;

/**
 * Shared stateless supplier that returns the flag value as an int.
 */
final class IntValueSupplier implements ValueSupplier {
    static final ValueSupplier INSTANCE = new IntValueSupplier();

    private IntValueSupplier() {
    }

    @Override
    public final Object get() {
        // Reading a flag makes sure the flag definitions are initialized.
        ConfigFlag<Long> flag = MeasurementFlags.LONG_FLAG;
        // The long is cast to int, so only its low 32 bits are kept.
        long value = y9_2.r();
        return (int) value;
    }
}

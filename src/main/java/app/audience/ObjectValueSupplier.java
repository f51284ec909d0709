package app.audience;

import com.google.android.gms.internal.measurement.kb_2;

/**
 * Shared stateless supplier that returns the value unchanged as an Object.
 */
final class ObjectValueSupplier implements ValueSupplier {
    static final ValueSupplier INSTANCE = new ObjectValueSupplier();

    private ObjectValueSupplier() {
    }

    @Override
    public final Object get() {
        // Reading a flag makes sure the flag definitions are initialized.
        ConfigFlag<Long> flag = MeasurementFlags.LONG_FLAG;
        return kb_2.c();
    }
}

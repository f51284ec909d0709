// Stand-in for play-services-measurement's flag definitions (not served): the flags that app/audience reads.
package app.audience;

final class MeasurementFlags {
    static final ConfigFlag<Long> LONG_FLAG = new ConfigFlag<>(0L);
    static final ConfigFlag<Boolean> FEATURE_FLAG = new ConfigFlag<>(false);

    private MeasurementFlags() {
    }
}

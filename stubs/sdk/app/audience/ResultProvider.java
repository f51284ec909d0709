// Stand-in for play-services-measurement's API front (not served): the runtime that its answers come from.
package app.audience;

final class ResultProvider {
    final MeasurementRuntime runtime;

    ResultProvider(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}

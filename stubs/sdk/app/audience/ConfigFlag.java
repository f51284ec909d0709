// Stand-in for play-services-measurement's config flag (not served): with no flag service a flag reads its default.
package app.audience;

final class ConfigFlag<T> {
    private final T defaultValue;

    ConfigFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    T get() {
        return defaultValue;
    }
}

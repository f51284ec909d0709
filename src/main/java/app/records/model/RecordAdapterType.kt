package app.records.model

/**
 * Enumeration that define an adapter type.
 */
enum class RecordAdapterType {
    /**
     * Constant names are persisted by name in parcels, so they must not be renamed.
     */
    LISTS,
    RECORDS,
    AUTHORS;

    companion object
}

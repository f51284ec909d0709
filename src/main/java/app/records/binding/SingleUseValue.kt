package app.records.binding

open class SingleUseValue<T>(private val value: T) {
    private var consumed: Boolean = false

    // Hands out the value once; later calls get null.
    fun consume(): T? {
        // A null stored value also comes back as null, so callers can't tell it from "already
        // consumed".
        return if (consumed) null
        else {
            consumed = true
            value
        }
    }
}

package app.model

import es.velvitro.cra.R

enum class PurchaseStatus(private val status: String) {

    /**
     * The stored text matches each constant's name.
     */
    WAITING("WAITING"), BOUGHT("BOUGHT"), REFUSED("REFUSED");

    /**
     * Returns the stored text, which is what parse compares against.
     */
    override fun toString(): String {
        return status
    }

    /** The label shown for the status (string resource). */
    val textId: Int
        get() = when (this) {
            WAITING -> R.string.STRING_HOLD_STATUS_WAITING
            BOUGHT -> R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY
            REFUSED -> R.string.SUGGESTIONS_OPL_SUGGESTION_REJECTED
        }

    companion object {
        // Matches the status text ignoring case; falls back to WAITING
        fun parse(value: String?): PurchaseStatus {
            for (enum in values()) {
                if (enum.toString().equals(value, ignoreCase = true)) {
                    return enum
                }
            }
            // Null, empty or unknown text all give WAITING and never throw, so "bought" parses to
            // BOUGHT but "paid" gives WAITING.
            return WAITING
        }
    }
}
